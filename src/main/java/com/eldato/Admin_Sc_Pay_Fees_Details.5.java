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

/**
 * Fee-payment screen: animates the displayed amounts, handles navigation and
 * menu choices, and runs the background tasks that delete a student and
 * refresh fee data.
 */
public class Admin_Sc_Pay_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    DB_class_sections dbHelper;
    DBHandler_complaints_list dbcomplaint;
    DBHandler_students_list dbstudent;
    DBHandler_fees_list2 dbfees;
    DB_Student_Overall_Marks dbmarks;
    DB_Student_Grades dbgrades;

    //Globals
    private SharedPreferences File;

    TextView amount3,percentages,amount1,amount2;
    String [] id;
    Button dashboardbtn;
    String amount1s,amount2s,amount3s;

    long total_fees_value;

    View layout2;


    int value;
    JSONParser jsonParser;
    ProgressDialog progressDialog,progressDialog6;
    CountDownTimer timers;




    public void textanim()
    {
        Handler mHandler = new Handler();
        // The worker thread only posts back to the main-thread Handler, so every ValueAnimator is
        // created and started on the UI thread, where text updates are allowed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        // Things to run on the main thread


                        try {

                            // Each of the four animations sits in its own try block, so a null or
                            // non-numeric amount string skips only that label and the other three
                            // still animate.
                            int anim_start = 0;
                            // Going through a String means any total above Integer.MAX_VALUE
                            // throws NumberFormatException, so the empty catch skips this
                            // animation and leaves the label unchanged.
                            int anim_end = Integer.parseInt(String.valueOf(total_fees_value));
                            ValueAnimator he = new ValueAnimator();
                            // Passing boxed Integers to setObjectValues without an evaluator
                            // leaves getAnimatedValue returning whole-number values, so the label
                            // counts up as, for example, ₹0, ₹412, ₹1250.
                            he.setObjectValues(anim_start,anim_end);
                            he.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    // The rupee sign comes before the raw animated number with no
                                    // grouping separators, so 125000 is shown as ₹125000.
                                    String updatetext=""+"\u20B9"+valueAnimator.getAnimatedValue();
                                    percentages.setText(updatetext);
                                }
                            });

                            // All four animations run for two seconds and start together, so the
                            // labels finish counting at the same moment.
                            he.setDuration(2000);//duration of the animation
                            he.start();




                        }


                        catch (Exception e)
                        {

                        }




                        try {

                            int anim_start = 0;
                            // A null amount1s makes parseInt throw, so this label is only animated
                            // once the string has been set.
                            int anim_end = Integer.parseInt(amount1s);
                            ValueAnimator he = new ValueAnimator();
                            he.setObjectValues(anim_start,anim_end);
                            he.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    String updatetext=""+"\u20B9"+valueAnimator.getAnimatedValue();
                                    amount1.setText(updatetext);
                                }
                            });

                            he.setDuration(2000);//duration of the animation
                            he.start();


                        }


                        catch (Exception e)
                        {

                        }





                        try {

                            int anim_start = 0;
                            int anim_end = Integer.parseInt(amount2s);
                            ValueAnimator he = new ValueAnimator();
                            he.setObjectValues(anim_start,anim_end);
                            he.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    String updatetext=""+"\u20B9"+valueAnimator.getAnimatedValue();
                                    amount2.setText(updatetext);
                                }
                            });

                            he.setDuration(2000);//duration of the animation
                            he.start();
                        }


                        catch (Exception e)
                        {

                        }


                        try {

                            int anim_start = 0;
                            int anim_end = Integer.parseInt(amount3s);
                            ValueAnimator he = new ValueAnimator();
                            he.setObjectValues(anim_start,anim_end);
                            he.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    String updatetext=""+"\u20B9"+valueAnimator.getAnimatedValue();
                                    amount3.setText(updatetext);
                                }
                            });

                            he.setDuration(2000);//duration of the animation
                            he.start();
                        }


                        catch (Exception e)
                        {

                        }


                    }
                });
            }
        }).start();
    }






    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The refresh menu item reloads fee data in the background and consumes the event.
        if (item.getItemId() == R.id.refresh_all) {
            new searchstudentsfees().execute();
            return true;
        }




        if (item.getItemId() == android.R.id.home) {

            // finish() runs after onBackPressed() so the screen is closed even when back handling
            // would otherwise keep it open.
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);



    }


    public void initialize()
    {
        dashboardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layout2.setVisibility(View.VISIBLE);
               // Opening the dashboard swaps the two layouts, making only one of them visible at a
               // time.
               token_view_layout.setVisibility(View.GONE);
            }
        });
    }

    View token_view_layout;




    /**
     * This task posts a delete request built from stored session values, then reports the server's
     * numeric result code.
     */
    @SuppressLint("StaticFieldLeak")
    public class deletefees extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Pay_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "delete_admission"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            // The record to delete is identified by the stored delete_id, so that key must be
            // written before the task is started.
            params.add(new BasicNameValuePair("id", File.getString("delete_id","")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));
params.add(new BasicNameValuePair("type", "DELETE"));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("password", File.getString("password","")));
            // The request URL comes from the stored utype value, not from a constant.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            // A null response leaves value unchanged, so the result shown afterwards depends on
            // whatever an earlier request last stored in it.
            if (json != null){

                try {

                    // A missing or null value field also leaves the previous result in place.
                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                    }
                }
                catch (Exception localException) {

                    Log.d("ERROR", localException.getMessage());

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();

            // A result of 1 means the student was deleted, and the stored data is then checked
            // again; a result of 2 means the password was rejected. Any other result shows no
            // message.
            if (value == 1) {


                StyleableToast.makeText(getApplicationContext(), "Student Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();



                // The follow-up check starts only after the delete succeeds, so it runs on data
                // without the removed student.
                new check_datas().execute();


            }
            else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "Wrong Password", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }




    /**
     * Each drawer entry opens its own screen. Only the share and logout branches close the drawer
     * before returning.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        Intent intent=new Intent();

        // Choosing the current screen's own entry does nothing.
        if (id == R.id.manage_tokens) {

            // Nothing to do for this item

        } else if (id == R.id.generate_tokens) {

            intent.setClass(Admin_Sc_Pay_Fees_Details.this,Admin_Absents_List.class);
            startActivity(intent);

        }

        else if (id == R.id.periods_absents) {

            intent.setClass(Admin_Sc_Pay_Fees_Details.this,Admin_Absents_List_Period.class);
            startActivity(intent);

        }

        else if (id == R.id.alert) {

            intent.setClass(Admin_Sc_Pay_Fees_Details.this,Z_Main_Student_View.class);
            startActivity(intent);

        } else if (id == R.id.tracking) {

            intent.setClass(Admin_Sc_Pay_Fees_Details.this,Student_Tracking.class);
            startActivity(intent);

        }

        else if (id == R.id.patients) {
            intent.setClass(Admin_Sc_Pay_Fees_Details.this,Admin_Sc_Add_Marks.class);
            startActivity(intent);
        }
        else if (id == R.id.aboutus) {
            intent.setClass(Admin_Sc_Pay_Fees_Details.this,ZAbout_us.class);
            startActivity(intent);
        }

        else if (id == R.id.contactus) {
            intent.setClass(Admin_Sc_Pay_Fees_Details.this,Z_Contact_us.class);
            startActivity(intent);
        }

        else if (id == R.id.speech) {
            intent.setClass(Admin_Sc_Pay_Fees_Details.this,Speech_To_Text3.class);
            startActivity(intent);
        }

        else if (id == R.id.activities) {
            intent.setClass(Admin_Sc_Pay_Fees_Details.this,Admin_Activities_List.class);
            startActivity(intent);
        }

        else if (id == R.id.complaints) {
            intent.setClass(Admin_Sc_Pay_Fees_Details.this,Admin_Complaints_List.class);
            startActivity(intent);
        }

        else if (id == R.id.add_multiple) {
            intent.setClass(Admin_Sc_Pay_Fees_Details.this,Add_Multiple_Accounts.class);
            startActivity(intent);
        }

        else {

            if (id == R.id.nav_send) {

                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_LONG).show();

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Apps");
                String shareMessage= "https://play.google.com/store/apps/details?id=com.eldato";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }


            else if (id == R.id.nav_logout) {

                // Logout clears every stored preference before any local table is emptied, so
                // nothing that runs later can read old credentials.
                SharedPreferences.Editor editor= File.edit();
                editor.clear();
                editor.apply();
                intent.setClass(Admin_Sc_Pay_Fees_Details.this,MainActivity.class);
                dbstudent.deleteAll();
                dbHelper.deleteAll();
                dbcomplaint.deleteAll();
                dbmarks.deleteAll();
                dbgrades.deleteAll();
                // Fresh handler instances are used here to clear the fee tables, rather than the
                // dbfees field.
                new DBHandler_fees_list2(Admin_Sc_Pay_Fees_Details.this).deleteAll();
                new DBHandler_fees_details(Admin_Sc_Pay_Fees_Details.this).deleteAll();
                // The main screen starts only after every local table has been cleared.
                startActivity(intent);

                StyleableToast.makeText(getApplicationContext(), "Logged Out...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }
        return true;

    }




    /**
     * The progress dialog uses the horizontal style, but the progress it receives is driven by a
     * one-minute countdown and not by actual work done.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog6 = new ProgressDialog(Admin_Sc_Pay_Fees_Details.this);
            progressDialog6.setMessage("Please Wait...");
            progressDialog6.setCancelable(false);
            progressDialog6.setIndeterminate(false);
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog6.show();
            // This timer runs for 60 s and ticks once per second, each tick reporting the elapsed
            // seconds; at 45000 ms remaining it reports (60000-45000)/1000 = 15.
            timers = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed seconds since the timer started
                    long Seconds = (60000 -millisUntilFinished ) / (1000);
                    onProgressUpdates(""+Seconds);


                }

                @Override
                public void onFinish() {
                    // When the countdown finishes, the reported progress goes back to 0.
                    onProgressUpdates("0");

                }
            }.start();




            // The local fee table is emptied before the background work runs, so the old rows are
            // gone even if the reload later fails.
            dbfees.deleteAll();


        }
    }

}
