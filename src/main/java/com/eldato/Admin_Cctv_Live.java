/*
 * Shows a list of CCTV cameras stored in a local database and refreshes that list from a server.
 * onCreate draws the cached rows at once, and the searchcctv task fetches the camera list in the
 * background. When the fetch succeeds, the task replaces the local table and calls showcomplaints
 * again to redraw it. The fields value and progressDialog are shared by every task, and a result
 * read in doInBackground is acted on only in onPostExecute on the main thread. Settings and the
 * request URL come from the "shopuser" preferences, so these must be in place before any task
 * runs.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Cctv_Live extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    Dialog dialog;
    Button manage_tokens, search_students, start, back;
    String tokencompleted, sms_spent, voice_spent, tokencount, credits_value, girls_abs, hos_name;
    ArrayList<String> classaraylist, sectionsaraylist;
    TextView class_name_view, period_name, date, category, doc_names, next_token_num, next_token_mobile, next_token_code, next_token_time, text1, girls, shopname;
    /**
     * The "shopuser" preferences. They supply the request URL under "utype", the session and login
     * values and the change markers that the tasks compare.
     */
    SharedPreferences File;
    /**
     * Result flag shared by all three tasks. A task sets it to 1 from the server's "value" field,
     * and its onPostExecute branches on it after the background work.
     */
    int value = 0;
    String check_complaints;
    Spinner classes, sections, period;
    View settings, profile, credits, credits_reports, doctor_details, student_details_view, student_details_view2, layout1, layout2, view_one, dashboard;
    EditText shoploginpass;

    RecyclerView sectionss, listview, classess;
    ListView listview1, listview2;
    Integer imageIds[];
    Integer imageId1[];
    /**
     * Parallel arrays that showcomplaints sizes to the number of table rows. The same index in
     * each array always refers to the same camera, so an adapter position can be used directly as
     * an array index.
     */
    String[] doc_name, doc_timing, doc_timing2, web, status, emp_type, doc_timings, serial, tokennumber,
            descriptions, doc_codes, codes, titles, times, subjectss, total_subjectss, names, tsession, complaint_count, student_name, student_name_1,
            student_classes, student_classses, student_sectiones, student_gender, student_gender_1, student_reg_num, student_reg_num_1, ids, idss, idsss,
            comclass, section, reg_num, name, gender, datesss, timess, reg_nums, mobiles, sno, snos, examnames_list,
            tname, exam_names, exam_name2, percentages, percentage, marks, grade, datess, student_photo,
            dates, code, description, sessions, sessions1, sessions2, status_1, imageId;
    RecyclerView.LayoutManager LayoutManager2;
    DBHandler_students_list db;
    /**
     * Local camera table. searchcctv replaces its contents, and showcomplaints reads it back for
     * display.
     */
    DB_cctv_cameras dbcameras;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView2;
    RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView mRecyclerView3;
    RecyclerView.LayoutManager mLayoutManager3;
    ArrayList<String> tokentable, tokentable2, tokentable3, tokentable4;
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3, mAdapter4;
    /**
     * A single dialog reference shared by searchcctv and deletecomplaint. Each task creates a new
     * dialog in onPreExecute and dismisses it in onPostExecute.
     */
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    DatePicker picker;
    TimePicker timepicker;
    String token_date;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.admin_cctv_live);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle( null);

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);
        // Registers this activity as the init listener. Its callbacks further down are empty, so
        // the player created here is not kept or used to cue a video.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

        dbcameras = new DB_cctv_cameras(getApplicationContext());

        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        classess = (RecyclerView) findViewById(R.id.classess);

        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        classess.setLayoutManager(mLayoutManager2);

        db = new DBHandler_students_list(getApplicationContext());
        jsonParser = new JSONParser();


        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();
        Typeface
                .createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");

        // Starts the network refresh straight away. The cached list is drawn separately below, so
        // the screen is not empty while the request runs.
        new searchcctv().execute();

        // Row taps are handled only when the stored user type is "shopuser". For any other user
        // type, the list shows rows but does not respond to taps.
        if ((File.getString("usertype", "")).equals("shopuser")) {

            classess.addOnItemTouchListener(new RecyclerItemClickListener(Admin_Cctv_Live.this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // Asks the user to confirm a tap. The position given by the touch listener is
                    // the adapter row, which matches the index of the arrays filled by
                    // showcomplaints.
                    new android.support.v7.app.AlertDialog.Builder(Admin_Cctv_Live.this)
                            .setTitle("")
                            .setMessage("Play ..?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    String status = complaint_count[position];
                                }
                            })

                            // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton("No", null)
                            .show();
                }
            }));
        }

        // The worker thread only posts showcomplaints back through a main-thread Handler. The list
        // is therefore built on the UI thread after onCreate returns, using whatever the local
        // table holds at that moment.
        final Handler mHandler = new Handler();
        // prepare view
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        showcomplaints();
                    }
                });
            }
        }).start();
    }

    /**
     * Sets up the given player view with the key from the string resources. Once it succeeds, it
     * cues the video, which loads the video without starting playback until the user presses play.
     */
    public void playVideo(String videoId, YouTubePlayerView youTubePlayerView) {
        youTubePlayerView.initialize(getString(R.string.youtube_api), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                youTubePlayer.cueVideo(videoId);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                //Initialization Failed
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow is handled here. It goes back and finishes the activity, and any
        // other menu id falls through to the superclass.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the list from the local camera table. It detaches the old adapter, reads every row
     * into freshly sized arrays and attaches a new adapter. If the table is empty, all arrays have
     * length 0 and the adapter shows no rows.
     */
    public void showcomplaints() {
        tokentable4.clear();
        tokentable3.clear();
        classess.setAdapter(null);
        Cursor cursor_update = dbcameras.getAllPersons();
        int k = cursor_update.getCount();
        // Every array is created anew with the row count k, so no stale entries from an earlier,
        // longer table survive a refresh.
        imageId = new String[k];
        doc_name = new String[k];
        doc_codes = new String[k];
        descriptions = new String[k];
        sessions1 = new String[k];
        sessions2 = new String[k];
        complaint_count = new String[k];
        snos = new String[k];
        datess = new String[k];
        student_photo = new String[k];
        timess = new String[k];
        status = new String[k];
        tname = new String[k];
        emp_type = new String[k];

        int i = 0;
        // moveToFirst returns false when the cursor is empty. In that case the do-while loop is
        // skipped, so it never reads from an empty cursor.
        if (cursor_update.moveToFirst()) {


            int j = 1;
            do {

                snos[i] = cursor_update.getString(cursor_update.getColumnIndex("camera_id"));
                doc_name[i] = cursor_update.getString(cursor_update.getColumnIndex("student_class"));
                descriptions[i] = cursor_update.getString(cursor_update.getColumnIndex("student_section"));
                sessions1[i] = cursor_update.getString(cursor_update.getColumnIndex("camera_id"));
                sessions2[i] = cursor_update.getString(cursor_update.getColumnIndex("camera_name"));
                doc_codes[i] = cursor_update.getString(cursor_update.getColumnIndex("location"));
                // For each row this holds the YouTube URL column. The tap handler in onCreate
                // reads this array by position.
                complaint_count[i] = cursor_update.getString(cursor_update.getColumnIndex("youtube_url"));
                student_photo[i] = "";
                datess[i] = cursor_update.getString(cursor_update.getColumnIndex("description"));
                timess[i] = cursor_update.getString(cursor_update.getColumnIndex("camera_id"));
                status[i] = cursor_update.getString(cursor_update.getColumnIndex("camera_id"));
                tname[i] = cursor_update.getString(cursor_update.getColumnIndex("camera_id"));
                emp_type[i] = cursor_update.getString(cursor_update.getColumnIndex("camera_id"));


                // j starts at 1, so the labels are one-based while i stays zero-based. With three
                // rows, for example, imageId becomes "1", "2", "3" at indices 0, 1, 2.
                imageId[i] = "" + j;
                i++;
                j++;

            } while (cursor_update.moveToNext());
        }
        // The cursor is closed before the adapter is built. This is safe because every value has
        // already been copied into the arrays.
        cursor_update.close();

        // Passes all the parallel arrays to the adapter in the order its constructor expects. The
        // arrays must be in that exact order, and all of them must have the same length.
        mAdapter4 = new List_Adapter_All_Cameras(this, imageId, sessions1, sessions2, doc_codes, complaint_count, student_photo,
                datess, timess, doc_name, descriptions, status, tname, emp_type);


        // set the adapter object to the Recyclerview
        classess.setAdapter(mAdapter4);
    }

    @SuppressLint("StaticFieldLeak")
    private class searchcctv extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Cctv_Live.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {


            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "cctv_live"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));

                // The type is always "ALL" here, so every request asks for the complete camera
                // list.
                params.add(new BasicNameValuePair("type", "ALL"));

            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // The endpoint URL is read from the "utype" preference. If the request gives back no
            // JSON, json is null and the branch below is skipped.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            // value is reset before parsing, so a failed or partial response leaves it at 0 and
            // onPostExecute does not redraw.
            value = 0;
            try {
                if (json != null && !json.isNull("value")) {
                    JSONArray posts = json.getJSONArray("cctv_live");
                    // The local table is emptied only after the response shows a "value" field. A
                    // missing response therefore keeps the cached cameras.
                    dbcameras.deleteAll();

                    idss = new String[posts.length()];
                    comclass = new String[posts.length()];
                    section = new String[posts.length()];
                    reg_num = new String[posts.length()];
                    name = new String[posts.length()];
                    gender = new String[posts.length()];
                    complaint_count = new String[posts.length()];
                    datesss = new String[posts.length()];
                    timess = new String[posts.length()];
                    tsession = new String[posts.length()];
                    tname = new String[posts.length()];
                    emp_type = new String[posts.length()];
                    student_photo = new String[posts.length()];


                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject c = posts.getJSONObject(i);
                        idss[i] = c.getString("id");
                        comclass[i] = c.getString("student_class");
                        section[i] = c.getString("student_section");
                        name[i] = c.getString("name");
                        gender[i] = c.getString("camera_id");
                        complaint_count[i] = c.getString("description");
                        datesss[i] = c.getString("camera_name");
                        student_photo[i] = c.getString("image");
                        // The stored YouTube URL is URL-decoded as UTF-8 before insertion. For
                        // example, "%3A" becomes ":". A malformed escape throws and ends the loop
                        // through the catch block.
                        timess[i] = URLDecoder.decode(c.getString("youtube_url"), "UTF-8");


                        dbcameras.insert_cameras(idss[i], comclass[i], section[i], name[i], gender[i], complaint_count[i], datesss[i], timess[i], student_photo[i]);

                    }
                    // value is read only after every row has been inserted. If any row throws,
                    // value stays 0 even though some rows were already written.
                    value = json.getInt("value");
                }
            } catch (Exception e) {
                Log.d("ERROR", String.valueOf(e.getMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (value == 1) {
                // On success it copies "check_camera1" into "check_camera" and then redraws the
                // list from the table that was just filled.
                File.edit().putString("check_camera", File.getString("check_camera1", "")).apply();
                showcomplaints();
            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    private class deletecomplaint extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Cctv_Live.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {


            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("type", "DELETE"));
            params.add(new BasicNameValuePair("action_perform", "all_complaints_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("id", File.getString("id", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                if (json != null) {
                    // value is overwritten only when the response has a "value" field. Otherwise
                    // it keeps whatever an earlier task left in it.
                    if (!json.isNull("value")) {

                        value = json.getInt("value");
                    }

                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (value == 1) {
                // The success toast and the follow-up check_datas run only when the server returns
                // 1. Every other value shows the failure toast instead.
                StyleableToast.makeText(getApplicationContext(), "Complaint Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

                new check_datas().execute();

            } else {
                StyleableToast.makeText(getApplicationContext(), "Complaint Not Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

            }


        }
    }

    /**
     * Left empty, so the player given to the listener registered in onCreate is not stored or
     * cued.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {


    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {

            List<NameValuePair> params = new ArrayList<>();
            // Every parameter is read from the "shopuser" preferences. A missing key is sent as an
            // empty string because of the "" default.
            params.add(new BasicNameValuePair("action_perform", "check_datas"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {

                if (json != null) {
                    if (!json.isNull("value")) {


                        value = json.getInt("value");
                        // Both fields are read only when "value" is present. If "check_complaints"
                        // is missing, getString throws and the catch block logs it.
                        check_complaints = json.getString("check_complaints");

                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            // A new download starts only when value is 1 and the server's marker differs from the
            // stored "check_complaints" string. No progress dialog is shown for the check itself.
            if ((value == 1)) {
                if (!(File.getString("check_complaints", "")).equals(check_complaints)) {
                    // The received marker is stored under "check_complaints1" before the new
                    // searchcctv task is started.
                    File.edit().putString("check_complaints1", check_complaints).apply();
                    new searchcctv().execute();
                }
            }


        }
    }

}
