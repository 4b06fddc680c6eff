/*
 * Shows an administrator's fee summary and animates a total and three amounts counting up from
 * zero into their labels. It also deletes a record on the server and routes the navigation drawer
 * to other screens. The stored preferences supply every request parameter and the server address,
 * and logout clears them. The AsyncTask classes share the activity's fields: the progress dialogs,
 * the integer result in value, and the local fee table. After a delete, the task reads value once
 * the request returns and, on success, starts a follow-up check.
 */
package com.eldato;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Admin_Sc_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * progressDialog is reassigned by each deletefees run and dismissed in its onPostExecute;
     * progressDialog6 belongs to searchstudentsfees3.
     */
    ProgressDialog progressDialog,progressDialog6;
    /**
     * Result code from the last delete request: 1 means deleted and 2 means wrong password; any
     * other number shows no message.
     */
    int value;
    JSONParser jsonParser;
    String id[];
    Button dashboardbtn;
    DBHandler_fees_list2 dbfees;
    DBHandler_students_list dbstudent;
    DB_class_sections dbHelper;
    DBHandler_complaints_list dbcomplaint;
    DB_Student_Overall_Marks dbmarks;
    DB_Student_Grades dbgrades;
    /**
     * Preferences holding the session, login and selection values sent with requests; logout
     * clears all of them.
     */
    private SharedPreferences File;
    /**
     * layout2 and token_view_layout are alternated: showing one hides the other.
     */
    View layout2,token_view_layout;
    TextView percentages,amount1,amount2,amount3;
    CountDownTimer timers;
    /**
     * Raw strings parsed in textanim; each must hold a whole number within int range or its label
     * is not animated.
     */
    String amount1s,amount2s,amount3s;
    /**
     * Kept as a long but narrowed to int in textanim, so a total above 2147483647 makes that parse
     * throw and leaves the label unchanged.
     */
    long total_fees_value;
    /**
     * Counts each label up from 0 to its value over 2000 ms, adding a "₹" prefix, so a value of
     * 1500 ends as "₹1500".
     */
    public void textanim()
    {
        final Handler mHandler = new Handler();
        Thread thread = new Thread(new Runnable() {
            public void run()
            {
                // The new thread only posts this runnable; the parsing, the animators and the text
                // updates all run on the looper of the thread that called textanim, where the
                // Handler was created.
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        try
                        {
                            // Goes through the string form of the long so that an out-of-range
                            // total raises NumberFormatException, which the empty catch swallows.
                            int fees_value=Integer.parseInt(String.valueOf(total_fees_value));
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, fees_value);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // Each frame's animated value is turned back into text; the
                                    // four animators run in parallel and all finish together after
                                    // 2000 ms.
                                    String animatedValue=(animation.getAnimatedValue()).toString();
                                    animatedValue="₹"+animatedValue;
                                    percentages.setText(animatedValue);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        }
                        catch (Exception e){}
                        try
                        {   int amount1i=Integer.parseInt(amount1s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, amount1i);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String animatedValue=(animation.getAnimatedValue()).toString();
                                    animatedValue="₹"+animatedValue;
                                    amount1.setText(animatedValue);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        }catch (Exception e){}
                        try
                        {
                            int amount2i=Integer.parseInt(amount2s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, amount2i);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String animatedValue=(animation.getAnimatedValue()).toString();
                                    animatedValue="₹"+animatedValue;
                                    amount2.setText(animatedValue);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        }
                        catch (Exception e){}
                        try
                        {
                            int amount3i=Integer.parseInt(amount3s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, amount3i);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String animatedValue=(animation.getAnimatedValue()).toString();
                                    animatedValue="₹"+animatedValue;
                                    amount3.setText(animatedValue);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        }
                        catch (Exception e){}
                    }
                });
            }
        });
        thread.start();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId()==R.id.refresh_all)
        {
            // An AsyncTask instance runs only once, so every refresh tap builds a fresh task.
            new searchstudentsfees().execute();
            return true;
        }
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // finish() follows onBackPressed so the activity is closed even if the back handling
            // leaves it open.
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initialize()
    {
        // Switch back from the token view to the dashboard
        dashboardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                layout2.setVisibility(View.VISIBLE);
                token_view_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends a delete request built from stored preferences, then reports the outcome through the
     * value field.
     */
    @SuppressLint("StaticFieldLeak")
    public class deletefees extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Not cancelable, so the user stays blocked until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(Admin_Sc_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... args)
        {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "delete_admission"));
            // A missing preference key is sent as an empty string, not left out of the request.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("id", File.getString("delete_id","")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));
            params.add(new BasicNameValuePair("type", "DELETE"));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section",File.getString("student_section","")));
            params.add(new BasicNameValuePair("sreg_num",File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("password",File.getString("password","")));

            // The request address comes from the "utype" preference, so it depends on whatever was
            // saved at login.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            try
            {
                if(json!=null)
                {
                    // value is only overwritten when the response carries a non-null "value"; a
                    // null response or a missing key leaves the number from an earlier run in
                    // place.
                    if(!json.isNull("value"))
                    {
                        value=json.getInt("value");
                    }
                }
            }
            catch(Exception e)
            {
                Log.d("ERROR",e.getMessage());
            }
            // The result travels through the value field, not the return string, so onPostExecute
            // ignores its argument.
            return null;
        }
        @Override
        protected void onPostExecute(String file_url)
        {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // The dialog is dismissed before checking the code, so any other value ends silently.
            if(value==1)
            {
                StyleableToast.makeText(getApplicationContext(), "Student Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                // After a successful delete, check_datas is started to follow up.
                new check_datas().execute();
            }
            else if(value==2)
            {
                StyleableToast.makeText(getApplicationContext(), "Wrong Password", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Returns true for every item, so each one is shown as selected; manage_tokens starts
        // nothing.
        int id = item.getItemId();
        Intent intent=new Intent();
        if (id == R.id.manage_tokens)
        {

        }
        else if (id == R.id.generate_tokens)
        {
            intent.setClass(this,Admin_Absents_List.class);
            startActivity(intent);

        }
        else if (id == R.id.periods_absents)
        {
            intent.setClass(this,Admin_Absents_List_Period.class);
            startActivity(intent);

        }
        else if (id == R.id.alert)
        {

            intent.setClass(this,Z_Main_Student_View.class);
            startActivity(intent);

        }
        else if (id == R.id.tracking)
        {
            intent.setClass(this,Student_Tracking.class);
            startActivity(intent);
        }
        else if (id == R.id.patients)
        {
            intent.setClass(this,Admin_Sc_Add_Marks.class);
            startActivity(intent);
        }
        else if (id == R.id.aboutus)
        {
            intent.setClass(this,ZAbout_us.class);
            startActivity(intent);
        }
        else if (id == R.id.contactus)
        {
            intent.setClass(this,Z_Contact_us.class);
            startActivity(intent);
        }
        else if (id == R.id.speech)
        {
            intent.setClass(this,Speech_To_Text3.class);
            startActivity(intent);
        }
        else if (id == R.id.activities)
        {
            intent.setClass(this,Admin_Activities_List.class);
            startActivity(intent);
        }
        else if(id==R.id.complaints)
        {
            intent.setClass(this,Admin_Complaints_List.class);
            startActivity(intent);
        }
        else if(id==R.id.add_multiple)
        {
            intent.setClass(this,Add_Multiple_Accounts.class);
            startActivity(intent);
        }
        else
        {
            // Only this branch closes the drawer; items handled above start their screen and leave
            // the drawer as it is.
            if (id == R.id.nav_send)
            {
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_LONG).show();
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Example Apps");
                String sAux = "https://play.google.com/store/apps/details?id=com.eldato";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "Share via"));
            }
            else if (id == R.id.nav_logout)
            {
                // Logout wipes the preferences first and then empties each local table, so no
                // session values or cached records remain.
                SharedPreferences.Editor Ed=File.edit();
                Ed.clear();
                Ed.apply();
                dbstudent.deleteAll();
                dbHelper.deleteAll();
                dbcomplaint.deleteAll();
                dbmarks.deleteAll();
                dbgrades.deleteAll();
                // These two fee tables have no field, so fresh handlers are built here just to
                // empty them.
                DBHandler_fees_list2 dbfee=new DBHandler_fees_list2(this);
                dbfee.deleteAll();
                DBHandler_fees_details dbdetails=new DBHandler_fees_details(this);
                dbdetails.deleteAll();
                intent.setClass(this,MainActivity.class);
                startActivity(intent);
                StyleableToast.makeText(getApplicationContext(),"Logged Out...!",Toast.LENGTH_LONG,R.style.Dangertoast).show();
            }
            // Looked up on every call because the drawer is not stored in a field.
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }
        return true;
    }
    /**
     * Its start shows a horizontal progress dialog driven by a 60-second timer and clears the
     * local fee table.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Separate from progressDialog, so this dialog and a running delete do not replace
            // each other's dialog.
            progressDialog6 = new ProgressDialog(Admin_Sc_Fees_Details.this);
            progressDialog6.setMessage("Please Wait...");
            progressDialog6.setCancelable(false);
            progressDialog6.setIndeterminate(false);
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog6.show();
            // Ticks once a second for 60 seconds; the timer is kept in the timers field so the
            // countdown can still be reached after onPreExecute returns.
            timers = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished)
                {
                    // Converts remaining time to whole elapsed seconds: with 44500 ms left, (60000
                    // - 44500) / 1000 = 15 after integer division.
                    long progress = 60000 - millisUntilFinished;
                    progress = progress / 1000;
                    onProgressUpdates("" + progress);
                }

                public void onFinish() {

                    // On finish the reported progress goes back to 0, not to 60.
                    onProgressUpdates("" + 0);
                }

            }.start();
            // The local fee table is emptied on the main thread before the background work begins.
            dbfees.deleteAll();
        }
    }
}
