/*
 * Adds another account on this device. The screen collects a login name and password, saves them
 * to the "shopuser" preferences and posts a login request in the background. On a success reply it
 * stores the returned session details through DB_Multiple_Accounts. The click handler must write
 * the preferences before starting SloginTask, because the task reads them back from there. The
 * task reports its outcome through the shared field value, which onPostExecute turns into an
 * insert or a toast.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Add_Multiple_Accounts extends AppCompatActivity
{
    Dialog dialog;
    private Intent changeview =new Intent();
    private Button Usignin;
    private EditText shoploginphone,shoploginpass;
    JSONParser jsonParser;
    private SharedPreferences File;
    Typeface face,facesss;
    /**
     * Result code of the latest login attempt: 1 success, 2 rejected, anything else treated as no
     * connection.
     */
    int value;
    /**
     * Set only when a reply carries value 1, then read on the UI thread in onPostExecute.
     */
    String session_num,session_name,session_type;
    ProgressDialog progressDialog;

    DB_Multiple_Accounts dbHelper;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.add_multiple_accounts);
        // Holds the typed credentials plus the token and utype entries that SloginTask reads; this
        // class never writes token or utype.
        File=getSharedPreferences("shopuser",MODE_PRIVATE);
        jsonParser = new JSONParser();
        initialize();
        fonts();

        dbHelper=new DB_Multiple_Accounts(getApplicationContext());
    }



    private void fonts()
    {
        CardView toolbar=(CardView)findViewById(R.id.toolbar);
        face=Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        Typeface titleFace=Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        TextView title=(TextView)findViewById(R.id.title);
        title.setTypeface(titleFace);
        toolbar.setBackgroundColor(getResources().getColor(R.color.carddark));
    }

    @SuppressLint("ResourceAsColor")
    private void initialize()
    {
        Usignin=(Button)findViewById(R.id.Usigninbtn);
        shoploginphone=(EditText)findViewById(R.id.shoploginphone);
        shoploginpass=(EditText)findViewById(R.id.shoploginpass);

        Typeface face=Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        shoploginphone.setTypeface(face);
        shoploginpass.setTypeface(face);

        shoploginphone.setText("sampleaccount");

        Usignin.setTypeface(face);

        Usignin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each field needs at least two characters. For example, a one-letter password
                // gives length 1, so 1<1 fails and the warning toast appears instead of a request.
                if(1<shoploginphone.getText().toString().length() && 1<shoploginpass.getText().toString().length())
                {

                    // Saved first because doInBackground takes the credentials from preferences,
                    // not from the views. apply updates the in-memory preferences at once, so the
                    // task sees them.
                    File.edit().putString("phone_num",shoploginphone.getText().toString()).apply();
                    File.edit().putString("password",shoploginpass.getText().toString()).apply();
                    new SloginTask().execute();


                }
                else
                {
                    StyleableToast.makeText(getApplicationContext(), "Username & Password..?", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                }
            }
        });

        ImageView img_tool_back=(ImageView)findViewById(R.id.img_tool_back);
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @SuppressLint("StaticFieldLeak")
    private class SloginTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before each request so an earlier success cannot carry over into a failed
            // attempt.
            value = 0;
            dialog = new Dialog(Add_Multiple_Accounts.this);
            dialog.setContentView(R.layout.dialog_progress);
            dialog.show();
        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Missing preference keys are sent as empty strings.
            params.add(new BasicNameValuePair("action_perform", "adminlogin"));
            params.add(new BasicNameValuePair("phone_num",File.getString("phone_num","")));
            params.add(new BasicNameValuePair("password",File.getString("password","")));
            params.add(new BasicNameValuePair("token", File.getString("token","")));
            // A null reply skips parsing and leaves value at 0.
            JSONObject json= jsonParser.makeHttpRequest(File.getString("utype",""),"POST", params);
            if(json!=null){
                try{
                    if(!json.isNull("value"))
                    {
                        int v = json.getInt("value");
                        if(v==1){
                            session_num = json.getString("session_num");
                            session_name = json.getString("session_name");
                            session_type = json.getString("session_type");
                        }
                        value = v;
                    }
                }catch (Exception e){
                    Log.d("ERROR",e.getMessage());
                }
            }
            // The outcome travels through fields, so the returned string is always null.
            return null;
        }
        @Override
        protected void onPostExecute(String right) {
            super.onPostExecute(right);
            // The progress dialog is closed before any feedback appears.
            dialog.cancel();
            if(value==1){
                // The stored password comes from preferences, not from the reply. The toast
                // appears only when insert_classes returns true; otherwise nothing is shown.
                if (dbHelper.insert_classes(session_num,session_name,File.getString("password",""),session_type)){
                    StyleableToast.makeText(getApplicationContext(),"Account Added",Toast.LENGTH_SHORT,R.style.Dangertoast).show();
                }


            }

            else if(value==2)
            {
                StyleableToast.makeText(getApplicationContext(),"Username & Password Not Match..!",Toast.LENGTH_SHORT,R.style.Dangertoast).show();

            }
            else
            {
                // Reached for 0 or any unexpected code, including the null, malformed or
                // incomplete replies described above.
                StyleableToast.makeText(getApplicationContext(), "Connect to Internet..!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }

        }

    }
}
