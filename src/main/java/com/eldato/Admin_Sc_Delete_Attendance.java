/*
 * Drills a school user's attendance down from classes to sections to periods, shows the present
 * and absent students of one chosen period, and lets that period's attendance be deleted. Each
 * step is an AsyncTask that posts form fields to the address stored under "utype" in the
 * "shopuser" preferences. It parses the JSON reply into shared array and summary fields, then on
 * the UI thread swaps which list container is visible. Tapping a row writes "class", "sec" and
 * "period" into preferences, and the next task reads them back, so a selection reaches the server
 * only through preferences. The status field, the row arrays and the progress dialog are shared by
 * all the tasks, and each finished task reads whatever the last one wrote.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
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

/**
 * Screen that shows attendance level by level and deletes one period's record.
 */
public class Admin_Sc_Delete_Attendance extends AppCompatActivity {
    /**
     * Preferences named "shopuser". They hold the session fields sent with every request and the
     * drill-down selection ("class", "sec", "period") written by row taps.
     */
    SharedPreferences File;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    Button back;
    Button delete_attendance;
    TextView shopname;
    RecyclerView mRecyclerView, mRecyclerView2;
    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3, mAdapter4;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3, mLayoutManager4;
    TextView next_token_num, next_token_mobile, next_token_time, next_token_code, class_name, section_name, period_name, girls;
    Button manage_tokens;
    DatePicker picker;
    View layout1, layout2, view_one;
    TimePicker timepicker;
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    String token_date;
    /**
     * Present-student rows, filled by Presenttask and handed to the present list adapter; the
     * arrays are index-aligned.
     */
    String[] ids, student_reg_num, student_name, student_gender, status;
    /**
     * Absent-student rows, filled by Absenttask in the same index-aligned layout as the present
     * arrays.
     */
    String[] ids1, student_reg_num_1, student_name_1, student_gender_1, status_1;
    RecyclerView.LayoutManager LayoutManager2;
    RecyclerView listview, listview3, listview4;
    ListView listview1, listview2;
    View listview_view, listview_view1, listview_view2;
    /**
     * Row data for the class, section and period lists. Each load replaces the arrays it fills,
     * and row taps index into the current contents, so a position only matches the list that the
     * latest load built.
     */
    String[] doc_name, doc_codes, doc_timings, descriptions, description, sessions, sessions1, sessions2, mobiles, doc_timing, times, tokennumber, code, doc_timing2, codes, dates, periods, web;
    Integer[] imageId, imageId1, imageIds;
    /**
     * Header summary strings copied straight from the reply: tokencount takes "students_absent",
     * tokencompleted "students_present", sms_spent "boys_absent", girls_abs "girls_absent" and
     * voice_spent "students_count".
     */
    String tokencount, tokencompleted, sms_spent, hos_name, voice_spent, credits_value, girls_abs;
    /**
     * One list per load, cleared in onPreExecute and filled with one entry per row. tokentable6's
     * size sets the present list's height.
     */
    ArrayList<String> tokentable, tokentable2, tokentable4, tokentable6, tokentable5, tokentable3;
    /**
     * Status code from the most recent response. 1 means success, 2 means nothing found, and 3
     * means the edit window has closed. The class, section and period loads and the delete reset
     * it before sending; the present and absent lists, which run together, do not, so there a
     * failed or null response leaves the previous task's code in place, and onPostExecute acts on
     * that stale value.
     */
    int value;
    TextView date;

    /**
     * Builds the screen, binds every view the tasks later touch, applies fonts, wires the handlers
     * and starts the first, class-level load.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.blacktheme);
        setContentView(R.layout.sc_delete_attendance);
        // Private preferences shared with the rest of the app; every request below reads its
        // session fields from here.
        File=getSharedPreferences("shopuser",MODE_PRIVATE);
        this.shopname = (TextView)findViewById(R.id.shopname);
        jsonParser = new JSONParser();
        ImageView back_ver1 = (ImageView) findViewById(R.id.img_tool_back);
        back_ver1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();

            }
        });
        this.tokentable = new ArrayList();
        this.tokentable2 = new ArrayList();
        this.tokentable4 = new ArrayList();
        this.tokentable6 = new ArrayList();
        this.tokentable5 = new ArrayList();
        this.tokentable3 = new ArrayList();
        // Shows the stored shop name, or an empty string if none was saved.
        this.shopname.setText(this.File.getString("shop_name", ""));
        this.next_token_num = (TextView) findViewById(R.id.next_token_num);
        this.next_token_mobile = (TextView) findViewById(R.id.next_token_mobile);
        this.next_token_time = (TextView) findViewById(R.id.next_token_time);
        this.next_token_code = (TextView) findViewById(R.id.next_token_code);
        this.class_name = (TextView) findViewById(R.id.class_name);
        this.section_name = (TextView) findViewById(R.id.section_name);
        this.girls = (TextView) findViewById(R.id.girls);
        this.period_name = (TextView) findViewById(R.id.period_name);
        this.listview = (RecyclerView) findViewById(R.id.listview);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        this.listview.setHasFixedSize(true);
        // This manager is replaced below, before it is ever read again. The field ends up
        // pointing at the recycler_view manager, while listview keeps the one set here.
        this.mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        this.listview.setLayoutManager(this.mLayoutManager);
        this.listview3 = (RecyclerView) findViewById(R.id.listview3);
        this.listview3.setHasFixedSize(true);
        // The same applies to mLayoutManager2, which is reassigned below.
        this.mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        this.listview3.setLayoutManager(this.mLayoutManager2);
        this.listview4 = (RecyclerView) findViewById(R.id.listview4);
        this.listview4.setHasFixedSize(true);
        // Period-level list; its rows are filled by Showperiodattendance.
        this.mLayoutManager4 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        this.listview4.setLayoutManager(this.mLayoutManager4);
        this.listview_view2 = findViewById(R.id.listview_view2);
        this.layout2 = findViewById(R.id.layout2);
        this.layout1 = findViewById(R.id.layout1);
        this.view_one = findViewById(R.id.view_one);
        // The divider appears only after a period's student lists load.
        this.view_one.setVisibility(View.GONE);
        this.listview_view = findViewById(R.id.listview_view);
        this.listview_view1 = findViewById(R.id.listview_view1);
        this.delete_attendance = (Button) findViewById(R.id.delete_attendance);
        this.back = (Button) findViewById(R.id.back);
        // Only the class-level containers start out visible. Section, period and student
        // containers are revealed by the tasks that fill them.
        this.layout2.setVisibility(View.GONE);
        this.listview_view1.setVisibility(View.GONE);
        this.listview_view2.setVisibility(View.GONE);
        // Absent-student list (Absenttask); recycler_view2 below is the present-student list
        // (Presenttask).
        this.mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        this.mRecyclerView2 = (RecyclerView) findViewById(R.id.recycler_view2);
        this.mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.mRecyclerView2.setLayoutManager(this.mLayoutManager2);
        // Must run after the findViewById calls above, because it attaches listeners to those
        // views.
        initialize();
        Typeface font_aharoni = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        Typeface font_montserrat = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        Typeface font_cronos = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        TextView text1 = (TextView) findViewById(R.id.text1);
        TextView text2 = (TextView) findViewById(R.id.text2);
        TextView text3 = (TextView) findViewById(R.id.text3);
        TextView text4 = (TextView) findViewById(R.id.text4);
        TextView text5 = (TextView) findViewById(R.id.text5);
        TextView text6 = (TextView) findViewById(R.id.text6);
        TextView text7 = (TextView) findViewById(R.id.text7);
        TextView text8 = (TextView) findViewById(R.id.text8);
        TextView text9 = (TextView) findViewById(R.id.text9);
        TextView text10 = (TextView) findViewById(R.id.text10);
        TextView text11 = (TextView) findViewById(R.id.text11);
        text1.setTypeface(font_aharoni);
        text2.setTypeface(font_montserrat);
        text3.setTypeface(font_montserrat);
        text4.setTypeface(font_montserrat);
        text5.setTypeface(font_montserrat);
        text8.setTypeface(font_montserrat);
        text7.setTypeface(font_montserrat);
        text6.setTypeface(font_montserrat);
        text9.setTypeface(font_aharoni);
        text10.setTypeface(font_aharoni);
        text11.setTypeface(font_montserrat);
        this.class_name.setTypeface(font_cronos);
        this.section_name.setTypeface(font_cronos);
        this.period_name.setTypeface(font_cronos);
        this.next_token_num.setTypeface(font_cronos);
        this.next_token_mobile.setTypeface(font_cronos);
        this.next_token_time.setTypeface(font_cronos);
        this.next_token_code.setTypeface(font_cronos);
        this.girls.setTypeface(font_cronos);
        this.back.setTypeface(font_cronos);
        // Montserrat, Aharoni and Cronos are loaded from assets/font and applied per label; the
        // class, section, period and count fields all use Cronos.
        this.delete_attendance.setTypeface(font_cronos);
        // The first screen is the class-level summary.
        new Showclassattendance().execute();
    }

    /**
     * The toolbar home item goes back and closes the activity; every other item goes to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires the two buttons and the row taps of the three drill-down lists. Each tap saves the
     * selection to preferences before starting the task that reads it.
     */
    public void initialize() {
        // Deletes attendance for whatever class, section and period are currently stored, which
        // are the values saved by the last period-row tap.
        this.delete_attendance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new Deleteattendancetask().execute();
            }
        });
        // Returns to the top level from any depth by reloading the class summary. The containers
        // switch back only if that load reports status 1.
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                new Showclassattendance().execute();
            }
        });
        this.listview.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // Only the class is stored at this level. The section request sends
                // just "class", so an older "sec" value left in preferences does no harm here.
                File.edit().putString("class", doc_name[position]).apply();
                new Showsectionattendance().execute();
            }
        }));
        // A section row records both the class and the section. The row at this position comes
        // from the arrays that Showsectionattendance filled for this list.
        this.listview3.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                File.edit().putString("class", doc_name[position]).apply();File.edit().putString("sec", descriptions[position]).apply();new Showperiodattendance().execute();
            }
        }));
        // A period row stores the full selection and echoes it into the header labels before
        // loading both student lists.
        this.listview4.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                File.edit().putString("class", doc_name[position]).apply();File.edit().putString("sec", descriptions[position]).apply();
                File.edit().putString("period", periods[position]).apply();
                class_name.setText(File.getString("class", ""));
                section_name.setText(File.getString("sec", ""));
                period_name.setText(File.getString("period", ""));
                // Both student tasks read the same three stored keys, so those keys must be
                // written before either task starts, as done just above.
                new Presenttask().execute();
                new Absenttask().execute();
            }
        }));
    }

    /**
     * Loads the per-section breakdown for the stored class and, on success, replaces the class
     * list with the section list.
     */
    private class Showsectionattendance extends AsyncTask<String, String, String> {
        private Showsectionattendance() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog replaces the shared field each time. Any dialog still showing is
            // dismissed first, so an overlapping task cannot leave one behind.
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialog(Admin_Sc_Delete_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The old rows are dropped before the request, so a failed load leaves the section
            // list empty.
            tokentable3.clear();
            listview3.setAdapter(null);
        }

        protected String doInBackground(String... arg0) {
            value = 0;
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "show_school_dashboard3"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("class", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            // The target address is itself a stored preference; an empty string is passed when it
            // is absent. A null result is handled just below.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            // No reply means value stays 0, so onPostExecute only dismisses the dialog.
            if (json == null) {
                return null;
            }
            try {
                // A missing or null "value" means the response is not treated as a status reply.
                // Returning here leaves value at 0, so onPostExecute does nothing.
                if (json.isNull("value")) {
                    return null;
                }
                value = json.getInt("value");
                tokencount = json.getString("students_absent");
                tokencompleted = json.getString("students_present");
                sms_spent = json.getString("boys_absent");
                girls_abs = json.getString("girls_absent");
                voice_spent = json.getString("students_count");
                // Every element becomes one row. The arrays are sized to match, so an empty array
                // yields an adapter with no rows.
                JSONArray data = json.getJSONArray("students_attendance");
                imageId = new Integer[data.length()];
                doc_name = new String[data.length()];
                doc_codes = new String[data.length()];
                descriptions = new String[data.length()];
                sessions1 = new String[data.length()];sessions2 = new String[data.length()];
                for (int i = 0; i < data.length(); i++) {
                    JSONObject c = data.getJSONObject(i);
                    doc_name[i] = c.getString("class");descriptions[i] = c.getString("sec");
                    sessions1[i] = c.getString("absent");sessions2[i] = c.getString("present");
                    doc_codes[i] = c.getString("count");
                    // Every row gets the same drawable; the icon does not depend on the data.
                    imageId[i] = Integer.valueOf(R.drawable.one);
                    tokentable3.add(doc_codes[i]);
                }
                return null;
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(String getnotices) {
            super.onPostExecute(getnotices);
            // Runs on the UI thread after doInBackground, so the views can be changed here.
            progressDialog.dismiss();
            // Status 1 swaps the class container for the section container and refreshes the
            // header counts. Status 2 and 3 only show a message, and any other value shows
            // nothing.
            if (value == 1) {
                listview_view.setVisibility(View.GONE);
                listview_view1.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);next_token_mobile.setText(tokencompleted);next_token_time.setText(sms_spent);next_token_code.setText(voice_spent);girls.setText(girls_abs);
                mAdapter3 = new List_Adapter_Today_Attendancess2(Admin_Sc_Delete_Attendance.this, doc_name, descriptions, imageId, sessions1, sessions2, doc_codes);
                listview3.setAdapter(mAdapter3);
            } else if (value == 2) {
                Toast.makeText(Admin_Sc_Delete_Attendance.this, "No Attendance Found...", Toast.LENGTH_LONG).show();
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time Ends Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    /**
     * Loads the per-period breakdown for the stored class and section and, on success, shows only
     * the period container.
     */
    private class Showperiodattendance extends AsyncTask<String, String, String> {
        private Showperiodattendance() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialog(Admin_Sc_Delete_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable4.clear();
            listview4.setAdapter(null);
        }

        protected String doInBackground(String... arg0) {
            value = 0;
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "show_period_attendance"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("class", "")));
            // Unlike the section request, this one also sends the stored section.
            params.add(new BasicNameValuePair("sec", File.getString("sec", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json == null) {
                return null;
            }
            try {
                if (json.isNull("value")) {
                    return null;
                }
                value = json.getInt("value");
                tokencount = json.getString("students_absent");
                tokencompleted = json.getString("students_present");
                sms_spent = json.getString("boys_absent");
                girls_abs = json.getString("girls_absent");
                voice_spent = json.getString("students_count");
                JSONArray data = json.getJSONArray("students_attendance");
                imageId = new Integer[data.length()];
                doc_name = new String[data.length()];
                doc_codes = new String[data.length()];
                descriptions = new String[data.length()];
                sessions1 = new String[data.length()];sessions2 = new String[data.length()];
                periods = new String[data.length()];
                for (int i = 0; i < data.length(); i++) {
                    JSONObject c = data.getJSONObject(i);
                    doc_name[i] = c.getString("class");descriptions[i] = c.getString("sec");
                    sessions1[i] = c.getString("absent");sessions2[i] = c.getString("present");
                    doc_codes[i] = c.getString("count");
                    // Each row also carries its period label, which the period-row tap stores as
                    // "period".
                    periods[i] = c.getString("periods");
                    imageId[i] = Integer.valueOf(R.drawable.one);
                    tokentable4.add(doc_codes[i]);
                }
                return null;
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(String getnotices) {
            super.onPostExecute(getnotices);
            progressDialog.dismiss();
            // Only status 1 and 3 are handled here, so status 2 closes the dialog and shows
            // nothing.
            if (value == 1) {
                listview_view.setVisibility(View.GONE);
                listview_view1.setVisibility(View.GONE);
                listview_view2.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);next_token_mobile.setText(tokencompleted);next_token_time.setText(sms_spent);next_token_code.setText(voice_spent);girls.setText(girls_abs);
                mAdapter4 = new List_Adapter_Period_Attendancess2(Admin_Sc_Delete_Attendance.this, doc_name, descriptions, sessions1, sessions2, doc_codes, periods);
                listview4.setAdapter(mAdapter4);
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time Ends Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    /**
     * Loads the school-wide per-class summary. It runs at startup and from the back button, and it
     * resets every container to the top-level layout.
     */
    private class Showclassattendance extends AsyncTask<String, String, String> {
        private Showclassattendance() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialog(Admin_Sc_Delete_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable.clear();
            listview.setAdapter(null);
        }

        protected String doInBackground(String... arg0) {
            value = 0;
            List<NameValuePair> params = new ArrayList();
            // No class or section is sent; the reply covers all classes.
            params.add(new BasicNameValuePair("action_perform", "show_school_dashboard2"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json == null) {
                return null;
            }
            try {
                if (json.isNull("value")) {
                    return null;
                }
                value = json.getInt("value");
                tokencount = json.getString("students_absent");
                tokencompleted = json.getString("students_present");
                sms_spent = json.getString("boys_absent");
                girls_abs = json.getString("girls_absent");
                voice_spent = json.getString("students_count");
                JSONArray data = json.getJSONArray("students_attendance");
                // Only class names and counts are filled. descriptions, periods and imageId keep
                // whatever an earlier load left in them.
                doc_name = new String[data.length()];
                doc_codes = new String[data.length()];
                sessions1 = new String[data.length()];
                sessions2 = new String[data.length()];
                for (int i = 0; i < data.length(); i++) {
                    JSONObject c = data.getJSONObject(i);
                    doc_name[i] = c.getString("class");
                    sessions1[i] = c.getString("absent");sessions2[i] = c.getString("present");
                    doc_codes[i] = c.getString("count");
                    tokentable.add(doc_codes[i]);
                }
                return null;
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(String getnotices) {
            super.onPostExecute(getnotices);
            progressDialog.dismiss();
            // Status 1 hides the student view and the section and period lists and shows the class
            // list again.
            if (value == 1) {
                layout2.setVisibility(View.GONE);
                listview_view.setVisibility(View.VISIBLE);
                listview_view1.setVisibility(View.GONE);
                listview_view2.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);next_token_mobile.setText(tokencompleted);next_token_time.setText(sms_spent);next_token_code.setText(voice_spent);girls.setText(girls_abs);
                mAdapter = new List_Adapter_Today_Attendancess_hlv(Admin_Sc_Delete_Attendance.this, doc_name, sessions1, sessions2, doc_codes);
                listview.setAdapter(mAdapter);
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time Ends Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    /**
     * Loads the present students for the stored class, section and period and shows them in
     * recycler_view2. Unlike the drill-down loads, it shows no progress dialog.
     */
    private class Presenttask extends AsyncTask<String, String, String> {
        private Presenttask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            tokentable6.clear();
            mRecyclerView2.setAdapter(null);
        }

        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "present_students"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            // "date_search" is read from preferences but not written anywhere in this activity, so
            // it carries whatever value was saved elsewhere.
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params.add(new BasicNameValuePair("period", File.getString("period", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json == null) {
                return null;
            }
            try {
                if (json.isNull("value")) {
                    return null;
                }
                value = json.getInt("value");
                // Each element is one present student and fills one slot in each of the five
                // arrays.
                JSONArray data = json.getJSONArray("students_present");
                ids = new String[data.length()];
                student_reg_num = new String[data.length()];
                student_name = new String[data.length()];
                student_gender = new String[data.length()];
                status = new String[data.length()];
                for (int i = 0; i < data.length(); i++) {
                    JSONObject c = data.getJSONObject(i);
                    ids[i] = c.getString("id");
                    student_reg_num[i] = c.getString("student_reg_num");
                    student_name[i] = c.getString("student_name");
                    student_gender[i] = c.getString("student_gender");
                    status[i] = c.getString("status");
                    // The registration numbers are collected only to count rows for the height
                    // calculation below.
                    tokentable6.add(student_reg_num[i]);
                }
                return null;
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(String getnotices) {
            super.onPostExecute(getnotices);
            if (value == 1) {
                mAdapter2 = new HLVAdapter_Attendance_List2(Admin_Sc_Delete_Attendance.this, ids, student_reg_num, student_name, student_gender, status);
                mRecyclerView2.setAdapter(mAdapter2);
                // row height in pixels depends on the stored screen size class
                int a =0;
                // Row height in pixels comes from the stored size class. For example, 12 present
                // students on "NORMAL" give 220 × 12 = 2640 px, and on "LARGE" or "SMALL" they
                // give 95 × 12 = 1140 px. Any other or missing value leaves a at 0, so the height
                // becomes 0.
                if ("NORMAL".equals(File.getString("SCREENSIZE", ""))) {
                    a = 220;
                }
                else if("LARGE".equals(File.getString("SCREENSIZE", ""))||"SMALL".equals(File.getString("SCREENSIZE", ""))){
                    a = 95;
                }

                mRecyclerView2.getLayoutParams().height =(a*tokentable6.size());
                // Setting the height on the existing layout params has no effect until a layout
                // pass is requested.
                mRecyclerView2.requestLayout();
                // Switches from the drill-down view to the student view; Absenttask makes the same
                // switch when it succeeds.
                layout2.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                view_one.setVisibility(View.VISIBLE);
            } else if (value == 2) {
                Toast.makeText(Admin_Sc_Delete_Attendance.this, "No Attendance Found...", Toast.LENGTH_LONG).show();
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time up Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    /**
     * Deletes attendance for the stored class, section and period, sending "period" as the scope.
     * On success it closes the screen.
     */
    private class Deleteattendancetask extends AsyncTask<String, String, String> {
        private Deleteattendancetask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Unlike the load tasks, this one creates its dialog without dismissing an earlier one
            // first.
            progressDialog = new ProgressDialog(Admin_Sc_Delete_Attendance.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        protected String doInBackground(String... arg0) {
            value = 0;
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "delete_attendance"));
            params.add(new BasicNameValuePair("action_performs", "period"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("class", File.getString("class", "")));
            params.add(new BasicNameValuePair("sec", File.getString("sec", "")));
            params.add(new BasicNameValuePair("period", File.getString("period", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json == null) {
                return null;
            }
            try {
                if (json.isNull("value")) {
                    return null;
                }
                // Only the status is read; the delete reply carries no rows.
                value = json.getInt("value");
                return null;
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(String getnotices) {
            super.onPostExecute(getnotices);
            progressDialog.dismiss();
            if (value == 1) {
                // finish() only schedules the close, so the toast below is still created and shown
                // while the activity winds down.
                finish();
                Toast.makeText(Admin_Sc_Delete_Attendance.this, "Attendance Deleted...", Toast.LENGTH_LONG).show();
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time up Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

    /**
     * Loads the absent students for the stored class, section and period into recycler_view. It
     * mirrors Presenttask but does not resize its list.
     */
    private class Absenttask extends AsyncTask<String, String, String> {
        private Absenttask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            tokentable5.clear();
            mRecyclerView.setAdapter(null);
        }

        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "absent_students"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params.add(new BasicNameValuePair("period", File.getString("period", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json == null) {
                return null;
            }
            try {
                if (json.isNull("value")) {
                    return null;
                }
                value = json.getInt("value");
                // Rows come from "students_absent", which is an array here, while the summary
                // loads read a key of the same name as a string.
                JSONArray data = json.getJSONArray("students_absent");
                ids1 = new String[data.length()];
                student_reg_num_1 = new String[data.length()];
                student_name_1 = new String[data.length()];
                student_gender_1 = new String[data.length()];
                status_1 = new String[data.length()];
                for (int i = 0; i < data.length(); i++) {
                    JSONObject c = data.getJSONObject(i);
                    ids1[i] = c.getString("id");
                    student_reg_num_1[i] = c.getString("student_reg_num");
                    student_name_1[i] = c.getString("student_name");
                    student_gender_1[i] = c.getString("student_gender");
                    status_1[i] = c.getString("status");
                    tokentable5.add(student_reg_num_1[i]);
                }
                return null;
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(String getnotices) {
            super.onPostExecute(getnotices);
            if (value == 1) {
                // Reuses the mAdapter field that the class list also uses. The class list keeps
                // the adapter it was given, because setAdapter holds its own reference.
                mAdapter = new HLVAdapter_Attendance_List(Admin_Sc_Delete_Attendance.this, ids1, student_reg_num_1, student_name_1, student_gender_1, status_1);
                mRecyclerView.setAdapter(mAdapter);
                layout2.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                view_one.setVisibility(View.VISIBLE);
            } else if (value == 3) {
                StyleableToast.makeText(getApplicationContext(), "Edit Time up Can't Change Now...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }
}
