/*
 * Shows one student's profile and lets an admin edit and save it. On creation, the class, section
 * and registration number stored in the "shopuser" preferences fill the header views. A background
 * task then posts a show_student_profile request to the address stored under "utype" and fills the
 * editable fields and photo from the reply. The show button starts a second task that posts every
 * field's current text as update_student_profile; on result code 1 it starts the load task again.
 * Both tasks share the value field as their result code and the progressDialog field for the
 * spinner shown while they run.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * Activity for one student's editable profile, identified by the student_class, student_section
 * and sreg_num preferences rather than by anything passed in the starting Intent.
 */
public class Admin_Sc_Student_Details2 extends AppCompatActivity {

    private Intent Changeactivity = new Intent();
    String[] marks2,names2,percentage2,serial2,reg_num2,subjects2,grade2;
    ProgressDialog progressDialog;
    /**
     * Opened in onCreate before any read; both tasks read session and identity keys from it on
     * their background threads, so it must be assigned before initialize runs.
     */
    SharedPreferences File;
    Button back,back1,back3,Generatetokenbtn,searchstudents,search_marks;
    EditText shoploginphone,shoploginpass,shoploginpass2;
    ImageView profile_image;
    JSONParser jsonParser;
    View view2,total_marks_view,total_marks_view2;
    Integer[] imageId;
    /**
     * value carries the server's result code from doInBackground to onPostExecute in both tasks;
     * each task sets it to 0 before its request so a failed call reads as 0.
     */
    int customercount,value;
    String ArrayListstrings,ongoing,tokenwaiting,new_time,tboys,tgirls,totals,waiting_tokens,i,j,k,l,m,n,o,p,q,r,s,t,token_num,token_date,token_mobilenum,token_code,token_time,student_regnumss;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    EditText student_names,blood,caste,address,parent_name,parent_mobile,mother_name,mother_mobile,mother_email,parent_email,student_dob,student_mobile,student_email;
    TextView student_regnum,timing,class_text,sec_text,shoptitle,token_dates,total_stds;
    TextView category,exam_title;
    ListView marks_listview,marks_listview2,choosed;
    Spinner classnames,sectionnames,subjectname;
    View marks_view,listviewshow;
    TextView next_token_num,next_token_time,totaldays_text,next_token_code,pre_text,next_token_mobile,abs_text,doc_name;
    EditText totalmarks;
    String parent_namess,parent_mobiless,parent_emailss,mother_namess,mother_mobiless,mother_emailss,student_namesss,student_photo,bloods,castes,addresss,student_dobs,student_mobiles,student_emails;
    String student_reg_num_1[],student_name_1[],student_gender_1[],reg_num[],names[],percentage[],marks[],serial[],status[],student_reg_num[],student_name[],student_gender[],exam_names[],status_1[];
    String class_names[],sno[],subjectnames_list[],class_string[],classes[],sections[],sectionstring[],classstring[],examnames_list[],exam_names_list[],grade[],sec_string[],subjects[];
    ArrayList classstorage,sectionstorage;
    ArrayList<String> tokentable,tokentable2,marks_alist,marks_alist2,classaraylist,sectionsaraylist;
    ListView customers;
    ArrayList< String>Examstorage;
    ListView examnames;
    ArrayList examsnameslist;
    EditText examdate,examname,examsubject;
    /**
     * The layout must be set before any findViewById call, and File must be opened before the
     * header text is read from it; initialize comes last so the load task only fills views that
     * already exist.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.blacktheme);
        setContentView (R.layout.sc_student_profile2);
        File=getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser=new JSONParser();

        // The toolbar back arrow just closes this screen; nothing typed into the form is kept.
        ImageView img_tool_back=(ImageView) findViewById(R.id.img_tool_back);
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tokentable = new ArrayList<String>();
        marks_alist = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        class_text=(TextView)findViewById(R.id.class_text);
        sec_text=(TextView)findViewById(R.id.sec_text);

        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();

        category=(TextView)findViewById(R.id.category);
        exam_title=(TextView)findViewById(R.id.exam_title);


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

        TextView no_rent_txt=(TextView)findViewById(R.id.textview1);
        TextView Rent_Bike_count=(TextView)findViewById(R.id.textview2);
        TextView Available_Bike_count=(TextView)findViewById(R.id.textview3);
       TextView title2=(TextView)findViewById(R.id.title2);

        // Three typefaces are loaded from bundled assets; the lookups assume each view id exists
        // in sc_student_profile2, otherwise findViewById returns null and setTypeface throws.
        Typeface custom_font2 = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        parent_name.setTypeface(custom_font2);
        parent_mobile.setTypeface(custom_font2);
        parent_email.setTypeface(custom_font2);
        mother_name.setTypeface(custom_font2);
        mother_mobile.setTypeface(custom_font2);
        mother_email.setTypeface(custom_font2);
        blood.setTypeface(custom_font2);
        caste.setTypeface(custom_font2);
        address.setTypeface(custom_font2);

        class_text.setTypeface(custom_font2);
        sec_text.setTypeface(custom_font2);

        student_regnum.setTypeface(custom_font2);

        student_dob.setTypeface(custom_font2);
        student_mobile.setTypeface(custom_font2);
        student_email.setTypeface(custom_font2);


        Typeface custom_fontz=Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");
        no_rent_txt.setTypeface(custom_fontz);
        Rent_Bike_count.setTypeface(custom_fontz);
        Available_Bike_count.setTypeface(custom_fontz);
        Typeface custom_font=Typeface.createFromAsset(getAssets(),"font/Aharoni Bold.ttf");
        title2.setTypeface(custom_font);

        student_names.setTypeface(custom_font);

        // A missing preference key shows an empty string. The load request sends these same keys,
        // so the header and the fetched profile describe the same student.
        class_text.setText(File.getString("student_class",""));
        sec_text.setText(File.getString("student_section",""));
        // This text is replaced by the server's student_reg_num when the load succeeds with code
        // 1.
        student_regnum.setText(File.getString("sreg_num",""));

        no_rent_txt.setText(File.getString("class_type",""));
        Rent_Bike_count.setText(File.getString("section_type",""));

        // The marks section is hidden with GONE, so it takes no space in the layout on this
        // screen.
        View marks_layout=findViewById(R.id.three);
        findViewById(R.id.two);
        TextView sections_text=(TextView)findViewById(R.id.sections);

        marks_layout.setVisibility(View.GONE);

        Button showbtn = (Button) findViewById(R.id.showbtn);
        Button Usigninbtn = (Button) findViewById(R.id.Usigninbtn);

        shoploginphone = (EditText) findViewById(R.id.shoploginphone);
        shoploginpass = (EditText) findViewById(R.id.shoploginpass);
        shoploginpass2 = (EditText) findViewById(R.id.shoploginpass2);

        Typeface custom_font1 = Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");
        shoploginphone.setTypeface(custom_font1);
        shoploginpass.setTypeface(custom_font1);
        shoploginpass2.setTypeface(custom_font1);
        Usigninbtn.setTypeface(custom_font1);
        showbtn.setTypeface(custom_font1);
        sections_text.setTypeface(custom_font1);

        // Tapping show sends the form at once; nothing here checks that fields are filled or well
        // formed.
        showbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                new update_profile().execute();
            }
        });
        // Starts the first load. Each call to initialize starts a separate request with its own
        // progress dialog.
        initialize();
    }
    public void initialize(){
        new searchstudentsdetails().execute();
    }
    /**
     * Inner AsyncTask that holds the activity through its outer reference; it fetches the profile
     * and copies it into the form.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsdetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog replaces whatever progressDialog held; onPostExecute dismisses the one
            // held in the field when it runs.
            progressDialog = new ProgressDialog(Admin_Sc_Student_Details2.this);

            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            marks_alist.clear();
            // Reset on the UI thread before the request, so a 1 left by an earlier run cannot make
            // onPostExecute show stale strings after a failed call.
            value = 0;
        }

        @Override
        protected String doInBackground(String... params) {

            // Each parameter comes from the preferences and becomes an empty string when its key
            // is missing; action_perform names the server operation.
            List<NameValuePair> jsonparam = new ArrayList<NameValuePair>();
            jsonparam.add(new BasicNameValuePair("action_perform","show_student_profile"));
            jsonparam.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            jsonparam.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            jsonparam.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            jsonparam.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            jsonparam.add(new BasicNameValuePair("usertype",File.getString("usertype", "")));
            jsonparam.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            jsonparam.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            jsonparam.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            jsonparam.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The endpoint address is the stored "utype" preference. A null response leaves value
            // at 0 and every profile field unchanged.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", jsonparam);
            if (json != null) {

                try {
                    // Fields are read only when the reply has a non-null "value". getString throws
                    // JSONException for a missing key, which the catch below logs.
                    if (!json.isNull("value")) {

                        // value is stored before the strings are read. Only 1 causes onPostExecute
                        // to copy them into the views.
                        value=json.getInt("value");


                        student_regnumss=json.getString("student_reg_num");
                        student_namesss=json.getString("student_name");
                        parent_namess=json.getString("parent_name");
                        parent_mobiless=json.getString("parent_mobile");
                        parent_emailss=json.getString("parent_email");
                        mother_namess=json.getString("mother_name");
                        mother_mobiless=json.getString("mother_mobile");
                        mother_emailss=json.getString("mother_email");
                        student_photo=json.getString("student_photo");
                        bloods=json.getString("student_blood");
                        castes=json.getString("student_caste");
                        addresss=json.getString("student_address");
                        student_dobs=json.getString("student_dob");
                        student_mobiles=json.getString("student_mobile");
                        student_emails=json.getString("student_email");
                    }
                } catch (Exception e) {
                    Log.d("ERROR",e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The dialog is dismissed whatever the result, so a failed load still frees the
            // screen.
            progressDialog.dismiss();
            // Any code other than 1, including 0 after no reply, leaves the views as onCreate set
            // them, with no message shown.
            if (value == 1) {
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

                // The photo arrives as Base64 text. An empty string skips decoding and keeps the
                // layout's image; for example "" has length 0 and nothing is set. Bytes that are
                // not an image make decodeByteArray return null, and setImageBitmap then shows no
                // image.
                if(student_photo.length()>0){
                    byte[] imageAsBytes = Base64.decode(student_photo,Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                    profile_image.setImageBitmap(bitmap);
                }
            }
        }
    }
    /**
     * Inner AsyncTask that sends the current form contents to the server and reports the result
     * code as a toast.
     */
    @SuppressLint("StaticFieldLeak")
    private class update_profile extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Like the load task, this overwrites the shared progressDialog field before showing
            // its own dialog.
            progressDialog = new ProgressDialog(Admin_Sc_Student_Details2.this);

            progressDialog.setTitle("Please Wait...");
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            // Session and identity keys come from the preferences; the profile values are the text
            // in each EditText at the moment this list is built.
            List<NameValuePair> jsonparam = new ArrayList<NameValuePair>();
            jsonparam.add(new BasicNameValuePair("action_perform","update_student_profile"));
            jsonparam.add(new BasicNameValuePair("usertype","usertype"));
            jsonparam.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            jsonparam.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            jsonparam.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            jsonparam.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // The record to update is chosen by the sreg_num preference, not by the student_regnum
            // TextView, so the load task replacing that text does not change which student is
            // written.
            jsonparam.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            jsonparam.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            jsonparam.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            // Each field is sent as typed, including empty strings, so clearing a field sends an
            // empty value for it.
            jsonparam.add(new BasicNameValuePair("parent_name", parent_name.getText().toString()));
            jsonparam.add(new BasicNameValuePair("parent_mobile", parent_mobile.getText().toString()));
            jsonparam.add(new BasicNameValuePair("parent_email", parent_email.getText().toString()));
            jsonparam.add(new BasicNameValuePair("mother_name", mother_name.getText().toString()));
            jsonparam.add(new BasicNameValuePair("mother_mobile", mother_mobile.getText().toString()));
            jsonparam.add(new BasicNameValuePair("mother_email", mother_email.getText().toString()));
            jsonparam.add(new BasicNameValuePair("student_blood", blood.getText().toString()));
            jsonparam.add(new BasicNameValuePair("student_caste", caste.getText().toString()));
            jsonparam.add(new BasicNameValuePair("student_address", address.getText().toString()));
            jsonparam.add(new BasicNameValuePair("student_name", student_names.getText().toString()));
            jsonparam.add(new BasicNameValuePair("student_dob", student_dob.getText().toString()));
            jsonparam.add(new BasicNameValuePair("student_mobile", student_mobile.getText().toString()));
            jsonparam.add(new BasicNameValuePair("student_email", student_email.getText().toString()));


            // Reset here so that no reply, or a reply without "value", leaves 0. For example, an
            // unreachable server gives json null, value stays 0, and onPostExecute shows
            // "Error...!".
            value = 0;
            // Same endpoint as the load task; only action_perform and the added field values
            // differ.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", jsonparam);
            if (json != null) {

                try {
                    if (!json.isNull("value")) {
                        value=json.getInt("value");
                    }
                } catch (Exception e) {
                    Log.d("ERROR",e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // Result codes: 1 saved, 2 not saved, 3 no admin access. Anything else, including no
            // reply, shows the generic error.
            if (value == 1) {
                // The reload starts a fresh load task with its own dialog, so the form then shows
                // the server's stored copy; the toast below appears at once, before that reload
                // finishes.
                new searchstudentsdetails().execute();
                StyleableToast.makeText(getApplicationContext(), "Profile Update...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "Profile Not Updated...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "No Admin Access Contact Admin...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
            else {
                // Catches 0 from a failed request as well as any code the server returns other
                // than 1, 2 or 3.
                StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }

        }
    }

}
