/*
 * Signs an account in. The fragment checks the typed user name and password, stores them in the
 * "shopuser" preferences, then posts them with a stored token to the backend through JSONParser on
 * a background task. The numeric "value" field of the reply picks the outcome: 1 copies the
 * session fields into the same preferences, sets class and section labels by session type, records
 * the account through DB_Multiple_Accounts and opens Admin_Dashboard; 2 reports a mismatch;
 * anything else reports a connection problem. The preferences file is the hand-off between steps:
 * the click handler writes the credentials that doInBackground reads back.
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
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class New_login_Screen_Adapter_Activity6 extends Fragment {
    private EditText shoploginphone;
    private EditText shoploginpass;
    private Button Usignin;

    private Intent changeview = new Intent();
    private SharedPreferences File;
    Typeface face, facesss;
    JSONParser jsonParser;
    Dialog dialog;
    ProgressDialog progressDialog;
    /**
     * Result code written by doInBackground and read by onPostExecute: 1 is success, 2 is a
     * mismatch, and any other value, including the reset 0, is treated as no connection.
     */
    int value;
    DB_Multiple_Accounts dbHelper;

    /**
     * Filled from the server reply on the background thread and only read in onPostExecute after
     * the task finishes.
     */
    String session_name, session_num, session_type, login_pass, db_name, utype;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View view = inflater.inflate(R.layout.new_login_screen6, container, false);

        // The same "shopuser" preferences are read by other screens, so the keys written here are
        // shared state.
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        dbHelper = new DB_Multiple_Accounts(getActivity());
        // Every time the view is created, deleteAll runs on the account helper, before any login
        // attempt.
        dbHelper.deleteAll();
        Usignin = (Button) view.findViewById(R.id.Usigninbtn);
        shoploginphone = (EditText) view.findViewById(R.id.shoploginphone);
        shoploginpass = (EditText) view.findViewById(R.id.shoploginpass);
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");

        shoploginphone.setTypeface(face);
        shoploginpass.setTypeface(face);
        Usignin.setTypeface(face);
        shoploginphone.setText("sampleuser");




        Usignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields need at least two characters: "ab" passes, while "a" or an empty
                // field only shows the toast.
                if (1 < shoploginphone.getText().toString().length() && 1 < shoploginpass.getText().toString().length()) {
                    // The credentials are written before the task starts because doInBackground
                    // reads them from preferences, not from the views; apply updates the in-memory
                    // values at once, so the later reads see them.
                    File.edit().putString("phone_num", shoploginphone.getText().toString()).apply();
                    File.edit().putString("password", shoploginpass.getText().toString()).apply();

                    new SloginTask().execute();

                } else {
                    StyleableToast.makeText(getActivity(), "Username & Password..?", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the progress dialog if the fragment is destroyed while a login is still in
        // flight.
        if (dialog != null) dialog.cancel();
    }

    @SuppressLint("StaticFieldLeak")
    private class SloginTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the UI thread before the request; onPostExecute cancels it whatever the
            // outcome.
            dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.dialog_progress);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> post_data = new ArrayList<>();
            post_data.add(new BasicNameValuePair("action_perform", "accountslogin"));
            post_data.add(new BasicNameValuePair("phone_num", File.getString("phone_num", "")));
            post_data.add(new BasicNameValuePair("password", File.getString("password", "")));
            post_data.add(new BasicNameValuePair("token",File.getString("token", "")));

            // Reset before each request, so a null reply or a reply without "value" leaves 0 and
            // ends in the connection toast.
            value = 0;
            JSONObject json = jsonParser.makeHttpRequest("https://backend.example/handle/handle.php", "POST", post_data);

            if (null != json) {
                try {
                    // The session fields are read only when "value" is present and not null.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        session_num = json.getString("session_num");
                        session_name = json.getString("session_name");
                        session_type = json.getString("session_type");
                        login_pass = json.getString("pass");
                        db_name = json.getString("db_name");
                        // The server sends utype URL-encoded; decoding turns "a%20b" into "a b".
                        utype = URLDecoder.decode(json.getString("utype"), "UTF-8");
                    }
                } catch (Exception e) {
                    // A reply of 2 that lacks later fields keeps value 2 and still shows the
                    // mismatch message.
                    if (value == 1) value = 0; // a success reply that lacks a field signs nobody in
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The dialog is cancelled before the activity check, so it is closed even when the
            // fragment has been detached.
            dialog.cancel();
            // Once detached there is no activity for toasts, preferences context or navigation, so
            // nothing more is done.
            if (getActivity() == null) {
                return;
            }

            if (value == 1) {

                File.edit().putString("sphonenumber", session_num).apply();
                File.edit().putString("usertype", "accounts").apply();
                File.edit().putString("sender_id", session_num).apply();
                File.edit().putString("reports_view", "0").apply();
                File.edit().putString("shop_name", session_name).apply();
                File.edit().putString("session_name", session_name).apply();
                File.edit().putString("session_type", session_type).apply();
                File.edit().putString("login_name", session_name).apply();
                File.edit().putString("sender_name", session_name).apply();
                File.edit().putString("sender_name", session_name).apply();
                File.edit().putString("login_pass",login_pass).apply();
                File.edit().putString("utype",utype).apply();
                File.edit().putString("db_name",db_name).apply();

                // Reads back the session_type just stored: "COLLEGE" gives Department/Year,
                // "TRAINING" gives Course/Duration, and any other value, including null, gives
                // Class/Sec.
                if (File.getString("session_type", "").equals("COLLEGE")){
                    File.edit().putString("class_type","Department").apply();
                    File.edit().putString("section_type","Year").apply();
                }
                else if (File.getString("session_type", "").equals("TRAINING")){
                    File.edit().putString("class_type","Course").apply();
                    File.edit().putString("section_type","Duration").apply();
                }
                else {
                    File.edit().putString("class_type","Class").apply();
                    File.edit().putString("section_type","Sec").apply();
                }

                // Stores the password the user typed, from preferences, not login_pass from the
                // reply.
                dbHelper.insert_classes(session_num,session_name,File.getString("password", ""),session_type);

                // The same Intent field is reused for every successful login.
                changeview.setClass(getActivity(), Admin_Dashboard.class);
                startActivity(changeview);

                StyleableToast.makeText(getActivity(), "Login Success", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

            } else if (value == 2) {
                // Only an exact reply value of 2 means the credentials did not match.
                StyleableToast.makeText(getActivity(), "Username & Password Not Match..!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            } else {
                StyleableToast.makeText(getActivity(), "Connect to Internet..!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }



        }
    }


}
