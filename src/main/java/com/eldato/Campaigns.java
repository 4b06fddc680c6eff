/*
 * Shows one broadcast campaign, picked by the campaign_id stored in the "shopuser" preferences,
 * and lets the user edit its SMS text, ask for demo messages, play its audio and see per-contact
 * delivery reports. onCreate binds the views and starts two AsyncTasks: ShowCampaigns loads the
 * campaign details and ShowDeliveryDetails loads the report list. The buttons start further tasks.
 * Every task posts form parameters through JSONParser.makeHttpRequest in doInBackground and stores
 * the server's numeric "value" in the shared value field. It then branches on that field in
 * onPostExecute: 1 for success, 2 for the server's negative answer, and anything else for a
 * connection toast. ShowCampaigns fills audio_id, which the download and playback path
 * (GetSelectedAudioString, audioFile, playaudios) uses as both the file suffix and a preference
 * key.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Campaigns extends AppCompatActivity {

    /**
     * The "shopuser" preferences: every request reads phone_num and campaign_id from here, and
     * each downloaded audio id is stored under its own key as a marker that its file was written.
     */
    private SharedPreferences File;
    private Intent Changeactivity = new Intent();

    /**
     * One parser instance shared by the background requests of all tasks.
     */
    JSONParser jsonParser;

    /**
     * Filled by ShowCampaigns from the campaign_details array; if the array has several entries,
     * the last one's values remain.
     */
    String broad_from_number,voice_url,attempts_count,campaign_active;
    TextView attempts_view;
    /**
     * Campaign audio id set by ShowCampaigns. It names the cached file (Live plus the id, in
     * Downloads) and is also its own preference key. It stays null until that task has parsed a
     * response.
     */
    String audio_id;
    TextView contacts_count;
    String contacts_counts;

    /**
     * Every task except ShowCampaigns and ShowDeliveryDetails reassigns progressDialog.
     * ShowDeliveryDetails keeps its own dialog in progressDialog2, so the report list's dialog is
     * held apart from the one a parallel task creates.
     */
    ProgressDialog progressDialog, progressDialog2;

    int amount;
    String transaction,paymentId;
    Cursor c;
    RecyclerView.ViewHolder viewHolder;

    ArrayList tokentable, tokentable2;
    /**
     * Ids of the audio parts read in GetSelectedAudioString; its size, not the array length,
     * bounds the decode loop.
     */
    ArrayList<String> table;
    ArrayList contacts;

    String campaign_id, group_names, sms_text, sms_date, sms_time, pay_status, admin_status;
    /**
     * value holds the result code written by the most recent task's background step. The branch
     * each onPostExecute takes depends on what the field holds when that method runs. pay_amounts
     * is the campaign price taken from the server as an int.
     */
    int pay_amounts, value;

    EditText campaign_sms;
    TextView campaign_status;
    TextView payment_status;
    TextView pay_amount;
    TextView send_time;
    TextView from_number;
    TextView send_date;
    CardView card_camp_status;

    View paybtnlayout, demo_btns;
    Button pay_campaign,make_changes,get_demo_sms,get_demo_voice,play_audio;
    ImageView demo_reminder, demo_invitation;
    Typeface facess;
    ListView groups_lists;

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Parallel arrays indexed by JSON array position: entry i of each array describes the same
     * audio part or the same delivery row.
     */
    String[] audio_string2,audio_ids2,audio_name2,audio_url2;
    String[] contact,contacts_names,contacts_phones,attempt1,attempt2,attempt3,
            contacts_name,contacts_phone,snos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaigns);
        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        jsonParser = new JSONParser();

        contacts = new ArrayList();
        tokentable = new ArrayList();
        tokentable2 = new ArrayList();
        table = new ArrayList();

        campaign_sms = (EditText) findViewById(R.id.campaign_sms);
        pay_campaign = (Button) findViewById(R.id.pay_campaign);
        payment_status = (TextView) findViewById(R.id.payment_status);
        campaign_status = (TextView) findViewById(R.id.campaign_status);
        pay_amount = (TextView) findViewById(R.id.pay_amount);
        contacts_count = (TextView) findViewById(R.id.contacts_count);
        card_camp_status = (CardView) findViewById(R.id.card_camp_status);
        make_changes = (Button) findViewById(R.id.make_changes);
        get_demo_voice = (Button) findViewById(R.id.get_demo_voice);
        get_demo_sms = (Button) findViewById(R.id.get_demo_sms);
        play_audio = (Button) findViewById(R.id.play_audio);
        send_time = (TextView) findViewById(R.id.send_time);
        from_number = (TextView) findViewById(R.id.from_number);
        send_date = (TextView) findViewById(R.id.send_date);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Campaigns");
        setSupportActionBar(mToolbar);
        // This task is started before paybtnlayout and demo_btns are looked up below. Its
        // onPostExecute runs on the main thread only after onCreate has returned, so those views
        // are assigned by the time it touches them.
        new ShowCampaigns().execute();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);


        paybtnlayout = findViewById(R.id.paybtnlayout);
        demo_btns = findViewById(R.id.demo_btns);


        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // A single font loaded from assets and applied to each text view and button bound above.
        facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        campaign_sms.setTypeface(facess);
        pay_campaign.setTypeface(facess);
        payment_status.setTypeface(facess);
        campaign_status.setTypeface(facess);
        pay_amount.setTypeface(facess);
        contacts_count.setTypeface(facess);
        make_changes.setTypeface(facess);
        get_demo_voice.setTypeface(facess);
        get_demo_sms.setTypeface(facess);
        play_audio.setTypeface(facess);
        send_time.setTypeface(facess);
        from_number.setTypeface(facess);
        send_date.setTypeface(facess);

        play_audio.setOnClickListener(new View.OnClickListener() {
            // java.util.Objects exists from API level 19, which is why this handler is marked
            // KITKAT. The stored marker equals audio_id only after a finished download, and
            // playaudios resets it to an empty string when the file is missing.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Play the cached file if this audio was already downloaded, otherwise fetch it first
                if (Objects.equals(File.getString(audio_id, ""), audio_id)) {
                    playaudios();
                } else {
                    new GetSelectedAudioString().execute();
                }
            }
        });
        pay_campaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Only copies the stored campaign id into transaction; this handler starts no
                  // request.
                  transaction = File.getString("campaign_id", "");
            }
        });
        get_demo_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplication(),"Sending Request",Toast.LENGTH_LONG).show();
                new GetSmsDemo().execute();
            }
        });
        get_demo_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplication(),"Sending Request",Toast.LENGTH_LONG).show();
                new GetVoiceDemo().execute();
            }
        });
        make_changes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UpdateCampaign().execute();
            }
        });

        // The delivery report task runs next to ShowCampaigns, and both write the shared value
        // field.
        new ShowDeliveryDetails().execute();

    }

    /**
     * Fetches the campaign audio as Base64 parts and appends the decoded bytes of each part, in
     * order, to the file from audioFile. It then marks the id in preferences and starts playback.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetSelectedAudioString extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the UI thread before the background fill, so a repeat download does not
            // count the parts of the previous one.
            table.clear();
            progressDialog = new ProgressDialog(Campaigns.this);
            progressDialog.setMessage("Downloading Audio Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Each request names the user by phone_num and the campaign or audio by an id. Values
            // come from preferences, with an empty string when a key is unset.
            params.add(new BasicNameValuePair("session_num", File.getString("phone_num", "")));
            params.add(new BasicNameValuePair("audio_id", audio_id));

            JSONObject json = jsonParser.makeHttpRequest("http://api-host.example/appserver/show_audio_file_string.php",
                    "POST", params);

            try {

                if (json != null && !json.isNull("value")) {
                    // value is set before the array is read. If a later getString throws, value
                    // keeps the server's code while table holds only the ids added so far.
                    value = json.getInt("value");

                    JSONArray videos = null;
                    videos = json.getJSONArray("audio_lists");

                    audio_name2 = new String[videos.length()];
                    audio_string2 = new String[videos.length()];
                    audio_ids2 = new String[videos.length()];

                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject explrObject = videos.getJSONObject(i);

                        audio_name2[i] = explrObject.getString("audio_name");
                        audio_ids2[i] = explrObject.getString("audio_id");
                        audio_string2[i] = explrObject.getString("audio_string");

                        // Adding the id last means table grows only for parts whose three strings
                        // were all read.
                        table.add(audio_ids2[i]);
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

            if (value == 1) {

                // Parts are written in server order into one file. For example, two parts that
                // decode to 3 and 5 bytes leave an 8-byte file, or more if the file already held
                // earlier bytes.
                for (int s = 0; s < table.size(); s++) {

                    String audio_strings = audio_string2[s];

                    // Base64.DEFAULT accepts encoded text that contains line breaks.
                    byte[] decodedString = Base64.decode(audio_strings, Base64.DEFAULT);

                    File write_file = null;
                    FileOutputStream mEncodeOutputFile = null;
                    try {
                        File dir = audioFile();
                        // audioFile returns null when the path resolves outside Downloads or
                        // cannot be resolved. Throwing here sends only this part to the catch
                        // below, and the loop goes on with the next part.
                        if (dir == null) {
                            throw new IOException("Invalid audio path");
                        }

                        write_file = dir;

                        // Each decoded part is appended to the same audio file
                        mEncodeOutputFile = new FileOutputStream(write_file, true);
                        mEncodeOutputFile.write(decodedString);
                        mEncodeOutputFile.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The marker is written after the loop, whether or not every part was saved;
                // playaudios clears it again when no file exists.
                File.edit().putString(audio_id, audio_id).apply();
                playaudios();

            } else if (value == 2) {
                Toast.makeText(getApplication(), "No Audios Found...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplication(), "Connect To Internet...", Toast.LENGTH_LONG).show();
            }

            // Reached on every result branch, so the dialog currently held in progressDialog is
            // closed once the result is handled.
            progressDialog.dismiss();

        }
    }

    /**
     * Sends the text now in campaign_sms as the campaign's new SMS text. On success it reloads the
     * details through ShowCampaigns, so the screen shows what the server stored.
     */
    @SuppressLint("StaticFieldLeak")
    private class UpdateCampaign extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Campaigns.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "SMS"));
            params.add(new BasicNameValuePair("session_num", File.getString("phone_num", "")));
            params.add(new BasicNameValuePair("campaign_id", File.getString("campaign_id", "")));
            params.add(new BasicNameValuePair("sms_text", campaign_sms.getText().toString()));


            JSONObject json = jsonParser.makeHttpRequest("http://api-host.example/appserver/update_text.php",
                    "POST", params);
            try {

                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");
                    // The returned id is kept in campaign_id, but every request keeps reading the
                    // id from preferences.
                    campaign_id = json.getString("campaign_id");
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
            if (value == 1) {
                Toast.makeText(getApplication(), "Text Updated..", Toast.LENGTH_LONG).show();
                new ShowCampaigns().execute();
            } else if (value == 2) {
                Toast.makeText(getApplication(), "No Campaigns Created...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplication(), "Connect To Internet...", Toast.LENGTH_LONG).show();
            }

            progressDialog.dismiss();
        }
    }

    /**
     * Loads the campaign details without a progress dialog and writes them into the views. An
     * empty campaign_details array leaves the fields at their earlier values while value can still
     * be 1.
     */
    @SuppressLint("StaticFieldLeak")
    private class ShowCampaigns extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "getgroupnames"));
            params.add(new BasicNameValuePair("session_num", File.getString("phone_num", "")));
            params.add(new BasicNameValuePair("campaign_id", File.getString("campaign_id", "")));

            JSONObject json = jsonParser.makeHttpRequest("http://api-host.example/appserver/show_campaign_details.php",
                    "POST", params);

            try {

                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");

                    JSONArray videos = null;

                    videos = json.getJSONArray("campaign_details");
                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject explrObject = videos.getJSONObject(i);

                        sms_text = explrObject.getString("sms_text");
                        sms_date = explrObject.getString("sms_date");
                        sms_time = explrObject.getString("sms_time");
                        pay_amounts = explrObject.getInt("pay_amount");
                        pay_status = explrObject.getString("pay_status");

                        admin_status = explrObject.getString("admin_status");

                        contacts_counts = explrObject.getString("contacts_count");
                        broad_from_number = (explrObject.getString("from_number"));
                        voice_url = (explrObject.getString("voice_url"));
                        attempts_count = (explrObject.getString("attempts_count"));
                        audio_id = (explrObject.getString("audio_id"));
                        // campaign_active and audio_id feed the status display and the audio
                        // download, respectively.
                        campaign_active = (explrObject.getString("campaign_active"));
                    }
                } else {
                    value = 0;
                }

            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        /**
         * Marked KITKAT because Objects.equals needs API level 19.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (value == 1) {

                // Status is set in two steps: payment first, then the active flag, which can
                // replace the text. For example, pay_status "1" with campaign_active "0" ends as
                // CAMPAIGN COMPLETED on a yellow card, with both the pay layout and the demo
                // buttons hidden. pay_status "0" with campaign_active "1" shows NOT PAID and PAY
                // TO BROADCAST REMINDER and leaves the card colour unchanged.
                if (Objects.equals(pay_status, "1")) {
                    payment_status.setText("PAID");
                    campaign_status.setText("READY TO BROADCAST");
                    card_camp_status.setCardBackgroundColor(Color.GREEN);
                    paybtnlayout.setVisibility(View.GONE);

                } else {
                    payment_status.setText("NOT PAID");
                    campaign_status.setText("PAY TO BROADCAST REMINDER");
                }
                if (Objects.equals(campaign_active, "0")) {
                    campaign_status.setText("CAMPAIGN COMPLETED");
                    card_camp_status.setCardBackgroundColor(Color.YELLOW);
                    demo_btns.setVisibility(View.GONE);
                }


                campaign_sms.setText(sms_text);
                // Concatenating with an empty string gives the int's decimal text, e.g. 250
                // becomes "250".
                pay_amount.setText(""+pay_amounts);
                contacts_count.setText(contacts_counts);
                send_date.setText(sms_date);
                send_time.setText(sms_time);
                // The stored number is shown with a leading plus, e.g. "12345" becomes "+12345".
                from_number.setText("+"+broad_from_number);

            } else if (value == 2) {

                Toast.makeText(getApplication(), "No Groups Created...", Toast.LENGTH_LONG).show();
            } else {

                Toast.makeText(getApplication(), "Connect To Internet...", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Reports a payment for the stored campaign, sending its id as txnid together with the
     * paymentId field. On success it refreshes the details through ShowCampaigns. Success() is
     * what starts this task.
     */
    @SuppressLint("StaticFieldLeak")
    private class ActivateCampaign extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Campaigns.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "getgroupnames"));
            params.add(new BasicNameValuePair("session_num", File.getString("phone_num", "")));
            params.add(new BasicNameValuePair("txnid", File.getString("campaign_id", "")));
            params.add(new BasicNameValuePair("paymentId", paymentId));
            JSONObject json = jsonParser.makeHttpRequest("http://api-host.example/billing/app_success.php",
                    "POST", params);

            try {
                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");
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

            if (value == 1) {
                new ShowCampaigns().execute();
                Toast.makeText(getApplication(), "You Campaign Ready To Broadcast...", Toast.LENGTH_LONG).show();
            } else if (value == 2) {
                Toast.makeText(getApplication(), "Not Changed...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplication(), "Connect To Internet...", Toast.LENGTH_LONG).show();
            }

            progressDialog.dismiss();
        }
    }

    /**
     * Loads one row per contact with the result of each of three delivery attempts, then shows the
     * rows through the hlv_Delivery_Reports adapter.
     */
    @SuppressLint("StaticFieldLeak")
    private class ShowDeliveryDetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Removing the adapter first keeps old rows off screen while the new report loads and
            // after a failed load.
            mRecyclerView.setAdapter(null);
            progressDialog2 = new ProgressDialog(Campaigns.this);
            progressDialog2.setMessage("Please Wait...");
            progressDialog2.show();
        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "getgroupnames"));
            params.add(new BasicNameValuePair("session_num", File.getString("phone_num", "")));
            // This endpoint receives the campaign id under the name delivery_id.
            params.add(new BasicNameValuePair("delivery_id", File.getString("campaign_id", "")));

            JSONObject json = jsonParser.makeHttpRequest("http://api-host.example/appserver/show_delivery_reports.php",
                    "POST", params);

            try {

                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");

                    JSONArray videos = null;

                    videos = json.getJSONArray("campaign_details");

                    contacts_names = new String[videos.length()];
                    contacts_phones = new String[videos.length()];
                    attempt1 = new String[videos.length()];
                    attempt2 = new String[videos.length()];
                    attempt3 = new String[videos.length()];

                    snos = new String[videos.length()];

                    // Serial numbers shown in the list start at 1
                    int j = 1;

                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject explrObject = videos.getJSONObject(i);

                        contacts_names[i] = explrObject.getString("contacts_name");
                        contacts_phones[i] = explrObject.getString("contact");
                        attempt1[i] = explrObject.getString("attempt1");
                        attempt2[i] = (explrObject.getString("attempt2"));
                        attempt3[i] = (explrObject.getString("attempt3"));

                        // For three rows, snos becomes "1", "2", "3", independent of the contact
                        // data.
                        snos[i] = j +"";

                        j++;
                    }

                } else {
                    value = 0;
                }

            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (value == 1) {

            // The adapter receives the parallel arrays in this order: serials, names, phones, then
            // the three attempt columns.
            mAdapter = new hlv_Delivery_Reports(Campaigns.this,snos,contacts_names,contacts_phones,attempt1,attempt2,attempt3);

            mRecyclerView.setAdapter(mAdapter);


            } else if (value == 2) {

                Toast.makeText(getApplication(), "Campaign Not Completed...", Toast.LENGTH_LONG).show();
            } else {

                Toast.makeText(getApplication(), "Connect To Internet...", Toast.LENGTH_LONG).show();
            }

            // progressDialog2 is assigned only by this task, so the dismiss closes the dialog
            // shown in onPreExecute.
            progressDialog2.dismiss();
        }
    }

    /**
     * Asks the server to place a demo voice call for the stored campaign. A value of 2 is shown to
     * the user as the free demo being used up.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetVoiceDemo extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Campaigns.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "get_voice_demo"));
            params.add(new BasicNameValuePair("session_num", File.getString("phone_num", "")));
            params.add(new BasicNameValuePair("campaign_id", File.getString("campaign_id", "")));
            JSONObject json = jsonParser.makeHttpRequest("http://api-host.example/appserver/get_voice_demo.php",
                    "POST", params);

            try {
                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");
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

            if (value == 1) {
                Toast.makeText(getApplication(), "You Will Get Demo Voice Call Shortly...", Toast.LENGTH_LONG).show();
            } else if (value == 2) {
                Toast.makeText(getApplication(), "Your Free Demo Completed...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplication(), "Connect To Internet...", Toast.LENGTH_LONG).show();
            }

            progressDialog.dismiss();
        }
    }

    /**
     * The SMS counterpart of GetVoiceDemo, with the same parameters except action_perform and the
     * endpoint, and the same handling of values 1 and 2.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetSmsDemo extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Campaigns.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "get_sms_demo"));
            params.add(new BasicNameValuePair("session_num", File.getString("phone_num", "")));
            params.add(new BasicNameValuePair("campaign_id", File.getString("campaign_id", "")));
            JSONObject json = jsonParser.makeHttpRequest("http://api-host.example/appserver/get_sms_demo.php",
                    "POST", params);

            try {
                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");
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

            if (value == 1) {
                Toast.makeText(getApplication(), "You Will Get Demo Sms Shortly...", Toast.LENGTH_LONG).show();
            } else if (value == 2) {
                Toast.makeText(getApplication(), "Your Free Demo Completed...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplication(), "Connect To Internet...", Toast.LENGTH_LONG).show();
            }

            progressDialog.dismiss();
        }
    }

    /**
     * Builds the cache path from audio_id. With "42" the target is Downloads/Live42, and a null id
     * gives Livenull. An id such as "/../../x" resolves above Downloads, so null is returned for
     * it.
     */
    private File audioFile() {
        File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File target = new File(base + "/Live" + audio_id);
        try {
            // Appending the separator makes the prefix test match whole directory names, so a path
            // in a sibling directory whose name only begins with the same text fails.
            String basePath = base.getCanonicalPath() + java.io.File.separator;
            return target.getCanonicalPath().startsWith(basePath) ? target : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens the cached file with an ACTION_VIEW intent limited to one fixed player package,
     * passing a file URI and an audio MIME type.
     */
    private void playaudios() {
        File mails = audioFile();
        if (mails != null && mails.exists()) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.music");
            intent.setDataAndType(Uri.fromFile(mails), "audio/*");
            startActivity(intent);
        } else {
            // The cached file is gone, so forget that it was downloaded
            File.edit().putString(audio_id, "" ).apply();
        }
    }

    /**
     * Starts ActivateCampaign, which reports the payment to the server.
     */
    private void Success() {
        new ActivateCampaign().execute();
    }

    /**
     * Returns pay_amounts as a double; the toast and the default of 10 apply only when isDouble
     * rejects the value. For pay_amounts 250, the string "250" parses to 250.0.
     */
    private double getAmount() {

        double payablePrice = 10;

        if (isDouble(pay_amounts)) {
            payablePrice = Double.parseDouble(String.valueOf(pay_amounts));
            return payablePrice;
        } else {
            Toast.makeText(getApplicationContext(), "Paying Default Amount \u20b910", Toast.LENGTH_LONG).show();
        }

        return payablePrice;
    }

    /**
     * Tests whether the int's decimal text parses as a double. For example, -5 gives "-5", which
     * parses to -5.0, so the result is true.
     */
    private boolean isDouble(int value) {
        try {
            Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * The toolbar's up arrow (android.R.id.home, enabled in onCreate) runs onBackPressed and then
     * finish; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Returns the SHA-512 digest of str as lowercase hex: 64 bytes, which is 128 characters. The
     * bytes come from the platform default charset. If SHA-512 is unavailable, the catch leaves
     * the builder empty and an empty string is returned.
     */
    public static String hashCal(String str) {

        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps a negative byte into 0 to 255, so byte -1 becomes "ff"
                // and not a sign-extended value. A one-digit result such as "a" gets a leading
                // zero, so each byte takes exactly two characters.
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) hexString.append("0");
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException ignored) {
        }

        return hexString.toString();
    }
}
