/*
 * Shows one student's profile, today's attendance list and a password-change form, all filled from
 * a server whose URL is stored in the "shopuser" preferences under "utype". onCreate binds the
 * views, sets fonts and shows cached class, section and registration number. It then starts the
 * attendance task and, through initialize, the profile task; the two run independently and may
 * finish in either order. Each task posts form parameters through JSONParser on a background
 * thread, parses the reply into fields of this activity, and fills widgets in onPostExecute on the
 * UI thread. The password task runs only from a button click and reports its outcome through the
 * shared value field rather than its return value.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsed replies are kept in fields rather than passed along, so each task's doInBackground writes
 * them and its onPostExecute reads them; AsyncTask runs these two steps in that order, which makes
 * the hand-off visible to the UI thread.
 */
public class Student_Sc_Student_Details extends AppCompatActivity {

    int customercount;
    ListView customers;

    ListView marks_listview, marks_listview2;

    /**
     * The profile and password tasks each put a new dialog here in onPreExecute, and onPostExecute
     * dismisses whichever dialog the field holds at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * These form fields are written only by the profile task, and only when its reply status is
     * "1".
     */
    EditText student_names, parent_name, parent_mobile, parent_email, mother_name, mother_mobile, mother_email, blood, caste, address, student_dob, student_mobile, student_email;

    /**
     * Status code of the most recent server reply. All three tasks write this one field; only the
     * password change branches on it, with 1 meaning success. The attendance and profile tasks
     * decide on their own reply's code.
     */
    int value;

    TextView class_text, sec_text, category, exam_title, student_regnum;

    /**
     * Holds the profile reply, one string per JSON key, between doInBackground and onPostExecute
     * of the profile task.
     */
    String

            student_regnumss, student_namesss, parent_namess, parent_mobiless,
            parent_emailss, mother_namess, mother_mobiless, mother_emailss, student_photo, bloods,
            castes, addresss, student_dobs, student_mobiles, student_emails;

    View view2;

    /**
     * A single parser instance serves all three tasks; the calls shown return either a JSONObject
     * or null.
     */
    JSONParser jsonParser;

    /**
     * Supplies the session, class, section and registration number sent with every request, and
     * the endpoint URL itself; a missing key reads as an empty string.
     */
    SharedPreferences File;

    ImageView profile_image;

    ListView choosed;

    /**
     * Reused Intent, aimed at Student_Dashboard only after a successful password change.
     */
    private Intent Changeactivity = new Intent();

    /**
     * shoploginphone holds the old password, shoploginpass the new one and shoploginpass2 its
     * confirmation, which is checked on the device and never sent.
     */
    EditText shoploginpass, shoploginpass2, shoploginphone;

    TextView pre_text,
            totaldays_text, abs_text;

    Button search_marks, back, back1, back3, searchstudents;

    String waiting_tokens, tokenwaiting, tboys, tgirls;


    String ongoing;


    TextView token_dates, total_stds;

    ArrayList<String> tokentable;

    /**
     * The attendance task fills doc_names with names, doc_timing with registration numbers,
     * sessions with statuses and codes with serial numbers, all sized to the length of the reply
     * array.
     */
    String[] doc_names, doc_timing, serial, code, status, status_1, web, sessions, class_string, sec_string, sectionstring;
    Integer[] imageId;

    String token_num, token_code, token_time, token_date, token_mobilenum;

    ArrayList<String> classaraylist, sectionsaraylist;

    String[] classes, sections;

    String new_time;

    String s, i, n, l, k, j, r, t, p, q, o, m;

    Button Generatetokenbtn;

    ArrayList examsnameslist;

    String[] student_reg_num, student_reg_num_1, student_name, student_name_1, student_gender, student_gender_1, marks, names, percentage, marks2, names2, percentage2;

    String[] codes;

    String[] reg_num, reg_num2;

    String[] subjects, examnames_list, subjectnames_list;

    String[] subjects2;


    RecyclerView listview, listview2, listview3;
    /**
     * Only listview2 and mAdapter2 take part in the attendance list built here.
     */
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3;
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;


    EditText examdate;
    EditText examname;
    EditText examsubject;
    EditText totalmarks;

    Spinner subjectname, classnames, sectionnames;

    ArrayList<String> Examstorage;
    ArrayList<String> tokentable2;

    ListView examnames;

    ArrayList<String> marks_alist;
    ArrayList<String> marks_alist2;
    String ArrayListstrings;
    View listviewshow, marks_view, total_marks_view, total_marks_view2;
    String[] grade, grade2, sno, class_names, exam_names_list;
    ArrayList classstorage;
    ArrayList sectionstorage;
    String[] classstring;
    String[] student_photos;
    String[] serial2;
    TextView doc_name, timing, shoptitle;
    TextView next_token_num, next_token_code, next_token_mobile, next_token_time;
    String[] exam_names;
    String totals;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.sc_student_profile);


        // The same preferences file is read here for the header and later by every task for its
        // request parameters.
        File = this.getSharedPreferences("shopuser", MODE_PRIVATE);

        // Created before the tasks started at the end of onCreate, which use it from their
        // background threads.
        jsonParser = new JSONParser();

        ImageView img_tool_back = (ImageView) findViewById(R.id.img_tool_back);

        // The toolbar back arrow closes this screen and returns to whichever activity opened it.
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Student_Sc_Student_Details.this.finish();
            }
        });

        tokentable = new ArrayList<>();

        marks_alist = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();


        class_text = (TextView) findViewById(R.id.class_text);
        sec_text = (TextView) findViewById(R.id.sec_text);
        category = (TextView) findViewById(R.id.category);
        exam_title = (TextView) findViewById(R.id.exam_title);
        student_regnum = (TextView) findViewById(R.id.student_regnum);
        student_names = (EditText) findViewById(R.id.student_names);
        parent_name = (EditText) findViewById(R.id.parent_name);
        parent_mobile = (EditText) findViewById(R.id.parent_mobile);
        parent_email = (EditText) findViewById(R.id.parent_email);
        mother_name = (EditText) findViewById(R.id.mother_name);
        mother_mobile = (EditText) findViewById(R.id.mother_mobile);
        mother_email = (EditText) findViewById(R.id.mother_email);
        blood = (EditText) findViewById(R.id.blood);
        caste = (EditText) findViewById(R.id.caste);
        address = (EditText) findViewById(R.id.address);
        student_dob = (EditText) findViewById(R.id.student_dob);
        student_mobile = (EditText) findViewById(R.id.student_mobile);
        student_email = (EditText) findViewById(R.id.student_email);
        profile_image = (ImageView) findViewById(R.id.profile_image);

        listview2 = (RecyclerView) findViewById(R.id.listview2);

        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip relayout of its parent.
        listview2.setHasFixedSize(true);

        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);

        TextView textview1 = (TextView) findViewById(R.id.textview1);
        TextView textview2 = (TextView) findViewById(R.id.textview2);
        TextView textview3 = (TextView) findViewById(R.id.textview3);

        TextView textview11 = (TextView) findViewById(R.id.textview11);
        TextView textview12 = (TextView) findViewById(R.id.textview12);
        TextView textview13 = (TextView) findViewById(R.id.textview13);
        TextView textview14 = (TextView) findViewById(R.id.textview14);
        TextView textview15 = (TextView) findViewById(R.id.textview15);
        TextView textview16 = (TextView) findViewById(R.id.textview16);
        TextView textview17 = (TextView) findViewById(R.id.textview17);
        TextView textview18 = (TextView) findViewById(R.id.textview18);
        TextView textview19 = (TextView) findViewById(R.id.textview19);
        TextView textview20 = (TextView) findViewById(R.id.textview20);
        TextView textview21 = (TextView) findViewById(R.id.textview21);
        TextView textview22 = (TextView) findViewById(R.id.textview22);
        TextView title2 = (TextView) findViewById(R.id.title2);


        // Each font is loaded from the app's assets, so these files must exist under these exact
        // paths for the screen to open.
        Typeface font2 = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        parent_name.setTypeface(font2);
        parent_mobile.setTypeface(font2);
        parent_email.setTypeface(font2);
        mother_name.setTypeface(font2);
        mother_mobile.setTypeface(font2);
        mother_email.setTypeface(font2);
        blood.setTypeface(font2);
        caste.setTypeface(font2);
        address.setTypeface(font2);
        class_text.setTypeface(font2);
        sec_text.setTypeface(font2);
        student_regnum.setTypeface(font2);
        student_dob.setTypeface(font2);
        student_mobile.setTypeface(font2);
        student_email.setTypeface(font2);

        Typeface font = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");

        textview1.setTypeface(font);
        textview2.setTypeface(font);
        textview3.setTypeface(font);

        textview11.setTypeface(font);
        textview12.setTypeface(font);
        textview13.setTypeface(font);
        textview14.setTypeface(font);
        textview15.setTypeface(font);
        textview16.setTypeface(font);
        textview17.setTypeface(font);
        textview18.setTypeface(font);
        textview19.setTypeface(font);
        textview20.setTypeface(font);
        textview21.setTypeface(font);
        textview22.setTypeface(font);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");

        title2.setTypeface(font1);
        student_names.setTypeface(font1);


        // Cached values are shown at once so the header is not blank while the profile request
        // runs; on success the profile task overwrites the registration number with the server's.
        class_text.setText(File.getString("student_class", ""));
        sec_text.setText(File.getString("student_section", ""));
        student_regnum.setText(File.getString("sreg_num", ""));

        // The labels for the class and section rows come from preferences rather than from the
        // layout.
        textview1.setText(File.getString("class_type", ""));
        textview2.setText(File.getString("section_type", ""));

        View three = findViewById(R.id.three);
        View two = findViewById(R.id.two);
        final TextView sections = (TextView) findViewById(R.id.sections);

        // The password form starts hidden; showbtn swaps it in place of panel two.
        three.setVisibility(View.GONE);

        final Button showbtn = (Button) findViewById(R.id.showbtn);
        Button Usigninbtn = (Button) findViewById(R.id.Usigninbtn);

        shoploginphone = (EditText) findViewById(R.id.shoploginphone);
        shoploginpass = (EditText) findViewById(R.id.shoploginpass);
        shoploginpass2 = (EditText) findViewById(R.id.shoploginpass2);

        Typeface Droidfont = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        shoploginphone.setTypeface(Droidfont);
        shoploginpass.setTypeface(Droidfont);
        shoploginpass2.setTypeface(Droidfont);
        Usigninbtn.setTypeface(Droidfont);
        showbtn.setTypeface(Droidfont);
        sections.setTypeface(Droidfont);

        showbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                three.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);

            }
        });

        Usigninbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the old and new password must be non-empty; the confirmation only has to
                // equal the new one, so new "abc" with confirmation "abc" passes, while new "abc"
                // with confirmation "" shows the mismatch toast.
                if ((shoploginphone.getText().toString().length() > 0) && (shoploginpass.getText().toString().length() > 0)) {

                    if (shoploginpass.getText().toString().equals(shoploginpass2.getText().toString())) {


                        // A fresh task is created on each click because an AsyncTask instance can
                        // be executed only once.
                        new changepassword().execute();


                    } else {
                        StyleableToast.makeText(getApplicationContext(), "New Password  Not Match.!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
                    }
                } else {

                    StyleableToast.makeText(getApplicationContext(), "Enter Password..!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
                }
            }
        });

        // The attendance request goes out first and the profile request right after it; nothing
        // waits for the other, so either reply may arrive first.
        new Showtodayattendance().execute();

        initialize();

    }

    //AsyncTask
    @SuppressLint("StaticFieldLeak")
    private class Showtodayattendance extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Detaching the adapter empties the list, so a failed reload shows nothing instead of
            // old rows.
            listview2.setAdapter(null);

        }

        ;

        protected String doInBackground(String... args) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // This request sends the class and section stored under "class" and "sec", which are
            // different preference keys from the "student_class" and "student_section" used by the
            // profile request.
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_today_attendance"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("class", File.getString("class", "")));
            nameValuePairs.add(new BasicNameValuePair("sec", File.getString("sec", "")));
            nameValuePairs.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            // All three tasks post to this same stored URL; the action_perform parameter chooses
            // what the server does.
            String url = File.getString("utype", "");

            // The network call runs on the background thread; a null reply skips parsing and the
            // task returns null.
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", nameValuePairs);

            if (json != null) {
                try {

                    // A reply without "value" leaves the arrays as they were and returns null, so
                    // the list stays empty.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                        // A missing "students_attendance" array or any missing row key throws, and
                        // the catch below returns null in the same way.
                        JSONArray Tasks = json.getJSONArray("students_attendance");
                        // Every array gets the reply length, so a reply with 3 rows gives arrays
                        // of length 3 and codes "1", "2", "3".
                        imageId = new Integer[Tasks.length()];

                        web = new String[Tasks.length()];

                        doc_names = new String[Tasks.length()];
                        doc_timing = new String[Tasks.length()];
                        codes = new String[Tasks.length()];
                        code = new String[Tasks.length()];
                        sessions = new String[Tasks.length()];
                        student_photos = new String[Tasks.length()];
                        // This local counter hides the field named l and exists only to number the
                        // rows from 1.
                        int l = 1;


                        for (int i = 0; i < Tasks.length(); i++) {
                            JSONObject c = Tasks.getJSONObject(i);

                            doc_names[i] = c.getString("name");
                            doc_timing[i] = c.getString("reg_num");
                            sessions[i] = c.getString("status");
                            student_photos[i] = c.getString("student_photo");

                            // 1-based serial number shown in the list
                            codes[i] = l + "";


                            l++;

                        }
                        // The status is returned as text so onPostExecute can compare it with "1"
                        // without touching the shared value field.
                        return String.valueOf(json.getInt("value"));


                    }


                } catch (Exception e) {
                    // Parse errors are only logged; control falls through to return null.
                    Log.d("ERROR", e.getMessage());
                }
            }


            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {

            super.onPostExecute(file_url);

            // The adapter is attached only when this task's status is 1, not the profile's. Any
            // other status leaves the list cleared by onPreExecute.
            if ("1".equals(file_url))

            {

                mAdapter2 = new List_Adapter_Today_Attendancess3(Student_Sc_Student_Details.this, codes, doc_names, doc_timing, sessions, student_photos);

                listview2.setAdapter(mAdapter2);
            }


        }
    }


    //AsyncTask
    @SuppressLint("StaticFieldLeak")
    private class changepassword extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute dismisses it, whatever the outcome.
            progressDialog = new ProgressDialog(Student_Sc_Student_Details.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();


        }

        ;

        protected String doInBackground(String... args) {

            // clear the result left over from earlier requests
            value = 0;

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Session and registration number identify the account; only the old and new password
            // are sent, not the confirmation.
            nameValuePairs.add(new BasicNameValuePair("action_perform", "change_password_student"));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            nameValuePairs.add(new BasicNameValuePair("old_password", shoploginphone.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("new_password", shoploginpass.getText().toString()));

            String url = File.getString("utype", "");

            JSONObject json = jsonParser.makeHttpRequest(url, "POST", nameValuePairs);

            // A null reply or a reply without "value" leaves value at 0, which ends in the generic
            // error toast.
            if (json != null) {
                try {

                    if (!json.isNull("value")) {
                        value = json.getInt("value");


                    }


                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }


            // The return is always null; onPostExecute decides on value instead.
            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {

            super.onPostExecute(file_url);
            progressDialog.dismiss();

            // Status 1 means success, 2 wrong old password, 3 new password mismatch on the server,
            // 4 no admin access; any other number, including the 0 left by a failed request, shows
            // the generic error.
            if (value == 1)

            {

                // This activity is not finished here, so it stays on the back stack beneath the
                // dashboard.
                Changeactivity.setClass(Student_Sc_Student_Details.this, Student_Dashboard.class);
                startActivity(Changeactivity);

                StyleableToast.makeText(getApplicationContext(), "Password Changed...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();

            } else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "Old Password Not Match...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();


            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "New Password Not Match...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();


            } else if (value == 4) {

                StyleableToast.makeText(getApplicationContext(), "No Admin Access Contact Admin...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();

            } else {

                StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();

            }


        }
    }

    /**
     * Starts the profile request; onCreate calls it after starting the attendance task.
     */
    public void initialize() {


        // Each call makes a new task, since an AsyncTask instance cannot be executed twice.
        new searchstudentsdetails().execute();


    }

    //AsyncTask
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsdetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog covers the screen until the profile reply is handled.
            progressDialog = new ProgressDialog(Student_Sc_Student_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            marks_alist.clear();


        }

        ;

        protected String doInBackground(String... args) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Besides the student's session, class, section and registration number, the request
            // carries tsession_num, emp_type, login_name and db_name from preferences, sent as
            // empty strings when those keys are absent.
            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_student_profile"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            nameValuePairs.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


            String url = File.getString("utype", "");

            // A null reply skips parsing, the task returns null and the form keeps its current
            // contents.
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", nameValuePairs);

            if (json != null) {
                try {

                    if (!json.isNull("value")) {
                        // value is stored before the profile fields. If a later key is missing,
                        // getString throws and the task returns null, so the form is not filled.
                        value = json.getInt("value");
                        student_regnumss = json.getString("student_reg_num");
                        student_namesss = json.getString("student_name");
                        parent_namess = json.getString("parent_name");
                        parent_mobiless = json.getString("parent_mobile");
                        parent_emailss = json.getString("parent_email");
                        mother_namess = json.getString("mother_name");
                        mother_mobiless = json.getString("mother_mobile");
                        mother_emailss = json.getString("mother_email");
                        student_photo = json.getString("student_photo");
                        bloods = json.getString("student_blood");
                        castes = json.getString("student_caste");
                        addresss = json.getString("student_address");
                        student_dobs = json.getString("student_dob");
                        student_mobiles = json.getString("student_mobile");
                        student_emails = json.getString("student_email");
                        // Returning the status as text lets onPostExecute decide without reading
                        // the shared value field.
                        return String.valueOf(json.getInt("value"));
                    }

                } catch (Exception e) {
                    // Only the message is logged; the task then returns null and the form is left
                    // unchanged.
                    Log.d("ERROR", e.getMessage());
                }
            }


            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {

            super.onPostExecute(file_url);
            // Dismissed before the status check, so the dialog closes on failure as well as on
            // success.
            progressDialog.dismiss();

            // The form is filled only when this task's status is 1, not the attendance's.
            // Otherwise the fields keep what onCreate and the layout put there.
            if ("1".equals(file_url))

            {


                // The server's registration number replaces the one shown from preferences in
                // onCreate.
                student_regnum.setText(student_regnumss);
                student_names.setText(student_namesss);
                parent_name.setText(parent_namess);
                parent_mobile.setText(parent_mobiless);
                parent_email.setText(parent_emailss);
                mother_name.setText(mother_namess);
                mother_mobile.setText(mother_mobiless);
                mother_email.setText(mother_emailss);
                blood.setText(bloods);
                caste.setText(castes);
                address.setText(addresss);
                student_dob.setText(student_dobs);
                student_mobile.setText(student_mobiles);
                student_email.setText(student_emails);


                // photo arrives as a Base64-encoded image
                if (student_photo.length() > 0) {
                    byte[] decodedString = Base64.decode(student_photo, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    profile_image.setImageBitmap(decodedByte);
                }

            }

        }
    }
}
