/*
 * Shows and edits one student's profile inside a fragment, and lists that student's attendance for
 * the day. When the view is created, the form is filled from the local student database for the
 * registration number stored under "sreg_num" in the "shopuser" preferences, and an attendance
 * request starts at the same time. Pressing the show button posts the edited form to the server,
 * and on success a second request reloads the profile from the server into the same fields. All
 * three server calls take their URL and most parameters from those preferences and report through
 * the shared value field, which is written on a worker thread and read in onPostExecute.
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
import android.support.v7.widget.LinearLayoutManager;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each server call is an inner AsyncTask, so doInBackground runs off the main thread while
 * onPreExecute and onPostExecute touch the views on it.
 */
public class Admin_Student_Details_Activity1 extends Fragment {

    String[] doc_names,doc_timing,exam_names_list;
    String[] reg_num, percentage,marks;
    String[] names, web;
    String[] reg_num2, percentage2,marks2;
    String[] names2,class_names;
    String[] codes;
    String[] code;
    String[] classes,exam_names,examnames_list,subjectnames_list;
    Integer[] imageId;
    String i,j,k,l,m,n, token_num,o,p,q,r,s,t,new_time,ArrayListstrings,totals;
    /**
     * One JSONParser serves all three tasks, each calling makeHttpRequest from its own worker
     * thread.
     */
    JSONParser jsonParser;
    String parent_namess,student_photo;
    String bloods,castes,addresss,student_dobs,student_mobiles,student_emails;
    private Intent Changeactivity = new Intent();
    String tgirls,tboys,waiting_tokens,ongoing,tokenwaiting,token_mobilenum,token_code,token_time;
    int customercount;
    ArrayList<String> marks_alist;
    ArrayList<String> marks_alist2,classaraylist,sectionsaraylist,tokentable,tokentable2;
    String mother_namess,mother_mobiless,mother_emailss,parent_mobiless,parent_emailss,token_date;
    /**
     * Created in update_profile's onPreExecute and dismissed in its onPostExecute; no other task
     * shows it.
     */
    ProgressDialog progressDialog;
    /**
     * Local student database that showstudents queries for the row matching the stored
     * registration number.
     */
    DBHandler_students_list db;
    /**
     * Result code from the last server response. 1 means success for every task here, and
     * update_profile also maps 2 and 3 to their own messages. Each task that branches on this
     * field resets it to 0 before its request.
     */
    int value;
    ListView examnames,customers,choosed;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id looked up below: findViewById returns null for a
        // missing id, and the first call on that view would then throw.
        View v = inflater.inflate(R.layout.sc_student_profile2, container, false);
        db             = new DBHandler_students_list(getActivity());            ;
        // The "shopuser" preferences hold the session values that every request and the local
        // lookup read, including the server address under "utype". Nothing in this class writes to
        // them.
        File           = v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser      = new JSONParser();
        tokentable=new ArrayList<String>();

        marks_alist=new ArrayList<String>();
        marks_alist2=new ArrayList<String>();
        classaraylist=new ArrayList<String>();
        sectionsaraylist=new ArrayList<String>();


        category = (TextView) v.findViewById(R.id.category);
        exam_title = (TextView)v.findViewById(R.id.exam_title);
        parent_name = (EditText)v.findViewById(R.id.parent_name);
        parent_mobile = (EditText)v.findViewById(R.id.parent_mobile);
        parent_email = (EditText)v.findViewById(R.id.parent_email);
        mother_name = (EditText)v.findViewById(R.id.mother_name);
        mother_mobile = (EditText)v.findViewById(R.id.mother_mobile);
        mother_email = (EditText)v.findViewById(R.id.mother_email);
        blood = (EditText)v.findViewById(R.id.blood);
        caste = (EditText)v.findViewById(R.id.caste);
        address = (EditText)v.findViewById(R.id.address);
        student_dob = (EditText)v.findViewById(R.id.student_dob);
        student_mobile = (EditText)v.findViewById(R.id.student_mobile);
        student_email = (EditText)v.findViewById(R.id.student_email);
        student_regnum = (TextView)v.findViewById(R.id.student_regnum);
        student_names = (EditText)v.findViewById(R.id.student_names);
        profile_image = (ImageView)v.findViewById(R.id.profile_image);
        listview2 = (RecyclerView) v.findViewById(R.id.listview2);
        // The list's size does not depend on its content, so RecyclerView can skip a full relayout
        // when the adapter set by Showtodayattendance changes its rows.
        listview2.setHasFixedSize(true);
        // Vertical and not reversed, so attendance rows appear top to bottom in array order and
        // the serial numbers in codes read 1, 2, 3 downward.
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);

        // Both fonts load from the app's assets, and createFromAsset throws if a path is not
        // found, so these file names must match the bundled files.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"font/Cronos-Pro-Semibold.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getActivity().getAssets(),"font/Montserrat-Medium.ttf");
        parent_name.setTypeface(typeface);
        parent_mobile.setTypeface(typeface);
        parent_email.setTypeface(typeface);
        mother_name.setTypeface(typeface);
        mother_mobile.setTypeface(typeface);
        mother_email.setTypeface(typeface);
        blood.setTypeface(typeface);
        caste.setTypeface(typeface);
        address.setTypeface(typeface);
        student_dob.setTypeface(typeface);
        student_mobile.setTypeface(typeface);
        student_email.setTypeface(typeface);

        // Section "three" is hidden on this screen. The local variable is used here, not the field
        // of the same name.
        View total_marks_view=v.findViewById(R.id.three);
        TextView showbtns=(TextView)v.findViewById(R.id.sections);
        total_marks_view.setVisibility(View.GONE);

        Button showbtn=(Button)v.findViewById(R.id.showbtn);
        Button Usigninbtn=(Button)v.findViewById(R.id.Usigninbtn);
        shoploginphone=(EditText)v.findViewById(R.id.shoploginphone);
        shoploginpass=(EditText)v.findViewById(R.id.shoploginpass);
        shoploginpass2=(EditText)v.findViewById(R.id.shoploginpass2);
        shoploginphone.setTypeface(typeface1);
        shoploginpass.setTypeface(typeface1);
        shoploginpass2.setTypeface(typeface1);
        Usigninbtn.setTypeface(typeface1);
        showbtn.setTypeface(typeface1);
        showbtns.setTypeface(typeface1);

        showbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A fresh task is created on every click because an AsyncTask instance can be
                // executed only once.
                new update_profile().execute();
            }
        });


        // Attendance is requested once per view creation and runs alongside the local fill below.
        // Its result goes only to listview2, so the two never write the same views.
        new Showtodayattendance().execute();

        // Keeps the soft keyboard closed when the screen opens, even though the form is made of
        // EditTexts.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Fills the form from the local database; the server copy is loaded only after a
        // successful update.
        showstudents();
        return v;
    }
    /**
     * The Handler is created on the thread calling this method, which is the main thread when
     * called from onCreateView. The worker thread only posts back to it, so the query and every
     * setText run on the main thread. If the cursor has several rows, each overwrites the same
     * fields and the last row wins.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void showstudents()
    {
         final Handler mHandler =new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Cursor c = null;
                        try {
                            // Column names must match the table the database handler creates.
                            // getColumnIndex returns -1 for a name the query does not return, and
                            // getString then throws, so the fill stops at that field and the catch
                            // leaves the remaining fields untouched.
                            c = db.searchsinglestudent(File.getString("sreg_num", ""));
                            // moveToFirst is false on an empty result, so an unknown registration
                            // number leaves the form as the layout created it.
                            if (c.moveToFirst()) {
                                do {
                                    parent_name.setText(c.getString(c.getColumnIndex("parent_name")));
                                    parent_mobile.setText(c.getString(c.getColumnIndex("parent_num")));
                                    parent_email.setText(c.getString(c.getColumnIndex("parent_email_1")));
                                    mother_name.setText(c.getString(c.getColumnIndex("parent_name_2")));
                                    mother_mobile.setText(c.getString(c.getColumnIndex("parent_num_2")));
                                    mother_email.setText(c.getString(c.getColumnIndex("parent_email_2")));
                                    blood.setText(c.getString(c.getColumnIndex("student_blood")));
                                    caste.setText(c.getString(c.getColumnIndex("student_caste")));
                                    address.setText(c.getString(c.getColumnIndex("student_address")));
                                    student_dob.setText(c.getString(c.getColumnIndex("student_date_of_birth")));
                                    student_mobile.setText(c.getString(c.getColumnIndex("student_num")));
                                    student_email.setText(c.getString(c.getColumnIndex("student_num2")));
                                } while (c.moveToNext());
                            }
                        }catch(Exception e)
                        {

                        } finally {
                            // Closing in finally releases the cursor even when a column read
                            // throws.
                            if (c != null) {
                                c.close();
                            }
                        }
                    }
                });
            }
        }).start();

    }
    /**
     * Opened in onCreateView before any task starts; each request then reads it on its worker
     * thread.
     */
    SharedPreferences File;
    /**
     * Carry the server's registration number and name from doInBackground to onPostExecute of
     * searchstudentsdetails.
     */
    String student_regnumss;
    String student_namesss;
    TextView student_regnum;
    /**
     * Form fields: showstudents fills them from the database, update_profile reads them to build
     * its request, and searchstudentsdetails overwrites them with the server's copy.
     */
    EditText student_names,parent_name,mother_email,student_email,parent_mobile,parent_email,mother_name,mother_mobile,blood,caste,address,student_dob,student_mobile,totalmarks,shoploginphone,shoploginpass,shoploginpass2;

    ImageView profile_image;
    TextView category,shoptitle,exam_title,next_token_num,next_token_mobile,next_token_code,next_token_time,timing,doc_name,abs_text,total_stds,pre_text,totaldays_text,token_dates,class_text,sec_text;
  Spinner classnames,subjectname,sectionnames;

    String [] class_string, subjects,sec_string,sections,student_reg_num,student_name,student_gender,student_photos,serial,serial2,sessions;
    String [] grade,grade2,period3,student_reg_num_1,student_name_1,student_gender_1,status,status_1,sno,period2,subjects2;
    String[] classstring,sectionstring;
    ArrayList<String> Examstorage;
    ArrayList classstorage,examsnameslist,sectionstorage;

    Button search_marks,Generatetokenbtn,back3,searchstudents,back1,back;
    EditText examdate,examname,examsubject;

    /**
     * listview2 is the only RecyclerView here that gets a layout manager and an adapter; it shows
     * the attendance rows.
     */
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3,listview,listview2,listview3;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    View total_marks_view,total_marks_view2,marks_view,view2,giffy,giffys,listviewshow;
    ListView marks_listview,marks_listview2;

    public static void hideKeyboard(Activity activity, View view) {
    }

    @SuppressLint("StaticFieldLeak")
    private class update_profile extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The action name selects the server-side operation. The pairs after it identify the
            // session and the student, then carry the form text.
            params.add(new BasicNameValuePair("action_perform", "update_student_profile"));
            params.add(new BasicNameValuePair("usertype", "usertype"));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            // session_num carries the value stored under "sphonenumber", as in the other two
            // requests.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            // Each field's text is sent as typed, with no trimming and no format check on mobile
            // numbers or email addresses.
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
            // Reset before the request so that a code left by an earlier task cannot be read as
            // this response. A null response leaves it at 0.
            value = 0;
            // The server address is the "utype" preference. The null check below covers a call
            // that yields no object.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    // value is only overwritten when the key is present. If it is absent, it
                    // stays 0 and onPostExecute shows the generic error.
                    if ((!json.isNull("value"))) {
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
            // Dismissed before any branch, so the dialog closes for every result code.
            progressDialog.dismiss();
            // Codes map to outcomes: 1 reloads the profile and reports success, 2 and 3 report the
            // server's refusal, and anything else, including 0 from a failed call, shows the
            // generic error.
            if (value == 1) {
                // The reload overwrites the form with what the server now stores, so the user sees
                // what was actually saved.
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
    // End AsyncTask

    /* Background Async Task that loads the student's profile */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsdetails extends AsyncTask<String, String, String> {
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            marks_alist.clear();
            // Reset on the main thread before the request, so a missing or failed response leaves
            // it at 0 and onPostExecute writes nothing.
            value = 0;


              }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Unlike update_profile, this request also sends db_name and takes usertype from the
            // preferences.
            params.add(new BasicNameValuePair("action_perform", "show_student_profile"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
              if (json != null) {
                try {
                    // Fields are read in this order once value is present. A missing key throws
                    // JSONException, the catch logs it, and the fields after that key keep what
                    // they held before.
                    if ((!json.isNull("value"))) {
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
                    Log.d("ERROR", e.getMessage());

                }
            }


            return null;
        }

        /**
         * Fields are written only when value is 1.
         */
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if(value==1){
                // student_regnum is a TextView, so the registration number is shown but cannot be
                // edited; update_profile sends the stored one instead.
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
                // The photo arrives as Base64 text, and an empty string skips decoding and keeps
                // the current image. decodeByteArray returns null for bytes that are not an image,
                // and setImageBitmap(null) then clears the view.
                if(student_photo.length()>0) {
                    byte[] imageAsBytes = Base64.decode(student_photo, Base64.DEFAULT);
                    Bitmap bmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    profile_image.setImageBitmap(bmp);
                }


            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    private class Showtodayattendance extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Removing the adapter first clears the old rows while the request is in flight.
            listview2.setAdapter(null);
           }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_today_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("sec", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if ((!json.isNull("value"))) {
                        // value is written here too, but onPostExecute branches on the returned
                        // string instead.
                        value=json.getInt("value");
                        JSONArray attendance_details = json.getJSONArray("students_attendance");
                        // All seven arrays take the length of students_attendance, so the adapter
                        // receives parallel arrays in which index k describes the same entry.
                        doc_names = new String[attendance_details.length()];
                        doc_timing = new String[attendance_details.length()];
                        codes = new String[attendance_details.length()];
                        sessions = new String[attendance_details.length()];
                        student_photos= new String[attendance_details.length()];
                        period2=new String[attendance_details.length()];
                        period3=new String[attendance_details.length()];
                        // This local i shadows the String field i. It starts at 1, so codes holds
                        // 1-based serials: three entries give "1", "2", "3".
                        int i=1;

                        for (int k = 0; k <attendance_details.length() ; k++) {

                            JSONObject sp1 = attendance_details.getJSONObject(k);
                            doc_names[k] = sp1.getString("name");

                            // doc_timing receives each entry's reg_num and sessions its status;
                            // the adapter's argument order below depends on this pairing.
                            doc_timing[k] = sp1.getString("reg_num");
                            sessions[k] = sp1.getString("status");
                            student_photos[k] = sp1.getString("student_photo");
                            period2[k] = sp1.getString("period2");
                            period3[k] = sp1.getString("period3");
                            codes[k] = i+"";
                            i++;
                        }
                        // Returning the code lets onPostExecute test this task's own result. An
                        // empty array still returns the code, which gives an adapter with no rows.
                        return String.valueOf(json.getInt("value"));
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }

            }
            // Reached on a null response, an absent value or a parse error; onPostExecute then
            // shows the placeholder row.
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The code this task returned is tested, so a value of 1 from another task does not
            // show arrays this response never filled.
            if("1".equals(file_url)) {
                // Arguments follow the adapter's order: serial, name, registration number, status,
                // photo, period2, period3.
                mAdapter2 = new List_Adapter_Today_Period_Attendance(getActivity(),codes,doc_names,doc_timing,sessions,student_photos,period2,period3);
                listview2.setAdapter(mAdapter2);
            }else{
                // The placeholder is one row with a blank serial, name and registration number,
                // and "-" for status and both periods. reg_num3 fills both the registration slot
                // and the photo slot, so the photo argument is a blank string.
                String[] code2 = new String[]{""};
                String[] names3 = new String[]{""};
                String[] reg_num3 = new String[]{""};
                String[] marks3 = new String[]{"-"};
                String[] marks5 = new String[]{"-"};
                String[] marks6 = new String[]{"-"};
                mAdapter2 = new List_Adapter_Today_Period_Attendance(getActivity(),code2, names3, reg_num3,marks3,reg_num3,marks5,marks6);
                listview2.setAdapter(mAdapter2);

            }
        }
    }

    // End AsyncTask
}
