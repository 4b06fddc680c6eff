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

public class Admin_Fees_Adapter1 extends Fragment {

    int value;
    JSONParser jsonParser;
    private SharedPreferences File;
    ProgressDialog progressDialog,progressDialog6;
    CountDownTimer timers;
    DBHandler_fees_list2 dbfees;
    long total_fees_value;
    String amount1s,amount2s,amount3s;

    View layout2,token_view_layout;
    TextView amount1,amount2,amount3,percentages;
    Button dashboardbtn;

    public void textanim(){
        Handler mHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // The Handler binds to the Looper of the thread that called textanim, so call this
                // from the main thread. The background thread only hands the work back to that
                // thread, so every view update below still happens there.
                mHandler.post(new Runnable() {
                    public void run() {

                        // Each amount has its own try block so that a bad or null value skips only
                        // that label's animation and the other labels still animate.
                        try {

                            // This throws NumberFormatException when the total exceeds int range,
                            // e.g. 3000000000. The catch then skips the animation and leaves the
                            // label as it was.
                            final int count = Integer.parseInt( String.valueOf(total_fees_value) );
                            final ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String c = String.valueOf(animation.getAnimatedValue());
                                    // Adds the rupee sign in front of the number on every
                                    // animation frame.
                                    c = "" + "\u20b9" + c;
                                    percentages.setText( c );

                                }
                            });
                            // All four counters run for 2000 ms and start together, so they finish
                            // at the same moment.
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception e){

                        }

                        try{

                            final int count = Integer.parseInt( amount1s );

                            final ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String c = String.valueOf(animation.getAnimatedValue());
                                    c = "" + "\u20b9" + c;
                                    amount1.setText( c );

                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception e){

                        }


                        try{

                            final int count = Integer.parseInt( amount2s );

                            final ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String c = String.valueOf(animation.getAnimatedValue());
                                    c = "" + "\u20b9" + c;
                                     amount2.setText( c );

                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception e){

                        }


                        try{

                            final int count = Integer.parseInt( amount3s );

                            final ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    String c = String.valueOf(animation.getAnimatedValue());
                                    c = "" + "\u20b9" + c;
                                    amount3.setText( c );

                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception e){

                        }
                    }
                });
            }
        }).start();
    }

    public void initialize(){

        // dashboardbtn, layout2 and token_view_layout must already be assigned before this is
        // called.
        dashboardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows layout2 and removes the token view from layout.
                layout2.setVisibility(View.VISIBLE);
                token_view_layout.setVisibility(View.GONE);

            }
        });
    }




    @SuppressLint("StaticFieldLeak")
    public class deletefees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is kept in a shared field so that onPostExecute can dismiss this same
            // instance. It cannot be cancelled, so it blocks input until the request finishes.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add((new BasicNameValuePair("action_perform", "delete_admission")));
            params.add((new BasicNameValuePair("session_num", File.getString("sphonenumber", ""))));
            params.add((new BasicNameValuePair("id", File.getString("delete_id", ""))));
            params.add((new BasicNameValuePair("usertype", File.getString("usertype", ""))));
            params.add((new BasicNameValuePair("tsession_num", File.getString("tsession_num", ""))));
            params.add((new BasicNameValuePair("emp_type", File.getString("emp_type", ""))));
            params.add((new BasicNameValuePair("login_name", File.getString("login_name", ""))));
            params.add((new BasicNameValuePair("login_pass", File.getString("login_pass", ""))));
            params.add((new BasicNameValuePair("type", "DELETE")));
            params.add((new BasicNameValuePair("student_class", File.getString("student_class", ""))));
            params.add((new BasicNameValuePair("student_section", File.getString("student_section", ""))));
            params.add((new BasicNameValuePair("sreg_num", File.getString("sreg_num", ""))));
            params.add((new BasicNameValuePair("password", File.getString("password", ""))));

            // The request URL comes from the "utype" preference. Any preference that is missing is
            // sent as an empty string.
            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {
                    // value is a field that keeps its result from earlier runs. If the response is
                    // null or has no "value" key, onPostExecute acts on whatever value held
                    // before.
                    if (!(json.isNull("value"))) {
                        value = json.getInt("value");
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground, so it is safe to dismiss the dialog and
         * show toasts here.
         */
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            progressDialog.dismiss();

            // 1 means the delete succeeded, so the data is reloaded. 2 means the password was
            // rejected. Any other value does nothing beyond closing the dialog.
            if (value == 1){
                StyleableToast.makeText(getActivity(),"Student Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                new check_datas().execute();
            }else if (value == 2){
                StyleableToast.makeText(getActivity(),"Wrong Password", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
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
            // The horizontal style lets the dialog show progress values rather than only a
            // spinner.
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog6.show();

            // reports the elapsed seconds of a one-minute window
            timers = new CountDownTimer(60000, 1000){
                @Override
                public void onTick(long l) {

                    // l is the time left in milliseconds, so this converts it to whole seconds
                    // elapsed. For example, l = 45000 gives (60000 - 45000) / 1000 = 15.
                    long seconds = (60000 - l) / (1000);

                    onProgressUpdates("" + seconds);
                }

                @Override
                public void onFinish() {

                    // Reports "0" when the full minute has run out.
                    onProgressUpdates("0");

                }
            }.start();

            try{
                // This clears the local fee table before the search runs. Any failure is ignored,
                // so the dialog and timer still start.
                dbfees.deleteAll();
            }catch (Exception e){

            }

        }

        protected String doInBackground(String... args) {
            return null;
        }
    }

}
