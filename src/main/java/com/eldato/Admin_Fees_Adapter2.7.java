package com.eldato;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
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

public class Admin_Fees_Adapter2 extends Fragment {

    String amount1s, amount2s, amount3s;
    View layout2, token_view_layout;
    TextView amount1, amount2, amount3, percentages;
    Button dashboardbtn;
    long total_fees_value;

    ProgressDialog progressDialog, progressDialog6;
    CountDownTimer timers;
    private SharedPreferences File;

    int value;

    JSONParser jsonParser;

    DBHandler_fees_list2 dbfees;

    public void initialize() {

        dashboardbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                layout2.setVisibility(View.VISIBLE);
                token_view_layout.setVisibility(View.GONE);

            }
        });
    }

    public void textanim() {

        Handler mHandler = new Handler();
        new Thread(new Runnable() {

                       @Override
                       public void run() {

                           mHandler.post(new Runnable() {

                               @Override
                               public void run() {

                                   try {
                                       String unit = String.valueOf(total_fees_value);
                                       int num = Integer.parseInt(unit);
                                       ValueAnimator vAnimator = new ValueAnimator();
                                       vAnimator.setObjectValues(0, num);
                                       vAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                           @Override
                                           public void onAnimationUpdate(ValueAnimator animator) {
                                               String animation_value = "₹" + animator.getAnimatedValue();
                                               percentages.setText(animation_value);
                                           }
                                       });
                                       vAnimator.setDuration(2000);
                                       vAnimator.start();
                                   } catch (Exception ignored) {

                                   }

                                   try {
                                       int num = Integer.parseInt(amount1s);
                                       ValueAnimator vAnimator = new ValueAnimator();

                                       vAnimator.setObjectValues(0, num);

                                       vAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                           @Override
                                           public void onAnimationUpdate(ValueAnimator animator) {
                                               String animation_value = "₹" + animator.getAnimatedValue();
                                               amount1.setText(animation_value);
                                           }
                                       });
                                       vAnimator.setDuration(2000);

                                       vAnimator.start();
                                   } catch (Exception ignored) {

                                   }
                                   try {
                                       int num = Integer.parseInt(amount2s);
                                       ValueAnimator vAnimator = new ValueAnimator();
                                       vAnimator.setObjectValues(0, num);
                                       vAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                           @Override
                                           public void onAnimationUpdate(ValueAnimator animator) {
                                               String animation_value = "₹" + animator.getAnimatedValue();
                                               amount2.setText(animation_value);
                                           }
                                       });
                                       vAnimator.setDuration(2000);
                                       vAnimator.start();
                                   } catch (Exception ignored) {

                                   }
                                   try {
                                       int num = Integer.parseInt(amount3s);
                                       ValueAnimator vAnimator = new ValueAnimator();
                                       vAnimator.setObjectValues(0, num);
                                       vAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                           @Override
                                           public void onAnimationUpdate(ValueAnimator animator) {
                                               String animation_value = "₹" + animator.getAnimatedValue();
                                               amount3.setText(animation_value);
                                           }

                                       });
                                       vAnimator.setDuration(2000);
                                       vAnimator.start();
                                   } catch (Exception ignored) {

                                   }
                               }
                           });
                       }
                   }
        ).start();


    }

    @SuppressLint("StaticFieldLeak")
    public class deletefees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "delete_admission"));

            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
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

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null) {

                try {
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

            if (value == 1) {

                StyleableToast.makeText(getActivity(), "Student Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

                new check_datas().execute();
            } else if (value == 2) {

                StyleableToast.makeText(getActivity(), "Wrong Password", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog6 = new ProgressDialog(getActivity());
            progressDialog6.setMessage("Please Wait...");
            progressDialog6.setCancelable(false);
            progressDialog6.setIndeterminate(false);
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog6.show();
            // Reports the elapsed seconds of a one-minute countdown
            timers = new CountDownTimer(60000, 1000) {
                int t;

                public void onTick(long millisUntilFinished) {
                    t = (int) ((60000 - millisUntilFinished) / 1000);
                    onProgressUpdates(t + "");
                }

                public void onFinish() {
                    onProgressUpdates(0 + "");
                }

            }.start();
            try {
                dbfees.deleteAll();
            } catch (Exception ignored) {

            }
        }

    }
}
