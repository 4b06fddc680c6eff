/*
 * Shows a fixed five-row contact list in a tab, pulls chat messages from a server into the local
 * chat database, and saves image attachments to external storage. onCreateView wires up the
 * "shopuser" preferences, the parser, the database and the list; refresh then builds the rows, and
 * requestFilePermissions starts a fetch once write permission is held. The background task
 * showmessage posts identifiers read from the preferences and stores each returned chat through
 * db.addShop. On the UI thread it then writes jpeg attachments to path and calls refresh again.
 * Tapping a row writes the chosen receiver into the preferences and opens Watsapp_chat, and the
 * next fetch sends those keys back.
 */
package com.eldato;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Teacher_Activity3 extends Fragment{


    /**
     * Created in onCreateView; showmessage calls it from its background thread, so it must exist
     * before any fetch starts.
     */
    JSONParser jsonParser;
    /**
     * Request code sent with the storage permission request and checked in
     * onRequestPermissionsResult, where results with any other code are ignored.
     */
    private final int  MY_PERMISSIONS_RECORD_AUDIO = 1;
    String token_date;
    /**
     * Download folder under external storage, set in onCreateView with a trailing slash;
     * onPostExecute writes each decoded jpeg into it.
     */
    String path;
    String[] mobiles;
    /**
     * Status from the last response that carried "value"; onPostExecute saves attachments only
     * when it is 1. A response without "value" leaves the earlier number in place.
     */
    int value;
    ProgressDialog progressDialog;
    String[] doc_name,doc_timing,doc_timing2,doc_codes, doc_timings;

    TextView shopname;
    /**
     * Handle on the "shopuser" preferences; it supplies the row labels in refresh, receives the
     * tapped receiver, and provides every request parameter as well as the server address.
     */
    SharedPreferences File;
    /**
     * One intent is reused for every row tap; its target class is set again before each start.
     */
    private Intent Changeactivity=new Intent();
    private Intent changeview=new Intent();
    View view1;
    View view2;
    /**
     * Local chat store; doInBackground adds one row per returned chat, marked "RECEIVER" and
     * "NOTRECEIVED".
     */
    DBHandler_watsapp_chat3 db;
    RecyclerView listview;
    List_Adapter_Watsapp mAdapter;
    /**
     * Kept so the next refresh can remove this listener before adding its own.
     */
    RecyclerItemClickListener clickListener;
    /**
     * Set by the first request so later onResume calls do not open the permission dialog again.
     */
    boolean asked;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters2;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager3;
    Integer[] imageId;
    String[] snums,web,codes,code, sessions1, sessions2;
    /**
     * Filled by doInBackground, one slot per returned chat, and read by index in onPostExecute;
     * being fields lets both phases of the task share them.
     */
    String[] receiver_id, sender_id,datess,time,sender_name,receiver_name ,statuss,attach_statuss,ids, messagess, description, descriptions,dates,times,tokennumber,mis_call_num;

    EditText subject,date;
    Button manage_tokens,add_new_subjects,add_subjects,search_subjects;
    DatePicker picker;
    TimePicker timepicker;
    Spinner classes,classes1;
    Spinner sections,sections1;
    ArrayList<String> classaraylist,sectionsaraylist, tokentable;


    /**
     * The framework recreates fragments through a no-argument constructor, so state is read from
     * preferences in onCreateView instead of being passed in.
     */
    public Teacher_Activity3() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.admin_dashboard_activity3, container, false);
        // Opened before refresh, which reads the row labels from these preferences.
        File=rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();

        db = new DBHandler_watsapp_chat3(getActivity());

        listview=(RecyclerView) rootView.findViewById(R.id.chat_list_view);


        listview.setHasFixedSize(false);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        refresh();

        try {
            // mkdirs also creates missing parent folders; its result is not checked, and any
            // exception is swallowed so the view is still returned.
            path = Environment.getExternalStorageDirectory().toString()+"/fedora/downloads/";
            File file = new File(path);
            file.mkdirs();

        } catch (Exception e)
        {

        }

        try {
            // Runs after refresh, so the list is already on screen while the permission dialog or
            // the fetch is under way.
            requestFilePermissions();
        }
        catch (Exception e)
        {

        }
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the rows on every resume, picking up preference values changed since the view
        // was created.
        refresh();
        try {
            requestFilePermissions();
        }
        catch (Exception e)
        {

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null until onCreateView has run, and refresh needs listview, so this check
        // stops an early visibility call from failing. The fetch here runs without a permission
        // check.
        if (isVisibleToUser && getView() != null) {
            // Refresh tab data:
            refresh();
            new showmessage().execute();
        }
    }
    public void refresh()
    {




        // These local imageId, receiver_name and receiver_id arrays shadow the fields of the same
        // names, so the click listener reads these five entries and not the arrays doInBackground
        // fills.
        Integer[] imageId = {R.drawable.saloonatmicon,R.drawable.saloonatmicon,R.drawable.saloonatmicon,R.drawable.saloonatmicon,R.drawable.saloonatmicon};
        final String[] receiver_name = {File.getString("shop_name",""),"Admin",File.getString("emp_type",""),File.getString("tname","")
                ,"Suggestion Box"};
        // Rows two and five use their labels as ids, and the same array is passed to the adapter
        // twice.
        final String[] receiver_id = {File.getString("sphonenumber",""),"Admin",File.getString("emp_type",""),
                File.getString("tsession_num",""),"Suggestion Box"};


        mAdapter= new List_Adapter_Watsapp(getActivity(),imageId,receiver_name,receiver_id,receiver_id);
        listview.setAdapter(mAdapter);
        // refresh runs many times; the listener of the previous run is removed so taps use this run's arrays.
        listview.removeOnItemTouchListener(clickListener);
        listview.addOnItemTouchListener(clickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Example: tapping position 1 stores "Admin" as both name and id. Each apply
                // writes in the background, and the next fetch sends receiver_id and receiver_name
                // to the server.
                File.edit().putString("receiver_name",receiver_name[position]).apply();
                File.edit().putString("receiver_id",receiver_id[position]).apply();
                // Stores the drawable resource id as decimal text.
                File.edit().putString("images",""+ imageId[position]).apply();
                Changeactivity.setClass(getActivity(),Watsapp_chat.class);
                startActivity(Changeactivity);

            }
        }));

    }





    /**
     * Without write permission it requests it once per fragment instance; with permission already
     * granted it starts a fetch instead.
     */
    private void requestFilePermissions() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asked once per fragment: closing the permission dialog resumes the fragment, which
            // would otherwise ask again at once.
            if (asked) return;
            asked = true;
            // Both branches send the same request; the rationale case only shows a toast first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Toast.makeText(getActivity(),"Please grant permissions to Write Files", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_RECORD_AUDIO);
            } else {
                // Request the permission. The result will be received in onRequestPermissionsResult().
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_RECORD_AUDIO);
            }
        } else {
            // Permission already granted, fetch the chats

            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                new showmessage().execute();


            }

        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode != MY_PERMISSIONS_RECORD_AUDIO) {
            return;
        }

        // An empty grantResults array, as for an interrupted request, is treated the same as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {




            new showmessage().execute();

        } else {

            Toast.makeText(getActivity(),"Permissions Denied to Read Write Files", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * The task is an inner class that keeps a reference to the fragment; the lint warning about
     * that is silenced.
     */
    @SuppressLint("StaticFieldLeak")
    private class showmessage extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {

            // Apart from the action and status values, every parameter comes from the preferences,
            // with "" for a missing key.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_watsapp_allchats"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
            params.add(new BasicNameValuePair("sender_id", File.getString("sender_id", "")));
            params.add(new BasicNameValuePair("receiver_id", File.getString("receiver_id", "")));
            params.add(new BasicNameValuePair("sender_name", File.getString("sender_name", "")));
            params.add(new BasicNameValuePair("receiver_name", File.getString("receiver_name", "")));
            params.add(new BasicNameValuePair("status", "SHOW"));
            params.add(new BasicNameValuePair("visitor_id", File.getString("visitor_id", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // The server address is itself the "utype" preference. When the call yields null,
            // nothing is stored and value keeps its previous number.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {
                    // A response without "value" skips the chat array entirely.
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray data = json.getJSONArray("chats");

                        // All nine arrays are sized to the chat count; for example, three chats
                        // give three slots in each.
                        datess = new String[data.length()];
                        time = new String[data.length()];
                        sender_id = new String[data.length()];
                        receiver_id = new String[data.length()];
                        sender_name = new String[data.length()];
                        receiver_name = new String[data.length()];
                        messagess = new String[data.length()];
                        statuss = new String[data.length()];
                        attach_statuss = new String[data.length()];

                        for (int i = 0; i < data.length(); i++) {

                            JSONObject s1 = data.getJSONObject(i);
                            datess[i] = (s1.getString("date"));
                            time[i] = (s1.getString("time"));
                            sender_id[i] = (s1.getString("sender_id"));
                            receiver_id[i] = (s1.getString("receiver_id"));
                            sender_name[i] = (s1.getString("sender_name"));
                            receiver_name[i] = (s1.getString("receiver_name"));
                            messagess[i] = s1.getString("message");
                            statuss[i] = s1.getString("status");
                            attach_statuss[i] = s1.getString("attach_status");


                            // Each chat is stored as soon as it is parsed, so a failure at a later
                            // element keeps the earlier rows in the database and leaves the
                            // remaining array slots null.
                            db.addShop(sender_id[i], receiver_id[i], receiver_name[i], sender_name[i], messagess[i],
                                    "RECEIVER", "NOTRECEIVED",datess[i],time[i],attach_statuss[i]);


                        }
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The result is unused; onPostExecute reads the fields instead.
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPostExecute(String file_url1) {
            super.onPostExecute(file_url1);

            // Attachments are written only when the server answered value 1 and the tab is still
            // attached to its screen.
            if (value == 1 && getActivity() != null) {
                progressDialog= new ProgressDialog(getActivity());
                progressDialog.setMessage("Please Wait...");
                progressDialog.show();

                // Only entries tagged "jpeg" are decoded, and for those the message field holds
                // the Base64 image data; null slots left by a parse failure never match.
                for (int i=0;i<attach_statuss.length;i++) {
                    Bitmap myBitmap;
                    byte[] decodedString;

                    try{

                        if (Objects.equals(attach_statuss[i], "jpeg")) {
                            decodedString = Base64.decode(messagess[i], Base64.DEFAULT);
                            myBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            File dir = new File(path);
                            dir.mkdirs();
                            Random generator = new Random();
                            // Example: nextInt(10000000) returns 0 to 9999999, say 4821, giving
                            // "/4821.jpg". java.io.File drops the trailing slash of path, so the
                            // joined name has one separator. A repeated number reuses the same
                            // file name.
                            int n = 10000000;
                            n = generator.nextInt(n);
                            String fname = "/"+n+".jpg";
                            File file = new File(dir.toString()+fname);
                            FileOutputStream fOut = new FileOutputStream(file);
                            BufferedOutputStream oStream = new BufferedOutputStream(fOut);
                            // Quality 100 is the highest JPEG quality setting.
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                            oStream.flush();
                            // Closing the buffered stream also closes fOut beneath it.
                            oStream.close();

                        }

                    } catch (FileNotFoundException e) {
                        Log.w("TAG", "Error saving image file: " + e.getMessage());

                    } catch (IOException e) {
                        Log.w("TAG", "Error saving image file: " + e.getMessage());
                    }

                }

                // Show, loop and dismiss all run in one call on the main thread, so the decoding
                // and file writes happen there between them.
                progressDialog.dismiss();

                // Rebuilds the rows once the attachments are saved.
                refresh();

            }
            if (value == 0) {
            }

        }
    }


}
