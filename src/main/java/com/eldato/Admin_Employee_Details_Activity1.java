/*
 * Shows a profile form in a support Fragment and fills its text fields from the local record
 * selected by the "employee_mobile" preference. onCreateView binds the views and fonts, then calls
 * showstudents, which queries DBHandler_Faculties_list and writes the row into the fields. The
 * update_profile task posts the session values and the field contents to a server. On result code
 * 1 it starts searchstudentsdetails, which requests the profile again and copies the reply into
 * the same fields. Both tasks share the value field and the String fields that carry each reply
 * from doInBackground to onPostExecute.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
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
import org.json.JSONObject;

public class Admin_Employee_Details_Activity1 extends Fragment {
    /**
     * Opened in onCreateView. Both tasks read their session values from it, and also the "utype"
     * value they pass to makeHttpRequest, so neither task may run before onCreateView.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    private Intent Changeactivity = new Intent();
    String i, j, k, l, m, n, o, p, q, r, s, t;
    String tgirls, tboys, totals;
    String ArrayListstrings;
    ArrayList classstorage;
    ArrayList sectionstorage;
    ArrayList examsnameslist;
    /**
     * Hold the parsed reply of searchstudentsdetails between its background step and
     * onPostExecute; each field is overwritten key by key as parsing proceeds.
     */
    String student_regnumss, student_namesss, parent_namess, parent_mobiless, parent_emailss,
            mother_namess, mother_mobiless, mother_emailss, student_photo, bloods, castes, addresss,
            student_dobs, student_mobiles, student_emails;
    TextView exam_title;
    ProgressDialog progressDialog;
    /**
     * Result code of the latest request, written in doInBackground and read in onPostExecute. It
     * starts at 0 and is never reset, so a reply with no readable "value" leaves the previous
     * request's code in force.
     */
    int value;
    String[] class_names,class_string,classes,sec_string,names,reg_num,sessions,
            serial,subjects,exam_names,marks,grade,sno,exam_names_list,examnames_list,
            code, subjectnames_list, grade2, names2, reg_num2, marks2, subjects2,
            classstring, sectionstring, codes, sections, percentage, percentage2, period2, period3,
            status, status_1, serial2, student_gender, student_gender_1, student_name, student_name_1,
            student_photos, student_reg_num, student_reg_num_1;
    ArrayList<String> marks_alist,marks_alist2,classaraylist,sectionsaraylist,tokentable,tokentable2,Examstorage;
    ListView choosed,examnames;
    Button Generatetokenbtn;
    EditText totalmarks, shoploginphone, shoploginpass,shoploginpass2,examname,examdate,
            examsubject,student_mobile,student_aadhar,student_names,
            student_email,parent_mobile,parent_email,parent_name, mother_name, mother_mobile,
            mother_email,blood,caste,address,student_dob;
    TextView category;
    ListView customers;
    int customercount;
    Spinner classnames,sectionnames,subjectname;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    DBHandler_Faculties_list dbemployee;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    String token_date,token_mobilenum,new_time,ongoing,waiting_tokens,tokenwaiting,token_num,token_code,token_time;
    View listviewshow,view2,giffys,total_marks_view,total_marks_view2,marks_view;
    Button search_marks,searchstudents,back1,back,back3;
    ListView marks_listview,marks_listview2;
    View giffy;
    TextView timing,total_stds, class_text, sec_text, abs_text, pre_text, next_token_num, next_token_code, next_token_mobile,
            next_token_time, token_dates, doc_name, totaldays_text;
    RecyclerView listview,listview2,listview3;
    TextView shoptitle,student_regnum;
    ImageView profile_image;
    String[] doc_names,doc_timing,web;
    Integer[] imageId;

    /**
     * Every findViewById here must run before showstudents is called, because the Runnable it
     * posts writes straight into these fields.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here too would make that later add throw
        // IllegalStateException.
        View view = inflater.inflate(R.layout.sc_employee_profile, container, false);

        dbemployee = new DBHandler_Faculties_list(getActivity());

        // The "shopuser" file holds the session values that every
        // request below reads.
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        jsonParser = new JSONParser();

        tokentable = new ArrayList<>();
        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();

        category = view.findViewById(R.id.category);
        exam_title = view.findViewById(R.id.exam_title);
        parent_name = view.findViewById(R.id.parent_name);
        parent_mobile = view.findViewById(R.id.parent_mobile);
        parent_email = view.findViewById(R.id.parent_email);
        mother_name = view.findViewById(R.id.mother_name);
        mother_mobile = view.findViewById(R.id.mother_mobile);
        mother_email = view.findViewById(R.id.mother_email);
        blood = view.findViewById(R.id.blood);
        caste = view.findViewById(R.id.caste);
        address = view.findViewById(R.id.address);
        student_dob = view.findViewById(R.id.student_dob);
        student_mobile = view.findViewById(R.id.student_mobile);
        student_email = view.findViewById(R.id.student_email);
        student_aadhar = view.findViewById(R.id.student_aadhar);

        // createFromAsset throws if the named file is missing from the assets, which would abort
        // onCreateView before any field is filled.
        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");

        parent_name.setTypeface(font1);
        parent_mobile.setTypeface(font1);
        parent_email.setTypeface(font1);
        mother_name.setTypeface(font1);
        mother_mobile.setTypeface(font1);
        mother_email.setTypeface(font1);
        blood.setTypeface(font1);
        caste.setTypeface(font1);
        address.setTypeface(font1);
        student_dob.setTypeface(font1);
        student_mobile.setTypeface(font1);
        student_email.setTypeface(font1);

        // The view with id three starts hidden, and nothing in this class shows it again.
        View giffy1 = view.findViewById(R.id.three);
        TextView userlogin = view.findViewById(R.id.sections);
        giffy1.setVisibility(View.GONE);

        Button showbtn = view.findViewById(R.id.showbtn);
        Button Usigninbtn = view.findViewById(R.id.Usigninbtn);

        shoploginphone = view.findViewById(R.id.shoploginphone);
        shoploginpass = view.findViewById(R.id.shoploginpass);
        shoploginpass2 = view.findViewById(R.id.shoploginpass2);

        student_aadhar.setTypeface(font2);
        shoploginphone.setTypeface(font2);
        shoploginpass.setTypeface(font2);
        shoploginpass2.setTypeface(font2);
        Usigninbtn.setTypeface(font2);
        showbtn.setTypeface(font2);
        userlogin.setTypeface(font2);

        showbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Keeps the soft keyboard closed when the screen opens, even though the form is made of
        // editable fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        showstudents();

        return view;
    }

    // Fills the form from the locally stored record of the logged-in employee
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showstudents(){
        // new Handler() binds to the looper of the calling thread, which is the main thread
        // because onCreateView calls this method. The worker thread below only posts, so the
        // database query and every setText run on the main thread.
        Handler mHandler = new Handler();
        Thread mythread = new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        try {
                            Cursor res = dbemployee.singlefaculty(File.getString("employee_mobile", ""
                            ));
                            // If the cursor is empty the fields keep their current text. If it has
                            // several rows, each pass overwrites the same fields, so the last row
                            // wins.
                            if (res.moveToFirst()) {
                                do {
                                    // getColumnIndex returns -1 for a column the query did not
                                    // return, and getString(-1) then throws. The catch below logs
                                    // this, and any fields after that point stay unset.
                                    parent_name.setText(res.getString(res.getColumnIndex("parent_name")));
                                    parent_mobile.setText(res.getString(res.getColumnIndex("parent_num_2")));
                                    parent_email.setText(res.getString(res.getColumnIndex("parent_email")));
                                    // The three mother_* fields show the "proof", "proof_num" and
                                    // "pass" columns, so any change to this mapping must follow
                                    // the table's column names, not the field names.
                                    mother_name.setText(res.getString(res.getColumnIndex("proof")));
                                    mother_mobile.setText(res.getString(res.getColumnIndex("proof_num")));
                                    mother_email.setText(res.getString(res.getColumnIndex("pass")));
                                    blood.setText(res.getString(res.getColumnIndex("blood")));
                                    caste.setText(res.getString(res.getColumnIndex("caste")));
                                    address.setText(res.getString(res.getColumnIndex("address")));
                                    student_dob.setText(res.getString(res.getColumnIndex("dob")));
                                    student_mobile.setText(res.getString(res.getColumnIndex("employee_mobile")));
                                    student_email.setText(res.getString(res.getColumnIndex("employee_email")));
                                    student_aadhar.setText(res.getString(res.getColumnIndex("aadhar")));

                                } while (res.moveToNext());

                            }
                            res.close();

                        } catch (Exception e) {
                            // Passing the throwable sends the stack trace to logcat; the form
                            // keeps whatever was filled before the failure.
                            Log.d("ERROR", "Could not load employee record", e);
                        }
                    }
                });
            }
        });
        mythread.start();
    }


    public static void hideKeyboard(Activity activity, View view) {


    }
    /**
     * Posts the current form contents together with session values, then on success reloads the
     * profile through searchstudentsdetails. As a non-static inner class it holds the fragment and
     * needs File, jsonParser and the bound fields set up by onCreateView.
     */
    @SuppressLint("StaticFieldLeak")
    private class update_profile extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in a field so onPostExecute can dismiss it, which it does for every reply,
            // including a failed request.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // action_perform selects the server operation: this task sends
            // "update_student_profile", while searchstudentsdetails sends "show_student_profile"
            // with the same "utype" value.
            params.add(new BasicNameValuePair("action_perform", "update_student_profile"));
            params.add(new BasicNameValuePair("usertype", "usertype"));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            // The parameter names differ from the preference keys: session_num takes
            // "sphonenumber" and student_reg_num takes "sreg_num".
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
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
            // The blocking request runs here, off the main thread, using the stored "utype" value
            // and POST. A null result is handled like a reply without a code.
            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype",""), "POST", params);
            if (json != null) {
                try {

                    // isNull is true both for a missing key and for a JSON null, so either case
                    // leaves value untouched.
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
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Codes traced through this chain: 1 shows the success toast and reloads the form. 2
            // and 3 each show their own message. Any other number, including 0 when no request has
            // set value yet, shows the generic error.
            if (value == 1) {
                // A new instance is created because an AsyncTask can be executed only once.
                new searchstudentsdetails().execute();
                StyleableToast.makeText(getActivity(), "Profile Update...!",
                        Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else if (value == 2) {
                StyleableToast.makeText(getActivity(), "Profile Not Updated...!",
                        Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else if (value == 3) {
                StyleableToast.makeText(getActivity(), "No Admin Access Contact Admin...!",
                        Toast.LENGTH_LONG, R.style.Dangertoast).show();
            } else {
                StyleableToast.makeText(getActivity(), "Error...!",
                        Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
        }
    }
    /**
     * Requests the profile for the stored class, section and registration number and copies the
     * reply into the form. The parsed strings reach onPostExecute through fields of the fragment,
     * since the task's result is always null.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsdetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptied before each request; this task adds nothing to it afterwards.
            marks_alist.clear();
        }
        @Override
        protected String doInBackground(String... args) {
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
            // Unlike update_profile, this request also carries "db_name" and takes "usertype" from
            // the preferences.
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    // value is stored before the other keys, and getString throws JSONException at
                    // the first missing key. For example, a reply with value 1 but no
                    // "student_photo" key sets value to 1 and refreshes the registration number,
                    // name and parent/mother strings. It leaves bloods through student_emails as
                    // they were from the previous reply, or null.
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
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Only code 1 touches the form; any other code leaves the fields as they were and
            // shows no message.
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

                // An empty string means no photo, and the image is left as it was; any other text
                // is decoded as Base64 with the DEFAULT flags.
                if (student_photo.length() > 0) {

                    byte[] decodedString = Base64.decode(student_photo, Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not a supported image, and
                    // setImageBitmap(null) then clears the image. Malformed Base64 makes
                    // Base64.decode throw IllegalArgumentException before this point.
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    profile_image.setImageBitmap(decodedByte);

                }
            }
        }
    }
}
