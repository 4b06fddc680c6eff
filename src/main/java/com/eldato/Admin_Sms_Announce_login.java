/*
 * Activity that lets an admin log in for sms announcements and, on the same screen, lists
 * news/events and sms announcements fetched from a server. Floating-action options add either
 * kind, and shop users get a tap-to-delete popup on each list. Every network call runs in an inner
 * AsyncTask that posts name/value pairs through JSONParser and reads an integer "value" code from
 * the JSON reply. Dialogs and tasks pass their inputs (text, password, group, selected id) through
 * the private "shopuser" SharedPreferences, and pass results back through the shared value field
 * and the row array fields. After a successful add or delete, the matching show task reloads its
 * list.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Sms_Announce_login extends AppCompatActivity {
    /**
     * Reused intent; only the successful login path gives it a target class before starting it.
     */
    private Intent changeview =new Intent();
    private EditText shoploginphone, shoploginpass;
    Spinner choosegroup, choosetemplate;
    JSONParser jsonParser;
    ArrayList<String> tokentable;
    /**
     * Shared by every task that shows progress: each onPreExecute stores a new dialog here, and
     * each onPostExecute dismisses whatever dialog the field holds at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * Result code shared by all tasks: written in doInBackground on the worker thread and read in
     * onPostExecute. Login, add and delete tasks reset it to -1 first, so a missing or unusable
     * reply stays -1.
     */
    int value;
    View three, buttons;
    String token_num[];
    RecyclerView.Adapter mAdapter,mAdapter2;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2;
    RecyclerView mRecyclerView,mRecyclerView2;
    String web[];
    TextView titles2;
    /**
     * feedbacks, snos, date, time and idss are parallel arrays for the news list built by
     * shownews; the 1-suffixed arrays hold the same fields for the announcement list built by
     * showannounce; content holds the last fetched template text.
     */
    String feedbacks[],feedbacks1[],content;
    String snos[],snos1[];
    String date[],date1[];
    String time[],time1[];
    String dates[];
    String times[];
    /**
     * Server ids indexed by row position. They are not handed to the adapters; they are only read
     * when a row is chosen for deletion, so they must stay in step with the displayed rows.
     */
    String idss[],idss1[];
    ListView listview;
    /**
     * The "shopuser" preferences act as the hand-off store between dialogs and background tasks,
     * and also supply the phone number, user type and the request address under "utype".
     */
    private SharedPreferences File;
    TextView  textviews1, textviews2;
    EditText complaint_text, complaint_text2;
    Button submit_complaint;
    OptionsFabLayout fabWithOptions;
    /**
     * The currently open add dialog; each FAB choice replaces it, and addsmsannouncetask cancels
     * it after a successful add.
     */
    Dialog dialog;
    Typeface facess;


    @RequiresApi(api = 19)
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_announce_login);
        // Must be assigned before initialize() and before any task runs, since all of them read
        // from it.
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        three=findViewById(R.id.three);
        buttons=findViewById(R.id.buttons);
        three.setVisibility(View.GONE);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);


        mRecyclerView = findViewById(R.id.recycler_view);

        // Both lists scroll vertically; each layout manager is attached here, before the show
        // tasks set an adapter on its list.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView2 = findViewById(R.id.recycler_view2);

        mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);


        // initialize() needs File and both recycler views from above, because it reads preferences
        // and attaches touch listeners to the lists.
        initFabActionMenu();

        initialize();


        Typeface facest = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        TextView titles = (TextView) findViewById(R.id.titles);
         titles2 = (TextView) findViewById(R.id.titles2);

        TextView titletext = (TextView) findViewById(R.id.titles);
        titletext.setTypeface(facest);

        titles2.setTypeface(facest);
        // The announcement heading stays hidden until showannounce receives value 1.
        titles2.setVisibility(View.GONE);

        // Both lists load at start. Under AsyncTask's default serial executor, showannounce begins
        // only after shownews has finished.
        new shownews().execute();


        new showannounce().execute();

    }

    /**
     * For the Up button, onBackPressed may only close an open FAB menu, so finish() afterwards
     * still ends the activity. All other items go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires the login button, prefills the phone number, creates the JSON parser every task uses
     * and, for shop users, adds delete popups to both lists.
     */
    private void initialize() {
        Button signinbtn = (Button) findViewById(R.id.Usigninbtn);

        shoploginphone = (EditText) findViewById(R.id.shoploginphone);
        shoploginpass = (EditText) findViewById(R.id.shoploginpass);


        tokentable = new ArrayList<>();
        jsonParser = new JSONParser();

        // Left empty when no phone number has been stored yet.
        shoploginphone.setText(File.getString("sphonenumber",""));

        // Only shop users may remove news and announcements by tapping a row
        switch(File.getString("usertype","")){

            // Any other usertype, including the empty default, matches no case, so rows in both
            // lists stay non-clickable.
            case "shopuser":

                mRecyclerView.addOnItemTouchListener(
                        new RecyclerItemClickListener(Admin_Sms_Announce_login.this, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                                // The popup is anchored to the whole list rather than the tapped
                                // row; the tapped position indexes idss.
                                PopupMenu popup = new PopupMenu(Admin_Sms_Announce_login.this, mRecyclerView);
                                popup.getMenuInflater().inflate(R.menu.gridviewmenu, popup.getMenu());
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    public boolean onMenuItemClick(MenuItem item) {

                                        int id = item.getItemId();
                                        if (id == R.id.removetnkbtn) {
                                            // The id is written before the task starts. apply()
                                            // updates the in-memory preferences at once, so
                                            // deletenews reads this id in doInBackground.
                                            File.edit().putString("id",idss[position]).apply();
                                            new deletenews().execute();

                                        }


                                        return true;
                                    }
                                });

                                popup.show();
                            }
                        })
                );

                mRecyclerView2.addOnItemTouchListener(
                        new RecyclerItemClickListener(Admin_Sms_Announce_login.this, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                                // Same popup for announcements: here the position indexes idss1,
                                // and deleteannounce sends the stored id as sms_id.
                                PopupMenu popup = new PopupMenu(Admin_Sms_Announce_login.this, mRecyclerView2);
                                popup.getMenuInflater().inflate(R.menu.gridviewmenu, popup.getMenu());
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    public boolean onMenuItemClick(MenuItem item) {

                                        int id = item.getItemId();
                                        if (id == R.id.removetnkbtn) {
                                            File.edit().putString("id",idss1[position]).apply();
                                            new deleteannounce().execute();

                                        }


                                        return true;
                                    }
                                });

                                popup.show();
                            }
                        })
                );
        }
        signinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields need at least 4 characters. For example, "1234" starts the login,
                // while "123" only shows the toast and sends no request.
                if (3 < shoploginphone.getText().toString().length() && 3 < shoploginpass.getText().toString().length()) {
                    new SloginTask().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Enter Mobile & Password", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each mini-FAB builds a fresh dialog and rebinds the shared text, field and button fields to
     * it. Those fields therefore always point at the most recently opened dialog, which the tasks
     * and listeners rely on.
     */
    private void initFabActionMenu() {



        fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
        fabWithOptions.setMiniFabsColors(R.color.colorPrimary, R.color.green_fab);

        // Main FAB click closes the open options menu
        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabWithOptions.isOptionsMenuOpened()) {
                    fabWithOptions.closeOptionsMenu();
                }
            }
        });
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    case R.id.fab_link:

                        // Records which kind of dialog was opened last.
                        File.edit().putString("fab","news").apply();
                        dialog = new Dialog(Admin_Sms_Announce_login.this);
                        dialog.setContentView(R.layout.dialog_add_news);
                        facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
                        textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                        textviews2 = (TextView) dialog.findViewById(R.id.textviews2);
                        complaint_text = (EditText) dialog.findViewById(R.id.complaint_text);
                        complaint_text2 = (EditText) dialog.findViewById(R.id.complaint_text2);
                        // The news dialog uses two text fields. The second one carries the
                        // password that addnewsandevents sends.
                        submit_complaint = (Button) dialog.findViewById(R.id.submit_complaint);

                        textviews1.setTypeface(facess);
                        textviews2.setTypeface(facess);
                        complaint_text.setTypeface(facess);
                        complaint_text2.setTypeface(facess);
                        submit_complaint.setTypeface(facess);

                        submit_complaint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // store the news text and password for the background task
                                File.edit().putString("complaint_text", complaint_text.getText().toString()).apply();
                                File.edit().putString("complaint_text2", complaint_text2.getText().toString()).apply();


                                // The dialog closes right after the task starts, so after a "Wrong
                                // Password" reply the user must reopen it and retype. The announce
                                // dialog instead stays open until the add succeeds.
                                new addnewsandevents().execute();
                                dialog.cancel();

                            }

                        });
                        dialog.show();

                        fabWithOptions.closeOptionsMenu();

                        break;


                    case R.id.fab_add:

                        // Same pattern as the news case, plus a group spinner and a template
                        // spinner.
                        File.edit().putString("fab","announce").apply();
                        dialog = new Dialog(Admin_Sms_Announce_login.this);
                        dialog.setContentView(R.layout.dialog_add_announce);
                        facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
                        textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                        textviews2 = (TextView) dialog.findViewById(R.id.textviews2);
                        complaint_text = (EditText) dialog.findViewById(R.id.complaint_text);
                        complaint_text2 = (EditText) dialog.findViewById(R.id.complaint_text2);
                        submit_complaint = (Button) dialog.findViewById(R.id.submit_complaint);
                        choosegroup = (Spinner) dialog.findViewById(R.id.choosegroup);
                        choosetemplate = (Spinner) dialog.findViewById(R.id.choosetemplate);

                        // The chosen text is sent verbatim as choose_persons, for example
                        // "TEACHERS".
                        String[] items = new String[]{"ALL","PARENTS", "TEACHERS", "STUDENTS", "DRIVERS"};
                        ArrayAdapter arr = new ArrayAdapter(Admin_Sms_Announce_login.this, android.R.layout.simple_spinner_dropdown_item, items);

                        choosegroup.setAdapter(arr);
                        // Template names are sent verbatim as "templete". "CHOOSE" sits at
                        // position 0 and is the initial selection.
                        String[] items1 = new String[]{"CHOOSE","Holiday", "TomorrowHoliday", "SaturdayHoliday", "SaturdayHalfWorking", "SaturdayFullWorking","TomorrowReopen", "TodayReopen", "FullWorking", "HalfWorking"};
                        ArrayAdapter arr1 = new ArrayAdapter(Admin_Sms_Announce_login.this, android.R.layout.simple_spinner_dropdown_item, items1);

                        choosetemplate.setAdapter(arr1);

                        choosetemplate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // Any selection, including "CHOOSE", starts a request. A reply
                                // with value 1 overwrites whatever is in the sms text field.
                                new showtemplete().execute();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        textviews1.setTypeface(facess);
                        textviews2.setTypeface(facess);
                        complaint_text.setTypeface(facess);
                        complaint_text2.setTypeface(facess);
                        submit_complaint.setTypeface(facess);

                        submit_complaint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Only the sms text is checked here. An empty password is still
                                // sent, and a reply of 2 reports it as wrong.
                                if (complaint_text.getText().toString().length() > 0) {
                                    // store the group, sms text and password for the background task
                                    File.edit().putString("choosegroup", choosegroup.getSelectedItem().toString()).apply();

                                    File.edit().putString("complaint_text", complaint_text.getText().toString()).apply();
                                    File.edit().putString("complaint_text2", complaint_text2.getText().toString()).apply();


                                    // The dialog is not cancelled here. addsmsannouncetask cancels
                                    // it only on value 1, so after a wrong password the entries
                                    // remain for correction.
                                    new addsmsannouncetask().execute();


                                } else {
                                    StyleableToast.makeText(getApplicationContext(), "Sms Text..?", Toast.LENGTH_SHORT, R.style.Dangertoast).show();


                                }

                            }
                        });

                        dialog.show();


                        fabWithOptions.closeOptionsMenu();
                        break;

                }
            }

        });
    }

    /**
     * The first back press closes open FAB options; only when the options are closed does it leave
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (fabWithOptions.isOptionsMenuOpened()) {
            fabWithOptions.closeOptionsMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts the phone and password to the address stored under "utype". A value of 1 opens the
     * dashboard, 0 means the credentials do not match, and anything else, including no reply or no
     * "value" key (value stays -1), shows "No Datas Found".
     */
    @SuppressLint("StaticFieldLeak")
    private class SloginTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sms_Announce_login.this);
            progressDialog.setMessage("Login Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            // Reset so that a null reply or a reply without "value" ends as -1.
            value = -1;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "adminlogin"));
            params.add(new BasicNameValuePair("phone_num", shoploginphone.getText().toString()));
            params.add(new BasicNameValuePair("password", shoploginpass.getText().toString()));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // The session number is kept under "announceloginnumber". If "session_num"
                        // is missing, getString throws after value was already set, so the code
                        // survives but nothing is stored.
                        File.edit().putString("announceloginnumber", json.getString("session_num")).apply();
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
                return null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            // The comparison runs on the UI thread after doInBackground has returned, so it sees
            // the value written there.
            if (value == 1) {

               // successful login needs no message
                changeview.setClass(getApplicationContext(), Admin_Sms_Announce_Dashboard.class);
                startActivity(changeview);

            } else if (value == 0) {
                Toast.makeText(getApplicationContext(), "Phone & Password Not Match...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "No Datas Found", Toast.LENGTH_LONG).show();
            }



        }
    }

    /**
     * Sends the stored news text and password, with the stored phone number as session_num. A
     * reply of 1 reloads the news list, 2 reports a wrong password, and anything else, including
     * -1, shows "Error".
     */
    @SuppressLint("StaticFieldLeak")
    private class addnewsandevents extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sms_Announce_login.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            value = -1;
            List<NameValuePair> params = new ArrayList<>();
            // Both action_performs and action_perform carry the same action name in one request.
            params.add(new BasicNameValuePair("action_performs", "add_news_events"));
            params.add(new BasicNameValuePair("action_perform", "add_news_events"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("text_content",File.getString("complaint_text","")));
            // complaint_text2 holds the dialog's second field, sent as the password.
            params.add(new BasicNameValuePair("password", File.getString("complaint_text2", "")));


            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
                return null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // Only on success is shownews started again, which clears and rebuilds the news rows.
            if (value == 1) {
                Toast.makeText(getApplicationContext(), "News / Events Added...", Toast.LENGTH_LONG).show();
                new shownews().execute();
            } else if (value == 2) {
                Toast.makeText(getApplicationContext(), "Wrong Password...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
            }



        }
    }

    /**
     * Sends the chosen group, sms text and password from preferences. A reply of 1 closes the
     * dialog and reloads announcements, 2 reports a wrong password, and any other code shows "No
     * Datas Found".
     */
    @SuppressLint("StaticFieldLeak")
    private class addsmsannouncetask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sms_Announce_login.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            value = -1;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "add_sms_announcements"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("choose_persons", File.getString("choosegroup", "")));
            params.add(new BasicNameValuePair("text_content", File.getString("complaint_text", "")));
            params.add(new BasicNameValuePair("password", File.getString("complaint_text2", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
                return null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();


            if (value == 1) {
                StyleableToast.makeText(getApplicationContext(), "Announcement Added..", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                // The dialog is cancelled only here, so failed attempts keep the typed text for
                // another try.
                dialog.cancel();
                new showannounce().execute();


            } else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "Wrong Password..", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            } else {
                Toast.makeText(getApplicationContext(), "No Datas Found", Toast.LENGTH_LONG).show();
            }



        }
    }

    /**
     * Deletes the announcement whose id was stored under "id" by the row popup, sent as sms_id
     * with action DELETE. A reply of 1 reloads the list; any other code, including -1, shows "Not
     * Deleted".
     */
    @SuppressLint("StaticFieldLeak")
    private class deleteannounce extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sms_Announce_login.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            value = -1;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action", "DELETE"));
            params.add(new BasicNameValuePair("action_perform", "delete_announce"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("sms_id", File.getString("id", "")));


            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
                return null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if (value == 1) {
                Toast.makeText(getApplicationContext(), "Announcements Deleted...", Toast.LENGTH_LONG).show();
                new showannounce().execute();
            } else {
                Toast.makeText(getApplicationContext(), "Not Deleted", Toast.LENGTH_LONG).show();
            }



        }
    }

    /**
     * Sends action DELETE together with action_perform "add_news_events" and the stored row id as
     * "id". A reply of 1 reloads the news list; any other code shows "No Datas Found".
     */
    @SuppressLint("StaticFieldLeak")
    private class deletenews extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sms_Announce_login.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            value = -1;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action", "DELETE"));
            params.add(new BasicNameValuePair("action_perform", "add_news_events"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("id", File.getString("id", "")));


            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
                return null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if (value == 1) {
                Toast.makeText(getApplicationContext(), "News / Events Deleted...", Toast.LENGTH_LONG).show();
                new shownews().execute();
            } else {
                Toast.makeText(getApplicationContext(), "No Datas Found", Toast.LENGTH_LONG).show();
            }



        }
    }

    /**
     * Loads the news / events list into the first recycler view.
     */
    @SuppressLint("StaticFieldLeak")
    private class shownews extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sms_Announce_login.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The list is emptied first, so if the reply fails it stays empty rather than showing
            // stale rows.
            mRecyclerView.setAdapter(null);
        }


        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "news_events"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));

            // Uses a fixed server address instead of the "utype" preference used by the login, add
            // and delete tasks.
            JSONObject json = jsonParser.makeHttpRequest(
                    "http://schoolportal.example/handle/handle.php", "POST", params);

            try {
                if (json != null) {
                    if (json.isNull("value")) {
                        // A reply without "value" is treated like code 0.
                        value = 0;
                    } else {
                        value = json.getInt("value");
                        // Only code 1 builds rows. Other codes leave the arrays as they were, and
                        // onPostExecute ignores every code except 1.
                        switch (value) {


                            case 1:

                                JSONArray category = json.getJSONArray("news");
                                int i = 0;
                                int ssno = 1;
                                // Each load reallocates the arrays to the reply's length. For
                                // example, 3 news items give snos "1","2","3", with idss holding
                                // each row's server id at the same index.
                                date = new String[category.length()];
                                feedbacks = new String[category.length()];
                                time = new String[category.length()];
                                idss = new String[category.length()];
                                snos = new String[category.length()];
                                while (i < category.length()) {
                                    JSONObject post = category.getJSONObject(i);
                                    snos[i] = "" + ssno;
                                    date[i] = post.getString("date");
                                    time[i] = post.getString("time");
                                    feedbacks[i] = post.getString("content");
                                    idss[i] = post.getString("id");

                                    ssno = ssno + 1;
                                    i++;

                                }

                                break;

                            case 0:


                        }
                    }

                } else {
                    value = 0;
                }
            } catch (Exception e) {
                // Any JSON error, such as a missing "date" key, forces code 0, so partly filled
                // arrays are never handed to the adapter.
                Log.d("ERROR", e.getMessage());
                value = 0;
            }
            // The code travels as the task result, so onPostExecute reads this run's code rather
            // than the shared field.
            return String.valueOf(value);
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            // The string always comes from String.valueOf on an int, so parseInt does not fail
            // here.
            switch (Integer.parseInt(file_url)) {


                case 1:

                    // idss is not passed in; row positions match idss because both were filled by
                    // the same index.
                    mAdapter =new HLVAdapter_NewsEvents(Admin_Sms_Announce_login.this, date,time,feedbacks,snos);
                    mRecyclerView.setAdapter(mAdapter);
                    break;

                case 0:

                    break;

            }


        }
    }


    /**
     * Loads the sms announcements list into the second recycler view.
     */
    @SuppressLint("StaticFieldLeak")
    private class showannounce extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Empties the announcement list before reloading. This task opens no progress dialog
            // of its own.
            mRecyclerView2.setAdapter(null);
        }


        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_announce_status"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));

            JSONObject json = jsonParser.makeHttpRequest(
                    "http://schoolportal.example/handle/handle.php", "POST", params);

            try {
                if (json != null) {
                    if (json.isNull("value")) {
                        value = 0;
                    } else {
                        value = json.getInt("value");
                        switch (value) {


                            case 1:

                                // Announcements arrive under "sms_reports"; each entry needs date,
                                // time, content and id, or the catch below sets code 0.
                                JSONArray category = json.getJSONArray("sms_reports");
                                int i = 0;
                                int ssno = 1;
                                date1 = new String[category.length()];
                                feedbacks1 = new String[category.length()];
                                time1 = new String[category.length()];
                                idss1 = new String[category.length()];
                                snos1 = new String[category.length()];
                                while (i < category.length()) {
                                    JSONObject post = category.getJSONObject(i);
                                    snos1[i] = "" + ssno;
                                    date1[i] = post.getString("date");
                                    time1[i] = post.getString("time");
                                    feedbacks1[i] = post.getString("content");
                                    idss1[i] = post.getString("id");

                                    ssno = ssno + 1;
                                    i++;

                                }

                                break;

                            case 0:


                        }
                    }

                } else {
                    value = 0;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
                value = 0;
            }
            return String.valueOf(value);
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Dismisses whichever dialog the shared field holds, since this task creates none.
            progressDialog.dismiss();
            switch (Integer.parseInt(file_url)) {


                case 1:
                    // The heading appears only once announcements have loaded successfully.
                    titles2.setVisibility(View.VISIBLE);
                    mAdapter2 =new HLVAdapter_Sms_Announcements(Admin_Sms_Announce_login.this, date1,time1,feedbacks1,snos1);
                    mRecyclerView2.setAdapter(mAdapter2);
                    break;

            }


        }
    }

    /**
     * Fetches the text of the chosen sms template into the sms text field.
     */
    @SuppressLint("StaticFieldLeak")
    private class showtemplete extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }


        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_sms_templates"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Sends the template name exactly as shown in the spinner, such as "Holiday" or
            // "CHOOSE".
            params.add(new BasicNameValuePair("templete",choosetemplate.getSelectedItem().toString()));

            JSONObject json = jsonParser.makeHttpRequest(
                    "http://schoolportal.example/handle/handle.php", "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // content is read only when the reply carries a "value" key; if "content"
                        // is missing, value is already updated when getString throws.
                        content = json.getString("content");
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

            // Only code 1 copies the template text into the sms field of the current announce
            // dialog, where the user can still edit it before submitting.
            switch (value) {

                case 1:
                    complaint_text.setText(content);
                    break;



            }


        }
    }
}
