/*
 * Shows a list of enquiries fetched from a server and, for shop users, lets a tap delete one after
 * confirmation. Loading runs in the showcreditslist task. It starts either when the view is
 * created while already visible, or when the fragment later becomes visible in a pager. Its
 * background step fills parallel lists, one index per enquiry, which the UI step hands to
 * HLVAdapter_Enquiry_View. Deleting stores the chosen id in shared preferences, and deletenews
 * reads it back, posts it, then reloads the list on success. Both tasks pass their result through
 * the shared field value.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Enquiries_Activity2 extends Fragment {

    TabLayout tabLayout;
    Spinner classes, sections;

    RecyclerView listview;
    ListView listview1, listview2;
    Button back, manage_tokens;

    EditText min_marks, total_marks, total_internal;
    TextView date, next_token_code, next_token_num, next_token_mobile, next_token_time;
    Button search_students, start;

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    ProgressDialog progressDialog;

    JSONParser jsonParser;
    /**
     * The "shopuser" preferences: read for usertype, sphonenumber and utype, and also used to
     * carry the id of the enquiry to delete.
     */
    SharedPreferences File;

    RecyclerView.Adapter mAdapter, mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3, LayoutManager2;
    RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3;

    String[] doc_codes, doc_timings, doc_timing2;
    String credits_value, hos_name;
    ArrayList<String> tokentable, tokentable2, tokentable3, tokentable4, classaraylist, sectionsaraylist, marks_alist2, serial;
    String boys, girlss, girls_abs;
    TextView girls;
    String[] student_name, student_reg_num, status, status_1;
    String[] student_name_1, student_reg_num_1, student_gender, marks2, subject_total, percentage2, reg_num2, grade2, names2, serial2;
    String[] exam_status, internal;
    String[] student_gender_1;
    String[] total_markss, min_markss, sessions, sessions1, subjects2, sessions2, codes, descriptions, description, times, mobiles, dates, doc_name, doc_timing, code, tokennumber;

    TextView doc_names, period_name, shopname, class_name_view, category;
    Spinner period, exam_names;

    String[] examnames_list, subjectnames_list;
    String voice_spent, sms_spent, total;
    /**
     * Result code written by whichever task's doInBackground ran last and read in its
     * onPostExecute; 1 means success, and if getInt throws, the previous value is kept.
     */
    int value;

    String tokencount, tokencompleted;

    String token_date;

    EditText shoploginpass;
    CountDownTimer timers;
    DB_Student_Marks db;
    View view_one;
    View layout1, layout2;

    DatePicker picker;
    TimePicker timepicker;

    OptionsFabLayout fabWithOptions;

    View credits, student_details_view, student_details_view2, doctor_details, dashboard, profile, credits_reports, settings;

    /**
     * Parallel lists: index i in each one describes the same enquiry. Each successful load
     * replaces them, and they are null until the first one.
     */
    List<String> person, phone_num, location, requirements, email, salary, name, ids, sno;

    String[] ids1, web, imageId;
    Integer[] imageId1, imageIds;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View view = inflater.inflate(R.layout.z_main_enqiry_view_activity1, container, false);

        File = view.getContext().getSharedPreferences("shopuser",Context.MODE_PRIVATE);
        jsonParser = new JSONParser();

        tokentable4 = new ArrayList<>();
        marks_alist2 = new ArrayList<>();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The list stays empty until showcreditslist has data to bind.
        mRecyclerView.setAdapter(null);

        // The delete-on-tap listener is attached only when usertype is exactly "shopuser"; a
        // missing usertype reads as "" and gets a read-only list.
        if(File.getString("usertype", "").equals("shopuser"))
            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override public void onItemClick(View view, final int position) {

                    // position indexes name and ids, which showcreditslist filled in the same
                    // order, so the dialog title and the deleted id refer to the same enquiry.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(""+name.get(position))
                            .setMessage("Delete ..?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // The id travels through preferences rather than a field;
                                    // deletenews reads it back under the same "id" key.
                                    File.edit().putString("id", ids.get(position)).apply();
                                    new Admin_Enquiries_Activity2.deletenews().execute();

                                }})
                            .setNegativeButton("No", null).show();
                }
            }));

        // setUserVisibleHint skips loading while getView() is null, so a fragment that is already
        // visible when its view is built loads here instead.
        if (getUserVisibleHint())
            new Admin_Enquiries_Activity2.showcreditslist().execute();

        return view;

    }

    @SuppressLint("StaticFieldLeak")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The previous visibility is captured before super updates it, so only a hidden-to-visible
        // change reloads, and repeated true calls do not.
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);

        // Before onCreateView, getView() is null and mRecyclerView is unset, so that case is left
        // to onCreateView.
        if (isVisibleToUser && !wasVisible && getView() != null) {

            new Admin_Enquiries_Activity2.showcreditslist().execute();

        }

    }

    /**
     * Posts a show_enquiries request with action COMPLETED for the stored phone number, then binds
     * the returned rows to the list.
     */
    private class showcreditslist extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            // Clears the old rows so stale data is not shown while the request runs.
            mRecyclerView.setAdapter(null);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected String doInBackground(String... params) {

            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            params2.add(new BasicNameValuePair("action_perform", "show_enquiries"));
            params2.add(new BasicNameValuePair("action", "COMPLETED"));
            // An absent sphonenumber is sent as an empty string.
            params2.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));

            String url = "https://backend.example/handle/handle.php";

            JSONObject json1 = jsonParser.makeHttpRequest(url, "POST", params2);

            try {

                // Checking for SUCCESS TAG
                if (json1 != null && !json1.isNull("value")) {

                    // Only value 1 rebuilds the lists from "student_view"; any other value leaves
                    // the lists as they were.
                    value = json1.getInt("value");

                    if (value == 1) {

                        JSONArray studep = json1.getJSONArray("student_view");

                        // looping through all enquiries
                        name = new ArrayList<>();
                     person = new ArrayList<>();

                        phone_num = new ArrayList<>();
                        location = new ArrayList<>();
                        requirements = new ArrayList<>();
                        email = new ArrayList<>();
                        salary = new ArrayList<>();
                        sno = new ArrayList<>();
                        ids = new ArrayList<>();

                        // sno is a 1-based serial: the row at i1 = 2 gets "3".
                        for (int i1 = 0; i1 < studep.length(); i1++) {

                            JSONObject c = studep.getJSONObject(i1);

                            name.add("" + c.getString("name"));
                            person.add("" + c.getString("person"));
                            phone_num.add("" + c.getString("phone_num"));
                            location.add("" + c.getString("location"));
                            requirements.add("" + c.getString("requirements"));
                            email.add("" + c.getString("email"));
                            salary.add("" + c.getString("salary"));
                            ids.add("" + c.getString("id"));
                            sno.add("" + (i1+1));

                        }
                    }

                }
                else
                    value=0;

            } catch (Exception e) {
                // If a row lacks a key, parsing stops partway with value already 1, so
                // onPostExecute shows the rows read before the bad one.
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        protected void onPostExecute(String file_url) {

            progressDialog.dismiss();

            // For any value other than 1 no adapter is set, so the list stays empty after
            // onPreExecute cleared it.
            if (value == 1) {

                mAdapter = new HLVAdapter_Enquiry_View(getActivity(), sno, name, person, phone_num, location, requirements, email, salary);
                mRecyclerView.setAdapter(mAdapter);

            }
            else switch(value){
            }

        }
    }

    /**
     * Sends a DELETE for the id stored in preferences and, if the server answers 1, reloads the
     * list.
     */
    @SuppressLint("StaticFieldLeak")
    private class deletenews extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }

        protected String doInBackground(String... params) {

            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("action", "DELETE"));

            params1.add(new BasicNameValuePair("action_perform", "show_enquiries"));
            params1.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params1.add(new BasicNameValuePair("id", File.getString("id", "")));

            // This request goes to the URL stored under "utype" in preferences, not the fixed URL
            // the listing uses.
            JSONObject json1 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params1);

            try {

                // Checking for SUCCESS TAG
                if (json1 != null && !json1.isNull("value")) {

                    // A response that is null or has no "value" counts as a failure.
                    value = json1.getInt("value");

                }
                else
                    value=0;

            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        protected void onPostExecute(String file_url) {

            progressDialog.dismiss();

            // A successful delete starts a fresh showcreditslist, which refetches every row rather
            // than removing one locally; every other result shows the failure toast.
            if(value == 1)
            {
                Toast.makeText(getActivity(), "Deleted...", Toast.LENGTH_LONG).show();

                new showcreditslist().execute();
            }

            else
                Toast.makeText(getActivity(), "No Datas Found", Toast.LENGTH_LONG).show();

        }

    }
}
