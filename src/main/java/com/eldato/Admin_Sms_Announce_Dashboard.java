/*
 * Lets an admin compose either an SMS announcement (recipient group, date, sending time and text)
 * or a news/events post, and submits it to a server. The "fab" preference decides which of the two
 * forms is shown. Each submit button starts a background task that builds POST parameters, sends
 * them through jsonParser to the address stored under "utype", and reads an integer "value" from
 * the reply. The tasks share the value and progressDialog fields: each writes them before
 * onPostExecute reads them. A result of 1 shows a success toast and opens
 * Admin_Sms_Announce_login; any other result shows a failure toast.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Admin_Sms_Announce_Dashboard extends AppCompatActivity
{
    /**
     * Replaced with a fresh DatePicker on every tap of the date field; SendingDatePickers reads
     * this field, so it must be assigned before that call.
     */
    DatePicker picker;
    Spinner choosegroup;
    EditText anouncedate,sendingtime,smscontent,smscontent2,tokenmobilenumber;
    private Button addannouncement,addannouncement2;
    Button tokensettingsbtn,generatetoken,completetoken,autocompletebutton;
    TextView autocomplete,shoptitle;
    ListView listview;
    GridView gridview;
    TextView completedtoken,todaytokens,credits;
    JSONParser jsonParser;
    String[] date,date_of_birth,bill_no,customer_name,customer_num,complaint_note,ids,status;
    /**
     * Result code shared by both tasks: written in doInBackground and read in onPostExecute, where
     * only 1 counts as success.
     */
    int value;
    int tokencount,tcompcount;
    int num_of_chairs,shop_chair_1,shop_chair_2,shop_chair_3,shop_chair_4,shop_chair_5;
    String shopname,shopnum,shoparea;
    ArrayList shoparray,shoplistsarray,tokentable;
    TimePicker timepicker;
    /**
     * Shared by both tasks: created and shown in onPreExecute, dismissed at the end of
     * onPostExecute.
     */
    ProgressDialog progressDialog;
    /**
     * The "shopuser" preferences: read for "fab", "announceloginnumber" and "utype", and written
     * with from_date and to_date.
     */
    private SharedPreferences file;
    /**
     * One Intent reused for every navigation; each setClass call replaces the previous target
     * before startActivity.
     */
    private Intent changeactivity  = new Intent();
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_announce_dashboard);
        jsonParser = new JSONParser();
        choosegroup = findViewById(R.id.choosegroup);
        anouncedate = findViewById(R.id.announcedate);
        sendingtime = findViewById(R.id.sendingtime);
        smscontent = findViewById(R.id.smscontent);
        addannouncement = (Button)findViewById(R.id.addannouncement);
        smscontent2 = findViewById(R.id.smscontent2);
        addannouncement2 = (Button)findViewById(R.id.addannouncement2);

        View layout1 = findViewById(R.id.layout1);
        View layout2 = findViewById(R.id.layout2);

        // Must be assigned before todaydate runs at the end of onCreate, because todaydate writes
        // to it.
        file = getSharedPreferences("shopuser",MODE_PRIVATE);
        // "announce" hides the news form and "news" hides the announcement form. Any other value,
        // including the "" default for a missing key, leaves both forms visible.
        if(file.getString("fab","").equals("announce"))
        {
            layout2.setVisibility(View.GONE);
        }
        else if(file.getString("fab","").equals("news"))
        {
            layout1.setVisibility(View.GONE);
        }
        // Attaches listeners to the views looked up above, so it must come after those
        // findViewById calls.
        initialize();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(null);
        // Pre-fills the date field with today's date so an announcement can be sent without
        // opening the picker.
        todaydate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int id = menuItem.getItemId();
        // The toolbar's Up arrow arrives with the home id; the other menu ids go to the
        // superclass.
        if (id == android.R.id.home)
        {
            this.onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The spinner label the user chooses is sent as choose_persons exactly as shown, for example
     * "TEACHERS".
     */
    private void initialize()
    {
        ArrayAdapter spinadapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item, new String[]{"ALL", "PARENTS", "TEACHERS","STUDENTS","DRIVERS"});
        choosegroup.setAdapter(spinadapter);

        addannouncement.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new task object is created per click because an AsyncTask instance can be
                // executed only once.
                new addsmsannouncetask().execute();
                Toast.makeText(getApplicationContext(), "Please Wait : ", Toast.LENGTH_SHORT).show();
            }
        });
        addannouncement2.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new addnewsandevents().execute();
                Toast.makeText(getApplicationContext(), "Please Wait : ", Toast.LENGTH_SHORT).show();
            }
        });

        anouncedate.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both dialog buttons have null listeners. The date field updates while the picker
                // is being changed, so SET adds nothing and Cancel does not restore the earlier
                // text.
                final AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Sms_Announce_Dashboard.this);
                picker = new DatePicker(Admin_Sms_Announce_Dashboard.this);

                picker.setCalendarViewShown(false);
                builder.setTitle("Create Year");
                builder.setView(picker);
                // Must run after picker is assigned: it sets the picker to today and attaches the
                // listener that writes the field.
                SendingDatePickers();
                builder.setNegativeButton("Cancel",null);
                builder.setPositiveButton("SET", null);
                builder.show();
            }
        });

        sendingtime.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Calendar mcurrentTime = Calendar.getInstance();
                // The dialog opens at the current time in 12-hour mode, the false argument below.
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog;
                timePickerDialog = new TimePickerDialog(Admin_Sms_Announce_Dashboard.this, new TimePickerDialog.OnTimeSetListener()
                {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute)
                    {
                        // Converts the 24-hour value to a two-digit 12-hour value. For example, 13
                        // with minute 5 gives "01:05:Pm", 12 gives "12" with Pm, and 9 gives "09"
                        // with Am.
                        String houred = "";
                        if(selectedHour<12)
                            houred = (selectedHour < 10 ? "0" : "")+ selectedHour ;
                        else if(selectedHour == 12)
                            houred = "12";
                        else
                            houred = (selectedHour - 12 < 10 ? "0" : "")+ (selectedHour - 12) ;

                        sendingtime.setText(houred+ ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute+":"+(selectedHour < 12 ?"Am" : "Pm"));
                    }
                }, hour, minute, false);
                timePickerDialog.setTitle("Select Sending Time");
                timePickerDialog.show();
            }
        });
    }
    /**
     * Starts the picker at today's date and writes every change to the date field as dd/MM/yyyy.
     */
    private void SendingDatePickers()
    {
        Calendar today = Calendar.getInstance();
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener()
                {

                    @Override
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth)
                    {
                        // getMonth is zero-based, so 1 is added to get the calendar month.
                        int month_now = picker.getMonth() + 1;

                        // Zero-pads the day and the month separately. For example, day 3 of month
                        // 7 gives "03/07/" followed by the year.
                        if (picker.getDayOfMonth() >= 10)
                        {
                            if(month_now >=10)
                                anouncedate.setText((picker.getDayOfMonth()) + "/"+ month_now + "/" + picker.getYear());
                            else
                                anouncedate.setText((picker.getDayOfMonth()) + "/0"+ month_now + "/" + picker.getYear());

                        }
                        else
                        {

                            if(month_now >=10)
                                anouncedate.setText("0"+picker.getDayOfMonth()+ "/"+ month_now + "/" + picker.getYear());
                            else
                                anouncedate.setText("0"+picker.getDayOfMonth() + "/0"+ month_now + "/" + picker.getYear());
                        }
                    }
                });
    }
    /**
     * Writes today's date in the same dd/MM/yyyy padding as the picker listener, then stores it.
     */
    private void todaydate()
    {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int todaymonth = month+1;
        if(day >=10)
        {
            if(todaymonth >=10)
                anouncedate.setText((day)+"/"+todaymonth+"/"+year);
            else
                anouncedate.setText((day)+"/0"+todaymonth+"/"+year);
        }
        else
        {
            if(todaymonth >=10)
                anouncedate.setText("0"+(day)+"/"+todaymonth+"/"+year);
            else
                anouncedate.setText("0"+(day)+"/0"+todaymonth+"/"+year);
        }

        // The same date is stored as both from_date and to_date, through two separate edits.
        file.edit().putString("from_date",anouncedate.getText().toString()).apply();
        file.edit().putString("to_date",anouncedate.getText().toString()).apply();
    }

    /**
     * Binds four navigation views to other activities through the shared changeactivity Intent.
     */
    public void bottom()
    {
        View dashboard = findViewById(R.id.dashboard);
        View profile = findViewById(R.id.profile);
        View settings = findViewById(R.id.settings);
        View credits = findViewById(R.id.credits);
        dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeactivity.setClass(getApplicationContext(),Admin_Dashboard.class);
                startActivity(changeactivity);
            }
        });
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeactivity.setClass(getApplicationContext(),Admin_Sc_Today_Attendance.class);
                startActivity(changeactivity);
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeactivity.setClass(getApplicationContext(),Admin_Sms_Announce_login.class);
                startActivity(changeactivity);
            }
        });
        credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeactivity.setClass(getApplicationContext(),Admin_Sc_Student_Details.class);
                startActivity(changeactivity);
            }
        });
    }





    /**
     * Submits the SMS announcement form and reports the outcome on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class addsmsannouncetask extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is already showing while
            // the request is in flight.
            progressDialog = new ProgressDialog(Admin_Sms_Announce_Dashboard.this);
            progressDialog.setTitle("Adding Sms Announcement Please Wait..."); // Setting Title
            progressDialog.show(); // Display Progress Dialog
        }

        @Override
        protected String doInBackground(String... args)
        {
            // Collects the form's current spinner and text values into POST parameters along with
            // fixed action names.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_performs", "addhomework"));
            params.add(new BasicNameValuePair("action_perform", "add_sms_announcements")); //static assign
            // Falls back to "" when no announce login number is stored.
            params.add(new BasicNameValuePair("session_num", file.getString("announceloginnumber", "")));
            params.add(new BasicNameValuePair("choose_persons",choosegroup.getSelectedItem().toString()));
            params.add(new BasicNameValuePair("announce_date",anouncedate.getText().toString()));
            params.add(new BasicNameValuePair("sending_time",sendingtime.getText().toString()));
            params.add(new BasicNameValuePair("text_content",smscontent.getText().toString()));

            // Resetting value before the request keeps a result left over from an earlier task
            // from being read as this one's.
            value = 0;
            // The request address is whatever string is stored under "utype", or "" if it is
            // missing.
            JSONObject json = jsonParser.makeHttpRequest(file.getString("utype", ""), "POST", params);
            // A null reply or a missing "value" leaves the field at 0, so it is shown as a
            // failure.
            if (json != null)
            {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception e) {
                    // On a parse error value stays 0, so onPostExecute reports failure.
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String Res)
        {
            super.onPostExecute(Res);
            // Any code other than 1, including the 0 left by a failed request, is shown as "No
            // Datas Found".
            if (value == 1)
            {
                Toast.makeText(getApplicationContext(), "Announcement Added...", Toast.LENGTH_LONG).show();
                changeactivity.setClass(getApplicationContext(), Admin_Sms_Announce_login.class);
                startActivity(changeactivity);
            } else
                {
                Toast.makeText(getApplicationContext(), "No Datas Found", Toast.LENGTH_LONG).show();
            }
            // The dialog is dismissed on both paths, after the toast and any activity start.
            progressDialog.dismiss();
        }
    }


    /**
     * Same request and result flow as addsmsannouncetask, but it sends only the news text from
     * smscontent2.
     */
    @SuppressLint("StaticFieldLeak")
    private class addnewsandevents extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sms_Announce_Dashboard.this);
            progressDialog.setTitle("Please Wait..."); // Setting Title
            progressDialog.show(); // Display Progress Dialog
        }

        @Override
        protected String doInBackground(String... args)
        {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Only the action names and the content differ from the announcement task; the session
            // number and address come from the same preferences.
            params.add(new BasicNameValuePair("action_performs", "add_news_events"));
            params.add(new BasicNameValuePair("action_perform", "add_news_events")); //static assign
            params.add(new BasicNameValuePair("session_num", file.getString("announceloginnumber", "")));
            params.add(new BasicNameValuePair("text_content", smscontent2.getText().toString()));

            value = 0;
            // Posts to the same "utype" address; a null reply or an absent "value" leaves value at
            // 0.
            JSONObject json = jsonParser.makeHttpRequest(file.getString("utype", ""), "POST", params);
            if (json != null)
            {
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

        @Override
        protected void onPostExecute(String Res)
        {
            super.onPostExecute(Res);
            // Shares the value field with the announcement task; it is reset before each request.
            if (value == 1)

            {
                Toast.makeText(getApplicationContext(), "News / Events Added...", Toast.LENGTH_LONG).show();
                changeactivity.setClass(getApplicationContext(), Admin_Sms_Announce_login.class);
                startActivity(changeactivity);
            } else
                {
                Toast.makeText(getApplicationContext(), "No Datas Found", Toast.LENGTH_LONG).show();
            }
            // Closes the dialog created in this task's onPreExecute on both the success and the
            // failure path.
            progressDialog.dismiss();
        }
    }
}
