/*
 * Shows the signed-in employee's profile and lets them change their password. onCreate binds the
 * views, sets fonts, fills class, section and registration text from the "shopuser" preferences,
 * then calls initialize. initialize starts searchstudentsdetails, which posts the stored session
 * values to the address kept under "utype" and fills the views on success. The sign-in button
 * checks the password fields and runs changepassword; the result code that task gets back decides
 * whether to open the dashboard or show an error toast. Both tasks share the value and
 * progressDialog fields, so each run overwrites what the previous one left there.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import org.json.JSONObject;

public class Teacher_Profile extends AppCompatActivity {
    TextView student_regnum, student_names, parent_name, parent_mobile, parent_email, mother_name, mother_mobile, mother_email;
    TextView blood, caste, address, class_text, sec_text;
    ImageView profile_image;
    /**
     * student_photo is written on the background thread by searchstudentsdetails and read in its
     * onPostExecute, where it is Base64-decoded into the profile image.
     */
    String  student_reg_num[], student_name[],student_photo,status[], student_gender[], student_reg_num_1[], student_name_1[], status_1[], student_gender_1[];
    /**
     * Holding fields for the profile response: doInBackground fills them and onPostExecute copies
     * them into the views of the same position in the field list.
     */
    String student_regnumss, student_namesss, parent_namess, parent_mobiless, parent_emailss, mother_namess, mother_mobiless, mother_emailss, bloods, castes, addresss;
    JSONParser jsonParser;
    TextView category, exam_title, pre_text, abs_text;
    Spinner classnames, sectionnames, subjectname;
    EditText examname, examdate, totalmarks, examsubject;
    ListView examnames;
    /**
     * value is the result code from the server, shared by both tasks: 1 means success for either
     * request, and changepassword also handles 2 and 3.
     */
    int value,customercount;
    ListView marks_listview,marks_listview2;
    /**
     * Each task's onPreExecute creates a new dialog here, and its onPostExecute dismisses
     * whichever dialog the field then holds.
     */
    ProgressDialog progressDialog;
    Button back, back1, back3, Generatetokenbtn;
    ListView choosed;
    String marks[], names[], reg_num[], marks2[], names2[], reg_num2[], grade[], percentage[], grade2[], percentage2[], serial[], serial2[];;
    ArrayList<String> marks_alist, marks_alist2;
    View marks_view, total_marks_view, total_marks_view2;
    ArrayList classstorage, sectionstorage;
    ArrayList<String> classaraylist, sectionsaraylist;
    String[] classstring, sectionstring;
    /**
     * Preference store "shopuser"; every request parameter and the request address come from it,
     * with a missing key read as an empty string.
     */
    SharedPreferences File;
    Button searchstudents, search_marks;
    String waiting_tokens,tokenwaiting, ongoing,token_num,token_time,token_date, new_time,tgirls, tboys;
    TextView doc_name, timing, token_dates;
    TextView total_stds, next_token_num,next_token_code,next_token_time,next_token_mobile;
    ArrayList<String> Examstorage;
    String[]  exam_names;
    String[] class_names, class_string;
    String[]  sec_string;
    String[] sections;
    String[] classes;
    ArrayList<String> tokentable, tokentable2;
    ListView customers;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.Adapter mAdapter;
    ArrayList examsnameslist;
    String[] exam_names_list, subjectnames_list, examnames_list;
    EditText shoploginphone, shoploginpass, shoploginpass2;
    String token_code, token_mobilenum;
    View view2, listviewshow;
    String ArrayListstrings, totals;
    String i, j, k, l, m, n, o, p, q, r, s, t;
    String[] sno, subjects, subjects2;
    Integer[] imageId;
    TextView shoptitle, totaldays_text;
    /**
     * One Intent, reused each time a password change succeeds, by pointing it at
     * Teacher_Dashboard.
     */
    private Intent Changeactivity=new Intent();
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.teacher_profile);
        // Must be set before initialize runs, because both tasks read File on their background
        // thread.
        File = getSharedPreferences("shopuser",MODE_PRIVATE);
        jsonParser = new JSONParser();

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is shown, and the title is set to null below, so the toolbar shows no title
        // text.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        tokentable = new ArrayList<>();

        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();


        classaraylist = new  ArrayList<>();
        sectionsaraylist = new  ArrayList<>();


        class_text = (TextView) findViewById(R.id.class_text);
        sec_text = (TextView) findViewById(R.id.sec_text);
        category = (TextView) findViewById(R.id.category);


        exam_title = (TextView) findViewById(R.id.exam_title);
        student_regnum = (TextView) findViewById(R.id.student_regnum);
        student_names = (TextView) findViewById(R.id.student_names);
        parent_name = (TextView) findViewById(R.id.parent_name);
        parent_mobile = (TextView) findViewById(R.id.parent_mobile);
        parent_email = (TextView) findViewById(R.id.parent_email);
        mother_name = (TextView) findViewById(R.id.mother_name);
        mother_mobile = (TextView) findViewById(R.id.mother_mobile);
        mother_email = (TextView) findViewById(R.id.mother_email);
        blood = (TextView) findViewById(R.id.blood);
        caste = (TextView) findViewById(R.id.caste);
        address = (TextView) findViewById(R.id.address);
        profile_image = (ImageView) findViewById(R.id.profile_image);
        TextView tv1 = (TextView)findViewById(R.id.textview1);
        TextView tv2 = (TextView) findViewById(R.id.textview2);
        TextView tv3 = (TextView) findViewById(R.id.textview3);
        TextView tv4 = (TextView) findViewById(R.id.title2);
        TextView tv5 = (TextView) findViewById(R.id.sections);

        Typeface font = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        final  View three = findViewById(R.id.three);
        final  View two = findViewById(R.id.two);
        // The password form starts hidden; showbtn swaps it in for the section named two, and
        // nothing in this class swaps them back.
        three.setVisibility(View.GONE);

        final Button showbtn = (Button) findViewById(R.id.showbtn);
        final Button Usigninbtn = (Button) findViewById(R.id.Usigninbtn);
        shoploginphone = (EditText) findViewById(R.id.shoploginphone);
        shoploginpass = (EditText) findViewById(R.id.shoploginpass);
        shoploginpass2 = (EditText) findViewById(R.id.shoploginpass2);

        Typeface font2 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        shoploginphone.setTypeface(font2);
        shoploginpass.setTypeface(font2);
        shoploginpass2.setTypeface(font2);
        Usigninbtn.setTypeface(font2);
        showbtn.setTypeface(font2);
        tv5.setTypeface(font2);
        showbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                three.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);

            }
        });

        // shoploginphone holds the old password (see the old_password parameter), shoploginpass
        // the new one, shoploginpass2 its confirmation.
        Usigninbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old and new must be non-empty. The confirmation needs no separate empty check:
                // it must equal a non-empty new password, so it cannot be empty either.
                if(shoploginphone.getText().toString().length() > 0 && shoploginpass.getText().toString().length() > 0)
                {
                    // Example: old "a", new "b", confirm "c" fails this check, shows the mismatch
                    // toast and sends no request.
                    if(shoploginpass.getText().toString().equals(shoploginpass2.getText().toString()))
                    {
                        new changepassword().execute();
                    }
                    else
                    {
                        StyleableToast.makeText(getApplicationContext(), "New Password  Not Match.!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
                    }
                }
                else
                {
                    StyleableToast.makeText(getApplicationContext(), "Enter Password..!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
                }

            }
        });
        parent_name.setTypeface(font);
        parent_mobile.setTypeface(font);
        parent_email.setTypeface(font);
        mother_name.setTypeface(font);
        mother_mobile.setTypeface(font);
        mother_email.setTypeface(font);
        blood.setTypeface(font);
        caste.setTypeface(font);
        address.setTypeface(font);
        class_text.setTypeface(font);
        sec_text.setTypeface(font);
        student_regnum.setTypeface(font);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        tv1.setTypeface(font1);
        tv2.setTypeface(font1);
        tv3.setTypeface(font1);
        Typeface font3 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        tv4.setTypeface(font3);

        student_names.setTypeface(font3);
        // These values show at once; on a successful profile load student_regnum is overwritten
        // with employee_type, while the class and section texts keep what is set here.
        class_text.setText(File.getString("student_class", ""));
        sec_text.setText(File.getString("student_section", ""));
        student_regnum.setText(File.getString("sreg_num", ""));
        initialize();
    }

    public void initialize()
    {
        // Starts the profile load; runs once per onCreate.
        new searchstudentsdetails().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsdetails extends  AsyncTask <String , String , String>{
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // A new dialog is built for each run, because the field may still hold one that is
            // already dismissed.
            progressDialog = new ProgressDialog(Teacher_Profile.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            marks_alist.clear();

        }
        @Override
        protected String doInBackground(String... args)  {
            // Parameters are read from the preferences at send time, so values written after
            // onCreate are still picked up.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_faculty_profile"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            // The request address itself is a preference value. A null response leaves value and
            // every holding field as they were, so onPostExecute shows whatever an earlier run
            // left.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null){
                try{
                    // value is set before the string fields. If a later key is missing, getString
                    // throws and the catch stops the copying, so value can be 1 while fields after
                    // the missing key keep their earlier contents.
                    if(!json.isNull("value")){
                        value = json.getInt("value");
                        student_regnumss  = json.getString("employee_type");
                        student_namesss  = json.getString("employee_name");
                        parent_namess  = json.getString("employee_father");
                        parent_mobiless  = json.getString("employee_mobile");
                        parent_emailss  = json.getString("employee_email");
                        mother_namess  = json.getString("employee_dob");
                        mother_mobiless  = json.getString("employee_aadhar");
                        mother_emailss  = json.getString("employee_email2");
                        student_photo  = json.getString("employee_photo");
                        bloods  = json.getString("employee_blood");
                        castes  = json.getString("employee_caste");
                        addresss  = json.getString("employee_address");
                    }}
                catch(Exception e)
                {
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The task result is unused; onPostExecute reads the holding fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String unused)
        {
            super.onPostExecute(unused);
            progressDialog.dismiss();
            // Any code other than 1, including 0 when no value came back, leaves the views showing
            // the preference text set in onCreate.
            if(value == 1)
            {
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
                // An empty or null photo string leaves the layout's image in place. Non-image
                // bytes make decodeByteArray return null, which clears the image view.
                if(student_photo != null && student_photo.length() > 0) {
                    byte[] imageAsBytes = Base64.decode(student_photo, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    profile_image.setImageBitmap((bitmap));
                }

            }
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class changepassword extends  AsyncTask <String , String , String>{
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // value may still hold the result of the profile request
            value = 0;
            // Uses setTitle where the profile task uses setMessage, so the text appears as the
            // dialog's heading.
            progressDialog = new ProgressDialog(Teacher_Profile.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... args)  {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "change_password_employee"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            // Taken from the UI fields on the background thread, so the request carries whatever
            // they hold at send time.
            params.add(new BasicNameValuePair("old_password", shoploginphone.getText().toString()));
            params.add(new BasicNameValuePair("new_password", shoploginpass.getText().toString()));
            // Same endpoint as the profile request; the action_perform value tells the two
            // requests apart.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null){
                try{
                    if(!json.isNull("value")){
                        // Without a response or a "value" key, value stays at the 0 set in
                        // onPreExecute, and onPostExecute shows the generic error toast.
                        value = json.getInt("value");
                    }}
                catch(Exception e)
                {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused)
        {
            super.onPostExecute(unused);
            progressDialog.dismiss();
            // Code 1 opens the dashboard, code 2 reports a wrong old password and code 3 a
            // new-password mismatch on the server side; any other code, 0 included, falls to the
            // generic error.
            if(value == 1)
            {
                // finish() is not called here, so this screen stays on the back stack under the
                // dashboard.
                Changeactivity.setClass(Teacher_Profile.this, Teacher_Dashboard.class);
                startActivity(Changeactivity);
                // The toast uses the application context, so it still shows after the switch to
                // the dashboard.
                StyleableToast.makeText(getApplicationContext(), "Password Changed...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
            else  if(value == 2)
            {
                StyleableToast.makeText(getApplicationContext(), "Old Password Not Match...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
            else  if(value == 3)
            {
                StyleableToast.makeText(getApplicationContext(), "New Password Not Match...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
            else
            {
                StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
        }
    }

 }
