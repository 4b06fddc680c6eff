/*
 * A fragment that shows a fixed list of eleven chat rows and opens the chat screen for the row the
 * user taps. The first row is the shop's own name and phone number from the "shopuser"
 * preferences, and the other ten are fixed group labels. When storage-write permission is held,
 * the showmessage task posts the saved session values to a server whose address comes from
 * preferences. It copies each returned chat into parallel field arrays and into the local
 * database. On the UI thread it then decodes Base64 "jpeg" attachments, writes each as a JPEG file
 * under the downloads folder, and rebuilds the list.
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Activity3 extends Fragment {
    DBHandler_watsapp_chat3 db;
    SharedPreferences prefs;
    TimePicker timepicker;
    Button add_new_subjects;
    JSONParser jsonParser;
    View view1,view2;
    TextView shopname;
    RecyclerView listview;
    String[] ids,web,mobiles,mis_call_num,snums;
    String[] datess,time,doc_name,doc_codes,doc_timings,sessions1,sessions2,doc_timing,doc_timing2;
    /**
     * Set by showmessage from the response's "value" key; only 1 makes onPostExecute save images
     * and refresh the list.
     */
    int value;
    Integer[] imageId;
    Button add_subjects;
    String[] receiver_name;
    String[] receiver_id;
    String  token_date;
    DatePicker picker;
    String[] sender_id;
    String[] sender_name;
    /**
     * Parallel arrays, one slot per chat in the last parsed response, so index i in each describes
     * the same chat.
     */
    String[] messagess,statuss,attach_statuss;
    String[] dates, descriptions, description;
    String[] times, tokennumber, code, codes;
    Spinner classes, sections;
    File[] listOfFiles;
    ProgressDialog progressDialog;
    private final int MY_PERMISSIONS_RECORD_AUDIO = 1;

    Button search_subjects;
    List_Adapter_Watsapp mAdapter;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters,mAdapters2;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager3;

    /**
     * One intent reused for every row tap; its target class is set again before each start.
     */
    private Intent Changeactivity= new Intent();
    private Intent changeview=new Intent();
    /**
     * External-storage folder ending in "/fedora/downloads/", set in onCreateView and read when
     * images are saved.
     */
    String path;

    ArrayList<String> classaraylist;
    ArrayList<String> sectionsaraylist;
    EditText subject, date;
    Spinner classes1, sections1;
    Button manage_tokens;
    ArrayList<String> tokentable;

    // Click listener currently attached to the chat list
    private RecyclerItemClickListener itemClickListener;

    // The sync task currently started by this fragment, if any
    private showmessage syncTask;

    /**
     * An AsyncTask instance can execute only once, so each run needs a fresh instance; a call made
     * while the previous task is pending or running is dropped rather than queued.
     */
    private void startSync() {
        // Only one sync runs at a time; the status turns FINISHED after onPostExecute.
        if (syncTask == null || syncTask.getStatus() == AsyncTask.Status.FINISHED) {
            syncTask = new showmessage();
            syncTask.execute();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.admin_dashboard_activity3, container, false);

        // Prefs must exist before refresh below, which reads the shop name and phone number from
        // it.
        prefs = rootView.getContext().getSharedPreferences(
                "shopuser", Context.MODE_PRIVATE);
        // The background task writes each fetched chat into this database.
        db = new DBHandler_watsapp_chat3(getActivity());

        jsonParser=new JSONParser();

        ///------ALL CHATS FILE LOADING IN LIST VIEW---------------///////
        listview=(RecyclerView)rootView.findViewById(R.id.chat_list_view);
        listview.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        listview.setLayoutManager(mLayoutManager);
        // The layout manager is set before refresh installs the adapter.
        refresh();

        //===========File Path ----------------------
        try{
            // Errors are ignored here; onPostExecute calls mkdirs again before writing, so the
            // folder is still created once saving runs.
            path=Environment.getExternalStorageDirectory().toString()+"/fedora/downloads/";
            File mypath=new File(path);
            mypath.mkdirs();
        }catch (Exception e){}

        //-----------PROCESS TO REQUEST PERMISSIONS---------------
        try {
            // Starts the sync at once if permission is already held; otherwise it asks with
            // request code 1, the code onRequestPermissionsResult checks.
            requestFilePermissions();
        }catch (Exception e) {}

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display onCreateView may already have started a sync, so this second call is
        // ignored while that task is still running.
        refresh();
        // Runs on every resume while write permission is held, so each return to this screen
        // fetches chats again and saves any new images.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startSync();
        }
    }

    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        // Visibility can change before the view exists; without the null check refresh would use a
        // null listview.
        if (visible && getView() != null) {
            refresh();
            requestFilePermissions();
        }
    }

    /**
     * Rebuilds the list adapter and click listener from fixed local arrays that shadow the fields
     * of the same names, so data fetched from the server never changes the rows shown.
     */
    public void refresh(){
        ///----- WATSAPP CHATS REFRESH----///
        Integer[] imageId={R.drawable.saloonatmicon,
         R.drawable.saloonatmicon,
                R.drawable.saloonatmicon,R.drawable.saloonatmicon,
                R.drawable.saloonatmicon,R.drawable.saloonatmicon,
                R.drawable.saloonatmicon,R.drawable.saloonatmicon,
                R.drawable.saloonatmicon,R.drawable.saloonatmicon,R.drawable.saloonatmicon};

        // Position 0 is the shop's own entry; for example, position 1 gives "Admin" as both name
        // and id.
        String[] receiver_name={prefs.getString("shop_name", ""),
                "Admin","Parents","Students","Principal","Trustees","Hods","Faculties","Drivers","Complaints","Suggestion Box"};

        final String[] receiver_id={prefs.getString("sphonenumber", ""),
                "Admin","Parents","Students","Principal","Trustees","Hods","Faculties","Drivers","Complaints","Suggestion Box"};

        // The old adapter is detached before the new one is set.
        listview.setAdapter(null);
        // Adapter for the chat list
        mAdapter = new List_Adapter_Watsapp(getActivity(), imageId, receiver_name,receiver_id,receiver_id);
        listview.setAdapter(mAdapter);

        ///-------LIST VIEW ITEM CLICK FUNCTION------///

        if (itemClickListener != null) {
            listview.removeOnItemTouchListener(itemClickListener);
        }
        itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // The chat screen's selection is passed through prefs; these same keys are also
                // sent by the next sync as receiver_name and receiver_id.
                prefs.edit().putString("receiver_name",receiver_name[position]).apply();
                prefs.edit().putString("receiver_id",receiver_id[position]).apply();
                // The drawable resource id is stored as its decimal string.
                prefs.edit().putString("images",""+String.valueOf(imageId[position])).apply();
                Changeactivity.setClass(getActivity(), Watsapp_chat.class);
                startActivity(Changeactivity);
            }
        });
        listview.addOnItemTouchListener(itemClickListener);
    }


    //-----------MOHTHOD TO REQUEST FOR FILES PERMISSIONS---------------////
    private void requestFilePermissions() {
        // Both request branches ask for the same permission with code 1; the rationale branch also
        // shows a toast first.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getActivity(), "Please grant permissions to Write Files", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }
        }else if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Permission is already granted, so the sync starts directly with no prompt.
            startSync();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Only request code 1, used by requestFilePermissions, is handled; other codes are
        // ignored.
        switch (requestCode) {
            case 1:
            {
                // An empty result array, as when the prompt is cancelled, counts as denied and
                // shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startSync();
                } else {
                    Toast.makeText(getActivity(), "Permissions Denied to Read Write Files", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    //-------ASYNC TASK TO LOAD CHATS FROM SERVER ---------------//////
    @SuppressLint("StaticFieldLeak")
    private class showmessage extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * Sends thirteen POST parameters, most of them read from prefs; a missing key is sent as
         * an empty string. The target URL is itself the "utype" preference.
         */
        @Override
        protected String doInBackground(String... args) {
            // If the request returns null, nothing below changes value, so onPostExecute skips
            // image saving.
            value = 0;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_watsapp_allchats"));
            params.add(new BasicNameValuePair("session_num", prefs.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("token", prefs.getString("token", "")));
            params.add(new BasicNameValuePair("sender_id", prefs.getString("sender_id", "")));
            params.add(new BasicNameValuePair("receiver_id", prefs.getString("receiver_id", "")));
            params.add(new BasicNameValuePair("sender_name", prefs.getString("sender_name", "")));
            params.add(new BasicNameValuePair("receiver_name", prefs.getString("receiver_name", "")));
            params.add(new BasicNameValuePair("status", "SHOW"));
            params.add(new BasicNameValuePair("visitor_id", prefs.getString("visitor_id", "")));
            params.add(new BasicNameValuePair("usertype", prefs.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", prefs.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type",prefs.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",prefs.getString("login_name","")));
            // The network call runs here on the background thread; a null result skips parsing
            // entirely.
            JSONObject json = jsonParser.makeHttpRequest(prefs.getString("utype", ""), "POST", params);

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        // value is reset at the start of each run, so a response without "value"
                        // leaves it 0.
                        value = json.getInt("value");
                        // Every array is sized to the chats count; for example, three chats give
                        // three slots in each.
                        JSONArray chats = json.getJSONArray("chats");
                        datess = new String[chats.length()];
                        time = new String[chats.length()];
                        sender_id = new String[chats.length()];
                        receiver_id = new String[chats.length()];
                        sender_name = new String[chats.length()];
                        receiver_name = new String[chats.length()];
                        messagess = new String[chats.length()];
                        statuss = new String[chats.length()];
                        attach_statuss=new String[chats.length()];
                        for (int i = 0; i < chats.length(); i++) {
                            JSONObject c = chats.getJSONObject(i);
                            datess[i] = c.getString("date");
                            time[i] = c.getString("time");
                            sender_id[i] = c.getString("sender_id");
                            receiver_id[i] = c.getString("receiver_id");
                            sender_name[i] = c.getString("sender_name");
                            receiver_name[i] = c.getString("receiver_name");
                            messagess[i] = c.getString("message");
                            statuss[i] = c.getString("status");
                            attach_statuss[i]=c.getString("attach_status");
                            // Each chat is stored with fixed direction "RECEIVER" and state
                            // "NOTRECEIVED", whatever the server sent.
                            db.addShop(sender_id[i],receiver_id[i],receiver_name[i],sender_name[i],messagess[i],"RECEIVER","NOTRECEIVED",datess[i],time[i],attach_statuss[i]);

                        }
                    }
                }catch (Exception e){
                    // Any missing key or type error ends the loop; rows already added to the
                    // database stay there.
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if(value==1 && getActivity()!=null){
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please Wait..."); // Setting Message// Show Progress Dialog
                progressDialog.show();
                // For chats marked "jpeg", the message field holds Base64 image data; for example,
                // attach statuses "text", "jpeg", "jpeg" lead to two files.
                for(int i=0;i<attach_statuss.length;i++){
                    try {
                        if(Objects.equals(attach_statuss[i], "jpeg")) {
                            byte[] imageAsBytes = Base64.decode(messagess[i], Base64.DEFAULT);
                            Bitmap bmp= BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                            // decodeByteArray returns null when the bytes are not an image, so
                            // that chat is skipped.
                            if (bmp == null) continue;
                            File dir=new File(path);
                            dir.mkdirs();
                            //Initializing an Output Stream
                            String fileName1="/"+(new Random()).nextInt(10000000) +".jpg";
                            String FinalPath=dir.toString()+fileName1;
                            OutputStream output=new FileOutputStream(FinalPath);
                            BufferedOutputStream bos = new BufferedOutputStream(output);
                            //Compressing a given Bitmap image and wrting it to the given Output Stream
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        }
                    } catch (FileNotFoundException e) {
                        Log.w("TAG", "Error saving image file: " + e.getMessage());
                    } catch (IOException e) {
                        Log.w("TAG", "Error saving image file: " + e.getMessage());
                    } catch (IllegalArgumentException e) {
                        // Base64.decode throws this for malformed input; only that image is
                        // skipped, and the loop continues.
                        Log.w("TAG", "Error decoding image: " + e.getMessage());
                    }
                }
                // The dialog is shown and dismissed within this same UI-thread call, so all
                // decoding and writing happen while it is up.
                progressDialog.dismiss();
                // The list is rebuilt from the fixed rows; the saved files and parsed chats do not
                // change its contents.
                refresh();
            }
            switch(value){
                case 0:
                    break;
                default:
                    break;
            }
        }
    }

}
