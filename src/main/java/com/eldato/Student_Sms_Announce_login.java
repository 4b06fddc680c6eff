/*
 * Shows news and announcement entries for the signed-in user in a vertical list. onCreate sets up
 * the toolbar, list and title font, runs initialize, then starts shownews. shownews posts values
 * read from the "shopuser" preferences to a fixed server address and turns the reply's "news"
 * array into parallel string arrays. The field value carries the reply status from the background
 * step to the main-thread step, and the list is filled only when value is 1.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Student_Sms_Announce_login extends AppCompatActivity {

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    ProgressDialog progressDialog;
    TextView titles;
    String[] web, token_num;
    ArrayList<String> tokentable;
    JSONParser jsonParser;
    private EditText shoploginphone, shoploginpass;
    private SharedPreferences File;
    String date[], dates[], time[], times[], feedbacks[], snos[], idss[];
    int value;
    ListView listview;
    OptionsFabLayout fabWithOptions;
    View three, buttons;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_announce_login);
        // The preferences are opened before initialize and shownews run, because both read stored
        // entries from them.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        three = findViewById(R.id.three);
        buttons = findViewById(R.id.buttons);
        // The section is hidden at first; in initFabActionMenu, choosing either mini button makes
        // it visible.
        three.setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        titles = (TextView) findViewById(R.id.titles);
        titles.setTypeface(font);

        // initialize must run before shownews starts, because doInBackground calls the jsonParser
        // that initialize creates.
        initialize();
        new shownews().execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                // Returning true marks the up button as handled, so the superclass call below is
                // skipped for it.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initialize() {

        Button send = (Button) findViewById(R.id.Usigninbtn);
        shoploginphone = (EditText) findViewById(R.id.shoploginphone);
        shoploginpass = (EditText) findViewById(R.id.shoploginpass);
        tokentable = new ArrayList<String>();
        jsonParser = new JSONParser();
        // The phone field is pre-filled with the stored "sphonenumber" entry, or left empty when
        // none is stored.
        shoploginphone.setText(File.getString("sphonenumber", ""));
    }
	
	/**
	 * Each mini button stores the user's choice under the "fab" key, as "announce" or "news". It
	 * then shows the section and hides the button row. Clicking the main button only closes the
	 * options menu, and only when it is open.
	 */
	private void initFabActionMenu() {
        fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
        fabWithOptions.setMiniFabsColors(
                R.color.colorPrimary,
                R.color.green_fab);// Sets a listener for the main fab click.
        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabWithOptions.isOptionsMenuOpened())
                    fabWithOptions.closeOptionsMenu();
            }
        });// Set a listener for the mini fabs click
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    case R.id.fab_add:
                        File.edit().putString("fab", "announce").apply();
                        three.setVisibility(View.VISIBLE);
                        buttons.setVisibility(View.GONE);
                        fabWithOptions.closeOptionsMenu();
                        break;
                    case R.id.fab_link:
                        File.edit().putString("fab", "news").apply();
                        three.setVisibility(View.VISIBLE);
                        buttons.setVisibility(View.GONE);
                        fabWithOptions.closeOptionsMenu();
                        break;
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private class shownews extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Student_Sms_Announce_login.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The old adapter is detached so entries from an earlier load do not stay on screen
            // while this load runs.
            mRecyclerView.setAdapter(null);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action_perform", "news_events"));
            nameValuePairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            nameValuePairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            nameValuePairs.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            // The session_num parameter is filled from the stored phone number, not from a session
            // entry.
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            JSONObject jsonResponse = jsonParser.makeHttpRequest("http://school-server.example/handle/handle.php", "POST", nameValuePairs);
            try {

                // A missing reply, or a reply without "value", sets value to 0. A value other than
                // 1 leaves the arrays as they were.
                if (jsonResponse != null && !jsonResponse.isNull("value")) {
                    value = jsonResponse.getInt("value");
                    if (value == 1) {
                        JSONArray jsonArray = jsonResponse.getJSONArray("news");
                        date = new String[jsonArray.length()];
                        feedbacks = new String[jsonArray.length()];
                        time = new String[jsonArray.length()];
                        idss = new String[jsonArray.length()];
                        snos = new String[jsonArray.length()];
                        // n indexes the arrays and p is the 1-based serial shown to the user. For
                        // example, a three-item array gives snos "1", "2" and "3".
                        int n = 0;
                        int p = 1;
                        JSONObject jsonObject1;
                        while (n < jsonArray.length()) {
                            jsonObject1 = jsonArray.getJSONObject(n);
                            date[n] = jsonObject1.getString("date");
                            time[n] = jsonObject1.getString("time");
                            feedbacks[n] = jsonObject1.getString("content");
                            idss[n] = jsonObject1.getString("id");
                            snos[n] = (p + "");
                            n = n + 1;
                            p = p + 1;
                        }
                    }
                } else {
                    value = 0;
                }
            } catch (Exception e) {
                // A parse error is only logged; value keeps whatever it held when the exception
                // was thrown.
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before value is checked, so it closes on failure as well as
            // on success.
            progressDialog.dismiss();
            if (value == 1) {
                // The adapter gets date, time, content and serial number; the ids in idss are not
                // passed to it.
                mAdapter = new HLVAdapter_NewsEvents(Student_Sms_Announce_login.this,date,time, feedbacks,snos);
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    }

}
