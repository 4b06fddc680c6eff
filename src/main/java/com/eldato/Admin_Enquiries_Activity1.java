/*
 * Fragment that fetches enquiry records from a server and shows them in a RecyclerView, letting a
 * "shopuser" change the status of one. onCreateView sets up the list and starts showcreditslist,
 * which posts a show_enquiries request and fills nine parallel lists from the reply. When value is
 * 1, it binds eight of those lists to HLVAdapter_Enquiry_View. For a shopuser, tapping a row and
 * confirming stores that row's id in preferences and starts deletenews, which posts a STATUS
 * request and reloads the list on success. Both tasks share the value field, the progressDialog
 * field and the File preferences.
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

public class Admin_Enquiries_Activity1 extends Fragment {
    DB_Student_Marks db;
    String[] web,code,codes,grade2,times;
    String[] dates;
    EditText min_marks,total_internal,total_marks;
    String[] description,descriptions,total_markss, min_markss,subject_total,percentage2,marks2;
    String[] internal;
    String[] doc_timing, doc_timing2, doc_timings, doc_codes, doc_name,subjectnames_list,subjects2,sessions,sessions1,sessions2;
    Integer[] imageIds, imageId1;
    String[] imageId;
    String tokencount,tokencompleted,boys,girlss,total;
    ListView listview1, listview2;
    TextView girls, date, doc_names,class_name_view,period_name,next_token_time,next_token_code,next_token_mobile,next_token_num,category,shopname;
    RecyclerView listview;
    OptionsFabLayout fabWithOptions;
    View profile,settings,credits,credits_reports,student_details_view,student_details_view2,doctor_details,dashboard,view_one;

    //TAB LAYOUT
    View layout1,layout2;
    TabLayout tabLayout;

    ArrayList<String> sectionsaraylist,classaraylist,marks_alist2,serial;
    Button manage_tokens,search_students;

    //STATES
    String[] status,status_1;

    //STUDENTS DETAILS
    String[] student_name,student_gender,student_reg_num,student_name_1,student_gender_1,student_reg_num_1;

    //STUDENTS VIEW
    String[] names2,reg_num2,serial2;

    private Intent Changeactivity = new Intent();
    ProgressDialog progressDialog;
    SharedPreferences File;
    ArrayList<String> tokentable,tokentable2,tokentable3,tokentable4;

    Button back,start;
    JSONParser jsonParser;
    CountDownTimer timers;
    /**
     * Result code from the latest server reply, written in doInBackground and read in
     * onPostExecute of whichever task ran last.
     */
    int value;
    String token_date;
    String hos_name;

    private Intent changeview = new Intent();
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter mAdapter;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    RecyclerView.Adapter mAdapters;
    RecyclerView.LayoutManager    mLayoutManager;
    RecyclerView.LayoutManager    mLayoutManager2,LayoutManager2;
    RecyclerView.LayoutManager    mLayoutManager3;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;

    //Exam Marks Details
    String[] exam_status;

    String[] examnames_list;
    String[] ids1,mobiles,tokennumber;

    /**
     * Parallel lists rebuilt by showcreditslist; index i in each one describes the same enquiry.
     */
    List<String> location,salary,requirements,sno,person,phone_num,name ,email,ids;

    String sms_spent,voice_spent;
    String girls_abs;
    String credits_value;
    EditText shoploginpass;

    Spinner classes,sections,period,exam_names;
    DatePicker picker;
    TimePicker timepicker;
    Boolean loaded = false;


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);


        View view= inflater.inflate(R.layout.z_main_enqiry_view_activity1,container,false);
        // These preferences supply the session number, the user type, the status request URL under
        // utype, and the id of the row being changed.
        File=view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser=new JSONParser();
        tokentable4=new ArrayList<>();
        marks_alist2=new ArrayList<>();




        mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The list stays empty until the first successful load sets an adapter.
        mRecyclerView.setAdapter(null);

        // Only users of type shopuser get the tap-to-change handler; other users see a list
        // without it.
        if(File.getString("usertype","").equals("shopuser")){
            // The tapped position indexes name and ids directly, which matches the adapter rows
            // because all lists are built in the same JSON array order; the handler relies on
            // showcreditslist having filled them.
            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {

                    new AlertDialog.Builder(getActivity())

                            .setTitle(""+name.get(position))

                            .setMessage("Change Status ..?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    // The id travels through preferences rather than a field;
                                    // apply updates the in-memory preferences at once, so
                                    // deletenews reads this value even though the disk write is
                                    // asynchronous.
                                    File.edit().putString("id",ids.get(position)).apply();
                                    new deletenews().execute();


                                }
                            })
                            .setNegativeButton("No", null)
                            .show();

                }


            }));

        }

        // Starts the first load; the rows appear later on the main thread in onPostExecute.
        new showcreditslist().execute();





        return view;
    }

    @SuppressLint("StaticFieldLeak")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private class showcreditslist extends AsyncTask<String, String, String> {

        /**

         * Before starting background thread Show Progress Dialog

         * */

        @Override

        protected void onPreExecute() {

            super.onPreExecute();

            // Each run creates a new dialog in the shared field, so onPostExecute dismisses the
            // one made for this run.
            progressDialog = new ProgressDialog(getActivity());

            progressDialog.setMessage("Please Wait...");

            progressDialog.show();

            // Clears the list while loading; if the reply does not carry value 1, it stays empty
            // afterwards.
            mRecyclerView.setAdapter(null);


        }


        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_enquiries"));
            // The number stored under sphonenumber is sent as session_num; an absent key sends an
            // empty string.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));


            // getting JSON string from URL

            JSONObject json = jsonParser.makeHttpRequest("https://school-server.example/handle/handle.php", "POST", params);




            try {

                // A null reply, or one without value, sets value to 0; any other number is kept as
                // returned, and only 1 leads to parsing.
                if (json != null && !json.isNull("value")) {

                    value = json.getInt("value");

                    if (value == 1) {

                        JSONArray cat = json.getJSONArray("student_view");



                        // The lists are recreated on each reply with value 1, so a reload after a
                        // status change replaces the rows rather than appending to them.
                        name = new ArrayList<>();
                        person = new ArrayList<>();
                        phone_num = new ArrayList<>();
                        location = new ArrayList<>();
                        requirements = new ArrayList<>();
                        email = new ArrayList<>();
                        salary = new ArrayList<>();
                        sno = new ArrayList<>();
                        ids = new ArrayList<>();


                        // x gives the 1-based serial shown per row: an array of three enquiries
                        // gives sno "1", "2", "3".
                        int x=1;


                        for (int i = 0; i < cat.length(); i++) {

                            // getString throws if any of the eight keys is missing, which jumps to
                            // the catch; value is already 1 by then, so the rows added so far are
                            // still shown.
                            JSONObject c = cat.getJSONObject(i);

                            name.add(""+c.getString("name"));
                            person.add(""+c.getString("person"));
                            phone_num.add(""+c.getString("phone_num"));
                            location.add(""+c.getString("location"));
                            requirements.add(""+c.getString("requirements"));
                            email.add(""+c.getString("email"));
                            salary.add(""+c.getString("salary"));
                            ids.add(""+c.getString("id"));

                            sno.add(""+x);

                            x++;

                        }

                    }

                } else {

                    value = 0;

                }

            } catch (Exception e) {

                Log.d("ERROR", e.getMessage());

            }

            // The return value is unused; onPostExecute works only from value and the lists held
            // in fields.
            return null;

        }



        /**

         * After completing background task Dismiss the progress dialog

         * **/

        @Override
        protected void onPostExecute(String file_url) {

            super.onPostExecute(file_url);

            progressDialog.dismiss();

            // Only a value of 1 binds an adapter; the lists are passed by position with sno first,
            // and ids is kept back for the click handler.
            if(value==1) {

                mAdapter = new HLVAdapter_Enquiry_View(getActivity(),sno,name,person,phone_num,location,requirements,email,salary);
                mRecyclerView.setAdapter(mAdapter);

            }


        }



    }



    @SuppressLint("StaticFieldLeak")
    private class deletenews extends AsyncTask<String, String, String> {



        /**

         * Before starting background thread Show Progress Dialog

         * */

        @Override

        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity());

            progressDialog.setTitle("Please Wait...");

            progressDialog.show();

        }



        @Override
        protected String doInBackground(String... args) {

            // Building Parameters

            List<NameValuePair> params = new ArrayList<>();

            // Sends action STATUS together with the show_enquiries action_perform, the session
            // number and the row id chosen in the dialog.
            params.add(new BasicNameValuePair("action", "STATUS"));

            params.add(new BasicNameValuePair("action_perform", "show_enquiries"));

            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));

            // Reads the id stored by the confirm button just before this task started.
            params.add(new BasicNameValuePair("id", File.getString("id","")));

            // getting JSON Object

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // Reset before the request so a null reply or a failed read leaves 0, not the value
            // left over from an earlier task.
            value = 0;

            if (json != null) {

                try {

                    // A reply without "value" counts as failure (0), so the toast shown
                    // afterwards reflects only this request.
                    if ((!json.isNull("value"))) {

                        value = json.getInt("value");

                    }

                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());

                }

            }



            return null;

        }



        @Override
        protected void onPostExecute(String file_url) {

            super.onPostExecute(file_url);

            progressDialog.dismiss();

            // On success the toast confirms the change and a fresh showcreditslist reloads the
            // rows from the server. Any other value, including a failed request, shows the "No
            // Datas Found" toast and leaves the list unchanged.
            if (value == 1) {



                Toast.makeText(getActivity(), "Deleted...", Toast.LENGTH_LONG).show();

                new showcreditslist().execute();

            }

            else{

                Toast.makeText(getActivity(), "No Datas Found", Toast.LENGTH_LONG).show();

            }



        }



    }




}
