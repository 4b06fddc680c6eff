/*
 * Shows subject syllabus entries as list rows and lets users who are not students delete one after
 * confirming. getView fills a row from parallel arrays at the given position and attaches a
 * confirmation dialog to the row's delete icon. Confirming saves the id in the "shopuser"
 * preferences and starts an Addquestions task with that id. The task shows a progress dialog,
 * posts a delete request built from preference values to the URL stored under "utype", and keeps
 * the numeric result in the value field. It then shows a toast for that result. token_num backs
 * the ArrayAdapter, so its length sets the row count and every other array must be at least that
 * long.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class List_Adapter_Subject_Syllabus extends ArrayAdapter<String> {
    private final Activity context;
    /**
     * Parallel arrays indexed by row position. The constructor stores the caller's references, and
     * the field names do not follow the parameter names.
     */
    private final String[] token_nums,date,classess,sectionss,daysss,grade,ids;
    /**
     * One dialog field shared by onPreExecute, which creates and shows it, and onPostExecute,
     * which dismisses it.
     */
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    SharedPreferences File;
    /**
     * Result code set in doInBackground and read in onPostExecute: 1 means deleted, 2 means not
     * deleted, and 0 or anything else shows Error.
     */
    int value;


    List_Adapter_Subject_Syllabus(Activity context, String[] token_num, String[] date_value,String[] class_name, String[] sec_names, String[] days_names,String[] periods,String[] id) {
        super(context, R.layout.hlv_subject_syllabus, token_num);
        this.context = context;
        this.token_nums = token_num;
        this.date = date_value;
        // The periods argument is stored as grade and date_value as date.
        this.grade = periods;
        this.classess = class_name;
        this.sectionss = sec_names;
        this.daysss = days_names;
        this.ids = id;
        jsonParser = new JSONParser();

        File = getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
    }

    @Override
    @NonNull
    public View getView(final int position, View view, @NonNull ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call, and the listener below captures this call's
        // position.
        View rowView=inflater.inflate(R.layout.hlv_subject_syllabus, null,true);

        final TextView sno = (TextView) rowView.findViewById(R.id.sno);
        final TextView syllabus_name = (TextView) rowView.findViewById(R.id.syllabus_name);
        final TextView percent = (TextView) rowView.findViewById(R.id.percent);
        final TextView total_subs =  (TextView)rowView.findViewById(R.id.total_subs);
        final TextView faculty = (TextView) rowView.findViewById(R.id.faculty);
        final TextView gde = (TextView) rowView.findViewById(R.id.gde);

        final TextView class_names = (TextView) rowView.findViewById(R.id.class_names);
        final TextView sec_names = (TextView) rowView.findViewById(R.id.sec_names);
        final TextView days_name = (TextView) rowView.findViewById(R.id.days_name);
        final TextView periods_name = (TextView) rowView.findViewById(R.id.periods_name);

        // Views are filled from differently named arrays: sno shows grade, which came from
        // periods; gde shows daysss; and days_name shows token_nums, the array that also backs the
        // adapter.
        sno.setText(grade[position]);
        gde.setText(daysss[position]);
        class_names.setText(classess[position]);
        sec_names.setText(sectionss[position]);
        days_name.setText(token_nums[position]);

        // The typeface is reloaded from assets on each getView call and applied to every text view
        // in the row, including those whose text is not set here.
        Typeface tf = Typeface.createFromAsset(rowView.getContext().getAssets(), "font/Montserrat-Medium.ttf");

        class_names.setTypeface(tf);
        sec_names.setTypeface(tf);
        days_name.setTypeface(tf);
        gde.setTypeface(tf);
        syllabus_name.setTypeface(tf);
        total_subs.setTypeface(tf);
        faculty.setTypeface(tf);
        periods_name.setTypeface(tf);
        percent.setTypeface(tf);

        ImageView ub = (ImageView)rowView.findViewById(R.id.delete);
        // Only a usertype of exactly student hides the icon. An unset preference yields an empty
        // string and leaves the icon visible.
        if(File.getString("usertype","").equals("student")){
            ub.setVisibility(View.GONE);
        }
        ub.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {

                // This local String shadows the int field named value, and holds this row's id for
                // the dialog's Delete callback.
                final String value = ids[position];
                new AlertDialog.Builder(context)
                        .setTitle("Delete")
                        .setMessage("Do you want to Delete")
                        .setIcon(R.drawable.delete)
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The id is stored in preferences and also passed to the task,
                                // so each request sends its own id.
                                File.edit().putString("id",value).apply();
                                new Addquestions().execute(value);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        return rowView;
    }
    @SuppressLint("StaticFieldLeak")
    private class Addquestions extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

        }

        /**
         * Sends the delete request for the stored syllabus id
         */
        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // The delete goes through the add_subject_syllabus action with type DELETE. The id
            // comes from the task argument, and the session, class, section and database name come
            // from preferences, each sent as an empty string when unset.
            params.add(new BasicNameValuePair("action_perform", "add_subject_syllabus"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("section", "")));
            params.add(new BasicNameValuePair("id", args[0]));
            params.add(new BasicNameValuePair("type", "DELETE"));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The POST goes to the URL stored under the utype preference.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            value = 0;
            if (json != null) {
                try {

                    if (!json.isNull("value")) {
                        // value is reset before each response is read, so a failed or empty
                        // response shows "Error".
                        value = json.getInt("value");
                    }
                } catch (Exception e) {
                    // If getInt fails on a value that is not numeric, the exception is only logged
                    // and value keeps 0.
                    Log.d("ERROR", e.getMessage());
                }
            }
            // Nothing is returned; onPostExecute reads the value field instead.
            return null;
        }

        /**
         * After completing background task
         */

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Runs on the UI thread once doInBackground is done, so it reads the value set there.
            progressDialog.dismiss();

            if (value == 1) {
                Toast.makeText(context, "Syllabus Deleted...", Toast.LENGTH_LONG).show();
            } else if (value == 2) {
                Toast.makeText(context, "Syllabus Not Deleted..", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
            }
        }
    }
}
