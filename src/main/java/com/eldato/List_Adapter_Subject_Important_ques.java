/*
 * Shows saved important questions as list rows and lets users who are not students delete one
 * after confirming. getView fills a row from parallel arrays at the given position and wires the
 * row's delete icon to a confirmation dialog. Confirming stores the id in the "shopuser"
 * preferences and starts an Addquestions task with that id. The task shows a progress dialog and
 * posts a delete request to the URL held under "utype". It then keeps the server's numeric result
 * in the adapter's value field and reports it in a toast. class_names backs the ArrayAdapter, so
 * its length sets the row count and the other arrays must be at least as long.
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

class List_Adapter_Subject_Important_ques extends ArrayAdapter<String> {
    private final Activity context;
    /**
     * Parallel arrays read at the same row position; the constructor keeps the passed references
     * rather than copies.
     */
    private final String[] class_namess,unit_name,section_names,subject_names,markss,syllabus,ids,answers;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so the two task callbacks reach the
     * same dialog through this field.
     */
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    SharedPreferences File;
    /**
     * Result code written by the delete task on its background thread and read in onPostExecute.
     * The value 1 and the value 2 pick the two outcome toasts, and anything else shows Error.
     */
    int value;



    List_Adapter_Subject_Important_ques(Activity context, String[] class_names, String[] section_names,String[] subject_name, String[] marks, String[] unit_names,String[] timess,String[] id,String[] answers) {
        super(context, R.layout.hlv_subject_questions, class_names);
        this.context = context;
        this.class_namess = class_names;
        this.unit_name = unit_names;
        this.section_names = section_names;
        this.subject_names = subject_name;
        this.markss = marks;
        // The timess argument is kept as syllabus and is what the important_questions view
        // displays.
        this.syllabus = timess;
        this.ids = id;
        this.answers = answers;
        jsonParser = new JSONParser();

        // The same "shopuser" preferences hold the session values sent
        // with the delete request.
        File = getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
    }

    @Override
    @NonNull
    public View getView(final int position, View view, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new row, so the views, fonts and delete listener set below belong
        // only to this position.
        View rowView=inflater.inflate(R.layout.hlv_subject_questions, null,true);

     final    TextView subject_name = (TextView) rowView.findViewById(R.id.subject_name);
     final   TextView total_subs = (TextView) rowView.findViewById(R.id.total_subs);
      final  TextView important_questions = (TextView) rowView.findViewById(R.id.important_questions);
      final  TextView sec_names = (TextView) rowView.findViewById(R.id.sec_names);
      final  TextView unit_names = (TextView) rowView.findViewById(R.id.unit_name);
      final  TextView class_names = (TextView) rowView.findViewById(R.id.class_names);
        final TextView answer = (TextView) rowView.findViewById(R.id.answer);

        class_names.setText(class_namess[position]);
        sec_names.setText(section_names[position]);
        subject_name.setText(subject_names[position]);
        unit_names.setText(unit_name[position]);
        total_subs.setText(markss[position]);
        important_questions.setText(syllabus[position]);
        answer.setText(answers[position]);


        // Both typefaces are loaded from assets again on every getView call.
        Typeface tf5 = Typeface.createFromAsset(rowView.getContext().getAssets(), "font/MyriadPro-Regular.ttf");

        Typeface tf2 = Typeface.createFromAsset(rowView.getContext().getAssets(), "font/Montserrat-Medium.ttf");

        subject_name.setTypeface(tf2);
        total_subs.setTypeface(tf2);
        important_questions.setTypeface(tf2);
        sec_names.setTypeface(tf2);
        unit_names.setTypeface(tf2);
        answer.setTypeface(tf5);

        ImageView ub = (ImageView)rowView.findViewById(R.id.delete);
        // Hides the icon only when usertype is exactly student. A missing preference reads as an
        // empty string, so the icon stays visible in that case.
        if(File.getString("usertype","").equals("student")){
            ub.setVisibility(View.GONE);
        }
        ub.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {

                // This local String shadows the adapter's int field named value. It captures the
                // id for this position so the dialog callback deletes the row that was tapped.
                final String value = ids[position];
                new AlertDialog.Builder(context)
                        .setTitle("Delete")
                        .setMessage("Do you want to Delete")
                        .setIcon(R.drawable.delete)
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The id is stored in preferences and also passed to the
                                // background task as an argument, so each request sends its own id.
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
         * Sends the delete request for the stored question id
         */
        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // The server action is add_important_questions with type DELETE. The id comes from the
            // task argument and the other fields come from preferences, each sent as an empty
            // string when unset.
            params.add(new BasicNameValuePair("action_perform", "add_important_questions"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("section", "")));
            params.add(new BasicNameValuePair("id", args[0]));
            params.add(new BasicNameValuePair("type", "DELETE"));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The request URL is the value of the utype preference, and the parameters above are
            // sent as a POST.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            value = 0;
            if (json != null) {
                try {

                    if (!json.isNull("value")) {
                        // value is reset to 0 before the response is read, so with no response
                        // or no "value" key the toast shows "Error".
                        value = json.getInt("value");
                    }
                } catch (Exception e) {
                    // A value that is not numeric makes getInt throw; the exception is logged and
                    // value stays 0, so the toast shows Error.
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The task passes null on; onPostExecute decides the outcome from the value field
            // instead.
            return null;
        }

        /**
         * After completing background task
         */

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // AsyncTask runs this on the UI thread after doInBackground finishes, so the value
            // written there is available here.
            progressDialog.dismiss();

            if (value == 1) {
                Toast.makeText(context, "Question Deleted...", Toast.LENGTH_LONG).show();
            } else if (value == 2) {
                Toast.makeText(context, "Question Not Deleted..", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
            }
        }
    }
}
