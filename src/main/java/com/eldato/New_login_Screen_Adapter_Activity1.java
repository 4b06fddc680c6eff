/*
 * Shows a registration-number and password form and runs a student login against a remote script.
 * The click handler stores the two inputs in the "shopuser" preferences and starts SloginTask.
 * SloginTask posts them, together with the stored "admin" and "token" values, and reads a numeric
 * result code and session fields from the JSON reply. Code 1 saves the session under many
 * preference keys, records the account through DB_Multiple_Accounts and opens Student_Dashboard.
 * Codes 2 and 3 and every other outcome show an error toast.
 */
package com.eldato;

import android.annotation.SuppressLint;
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

public class New_login_Screen_Adapter_Activity1 extends Fragment {

    View two,three;
    private Intent changeview=new Intent();
    private SharedPreferences File;
    private EditText shoploginphone, shoploginpass;

    private EditText shoploginpass2,keys,admin;
    private Button Usignin;
    JSONParser jsonParser;

    /**
     * Result code from the reply: 1 is success, 2 is a password mismatch, 3 is empty fields, and 0
     * or any other number shows "No Datas Found".
     */
    int value;
    /**
     * Filled by doInBackground and read by onPostExecute; AsyncTask makes values written on the
     * worker thread visible in onPostExecute.
     */
    String session_name,session_type,login_name,login_class,login_section,
            student_reg_num,session_num,db_name,utype;

    DB_Multiple_Accounts dbHelper;

    ProgressDialog progressDialog;
    Typeface face;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.new_login_screen1,viewGroup,false);

        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        jsonParser = new JSONParser();
        dbHelper=new DB_Multiple_Accounts(getActivity());

        // Runs each time this view is created, before any login is attempted.
        dbHelper.deleteAll();

        Usignin=(Button)view.findViewById(R.id.Usigninbtn);

        shoploginphone=(EditText)view.findViewById(R.id.shoploginphone);
        shoploginpass=(EditText)view.findViewById(R.id.shoploginpass);

        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");

        Usignin.setTypeface(face);
        shoploginpass.setTypeface(face);

        shoploginphone.setTypeface(face);

        Usignin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                int phone_length2 = shoploginphone.getText().toString().length();

                // An empty or one-character entry is rejected; for example "7" shows the toast
                // while "71" goes ahead. The password field is not checked here.
                if (phone_length2 <= 1) {
                    StyleableToast.makeText(getActivity(), "Enter Reg Num...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
                } else {

                    // The task takes its inputs from these preferences, not from execute
                    // arguments. Because apply updates memory at once, doInBackground reads the
                    // new values.
                    File.edit().putString("phone_num", shoploginphone.getText().toString()).apply();
                    File.edit().putString("password", shoploginpass.getText().toString()).apply();
                    new SloginTask().execute();

                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids a leaked dialog window if the fragment is destroyed while a login
        // is still running.
        if (progressDialog != null) progressDialog.dismiss();
    }


    /**
     * As an inner class, the task holds a reference to the fragment for as long as it runs.
     */
    @SuppressLint("StaticFieldLeak")
    private class SloginTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground starts, so the dialog is
            // showing for the whole request.
            progressDialog=new ProgressDialog(getActivity());
            progressDialog.setMessage("Login Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Building Parameters
            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            // Selects the student login operation on the shared handler script.
            params2.add(new BasicNameValuePair("action_perform","student_login"));
            // This file never writes "admin", so an empty string is sent unless another screen has
            // stored it.
            params2.add(new BasicNameValuePair("admin", File.getString("admin","")));

            params2.add(new BasicNameValuePair("phone_num", File.getString("phone_num","")));
            params2.add(new BasicNameValuePair("password", File.getString("password","")));
            // Filled by the Firebase callback in New_login_Screen; if that callback has not
            // finished yet, an empty token is sent.
            params2.add(new BasicNameValuePair("token", File.getString("token","")));
            // Reset so that a code from an earlier attempt cannot carry into this one.
            value = 0;

            //Posting user data to script
            JSONObject json = jsonParser.makeHttpRequest(

                    "https://portal.example/handle/handle.php", "POST", params2);

            // json success element
            if (json != null) {
                try {
                    // The fields are read only when "value" is present. getString throws if any
                    // key is missing, which jumps to the catch and leaves the fields after that
                    // key unset.
                    if(!json.isNull("value")) {
                        value= json.getInt("value");
                        login_name=json.getString("login_name");
                        login_class=json.getString("login_class");
                        login_section=json.getString("login_section");
                        student_reg_num=json.getString("student_reg_num");
                        session_name=json.getString("session_name");
                        session_type=json.getString("session_type");
                        session_num=json.getString("session_num");
                        db_name=json.getString("db_name");
                        // URL-decoded, so for example "a%20b" or "a+b" becomes "a b".
                        utype= URLDecoder.decode(json.getString("utype"),"UTF-8");
                    }

                } catch (Exception e) {
                    if (value == 1) value = 0; // a success reply that lacks a field signs nobody in
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The return value is not used; the results reach onPostExecute through the fields
            // above.
            return null;

        }

        protected void onPostExecute(String updated_id){
            progressDialog.dismiss();
            // The fragment may have detached during the request; without this check, starting the
            // activity or showing the toast would fail with no Activity.
            if (getActivity() == null) {
                return;
            }

            if(value==1){

                // Several keys receive the same value (for example sreg_num, student_reg_num and
                // sender_id), so code reading any of those keys sees this login's data.
                File.edit().putString("sphonenumber",session_num).apply();
                File.edit().putString("sreg_num",student_reg_num).apply();
                File.edit().putString("student_reg_num",student_reg_num).apply();
                File.edit().putString("login_name",login_name).apply();
                File.edit().putString("student_class",login_class).apply();
                File.edit().putString("student_section",login_section).apply();
                File.edit().putString("class",login_class).apply();
                File.edit().putString("sec",login_section).apply();
                File.edit().putString("student_reg_num",student_reg_num).apply();
                File.edit().putString("sender_id",student_reg_num).apply();
                File.edit().putString("usertype","student").apply();
                File.edit().putString("reports_view","0").apply();

                File.edit().putString("shop_name",session_name).apply();
                File.edit().putString("session_name",session_name).apply();
                File.edit().putString("session_type",session_type).apply();
                File.edit().putString("utype",utype).apply();
                File.edit().putString("db_name",db_name).apply();


                // For example, name "Kim", class "10" and section "B" give "Kim(10 - B)".
                File.edit().putString("sender_name",login_name+"("+login_class+" - "+login_section+")").apply();

                // Reads back the value just written. COLLEGE gives Department/Year, TRAINING gives
                // Course/Duration, and anything else gives Class/Sec. A null session_type removes
                // the key, so the default "" leads to the last branch.
                if(File.getString("session_type","").equals("COLLEGE")){
                    File.edit().putString("class_type","Department").apply();
                    File.edit().putString("section_type","Year").apply();
                }else if(File.getString("session_type","").equals("TRAINING")){
                    File.edit().putString("class_type","Course").apply();
                    File.edit().putString("section_type","Duration").apply();
                }else{
                    File.edit().putString("class_type","Class").apply();
                    File.edit().putString("section_type","Sec").apply();
                }



                // Stores the session number, name, the password saved at click time, and the
                // session type.
                dbHelper.insert_classes(session_num,session_name,File.getString("password",""),session_type);

                // This screen is not finished, so Back from the dashboard returns to the login
                // tabs.
                changeview.setClass(getActivity(),Student_Dashboard.class);
                startActivity(changeview);

                StyleableToast.makeText(getActivity(), "Login Success...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();

            }
            else if(value == 2){
                StyleableToast.makeText(getActivity(), "Password Not Match...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
            else if(value == 3){
                StyleableToast.makeText(getActivity(), "FieldsEmpty...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }

            else{
                StyleableToast.makeText(getActivity(), "No Datas Found...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
        }
    }

}
