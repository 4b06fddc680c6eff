/*
 * Shows the students of the stored class and section together with their complaint counts. As soon
 * as the screen is created, it starts a background POST whose parameters, including the request
 * address under "utype", come from the "shopuser" preferences. The JSON reply is unpacked into
 * parallel arrays and handed to a RecyclerView adapter. The shared field value carries the reply's
 * status code from doInBackground to onPostExecute, which then shows a list, a toast or nothing.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Student_Sc_Student_Complaint extends AppCompatActivity {
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    String sms_spent,credits_value,girls_abs,hos_name;
    /**
     * The task fills snos, doc_name, descriptions, sessions1, sessions2, doc_codes and
     * complaint_count in parallel. Index i in each refers to the same student.
     */
    String code[],doc_name[],doc_timing[],sessions[],dates[],description[],mobiles[],tokennumber[],doc_codes[],tokencount,codes[],tokencompleted,voice_spent,sessions1[],sessions2[],
            times[],ids[],doc_timings[],doc_timing2[],descriptions[],snos[],status[],student_name[],student_gender[],student_reg_num[],complaint_count[];
    /**
     * Row serial numbers kept as strings, starting at "1".
     */
    String imageId[];
    Integer [] imageId1;
    /**
     * Status code set on the background thread and read in onPostExecute. A failed request or
     * parse sets it to 4.
     */
    int value;
    Button manage_tokens,back;
    String student_reg_num_1[],status_1[],student_name_1[],student_gender_1[];
    Integer[] imageIds;
    ArrayList<String> classaraylist,sectionsaraylist;
    TextView shopname,next_token_code,next_token_num,next_token_time,next_token_mobile,date,girls,doc_names,class_name_view,period_name;
    /**
     * tokentable4 collects one student name per parsed row and is cleared before each request.
     */
    ArrayList<String> tokentable,tokentable3,tokentable2,tokentable4;
    View credits,credits_reports,profile,dashboard,settings,doctor_details,student_details_view,student_details_view2,view_one;
    TimePicker timepicker;
    DatePicker picker;
    EditText shoploginpass;
    String token_date;
    JSONParser jsonParser;
    SharedPreferences File;
    String[] web;
    ListView listview1,listview2;
    Spinner classes,sections,period;
    View layout1,layout2;
    RecyclerView listview;
    Dialog dialog;

    TextView category;

    Button search_students,start;

    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,LayoutManager2;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    ProgressDialog progressDialog;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated views pick it up.
        setTheme(R.style.bluetheme);
        setContentView(R.layout.studentcomplaint);
        ((ImageView)findViewById(R.id.img_tool_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Student_Sc_Student_Complaint.this.finish();
            }
        });
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        shopname = (TextView) findViewById(R.id.shopname);
        jsonParser = new JSONParser();
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();
        tokentable4 = new ArrayList<>();
        shopname.setText(File.getString("shop_name", ""));
        // Vertical, non-reversed list for the student rows.
        mRecyclerView=(RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        CardView cv = (CardView) findViewById(R.id.toolbar);
        // Tints the toolbar card with the complaint color.
        cv.setBackgroundColor(getResources().getColor(R.color.complaint_color));

        // Of the three fonts loaded, only the first is applied, to the title text and the back
        // button.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        TextView text6 = (TextView)findViewById(R.id.text6);
        text6.setTypeface(typeface);

        back = (Button)findViewById(R.id.back);
        back.setTypeface(typeface);

        // The request starts right away in onCreate. The preferences, the parser and the
        // RecyclerView it uses are all set up above this line.
        showcomplaints showcomplaints = new showcomplaints();
        showcomplaints.execute();

        // The back button and the toolbar image both just finish the screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Student_Sc_Student_Complaint.this.finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home arrow calls onBackPressed and then finish, and returns true to mark the
            // item handled.
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // If the screen closes while the request is still running, the dialog is dismissed here so
        // its window is not left attached to a destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    @SuppressLint("StaticFieldLeak")
    private class showcomplaints extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made each run and stored in the field, which onDestroy and
            // onPostExecute both dismiss.
            progressDialog = new ProgressDialog(Student_Sc_Student_Complaint.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable4.clear();
            // Removes any earlier adapter so no old rows show while loading.
            mRecyclerView.setAdapter(null);
        }

        protected String doInBackground(String... params) {

            List<NameValuePair> listinfo = new ArrayList<NameValuePair>();
            listinfo.add(new BasicNameValuePair("action_perform", "show_student_complaints"));
            listinfo.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Class, section, registration number, user type and database name all come from
            // preferences, with an empty string when a key is absent.
            listinfo.add(new BasicNameValuePair("student_class",File.getString("student_class","")));
            listinfo.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            listinfo.add(new BasicNameValuePair("type","COMPLAINT"));
            listinfo.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            listinfo.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            listinfo.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            JSONObject responseobject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", listinfo);

            try{

                // getInt is called before the isNull check, so a missing "value" throws first and
                // the isNull test only matters for an explicit JSON null. A null response throws
                // NullPointerException here, which the catch turns into the error code 4.
                value = responseobject.getInt("value");
                if((!responseobject.isNull("value"))){
                    JSONArray doct_names = responseobject.getJSONArray("student_details");
                    imageId = new String[doct_names.length()];
                    doc_name = new String[doct_names.length()];
                    doc_codes = new String[doct_names.length()];
                    descriptions = new String[doct_names.length()];
                    sessions1 = new String[doct_names.length()];
                    sessions2 = new String[doct_names.length()];
                    complaint_count=new String[doct_names.length()];
                    snos=new String[doct_names.length()];
                    // k runs one ahead of i and numbers the rows for display.
                    int k=1;
                    for(int i=0;i<doct_names.length();i++){
                        JSONObject jsonObject = doct_names.getJSONObject(i);
                        snos[i]=jsonObject.getString("id");
                        doc_name[i]=jsonObject.getString("class");
                        descriptions[i]=jsonObject.getString("section");
                        sessions1[i]=jsonObject.getString("reg_num");
                        sessions2[i]=jsonObject.getString("name");
                        doc_codes[i] = jsonObject.getString("gender");
                        complaint_count[i]=jsonObject.getString("complaint_count");
                        // For example, the third student (i = 2) gets k = 3, so imageId[2] is "3".
                        imageId[i]= ""+k;
                        tokentable4.add(sessions2[i]);
                        k++;
                    }
                    // After a full parse the method returns at once. A present value of any code
                    // with a readable array ends here, and the status decides what is shown.
                    return null;

                }
            }catch (Exception e){
                Log.d("ERROR", "show_student_complaints failed", e);
                value = 4;
            }

            return null;
        }

        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            progressDialog.dismiss();
            // Server codes: 1 shows the list, 2 shows a "no complaints" toast, and 4 shows an
            // error toast; a failed request or parse is also reported as 4. Any other code leaves
            // the screen blank with no message.
            if(value == 1){

                // Only serial numbers, registration numbers, names, genders and complaint counts
                // are passed. The class, section and id arrays are filled but not given to the
                // adapter.
                mAdapter2=new List_Adapter_Complaints4(Student_Sc_Student_Complaint.this,imageId,sessions1,sessions2,doc_codes,complaint_count);
                mRecyclerView.setAdapter(mAdapter2);
            }else if(value==2){
            // Code 2 gives a plain long toast, while the error below uses the styled danger toast.
            Toast.makeText(Student_Sc_Student_Complaint.this,"No Complaints Found...",Toast.LENGTH_LONG).show();
        }else if (value==4){
                StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

}
