/*
 * Student dashboard tab that lists six fixed chat targets built from the "shopuser" preferences;
 * tapping a row writes that target into the preferences and opens Watsapp_chat. Each time the tab
 * is created, resumed or shown, it rebuilds the list and checks the write-storage permission. Once
 * permission is granted, the inner showmessage task posts the stored session values to the address
 * saved under "utype" and writes each returned chat into the local chat database. If the reply's
 * value is 1, JPEG attachments are saved to the downloads folder and the list is rebuilt. The
 * preferences object is shared by every step, and the task fills fields that its main-thread half
 * then reads.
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

/**
 * The task writes value, messagess and attach_statuss on its worker thread, and onPostExecute
 * reads them afterwards on the main thread.
 */
public class Student_Activity3 extends Fragment {
    EditText subject, date;
    Spinner sections, classes, sections1, classes1;
    ArrayList<String> sectionsaraylist, classaraylist, tokentable;
    String[] doc_name, doc_codes, doc_timing, doc_timing2, tokennumber, mobiles, mis_call_num, doc_timings, dates;
    String token_date;
    Button add_subjects, search_subjects, add_new_subjects, manage_tokens;
    TextView shopname;
    /**
     * Holds the server's "value" from the most recent parsed reply; it starts at 0 and is not
     * reset between runs, so a failed request keeps the previous number.
     */
    int value;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * Where File appears as a simple name in an expression, it means these preferences; in
     * declarations and new expressions it still names java.io.File.
     */
    SharedPreferences File;
    JSONParser jsonParser;
    File[] listOfFiles;

    String[] ids, sender_id, receiver_id, sender_name, receiver_name, snums, sessions2, descriptions, times, sessions1;
    String[] messagess, datess, time, statuss, attach_statuss, code, description, codes, web;
    String path;
    Integer[] imageId;
    List_Adapter_Watsapp mAdapter;
    RecyclerItemClickListener clickListener;
    /**
     * Set on the first request and only ever set to true, so a denied permission is not requested
     * again until a new fragment instance exists.
     */
    boolean asked;
    View view1, view2;
    RecyclerView listview;
    TimePicker timepicker;
    DatePicker picker;
    ProgressDialog progressDialog;
    DBHandler_watsapp_chat3 db;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager3;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters, mAdapters2;
    /**
     * Request code for the write-storage request, matched again in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_RECORD_AUDIO = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.student_dashboard_activity2,
                container, false);
        // Every setting and session value used in this fragment comes from the "shopuser"
        // preferences.
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        db = new DBHandler_watsapp_chat3(getActivity());
        listview = (RecyclerView) rootView.findViewById(R.id.chat_list_view);
        listview.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);
        // refresh needs File and listview, which is why both are set up before this call.
        refresh();
        try {
            // Any exception here is swallowed, so path may name a folder that was not created; the
            // task calls mkdirs again before writing.
            path = Environment.getExternalStorageDirectory().toString() + "/fedora/downloads/";
            File dir1 = new File(path);
            dir1.mkdirs();
        } catch (Exception c) {

        }
        try {
            // If permission is already granted, this call also starts the chat download.
            requestFilePermissions();
        } catch (Exception c) {
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the tab with permission granted starts another
        // download.
        refresh();
        requestFilePermissions();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView check skips calls that arrive before onCreateView, when File and listview
        // are still unset.
        if (isVisibleToUser && getView() != null) {
            refresh();
            requestFilePermissions();

        }
    }

    /**
     * Builds three parallel six-entry arrays indexed by row; for example, student_class "5" and
     * student_section "A" make row 1 read "5-A" as both name and id, while rows 2 to 5 use fixed
     * labels.
     */
    public void refresh() {
        // Local copy that shadows the field; every row uses the same drawable, and its length must
        // match receiver_name because the click handler indexes all three arrays by position.
        final Integer[] imageId = new Integer[]{
                R.drawable.saloonatmicon, R.drawable.saloonatmicon,
                R.drawable.saloonatmicon, R.drawable.saloonatmicon, R.drawable.saloonatmicon, R.drawable.saloonatmicon
        };
        final String[] receiver_name = new String[]{
                File.getString("shop_name", ""), File.getString("student_class", "") + "-" + File.getString("student_section", ""), "ATTENDANCE", "COMPLAINTS", "PERFORMANCE", "Suggestion Box",
        };
        // Row 0's id is the stored phone number, whereas its displayed name is shop_name.
        final String[] receiver_id = new String[]{
                File.getString("sphonenumber", ""), File.getString("student_class", "") + "-" + File.getString("student_section", ""), "ATTENDANCE", "COMPLAINTS", "PERFORMANCE", "Suggestion Box",
        };

        // The same id array is passed as both of the last two arguments.
        mAdapter = new List_Adapter_Watsapp(getActivity(), imageId, receiver_name, receiver_id, receiver_id);
        listview.setAdapter(mAdapter);
        // refresh runs many times; the listener of the previous run is removed so taps use this run's arrays.
        listview.removeOnItemTouchListener(clickListener);
        listview.addOnItemTouchListener(
                clickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The chat screen reads these keys, and the next showmessage request also
                        // sends receiver_id and receiver_name, so a download carries the last row
                        // tapped.
                        File.edit().putString("receiver_name", receiver_name[position]).apply();
                        File.edit().putString("receiver_id", receiver_id[position]).apply();
                        // The drawable id is stored as its decimal text, since preferences here
                        // hold only strings.
                        File.edit().putString("images", imageId[position] + "").apply();
                        Changeactivity.setClass(getActivity(), Watsapp_chat.class);
                        startActivity(Changeactivity);
                    }
                })
        );

    }

    /**
     * Has two outcomes: without permission it asks once, and with permission it starts a new
     * showmessage task on every call.
     */
    private void requestFilePermissions() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asked once per fragment: closing the permission dialog resumes the fragment, which
            // would otherwise ask again at once.
            if (asked) return;
            asked = true;
            // The toast appears only when the system reports an earlier refusal; both branches
            // send the same request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getActivity(), "Please grant permissions to Write Files", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_RECORD_AUDIO);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_RECORD_AUDIO);
            }
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new showmessage().execute();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case MY_PERMISSIONS_RECORD_AUDIO:
                // An empty grantResults, as from a cancelled dialog, counts as a denial and shows
                // the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new showmessage().execute();

                } else {
                    Toast.makeText(getActivity(), "Permissions Denied to Read Write Files", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }


    @SuppressLint("StaticFieldLeak")
    private class showmessage extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The action name and the "SHOW" status are fixed, and every other parameter comes
            // from the preferences as stored at the moment the task runs.
            params.add(new BasicNameValuePair("action_perform", "show_watsapp_allchats"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
            params.add(new BasicNameValuePair("sender_id", File.getString("sender_id", "")));
            params.add(new BasicNameValuePair("receiver_id", File.getString("receiver_id", "")));
            params.add(new BasicNameValuePair("sender_name", File.getString("sender_name", "")));
            params.add(new BasicNameValuePair("receiver_name", File.getString("receiver_name", "")));
            params.add(new BasicNameValuePair("status", "SHOW"));
            params.add(new BasicNameValuePair("visitor_id", File.getString("visitor_id", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The server address is the "utype" preference; a null reply skips all parsing and
            // leaves value unchanged.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        // value is stored before "chats" is read, so if reading the chats fails,
                        // onPostExecute still sees the new value.
                        value = json.getInt("value");

                        JSONArray b = json.getJSONArray("chats");
                        // Nine parallel arrays sized to the reply, aligned by index i; three chats
                        // give arrays of length 3.
                        datess = new String[b.length()];
                        time = new String[b.length()];
                        sender_id = new String[b.length()];
                        receiver_id = new String[b.length()];
                        sender_name = new String[b.length()];
                        receiver_name = new String[b.length()];
                        messagess = new String[b.length()];
                        statuss = new String[b.length()];
                        attach_statuss = new String[b.length()];
                        for (int i = 0; i < b.length(); i++) {
                            JSONObject c = b.getJSONObject(i);
                            datess[i] = c.getString("date");
                            time[i] = c.getString("time");
                            sender_id[i] = c.getString("sender_id");
                            receiver_id[i] = c.getString("receiver_id");
                            sender_name[i] = c.getString("sender_name");
                            receiver_name[i] = c.getString("receiver_name");
                            messagess[i] = c.getString("message");
                            statuss[i] = c.getString("status");
                            attach_statuss[i] = c.getString("attach_status");
                            // Each row is stored as soon as it is parsed, tagged "RECEIVER" and
                            // "NOTRECEIVED", so rows before a failing one are already saved.
                            db.addShop(sender_id[i], receiver_id[i], receiver_name[i], sender_name[i], messagess[i], "RECEIVER", "NOTRECEIVED", datess[i], time[i], attach_statuss[i]);
                        }
                        return null;
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }

            }

            return null;
        }

        /**
         * Objects.equals needs API 19, which is what this KITKAT annotation declares for
         * onPostExecute.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Image saving and the list refresh happen only when the server returned value 1 and
            // the tab is still attached to its screen.
            if (value == 1 && getActivity() != null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please Wait...");
                progressDialog.show();
                // JPEG attachments arrive as Base64 text and are saved under a random file name
                for (int j = 0; j < attach_statuss.length; j++) {
                    try {
                        // Objects.equals tolerates null entries; only an exact "jpeg" counts as an
                        // image, and for such rows the message field holds the Base64 data.
                        if (Objects.equals(attach_statuss[j], "jpeg")) {
                            byte[] decodedString = Base64.decode(messagess[j], Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            File dest = new File(path);
                            dest.mkdirs();
                            Random generator = new Random();
                            int n = 10000000;
                            // Gives a number from 0 to 9,999,999; for example, 4213 becomes
                            // "/4213.jpg", and because File drops the trailing slash of path, the
                            // file lands at ".../fedora/downloads/4213.jpg". A repeated number
                            // reuses that name, and the file is overwritten.
                            n = generator.nextInt(n);
                            String fname = "/" + n + ".jpg";
                            File file = new File(dest.toString() + fname);
                            FileOutputStream fOut = new FileOutputStream(file);
                            BufferedOutputStream bos = new BufferedOutputStream(fOut);
                            // Written at full quality through the buffered stream, which is
                            // flushed and then closed.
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

                progressDialog.dismiss();
                // Rebuilds the list on the main thread once all images have been written.
                refresh();
            }
        }
    }
}
