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

public class Admin_Sc_Other_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    private SharedPreferences File;
    int value;
    TextView percentages;
    CountDownTimer timers;
    View layout2, token_view_layout;
    Button dashboardbtn;
    DBHandler_students_list dbstudent;
    DB_class_sections dbHelper;
    DBHandler_complaints_list dbcomplaint;
    DB_Student_Overall_Marks dbmarks;
    DB_Student_Grades dbgrades;
    TextView amount1, amount2, amount3;
    long total_fees_value;

    String amount1s, amount2s, amount3s;

    public void textanim() {
        // The Handler is bound to the looper of the calling thread, so textanim must be called
        // from the UI thread.
        Handler mHandler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // The animators must be created and started on the thread that owns mHandler,
                // since they update views. The worker thread only hands this work over.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // total_fees_value is a long. It goes through a String so
                            // Integer.parseInt can reject anything outside the int range, and an
                            // overflowing total then skips its animation without crashing.
                            int numFrom = Integer.parseInt(String.valueOf(total_fees_value));
                            ValueAnimator animator = new ValueAnimator();
                            // The animated values are Integers, so each frame shows a whole rupee
                            // amount counting up from 0.
                            animator.setObjectValues(0, numFrom);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    percentages.setText("\u20B9" + valueAnimator.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        } catch (Exception e) {

                        }

                        try {
                            // A null or non-numeric amount makes parseInt throw. Only that one
                            // counter is skipped, and the other animations still run.
                            int numFrom = Integer.parseInt(amount1s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, numFrom);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    amount1.setText("\u20B9" + valueAnimator.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        } catch (Exception e) {

                        }

                        try {
                            int numFrom = Integer.parseInt(amount2s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, numFrom);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    amount2.setText("\u20B9" + valueAnimator.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        } catch (Exception e) {

                        }


                        try {
                            int numFrom = Integer.parseInt(amount3s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, numFrom);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    amount3.setText("\u20B9" + valueAnimator.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
        thread.start();
    }

    public void initialize() {

        dashboardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dashboard button brings back layout2 and hides the token view.
                layout2.setVisibility(View.VISIBLE);
                token_view_layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent in = new Intent();

        // These entries leave the drawer open
        if (id == R.id.manage_tokens) {
            // This entry returns right away, so no activity is opened and the drawer is left as it
            // is.
            return true;
        } else if (id == R.id.generate_tokens) {
            in.setClass(this, Admin_Absents_List.class);
            startActivity(in);
            return true;
        } else if (id == R.id.periods_absents) {
            in.setClass(this, Admin_Absents_List_Period.class);
            startActivity(in);
            return true;
        } else if (id == R.id.alert) {
            in.setClass(this, Z_Main_Student_View.class);
            startActivity(in);
            return true;
        } else if (id == R.id.tracking) {
            in.setClass(this, Student_Tracking.class);
            startActivity(in);
            return true;
        } else if (id == R.id.patients) {
            // The entries from here down fall through to the shared closeDrawer call below.
            in.setClass(this, Admin_Sc_Add_Marks.class);
            startActivity(in);
        } else if (id == R.id.aboutus) {
            in.setClass(this, ZAbout_us.class);
            startActivity(in);
        } else if (id == R.id.contactus) {
            in.setClass(this, Z_Contact_us.class);
            startActivity(in);
        } else if (id == R.id.speech) {
            in.setClass(this, Speech_To_Text3.class);
            startActivity(in);
        } else if (id == R.id.activities) {
            in.setClass(this, Admin_Activities_List.class);
            startActivity(in);
        } else if (id == R.id.complaints) {
            in.setClass(this, Admin_Complaints_List.class);
            startActivity(in);
        } else if (id == R.id.add_multiple) {
            in.setClass(this, Add_Multiple_Accounts.class);
            startActivity(in);
        }
        else if (id == R.id.nav_send)
        {
            Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_LONG).show();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String sAux = "Northwind";
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, sAux);
            sAux = "https://play.google.com/store/apps/details?id=com.eldato";
            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
        else if (id == R.id.nav_logout) {

            // The session preferences are cleared first, and then every local table is emptied, so
            // the next login starts with no cached data.
            SharedPreferences.Editor editors = File.edit();
            editors.clear();
            editors.apply();

            dbstudent.deleteAll();
            dbHelper.deleteAll();
            dbcomplaint.deleteAll();
            dbmarks.deleteAll();
            dbgrades.deleteAll();
            // These two handlers are created here on demand because the activity keeps no fields
            // for them.
            DBHandler_other_fees_list3 dbhandler_other_fees_list3 = new DBHandler_other_fees_list3(this);
            dbhandler_other_fees_list3.deleteAll();
            DBHandler_fees_details dbhandler_fees_details = new DBHandler_fees_details(this);
            dbhandler_fees_details.deleteAll();
            in.setClass(this, MainActivity.class);

            // MainActivity is started without finishing this activity or clearing the back stack,
            // so Back can still return to this screen.
            startActivity(in);
            StyleableToast.makeText(getApplicationContext(), "Logged Out...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();

        }

        // The drawer closes for every id that reaches this point, including ones that match no
        // branch.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @SuppressLint("StaticFieldLeak")
    public class deletefees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Every task writes to the one shared progressDialog field. Starting a second task
            // before the first one dismisses its dialog leaves the older dialog without a
            // reference.
            progressDialog = new ProgressDialog(Admin_Sc_Other_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            // The dialog cannot be cancelled, so the user stays blocked until onPostExecute
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "delete_admission"));
            // Every field except action_perform and type comes from the session preferences.
            // Missing keys are sent as empty strings, not left out.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // "delete_id" has to be stored in preferences before this task runs, because that is
            // how the record to delete is chosen.
            params.add(new BasicNameValuePair("id", File.getString("delete_id", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            params.add(new BasicNameValuePair("type", "DELETE"));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("password", File.getString("password", "")));

            // The request URL is read from the "utype" preference. With the empty default, no
            // valid endpoint is available and json is expected to be null.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);


            if (json != null) {
                try {


                    // value keeps whatever it held before when the reply lacks "value" or is null.
                    // A previous result of 1 or 2 can therefore show its toast again after a
                    // failed request.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            // 1 means the delete succeeded and the list is reloaded, and 2 means the password was
            // rejected. Any other value shows nothing to the user.
            if (value == 1) {
                StyleableToast.makeText(getApplicationContext(), "Student Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                new check_datas().execute();
            } else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "Wrong Password", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Other_Fees_Details.this);
            progressDialog.setMessage("Downloading Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            // The countdown drives the horizontal dialog for at most 60 seconds, ticking once per
            // second, whether or not the download finishes sooner.
            timers = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds elapsed since the timer started, counting up from 0 to 59. For
                    // example, 45000 ms left gives (60000 - 45000) / 1000 = 15. onFinish then
                    // reports "0" rather than 60.
                    final long progress = (60000L - millisUntilFinished) / 1000;
                    onProgressUpdates("" + progress);
                }

                @Override
                public void onFinish() {
                    onProgressUpdates("0");
                }
            };
            timers.start();


        }

    }


}
