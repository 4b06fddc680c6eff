/*
 * Shows a list of circulars fetched from a server and lets some users delete entries, using
 * AsyncTask subclasses that each post form fields through jsonParser and read an integer "value"
 * from the JSON reply. All tasks share the activity's progressDialog and value fields and take
 * their request parameters from the "shopuser" SharedPreferences. shownews runs when the screen
 * opens and again after a successful add or delete. It fills the parallel arrays date, time,
 * feedbacks, idss and snos, which the adapter and the row popup read by the same index. For the
 * "shopuser" user type, tapping a row opens a popup whose remove item stores that row's id in
 * preferences and starts deletenews, which reads the id back.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Teacher_Circular extends AppCompatActivity {

    EditText complaint_text;
    EditText complaint_text2;
    /**
     * Assigned in onCreate before initialize() runs; supplies every request parameter, and holds
     * the row id handed from the popup to deletenews.
     */
    private SharedPreferences File;
    String[] token_num;
    JSONParser jsonParser;
    private EditText shoploginphone;
    private EditText shoploginpass;
    /**
     * Each task's onPreExecute replaces this with a new dialog, and its onPostExecute dismisses
     * whatever dialog the field holds at that moment.
     */
    ProgressDialog progressDialog;
    private Intent changeview=new Intent();
    Button submit_complaint;
    View buttons;
    /**
     * Result code shared by all tasks: doInBackground writes it and onPostExecute branches on it,
     * 1 usually meaning success.
     */
    int value;
    Typeface facess;
    TextView textviews1,textviews2;
    ListView listview;
    Spinner choosegroup;
    ArrayList<String> tokentable;
    /**
     * date, time, feedbacks and idss are parallel arrays rebuilt by shownews, where index i is the
     * i-th entry of the reply's "news" array.
     */
    String []date,time,feedbacks,idss,dates,times;
    Dialog dialog;
    String web[];
    /**
     * One-based row numbers as strings, so the entry at index 0 gets "1".
     */
    String snos[];
    View three;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    OptionsFabLayout fabWithOptions;



    /**
     * Order matters here: File must be set before initialize() reads it, and mRecyclerView must
     * exist before initialize() may attach a touch listener to it.
     */
    @RequiresApi(api = 19)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_circular);
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        three=findViewById(R.id.three);
        buttons=findViewById(R.id.buttons);
        // The view with id three starts hidden and nothing in this class shows it again.
        three.setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Vertical list, not reversed, so entry 0 of the reply is drawn at the top.
        mLayoutManager = new LinearLayoutManager(Teacher_Circular.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        initialize();



        // createFromAsset throws a RuntimeException if this font file is absent from the assets.
        Typeface face = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        TextView t = (TextView) findViewById(R.id.titles);
        TextView textview = (TextView) findViewById(R.id.titles);
        textview.setTypeface(face);
        // Initial load of the list; later reloads come from the add and delete tasks on success.
        new shownews().execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id fires from the up arrow enabled on the action bar above.
        if(id==android.R.id.home){
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the login fields and prefills the phone from "sphonenumber". Row taps are wired only
     * when usertype is exactly "shopuser"; any other value, including the empty default, leaves
     * rows without a tap action.
     */
    private void initialize() {
        final Button Usigninbtn = (Button) findViewById(R.id.Usigninbtn);
        shoploginphone = (EditText) findViewById(R.id.shoploginphone);
        shoploginpass = (EditText)findViewById(R.id.shoploginpass);
        tokentable = new ArrayList<String>();
        jsonParser = new JSONParser();
        shoploginphone.setText(File.getString("sphonenumber", ""));
        // The "" default keeps the switch argument non-null, since switching on a null String
        // throws NullPointerException.
        switch (File.getString("usertype", "")){
            case "shopuser":mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Teacher_Circular.this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // The popup is anchored to the whole list rather than to the tapped row view.
                    PopupMenu pm=new PopupMenu(Teacher_Circular.this,mRecyclerView);
                    MenuInflater menuInflater=pm.getMenuInflater();
                    menuInflater.inflate(R.menu.gridviewmenu,pm.getMenu());
                    pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.removetnkbtn:
                                    // The id travels through preferences instead of task
                                    // arguments. apply() updates the in-memory preferences at
                                    // once, so the getString("id") in deletenews already sees it.
                                    File.edit().putString("id", idss[position]).apply();
                                    new deletenews().execute();
                            }
                            return true;
                        }
                    });
                    pm.show();
                }
            }));
        }
        Usigninbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both fields need more than three characters: "123" shows the toast, while "1234"
                // starts the login task.
                if(3<shoploginphone.getText().toString().length() && 3<shoploginpass.getText().toString().length())
                {
                    new SloginTask().execute();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Enter Mobile & Password",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Posts an adminlogin request with the typed phone and password to the endpoint stored under
     * "utype".
     */
    @SuppressLint("StaticFieldLeak")
    private class SloginTask extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Teacher_Circular.this);
            progressDialog.setMessage("Login Please Wait...");
            progressDialog.show();

        }
        @Override
        protected String doInBackground(String... arg0) {


            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("action_perform","adminlogin" ));

            nameValuePairs.add(new BasicNameValuePair("phone_num", shoploginphone.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("password", shoploginpass.getText().toString()));
            // Reset so that a null reply or a missing "value" key ends in the final else branch
            // rather than reusing a code left by an earlier task.
            value = -1;

            JSONObject jObj1 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (jObj1 != null) {
                try {
                    // isNull is true both for a missing key and for JSON null. getInt throws if
                    // the value is not numeric, which the catch below logs, leaving value at -1.
                    if (!jObj1.isNull("value")) {
                        value = jObj1.getInt("value");

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A code of 1 only dismisses the dialog, 0 reports a mismatch, and any other code,
            // including the -1 reset, reports no data.
            if(value==1)
            {



            }else if(value==0){
                Toast.makeText(getApplicationContext(), "Phone & Password Not Match...",
                        Toast.LENGTH_LONG).show();
            }

            else {
                Toast.makeText(getApplicationContext(), "No Datas Found",
                        Toast.LENGTH_LONG).show();


            }
        }
    }


    /**
     * Posts an SMS announcement whose group, text and password come from the preference keys
     * choosegroup, complaint_text and complaint_text2.
     */
    @SuppressLint("StaticFieldLeak")
    private class addsmsannouncetask extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Teacher_Circular.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();

        }
        @Override
        protected String doInBackground(String... arg0) {


            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("action_perform","add_sms_announcements" ));
            nameValuePairs.add(new BasicNameValuePair("session_num",  File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("choose_persons",  File.getString("choosegroup", "")));
            nameValuePairs.add(new BasicNameValuePair("text_content",  File.getString("complaint_text", "")));
            nameValuePairs.add(new BasicNameValuePair("password",  File.getString("complaint_text2", "")));


            // value is not reset before this call, so if the reply is null or lacks "value",
            // onPostExecute branches on whatever code the previous task left.
            JSONObject jObj1 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (jObj1 != null) {
                try {
                    if (!jObj1.isNull("value")) {
                        value = jObj1.getInt("value");

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // 1 means added, 2 means wrong password, and anything else shows the no-data toast.
            // The dialog is dismissed only after the toast.
            if(value==1)
            {

                Toast.makeText(getApplicationContext(), "Announcement Added...",
                        Toast.LENGTH_LONG).show();
            }
            else if(value==2)
            {

                Toast.makeText(getApplicationContext(), "Wrong Password...",
                        Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(getApplicationContext(), "No Datas Found",
                        Toast.LENGTH_LONG).show();


            }
            progressDialog.dismiss();
        }
    }


    /**
     * Posts a news or events entry built from the same preference keys as the announcement task,
     * but without a group field.
     */
    @SuppressLint("StaticFieldLeak")
    private class addnewsandevents extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Teacher_Circular.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();

        }
        @Override
        protected String doInBackground(String... arg0) {


            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The action is sent under two keys, action_performs and action_perform, each with the
            // value add_news_events.
            nameValuePairs.add(new BasicNameValuePair("action_performs","add_news_events" ));
            nameValuePairs.add(new BasicNameValuePair("action_perform","add_news_events" ));
            nameValuePairs.add(new BasicNameValuePair("session_num",  File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("text_content",  File.getString("complaint_text", "")));
            nameValuePairs.add(new BasicNameValuePair("password",  File.getString("complaint_text2", "")));


            // As in the announcement task, value keeps its previous code when no usable reply
            // arrives.
            JSONObject jObj1 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (jObj1 != null) {
                try {
                    if (!jObj1.isNull("value")) {
                        value = jObj1.getInt("value");

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if(value==1)
            {

                Toast.makeText(getApplicationContext(), "News / Events Added...",
                        Toast.LENGTH_LONG).show();
                // After a successful add, the list is reloaded so the new entry appears.
                new shownews().execute();
            }
            else if(value==2)
            {

                Toast.makeText(getApplicationContext(), "Wrong Password...",
                        Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(getApplicationContext(), "Error",
                        Toast.LENGTH_LONG).show();


            }
        }
    }



    /**
     * Sends action=DELETE together with action_perform add_news_events and the row id that the
     * popup stored in preferences.
     */
    @SuppressLint("StaticFieldLeak")
    private class deletenews extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Teacher_Circular.this);
            progressDialog .setTitle("Please Wait...");
            progressDialog .show();

        }
        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action","DELETE" ));
            nameValuePairs.add(new BasicNameValuePair("action_perform","add_news_events" ));
            nameValuePairs.add(new BasicNameValuePair("session_num",  File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("id",  File.getString("id", "")));
            // Reset so that a failed request shows the no-data toast and skips the reload.
            value = -1;
            JSONObject jObj1 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", nameValuePairs);
            if (jObj1 != null) {
                try {
                    if (!jObj1.isNull("value")) {
                        value = jObj1.getInt("value");

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if(value==1)
            {

                Toast.makeText(getApplicationContext(), "News / Events Deleted...",
                        Toast.LENGTH_LONG).show();
                // After a successful delete, the list is reloaded. This also rebuilds idss, so
                // positions match the new list.
                new shownews().execute();
            }
            else {
                Toast.makeText(getApplicationContext(), "No Datas Found",
                        Toast.LENGTH_LONG).show();


            }
        }
    }

    /**
     * Fetches circulars for the stored session, employee and user details, then shows them in the
     * recycler view.
     */
    @SuppressLint("StaticFieldLeak")
    private class shownews extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Teacher_Circular.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The adapter is cleared first, so rows from the previous load are not shown while the
            // request runs.
            mRecyclerView.setAdapter(null);

        }

        @RequiresApi(api = 19)
        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("action_perform", "show_circular"));

            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            nameValuePairs.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Unlike the other tasks, this one posts to a fixed address rather than to the "utype"
            // preference.
            JSONObject jobj = jsonParser.makeHttpRequest("http://school-portal.example/handle/handle.php", "POST", nameValuePairs);
            try {
                // A null reply or missing "value" sets the code to 0, which leaves the list empty
                // after loading.
                if (jobj != null && !jobj.isNull("value")) {
                    value = jobj.getInt("value");
                    if (value == 1) {
                        JSONArray array = jobj.getJSONArray("news");
                        // All five arrays are reallocated to the reply's length. An empty "news"
                        // array gives zero-length arrays and so an empty list.
                        date = new String[array.length()];
                        feedbacks = new String[array.length()];
                        time = new String[array.length()];
                        idss = new String[array.length()];
                        snos = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            // (i + 1) is added before the string concatenation, so i = 0 yields
                            // "1", not "01".
                            snos[i] = i + 1 +"";
                            date[i] = jsonObject.getString("date");
                            time[i] = jsonObject.getString("time");
                            feedbacks[i] = jsonObject.getString("content");
                            idss[i] = jsonObject.getString("id");
                        }
                    }
                } else {
                    value = 0;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value == 1) {
                // idss is not passed to the adapter. The popup reads it directly by the same
                // position.
                mAdapter = new HLVAdapter_NewsEvents(Teacher_Circular.this, date,time,feedbacks, snos);
                mRecyclerView.setAdapter(mAdapter);
            } else if (value == 0) {


            } else {


            }
        }
    }
}
