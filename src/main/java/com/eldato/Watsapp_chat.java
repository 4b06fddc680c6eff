/*
 * Shows a one-to-one chat with the contact whose ids and names are stored in the "shopuser"
 * SharedPreferences, keeping the message history in the local store db. onCreate first lists the
 * stored rows through refreshall. It then runs showmessage, which fetches new messages from the
 * server, inserts them into db, saves image attachments as files and calls refreshall again.
 * Sending goes send_msg → todaydate (writes senddate/sendtime prefs) → db.addShop → sendmessage
 * (server post) → refreshall. Text and image sends share the fields message, attach_status and
 * attach_status2, and both tasks report through the shared field value, so these must be set
 * before a task starts.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Watsapp_chat extends AppCompatActivity {
    /**
     * Preferences holding login, contact and last-send-time values; because a variable wins over a
     * type in an ambiguous name, File.getString refers to this field, while declarations such as
     * new File(path) still mean java.io.File.
     */
    SharedPreferences File;
    RecyclerView listview;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters2;
    List_Adapter_Watsapp_Chat2 mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.LayoutManager mLayoutManager3;
    Integer[] imageId;
    Button  add_subjects, search_subjects, add_new_subjects, manage_tokens;
    EditText  subject, date, chat_edit_text1;
    TextView shopname;
    Intent intent;
    ImageButton enter_chat1;
    JSONParser jsonParser;
    /**
     * Parallel arrays filled by showmessage from the server's "chats" array; the same index refers
     * to the same message in every array.
     */
    String[] sender_id, receiver_id, sender_name, receiver_name, messagess, statuss, datess, time, attach_statuss;
    /**
     * Parallel arrays rebuilt by refreshall from the local store on each refresh and handed to the
     * list adapter.
     */
    String[] sender, receivers, messages, status, timings, dates, times,attach_statuss3;
    String  senddate, sendtime;
    ArrayList<String> sectionsaraylist, classaraylist, tokentable;
    CircleImageView profile_image;
    DBHandler_watsapp_chat3 db;
    DatePicker picker;
    TimePicker timepicker;
    ImageView img_tool_back,attachment;


    String[] ids;
   String message;
    String names;
    String[] web,code,description,descriptions;
    String[]  tokennumber,receivers2,messages2,sender2,codes,doc_timings,sessions1,sessions2;
    String[]  doc_timing2,doc_codes;
    String[]  doc_name,doc_timing,snums;
    Spinner classes,classes1;
    Spinner sections,sections1;
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_GALLARY = 2;
    /**
     * Directory under external storage where received image attachments are written as .jpg files.
     */
    String path;
    File[] listOfFiles;
    /**
     * Local attachment tag stored with the message: "jpeg" after a gallery pick, reset to "" at
     * the end of every send_msg.
     */
    String attach_status;
    /**
     * Value posted as the "attachment" parameter: "jpeg" for images, "" for text; sendmessage
     * reads it on its background thread.
     */
    String attach_status2;
    String[] mobiles ,mis_call_num;
    ProgressDialog progressDialog;
    /**
     * Result code from the last server response, written by whichever task ran last; it keeps its
     * old value when a response has no "value".
     */
    int value;
    String token_date;
    View view1,view2;
    /**
     * Row count left by the last refreshall, used as the scroll target.
     */
    int i;
    String encoded;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();




    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.watsapptheme);
        setContentView(R.layout.watsapp_chat);
        jsonParser=new JSONParser();
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        // Failures while opening the store are swallowed, so db stays null if the constructor
        // throws.
        try{db = new DBHandler_watsapp_chat3(this);}catch (Exception e){}
        try {
            // The download directory is created up front; mkdirs just returns false when it
            // already exists.
            path = Environment.getExternalStorageDirectory().toString() + "/fedora/downloads/";
            File saveFile = new File(path);
            saveFile.mkdirs();
        }catch (Exception e){}
        attachment= findViewById(R.id.attachment);
        attachment.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Opens the gallery; the chosen image comes back in onActivityResult under
                // PICK_FROM_GALLARY.
                intent = new Intent(Intent.ACTION_PICK);

                intent.setType("image/*");
                startActivityForResult(intent, PICK_FROM_GALLARY);

            }
        });
        shopname = (TextView) findViewById(R.id.shopname);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        shopname.setText(File.getString("receiver_name",""));

        // The "images" pref must hold a drawable resource id as a decimal string; parseInt throws
        // NumberFormatException on the empty default.
        profile_image.setImageResource(Integer.parseInt(File.getString("images","")));

        enter_chat1 = (ImageButton) findViewById(R.id.enter_chat1);
        chat_edit_text1 = (EditText) findViewById(R.id.chat_edit_text1);


        senddate = "";
        sendtime = "";


        listview = (RecyclerView) findViewById(R.id.chat_list_view);
        listview.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        // Captured here for the delayed status update, which runs after onCreate has returned.
        names =File.getString("receiver_id","");

        // build the sender's display name once, depending on the user type
        if (Objects.equals(File.getString("sender_name", ""), ""))
        {
            if ("shopuser".equals(File.getString("usertype", "")))
            {
                File.edit().putString("sender_name", File.getString("login_name", "")).apply();
            } else if ("student".equals(File.getString("usertype", "")))
            {
                File.edit().putString("sender_name", File.getString("login_name", "") + " (" + File.getString("student_class", "") + " - " + File.getString("student_section", "") + ")").apply();
            } else if ("teacher".equals(File.getString("usertype", "")))
            {
                File.edit().putString("sender_name", File.getString("login_name", "") + " (" + File.getString("emp_type", "") + ")").apply();
            } else if ("parent".equals(File.getString("usertype", "")))
            {
                File.edit().putString("sender_name", File.getString("login_name", "") + " (" + File.getString("student_class", "") + " - " + File.getString("student_section", "") + ")").apply();
            }

        }


        // Waits 2 seconds off the UI thread, then marks this contact's messages RECEIVED on the UI
        // thread; an interrupt just cuts the wait short.
        Thread t = new Thread() {

            @Override
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        db.updatestatus(names,"RECEIVED");
                    }
                });
            }
        };
        t.start();

        // Shows the stored history at once, before the server fetch finishes.
        refreshall();

        enter_chat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                message = chat_edit_text1.getText().toString();
                // Text sends clear only the posted attachment tag; the local tag attach_status is
                // reset at the end of send_msg.
                attach_status2 = "";
                    send_msg();
            }
        });

        // When the fetch returns value 1, its onPostExecute stores the new messages and refreshes
        // the list again.
        showmessage s1 = new showmessage();
        s1.execute();


    }



    /**
     * todaydate must run first because addShop reads senddate and sendtime back from the prefs.
     * The local row is written as "SENDER"/"RECEIVED" before the network call, so it appears
     * whatever the server answers. sendmessage reads message and attach_status2 on its background
     * thread, so callers set them before calling.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void send_msg() {

        todaydate();

           db.addShop(File.getString("sender_id",""), File.getString("receiver_id",""),
                  File.getString("receiver_name",""), File.getString("sender_name",""), message, "SENDER", "RECEIVED",File.getString("senddate",""),File.getString("sendtime",""),attach_status);



        sendmessage s1 = new sendmessage();
        s1.execute();
        chat_edit_text1.setText("");
        // Clearing the tag keeps the next text message from being stored as an image.
        attach_status="";
        refreshall();

    }
    /**
     * Writes the current date to the "senddate" pref as dd/MM/yyyy and the time to "sendtime" as
     * hh:mm:Am or hh:mm:Pm, zero-padding each field by hand.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void todaydate(){

// current date
        Calendar caldate = Calendar.getInstance();
        int cyear = caldate.get(Calendar.YEAR);
        int cmonth = caldate.get(Calendar.MONTH);
        int cday = caldate.get(Calendar.DATE);

        // Calendar.MONTH is zero-based, so month index 2 becomes 3 and is written as "03".
        int cmonth2 = cmonth+1;
        // The four branches only pad day and month; day 5 of month 11 gives "05/11/" followed by
        // the year.
        if(cday < 10) {
            if (cmonth2 < 10) {
                String senddate = "0"+(cday)+"/" +"0"+(cmonth2)+"/"+cyear;
                File.edit().putString("senddate", senddate).apply();
            } else {

                String senddate = "0"+(cday)+"/" +(cmonth2)+"/"+cyear;
                File.edit().putString("senddate", senddate).apply();
            }
        }else {
            if (cmonth2 < 10) {
                String senddate = (cday)+"/" +"0"+(cmonth2)+"/"+cyear;
                File.edit().putString("senddate", senddate).apply();
            } else {

                String senddate = (cday)+"/" +(cmonth2)+"/"+cyear;
                File.edit().putString("senddate", senddate).apply();
            }

        }
// current time
        Calendar caltime = Calendar.getInstance();
        int hour = caltime.get(Calendar.HOUR_OF_DAY);
        int minute= caltime.get(Calendar.MINUTE);


        String AM_PM ;
        String strhour;
        // 12-hour conversion: hour 0 → "12" Am, 9 → "09" Am, 12 → "12" Pm, 15 → hour2 3 → "03" Pm.
        if(hour<12) {
            if(hour==0){
                strhour = "12";
            }else if(hour<10){
                strhour = "0"+hour;
            }else {
                strhour = "" + hour;
            }
            AM_PM = "Am";
        } else {
            int hour2 = (hour==12) ? 12 : hour-12;
            if(hour2<10){
                strhour = "0"+hour2;
            }else {
                strhour = "" + hour2;
            }
            AM_PM = "Pm";
        }

        String strmin;
        if(minute>=10) {
            strmin =""+minute;
        }else {
            strmin="0"+minute;
        }

        // With hour 15 and minute 7 this gives "03:07:Pm"; a colon, not a space, separates the
        // minutes from the suffix.
        String sendtime = strhour + ":" + strmin + ":" + AM_PM;
        File.edit().putString("sendtime", sendtime).apply();



    }

    /**
     * A picked image is resolved to a file path through MediaStore, decoded, compressed to PNG and
     * Base64-encoded. The encoded text itself becomes the message, stored locally and posted with
     * attachment "jpeg". If decoding yields null, nothing is sent.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FROM_GALLARY && resultCode == RESULT_OK)
        {
            Uri selectedImage = data.getData();
            // The DATA column gives a filesystem path that BitmapFactory.decodeFile reads
            // directly.
            String[] filePath = { MediaStore.Images.Media.DATA };
            Cursor c = getContentResolver().query(selectedImage, filePath,
                    null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]);
            String picturePath = c.getString(columnIndex);
            c.close();
            Bitmap thumbnail = (BitmapFactory.decodeFile(picturePath));
            if (thumbnail == null) {
                return;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 50 has no effect on the output.
            thumbnail.compress(Bitmap.CompressFormat.PNG,50, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream .toByteArray();
            String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

            // The fields are set before send_msg because it, and the sendmessage task it starts,
            // read them instead of taking parameters.
            message=encoded;
            attach_status="jpeg";
            attach_status2="jpeg";
            send_msg();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back and finishes; delete removes every stored message for the current
        // receiver_id and refreshes to the now-empty list.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                finish();
                return  true;
            case R.id.delete:
                // This constructor sets only receiver_id, so the object serves as the delete key.
                db.deleteShop(new Whatsapp_datas(File.getString("receiver_id","")));
                refreshall();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.watsapp_menu, menu);
        return true;
    }

    /**
     * Reloads every stored row for the current receiver_id into parallel arrays sized by the
     * cursor count, then replaces the adapter and scrolls to the end. With zero rows the arrays
     * are empty and the list shows nothing.
     */
    public void refreshall() {

        String patient_names= File.getString("receiver_id","");

        Cursor cursor = null;
            cursor = db.getselectedlimits(patient_names);
            int count = cursor.getCount();
            sender =new String[count];
            receivers =new String[count];
            messages =new String[count];
            status =new String[count];
            timings =new String[count];
            dates =new String[count];
            times =new String[count];
        attach_statuss3 =new String[count];


            i = 0;
            if (cursor.moveToFirst()) {

                do {

                    sender[i] = cursor.getString(cursor.getColumnIndex("sender_id"));
                   // The array passed as receivers is filled from the sender_name column.
                   receivers[i] = cursor.getString(cursor.getColumnIndex("sender_name"));
                    messages[i] = cursor.getString(cursor.getColumnIndex("message"));
                    // timings and times both come from send_time; the attachment tag is read from
                    // the status2 column.
                    timings[i] = cursor.getString(cursor.getColumnIndex("send_time"));
                    status[i] = cursor.getString(cursor.getColumnIndex("status"));
                    dates[i] = cursor.getString(cursor.getColumnIndex("send_date"));
                    times[i] = cursor.getString(cursor.getColumnIndex("send_time"));
                    attach_statuss3[i] = cursor.getString(cursor.getColumnIndex("status2"));
                    i++;

                } while (cursor.moveToNext());


            }
            cursor.close();


            // Each call rebuilds the adapter from scratch rather than updating the old one.
            listview.setAdapter(null);
            mAdapter = new List_Adapter_Watsapp_Chat2(this, sender, receivers, messages, timings, status, dates, times,attach_statuss3);
            listview.setAdapter(mAdapter);
            // After the loop i equals the row count, so the scroll targets the end of the list.
            listview.smoothScrollToPosition(i);



    }


    /**
     * Posts a show_watsapp request for the current sender/receiver pair and, if the response has
     * "value", copies each chat into the parallel arrays and inserts it into db as
     * "RECEIVER"/"RECEIVED". On value 1 the UI-thread step saves image attachments and refreshes
     * the list.
     */
    @SuppressLint("StaticFieldLeak")
    private class showmessage extends AsyncTask<String, String, String>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> params2 = new ArrayList<>();
            params2.add(new BasicNameValuePair("action_perform", "show_watsapp"));
            params2.add(new BasicNameValuePair("session_num", File.getString("phone_num","")));
            params2.add(new BasicNameValuePair("token", File.getString("token","")));
            params2.add(new BasicNameValuePair("sender_id", File.getString("sender_id","")));
            params2.add(new BasicNameValuePair("receiver_id", File.getString("receiver_id","")));
            params2.add(new BasicNameValuePair("sender_name", File.getString("sender_name","")));
            params2.add(new BasicNameValuePair("receiver_name", File.getString("receiver_name","")));
            params2.add(new BasicNameValuePair("status", "SHOW"));
            params2.add(new BasicNameValuePair("visitor_id", File.getString("visitor_id","")));
            params2.add(new BasicNameValuePair("usertype",File.getString("usertype","")));


            // A null response skips all processing, so value and the arrays keep their previous
            // contents.
            JSONObject json = jsonParser.makeHttpRequest("https://appserver.example/appserver/show_watsapp.php", "POST", params2);
            if (json != null) {

                try {
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray arr = json.getJSONArray("chats");
                        datess = new String[arr.length()];
                        time = new String[arr.length()];
                        sender_id = new String[arr.length()];
                        receiver_id = new String[arr.length()];
                        sender_name = new String[arr.length()];
                        receiver_name = new String[arr.length()];
                        messagess = new String[arr.length()];
                        statuss = new String[arr.length()];
                        attach_statuss = new String[arr.length()];


                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);

                            datess[i] = obj.getString("date");
                            time[i] = obj.getString("time");
                            sender_id[i] = obj.getString("sender_id");
                            receiver_id[i] = obj.getString("receiver_id");
                            sender_name[i] = obj.getString("sender_name");
                            receiver_name[i] = obj.getString("receiver_name");
                            messagess[i] = obj.getString("message");
                            statuss[i] = obj.getString("status");
                            attach_statuss[i] = obj.getString("attach_status");
                            // Argument order matches send_msg: receiver_name before sender_name,
                            // then the message, role, status, date, time and attachment tag.
                            db.addShop(sender_id[i], receiver_id[i], receiver_name[i], sender_name[i], messagess[i], "RECEIVER", "RECEIVED", datess[i], time[i],attach_statuss[i]);


                        }
                    }

                } catch (Exception ex) {
                    Log.d("ERROR", ex.getMessage());
                }

            }
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPostExecute(String value2) {
            super.onPostExecute(value2);
            // value was written in doInBackground, which finishes before onPostExecute runs, so
            // this check sees the fetch's own result unless the response lacked "value".
            if(value==1)
            {
                // image attachments arrive base64-encoded and are saved as jpg files
                for (int i=0;i<attach_statuss.length;i++){
                    try {

                        // Objects.equals also handles null tags; only entries tagged "jpeg" are
                        // decoded, and their message text is the Base64 image.
                        if(Objects.equals(attach_statuss[i],"jpeg")) {
                            byte[] decodedString = Base64.decode(messagess[i], Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // The file name is a random integer below 10,000,000, and
                            // FileOutputStream overwrites any existing file with that name.
                            Random generator = new Random();
                            int n = 10000000;
                            n = generator.nextInt(n);
                            String fname = "/" + n + ".jpg";
                            File file = new File(path);
                            file.mkdirs();

                            String file_path = file.toString() + fname;
                            FileOutputStream fOut = new FileOutputStream(file_path);
                            BufferedOutputStream bos = new BufferedOutputStream(fOut);
                            decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                            bos.flush();
                            bos.close();
                        }


                    } catch (FileNotFoundException e) {
                        Log.w("TAG", "Error saving image file: " + e.getMessage());
                    } catch (IOException e) {
                        Log.w("TAG", "Error saving image file: " + e.getMessage());
                    }
                }
                // Refreshing after the saves shows the rows inserted in doInBackground.
                refreshall();

            }

        }
    }

    /**
     * Posts the current message and attach_status2 as an add_watsapp request and shows the result.
     * The local copy was already stored by send_msg, so a failure only produces a toast.
     */
    @SuppressLint("StaticFieldLeak")
    private class sendmessage extends AsyncTask<String, String, String>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> params2 = new ArrayList<>();
            params2.add(new BasicNameValuePair("action_perform", "add_watsapp"));
            params2.add(new BasicNameValuePair("session_num", File.getString("phone_num","")));
            params2.add(new BasicNameValuePair("token", File.getString("token","")));
            params2.add(new BasicNameValuePair("sender_id", File.getString("sender_id","")));
            params2.add(new BasicNameValuePair("receiver_id", File.getString("receiver_id","")));
            params2.add(new BasicNameValuePair("sender_name", File.getString("sender_name","")));
            params2.add(new BasicNameValuePair("receiver_name", File.getString("receiver_name","")));
            params2.add(new BasicNameValuePair("visitor_id", File.getString("visitor_id","")));
            params2.add(new BasicNameValuePair("attachment", attach_status2));
            params2.add(new BasicNameValuePair("message", message));
            params2.add(new BasicNameValuePair("status", "SENDER"));



            JSONObject json = jsonParser.makeHttpRequest("https://appserver.example/appserver/add_watsapp.php", "POST", params2);
            if (json != null) {


                try {
                    if(!json.isNull("value")) {
                        // execute() runs these tasks one at a time on AsyncTask's serial executor,
                        // so the two background steps never overlap.
                        value = json.getInt("value");

                    }

                } catch (Exception ex) {
                    Log.d("ERROR", ex.getMessage());
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String value2) {
            super.onPostExecute(value2);

            // Value 1 clears the outgoing fields; values 2 and 3 show error toasts; any other
            // value leaves the fields and shows nothing.
            if(value==1)
            {
                message="";
                attach_status2="";


            }
            else if(value==2)
            {
                StyleableToast.makeText(getApplicationContext(), "Can't Send Message to this Group", 1,R.style.Dangertoast).show();
            }
            else if(value==3)
            {
                StyleableToast.makeText(getApplicationContext(), "Message Not Sent", 1,R.style.Dangertoast).show();
            }

        }
    }

}
