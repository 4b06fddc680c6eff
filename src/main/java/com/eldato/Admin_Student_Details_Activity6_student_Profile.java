/*
 * Shows one student's profile and today's period attendance in a fragment, and can post edited
 * profile fields back. onCreateView binds the views, applies fonts, and starts two background
 * tasks; like every request here, each posts to the URL stored under "utype" in the "shopuser"
 * preferences, using session and student keys from the same store. searchstudentsdetails fills the
 * profile text views, while Showtodayattendance turns the students_attendance array into parallel
 * arrays for a RecyclerView adapter. update_profile sends the text views' current contents and, on
 * a reply code of 1, reruns searchstudentsdetails to redisplay the profile. All three tasks write
 * the one value field as their reply code.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
 * The inner AsyncTask classes are non-static, so they read and write this fragment's instance
 * fields directly; those fields are the only channel between a task's background step and its
 * onPostExecute.
 */
public class Admin_Student_Details_Activity6_student_Profile extends Fragment {

    String ArrayListstrings;
    TextView category,abs_text,totaldays_text,class_text,sec_text,exam_title,total_stds;
    Spinner classnames,sectionnames,subjectname;
    String[] class_names,class_string,classes,classstring,sec_string,sectionstring,sections;
    ArrayList classstorage,sectionstorage,examsnameslist;
    ArrayList<String> Examstorage,tokentable,tokentable2,sectionsaraylist,classaraylist,marks_alist,marks_alist2;
    ProgressDialog progressDialog;

    String[] subjects,subjects2,marks,percentage,grade,names,subjectnames_list,sno,exam_names,exam_names_list,examnames_list,names2,marks2,percentage2,grade2,serial,serial2;

    //###########Intent to change the activity###################//
    private Intent Changeactivity=new Intent();

    /**
     * Handle on the "shopuser" preferences, set in onCreateView before any task starts; every
     * request reads its endpoint from the "utype" key here, and any missing key is sent as an
     * empty string.
     */
    SharedPreferences File;

    View view2;
    Button searchstudents,back,back1,back3,Generatetokenbtn,search_marks;
    EditText shoploginpass,shoploginpass2,shoploginphone,totalmarks,examdate,examsubject,examname,student_names;
    TextView shoptitle,student_regnum,parent_name,parent_mobile,parent_email,mother_name,mother_mobile,mother_email,blood,caste,address,student_dob,student_mobile,student_email,pre_text;
    TextView next_token_code,next_token_num,next_token_time,doc_name,timing,next_token_mobile,token_dates;
    View marks_view,total_marks_view,total_marks_view2,listviewshow;
    String iText,jText,kText,lText,mText,nText,oText,pText,qText,rText,sText,tText,ongoing,tboys,tgirls,totals;
    String new_time,tokenwaiting,waiting_tokens;
    ListView choosed,marks_listview,marks_listview2,customers,examnames;
    /**
     * One parser is created in onCreateView and shared by all three tasks' doInBackground calls.
     */
    JSONParser jsonParser;
    /**
     * Last reply code written by any task. update_profile resets it to 0 before its request, but
     * the other two tasks leave the previous code in place when the reply is null or lacks
     * "value".
     */
    int value,customercount;
    String[] reg_num, reg_num2,student_reg_num,student_reg_num_1,student_name,student_name_1,student_gender,student_gender_1;
    /**
     * codes, doc_names, doc_timing, sessions, student_photos, period2 and period3 are parallel
     * arrays rebuilt by Showtodayattendance, one slot per attendance record, and passed to the
     * list adapter in that order.
     */
    String[] codes,code,web,sessions,doc_names,doc_timing,period2,period3,status,status_1,student_photos;
    Integer[] imageId;
    /**
     * Profile strings copied from the show_student_profile reply on the background thread and read
     * back by that task's onPostExecute on the main thread.
     */
    String student_regnumss,student_namesss,parent_namess,parent_mobiless,parent_emailss,mother_namess,mother_emailss,mother_mobiless,student_photo,bloods,castes,addresss,student_dobs,student_mobiles,student_emails,token_num,token_time,token_date,token_mobilenum,token_code;
    RecyclerView listview,listview2,listview3;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    ImageView profile_image;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.sc_student_profile, container, false);

        //Opening the shared preference
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        // The lists are created here, before either task is started, because searchstudentsdetails
        // clears marks_alist in its onPreExecute and would fail on a null list.
        jsonParser = new JSONParser();
        tokentable = new ArrayList<>();
        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        classaraylist =new ArrayList<>();
        sectionsaraylist=new ArrayList<>();



        category=rootView.findViewById(R.id.category);
        exam_title=rootView.findViewById(R.id.exam_title);
        parent_name=rootView.findViewById(R.id.parent_name);
        parent_mobile=rootView.findViewById(R.id.parent_mobile);
        parent_email=rootView.findViewById(R.id.parent_email);
        mother_name=rootView.findViewById(R.id.mother_name);
        mother_mobile=rootView.findViewById(R.id.mother_mobile);
        mother_email=rootView.findViewById(R.id.mother_email);
        blood=rootView.findViewById(R.id.blood);
        caste=rootView.findViewById(R.id.caste);
        address=rootView.findViewById(R.id.address);
        student_dob=rootView.findViewById(R.id.student_dob);
        student_mobile=rootView.findViewById(R.id.student_mobile);
        student_email=rootView.findViewById(R.id.student_email);



        // Fonts are loaded by asset path, so these names must match files under the assets font
        // folder or font creation fails before the screen is built.
        Typeface Cronos = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        parent_name.setTypeface(Cronos);
        parent_mobile.setTypeface(Cronos);
        parent_email.setTypeface(Cronos);
        mother_name.setTypeface(Cronos);
        mother_mobile.setTypeface(Cronos);
        mother_email.setTypeface(Cronos);
        blood.setTypeface(Cronos);
        caste.setTypeface(Cronos);
        address.setTypeface(Cronos);
        student_dob.setTypeface(Cronos);
        student_mobile.setTypeface(Cronos);
        student_email.setTypeface(Cronos);


        // Attendance rows go into listview2 as a vertical list; setHasFixedSize tells RecyclerView
        // that changes to the items do not change the list's own size.
        listview2 = rootView.findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);

        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
        Typeface mortstar = Typeface.createFromAsset(getActivity().getAssets(), "font/Aharoni Bold.ttf");

        View three = rootView.findViewById(R.id.three);
        TextView sections = rootView.findViewById(R.id.sections);


        // The section with id three starts hidden, and nothing in this fragment shows it again.
        three.setVisibility(View.GONE);
        //buttons//
        Button showButton = rootView.findViewById(R.id.showbtn);
        Button signinButton = rootView.findViewById(R.id.Usigninbtn);
        //Edittextview//
        shoploginphone = rootView.findViewById(R.id.shoploginphone);
        shoploginpass = rootView.findViewById(R.id.shoploginpass);
        shoploginpass2 = rootView.findViewById(R.id.shoploginpass2);


        Typeface enter = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
        //Applying the typeface to the Edittext view//
        shoploginphone.setTypeface(enter);
        shoploginpass.setTypeface(enter);
        shoploginpass2.setTypeface(enter);
        //Applying the typeface to the Button view//
        signinButton.setTypeface(enter);
        showButton.setTypeface(enter);
        sections.setTypeface(enter);
        // The save button starts hidden; its listener below is still attached, so update_profile
        // can run only once the button has been made visible.
        showButton.setVisibility(View.GONE);

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click starts a new update_profile task, which posts whatever text the
                // profile views hold at that moment.
                new update_profile().execute();
            }
        });
        TextView textview11 = rootView.findViewById(R.id.textview11);
        TextView textview12 = rootView.findViewById(R.id.textview12);
        TextView textview13 = rootView.findViewById(R.id.textview13);
        TextView textview14 = rootView.findViewById(R.id.textview14);
        TextView textview15 = rootView.findViewById(R.id.textview15);
        TextView textview16 = rootView.findViewById(R.id.textview16);
        TextView textview17 = rootView.findViewById(R.id.textview17);
        TextView textview18 = rootView.findViewById(R.id.textview18);
        TextView textview19 = rootView.findViewById(R.id.textview19);
        TextView textview20 = rootView.findViewById(R.id.textview20);
        TextView textview21 = rootView.findViewById(R.id.textview21);
        TextView textview22 = rootView.findViewById(R.id.textview22);


        textview11.setTypeface(face);
        textview12.setTypeface(face);
        textview13.setTypeface(face);
        textview14.setTypeface(face);
        textview15.setTypeface(face);
        textview16.setTypeface(face);
        textview17.setTypeface(face);
        textview18.setTypeface(face);
        textview19.setTypeface(face);
        textview20.setTypeface(face);
        textview21.setTypeface(face);
        textview22.setTypeface(face);

        // Stops the soft keyboard from opening by itself when the fragment is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Both loads run together, and they write the same value field. Their finishing order
        // decides which value the profile onPostExecute sees.
        new searchstudentsdetails().execute();
        new Showtodayattendance().execute();
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private class Showtodayattendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Drops the old adapter so stale rows are not shown while the request runs;
            // onPostExecute sets a new adapter on both of its branches.
            listview2.setAdapter(null);
        }
        /**
         * Posts the show_today_attendance request off the main thread and returns the reply code
         * as text, or null when there is no reply, no "value" key, or a parse error.
         */
        protected String doInBackground(String... args) {

            // The student is identified by the class, sec and sreg_num preference keys, while
            // session_num is read from the sphonenumber key.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_today_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("class","")));
            params.add(new BasicNameValuePair("sec", File.getString("sec","")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));


            // A null reply skips all parsing and returns null, which onPostExecute handles like
            // any code other than 1.
            JSONObject json =  jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        // value is one field shared by all three tasks. The other two
                        // onPostExecute methods branch on whatever was last written there, not only
                        // on their own reply.
                        value = json.getInt("value");

                        // Each array is sized to the record count so that index i of every array
                        // describes the same record; an empty array gives zero-length arrays and,
                        // with code 1, an adapter with no rows.
                        JSONArray records = json.getJSONArray("students_attendance");
                        imageId = new Integer[records.length()];
                        web = new String[records.length()];

                        doc_names = new String[records.length()];
                        doc_timing = new String[records.length()];
                        codes = new String[records.length()];
                        code = new String[records.length()];
                        sessions = new String[records.length()];
                        student_photos = new String[records.length()];
                        period2 = new String[records.length()];
                        period3 = new String[records.length()];

                        // j is a 1-based serial kept next to the 0-based index, so three records
                        // get the codes "1", "2" and "3".
                        int j=1;
                        for (int i = 0; i < records.length(); i++) {
                            JSONObject record = records.getJSONObject(i);
                            // doc_timing holds the registration number and sessions the status.
                            // getString throws on a missing key, which leaves the loop early,
                            // skips the return below and makes the task return null.
                            doc_names[i] = record.getString("name");
                            doc_timing[i] = record.getString("reg_num");
                            sessions[i] = record.getString("status");
                            student_photos[i] = record.getString("student_photo");
                            period2[i] = record.getString("period2");
                            period3[i] = record.getString("period3");
                            codes[i] = j + "";
                            j++;
                        }
                        // The code comes back as text, so a reply with value 1 reaches
                        // onPostExecute as "1".
                        return String.valueOf(json.getInt("value"));

                    }
                } catch (Exception e) {
                    // A non-integer "value", a missing array or a missing key all land here, and
                    // the task then returns null.
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Arrays are built only when "value" is present, so onPostExecute tests the code this
            // task returned rather than the shared value.
            if ("1".equals(file_url)) {
                mAdapter2 = new List_Adapter_Today_Period_Attendance(getActivity(), codes, doc_names, doc_timing, sessions, student_photos, period2, period3);
                listview2.setAdapter(mAdapter2);
            } else {
                // The failure case shows one placeholder row, with a blank serial, name,
                // registration number and photo, and "-" for the status and both period columns.
                String value_s[]={""};
                String value_ss[]={""};
                String value_sss[]={""};
                String value_ps[]={"-"};
                String value_ps1[]={"-"};
                String value_ps2[]={"-"};
                mAdapter2 = new List_Adapter_Today_Period_Attendance(getActivity(), value_s,value_ss,value_sss,value_ps,value_sss,value_ps1,value_ps2);
                listview2.setAdapter(mAdapter2);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class update_profile extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is stored in a field so that onPostExecute, which runs on the main thread
            // after the request, can dismiss it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();


        }

        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "update_student_profile"));
            // Here usertype is sent as that literal string, unlike the other two tasks, which read
            // it from preferences.
            params.add(new BasicNameValuePair("usertype", "usertype"));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));


            // The values come from the on-screen text views, so what the fragment shows, including
            // any edits, is what gets saved.
            params.add(new BasicNameValuePair("parent_name", parent_name.getText().toString()));
            params.add(new BasicNameValuePair("parent_mobile", parent_mobile.getText().toString()));
            params.add(new BasicNameValuePair("parent_email", parent_email.getText().toString()));
            params.add(new BasicNameValuePair("mother_name", mother_name.getText().toString()));
            params.add(new BasicNameValuePair("mother_mobile", mother_mobile.getText().toString()));
            params.add(new BasicNameValuePair("mother_email", mother_email.getText().toString()));
            params.add(new BasicNameValuePair("student_blood", blood.getText().toString()));
            params.add(new BasicNameValuePair("student_caste", caste.getText().toString()));
            params.add(new BasicNameValuePair("student_address", address.getText().toString()));
            params.add(new BasicNameValuePair("student_name", student_names.getText().toString()));
            params.add(new BasicNameValuePair("student_dob", student_dob.getText().toString()));
            params.add(new BasicNameValuePair("student_mobile", student_mobile.getText().toString()));
            params.add(new BasicNameValuePair("student_email", student_email.getText().toString()));

            // Reset to 0 so that a null reply, a missing "value" key or a parse error reaches the
            // generic error branch instead of reusing an older code.
            value = 0;
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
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

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The dialog is closed before the code is checked, so every outcome, including
            // failure, removes it.
            progressDialog.dismiss();
            // Reply codes: 1 means saved, 2 means not saved, and 3 means no admin access. Anything
            // else, including a missing reply (value 0), shows the generic error.
            if (value == 1) {
                // After a successful save the profile is fetched again, so the views are refilled
                // from a fresh show_student_profile reply.
                new searchstudentsdetails().execute();
                StyleableToast.makeText(getActivity(), "Profile Update...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else if (value == 2) {
                StyleableToast.makeText(getActivity(), "Profile Not Updated...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else if (value == 3) {
                StyleableToast.makeText(getActivity(), "No Admin Access Contact Admin...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else {
                StyleableToast.makeText(getActivity(), "Error...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
        }

    }

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsdetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            marks_alist.clear();
        }
        protected String doInBackground(String... args) {

            // Sends the same session and student keys as update_profile plus db_name, with
            // usertype read from preferences.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_student_profile"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));


            JSONObject json =  jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {


                    // value is written before the strings are read, so a missing key partway
                    // through still leaves value at the reply code while only the strings read
                    // before it have changed.
                    if (!json.isNull("value")) {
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
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Only code 1 fills the views; any other code leaves them as they were and shows no
            // message.
            if (value == 1) {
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

            }
        }

    }
}
