/*
 * Lists exam grade summaries in a RecyclerView, one row per entry of seven parallel string arrays.
 * Each row shows texts, a progress bar and a two-slice pie, all built from the row's percentage.
 * Row holders read the "shopuser" preferences when they are created and hide two views for
 * students or admins. The nested generategrades task posts stored preference values to a URL that
 * is also kept in those preferences. It shows a progress dialog while it runs and stores the
 * returned integer in the adapter's value field.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;
import org.json.JSONObject;

class List_Adapter_Exam_adapter_Generate extends RecyclerView.Adapter<List_Adapter_Exam_adapter_Generate.ViewHolder> {
    /**
     * Preferences read by generategrades; its onPreExecute assigns this field before
     * doInBackground reads it.
     */
    SharedPreferences File;
    ProgressDialog progressDialog;
    private ArrayList<Integer> alImage;
    private ArrayList<String> alName;
    /**
     * Used by the task's request; each new ViewHolder replaces it with a fresh JSONParser.
     */
    JSONParser jsonParser;
    private String[] sess2comp;
    private String[] student_class;
    private String[] total_subjects;
    private String[] percentages;
    private String[] sno;
    private String[] titles;
    private String[] exam_names;
    private String[] subjects;
    private String[] sess2;
    Context context;
    /**
     * The row count comes from sno, so exam_names, student_class, total_subjects, subjects,
     * percentages and titles must each have at least sno.length elements.
     */
    List_Adapter_Exam_adapter_Generate(Context context, String[] sno, String[] exam_names, String[] student_class, String[] total_subjects, String[] subjects, String[] percentages, String[] titles) {
        this.alImage = alImage;
        this.alName = alName;
        this.context = context;
        this.sno = sno;
        this.student_class = student_class;
        this.total_subjects = total_subjects;
        this.sess2comp = sess2comp;
        this.exam_names = exam_names;
        this.subjects = subjects;
        this.percentages = percentages;
        this.titles = titles;
        this.jsonParser = new JSONParser();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlvexam_generate_grades,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // sno fills the view named titles, the titles array fills text_view1 and student_class
        // fills the counts view.
        holder.titles.setText(sno[position]);
        holder.exam_name.setText(exam_names[position]);
        holder.count.setText(student_class[position]);
        holder.total_subjects.setText(total_subjects[position]);
        holder.subjectss.setText(subjects[position]);

        holder.percentage.setText(percentages[position]);
        holder.text_view1.setText(titles[position]);

        // Each percentage must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException while the row binds.
        holder.simpleProgressBar.setProgress(Integer.parseInt(percentages[position]));

        // For "72", a is 72 and b is 28, so the pie splits 72 to 28. The slices add up to 100 only
        // for values from 0 to 100.
        int a=Integer.parseInt(percentages[position]);
        int b=100-Integer.parseInt(percentages[position]);

        // Clearing comes first because holders are reused; without it the slices of an earlier row
        // would stay in the chart.
        holder.mPieChart.clearChart();
        holder.mPieChart.addPieSlice(new PieModel("Freetime", a, Color.parseColor("#085E52")));
        holder.mPieChart.addPieSlice(new PieModel("Sleep", b, Color.parseColor("#ee4370")));

    }
    @Override
    public int getItemCount() {
        return sno.length;
    }


    /**
     * Result written by generategrades on its background thread and read in onPostExecute. It
     * stays 0 until a response carries a value that is not null.
     */
    int value;

    /**
     * Not static, so its constructor can assign the adapter's jsonParser field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        ProgressDialog progressDialog;
        TextView exam_name,subjectss,total_subjects;
        TextView count,percentage,titles,text_view1;
        PieChart mPieChart;
        ProgressBar simpleProgressBar;
        SharedPreferences File;

        public ViewHolder(View itemView) {super(itemView);
            // The holder's own preferences field, separate from the adapter's File.
            File = itemView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
            jsonParser = new JSONParser();
            exam_name = (TextView) itemView.findViewById(R.id.exam_name);
            count = (TextView) itemView.findViewById(R.id.counts);
            subjectss = (TextView) itemView.findViewById(R.id.subjects);
            total_subjects = (TextView) itemView.findViewById(R.id.total_subjects);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
            titles = (TextView) itemView.findViewById(R.id.titles);
            mPieChart = (PieChart) itemView.findViewById(R.id.piechart);
            simpleProgressBar = (ProgressBar) itemView.findViewById(R.id.simpleProgressBar);
            text_view1 = (TextView) itemView.findViewById(R.id.text_view1);
            TextView text_view2 = (TextView) itemView.findViewById(R.id.text_view2);
            TextView text_view3 = (TextView) itemView.findViewById(R.id.text_view3);
            TextView text_view4 = (TextView) itemView.findViewById(R.id.text_view4);

            // Both checks hide the same two views, so either a "student" usertype or an "admin"
            // user hides them. A missing key reads as an empty string and leaves the views shown.
            if ((File.getString("usertype", "").equals("student"))){
                text_view1.setVisibility(View.GONE);count.setVisibility(View.GONE);
            }
            if ((File.getString("user", "").equals("admin"))){
                text_view1.setVisibility(View.GONE);count.setVisibility(View.GONE);
            }

            // Fonts are loaded from assets once per created holder, not on each bind.
            Typeface CronosProSemibold = Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Cronos-Pro-Semibold.ttf");
            exam_name.setTypeface(CronosProSemibold);count.setTypeface(CronosProSemibold);subjectss.setTypeface(CronosProSemibold);
            total_subjects.setTypeface(CronosProSemibold);percentage.setTypeface(CronosProSemibold);titles.setTypeface(CronosProSemibold);

            Typeface MontRegular = Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Montserrat-Medium.ttf");
            text_view1.setTypeface(MontRegular);text_view2.setTypeface(MontRegular);text_view3.setTypeface(MontRegular);
            text_view4.setTypeface(MontRegular);
        }
    }



    /**
     * Runs the grade request off the UI thread. As with any AsyncTask, it is started from the UI
     * thread so onPreExecute can show the dialog.
     */
    @SuppressLint("StaticFieldLeak")
    public class generategrades extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // AsyncTask runs this before doInBackground, so the preferences are ready when the
            // parameters are built.
            File = context.getSharedPreferences("shopuser", Context.MODE_PRIVATE);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            // Every parameter except action_perform and status comes from the preferences, with an
            // empty string for any missing key.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "generate_grades"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("value", File.getString("value", "")));

            params.add(new BasicNameValuePair("status", "student"));

            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // The request URL is the stored utype string. The response's value is copied only when
            // it is present and not JSON null, and a parsing exception is logged instead of
            // thrown.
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
        protected void onPostExecute(String xml) {
            super.onPostExecute(xml);
            // The dialog is dismissed before value is checked, so it closes whether the request
            // succeeded or not.
            progressDialog.dismiss();
            if (value == 1) {


            }
        }
    }
}
