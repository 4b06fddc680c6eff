package com.eldato;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Admin_Student_Details_Activity5 extends Fragment {

    View layout2, token_view_layout;

    String[] id;
    Button dashboardbtn;
    TextView percentages, amount1, amount2, amount3;
    String amount1s, amount2s, amount3s;
    long total_fees_value;
    ProgressDialog progressDialog;



    // Counts each amount label up from 0 to its value on the UI thread
    public void textanim(){
        // This Handler binds to the looper of the calling thread, so textanim must be called from
        // the UI thread.
        Handler mHandler = new Handler();

        Thread x = new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread only hands the work back through the Handler, so every
                // animator is created and started on the thread that built mHandler, where the
                // labels may be changed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            // Integer.parseInt fails for totals beyond the int range; the catch
                            // then skips this label, leaving its text unchanged.
                            int maxValue = Integer.parseInt(String.valueOf(total_fees_value));
                            ValueAnimator animator = new ValueAnimator();
                            // With Integer end points the animator counts in whole numbers, so
                            // each frame shows a whole rupee amount from 0 up to the value.
                            animator.setObjectValues(0, maxValue);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator1) {
                                    String s = "₹"+animator1.getAnimatedValue();
                                    percentages.setText(s);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception d){

                        }

                        try {

                            // A null or non-numeric amount string throws here and only this label
                            // is skipped; each block has its own try so one bad value never stops
                            // the others.
                            int maxValue = Integer.parseInt(amount1s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, maxValue);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator1) {
                                    String s = "₹"+animator1.getAnimatedValue();
                                    amount1.setText(s);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception d){

                        }

                        try {

                            int maxValue = Integer.parseInt(amount2s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, maxValue);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator1) {
                                    String s = "₹"+animator1.getAnimatedValue();
                                    amount2.setText(s);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception d){

                        }

                        try {

                            int maxValue = Integer.parseInt(amount3s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, maxValue);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator1) {
                                    String s = "₹"+animator1.getAnimatedValue();
                                    amount3.setText(s);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception d){

                        }

                    }
                });
            }
        });
        x.start();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh_all) {
            // Each refresh starts a new task, which builds its own dialog and timer and replaces
            // the shared fields.
            new searchstudentsfees2().execute();
            return true;
        }
        // Every item is reported as handled, so items other than refresh never reach later
        // handlers.
        return true;
    }

    CountDownTimer timers;


    public void initialize(){

        // Tapping the dashboard button shows layout2 and removes token_view_layout from the
        // layout.
        dashboardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout2.setVisibility(View.VISIBLE);
                token_view_layout.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees2 extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Downloading Wait...");
            // The dialog cannot be dismissed by the user, so only the task code can close it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();

            // Reports elapsed seconds while the download runs
            timers = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Converts remaining time to elapsed whole seconds, for example 45000 ms left
                    // gives (60000 - 45000) / 1000 = 15.
                    long sss = (60000 - millisUntilFinished) / 1000;
                    onProgressUpdates("" + sss);
                }

                @Override
                public void onFinish() {
                    // After the full 60 seconds the reported value goes back to 0.
                    onProgressUpdates("" + 0);

                }
            }.start();
        }

    }
}
