/*
 * Collects a company's hiring requirement (name, contact person, requirement, salary, phone,
 * email, location) and sends it to a backend as a POST through JSONParser. The button handler
 * checks name and phone, asks for confirmation, then starts the submitcompanyview task. That task
 * shows a progress dialog, sends the form in the background, and records the reply in the shared
 * fields value and ids. Back on the UI thread, it either shows a confirmation dialog and clears
 * the form, or shows a failure toast.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Z_Main_Company_View extends AppCompatActivity{
    /* ---------------- GET VALUES THROUGH SHARED PREFERNCE ------------*/
    private SharedPreferences File;
    EditText name,  email;
    Typeface facess;
    Button purchase_credits;

    JSONParser jsonParser;
    ArrayList<String> tokentable;




    /**
     * Outcome flag written by the background task and read in onPostExecute; 1 means the server
     * accepted the request, and every other case (a missing "value", a parse error, any exception)
     * leaves it 0.
     */
    int value;
    /**
     * Record id returned by the server; it is assigned only when "value" is present, and it is
     * shown as the number in the confirmation dialog.
     */
    String ids;
    EditText person;
    EditText requirement;
    EditText salary;
    EditText phone;
    EditText location;
    View listviewshow;

    /* ---------------- INTENT ------------*/
    private Intent Changeactivity = new Intent();
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so one instance lives across a
     * single submission.
     */
    ProgressDialog progressDialog;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_main_company_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Company View");
        /* -------------------- GET VALUES THROUGH SHARED PREFERNCE ----------------*/
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable=new ArrayList<String>();
        listviewshow=findViewById(R.id.listviewshow);

        name=(EditText)findViewById(R.id.name);
        person=(EditText)findViewById(R.id.person);
        requirement=(EditText)findViewById(R.id.requirement);
        salary=(EditText)findViewById(R.id.salary);
        phone=(EditText)findViewById(R.id.phone);
        email=(EditText)findViewById(R.id.email);
        location=(EditText)findViewById(R.id.location);

        Button generatetoken = (Button)findViewById(R.id.Generatetokenbtn);
        TextView title = (TextView) findViewById(R.id.title2);

        // Used by the confirmation dialog; facess1 below loads the same asset file for the form
        // fields.
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface facess1 = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        title.setTypeface(facess1);
        name.setTypeface(facess1);
        person.setTypeface(facess1);
        requirement.setTypeface(facess1);
        salary.setTypeface(facess1);
        phone.setTypeface(facess1);
        email.setTypeface(facess1);
        location.setTypeface(facess1);

        generatetoken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name and phone are required; for example, name "A" with an empty phone
                // shows the "Fill all fields" toast and sends nothing, while the other five fields
                // may be empty.
                if (name.getText().toString().length() > 0 && phone.getText().toString().length() > 0){
                    new AlertDialog.Builder(Z_Main_Company_View.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Add Requirement..?")
                            .setMessage("Are you sure you..?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface arg0, int arg1) {
                                    // Starts the submission only after the user answers "Yes";
                                    // "No" just closes the alert.
                                    new submitcompanyview().execute();


                                }
                            })
                            .setNegativeButton("No", null).show();
                } else {
                    Toast.makeText(Z_Main_Company_View.this, "Fill all fields...", Toast.LENGTH_SHORT).show();
                }

            }
        });



    }
    /**
     * Runs one submission: a progress dialog before, a network call off the UI thread, and the
     * result display afterwards; as an inner class it reads the activity's EditTexts and writes
     * value and ids.
     */
    @SuppressLint("StaticFieldLeak")
    private class submitcompanyview extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(Z_Main_Company_View.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... f_url) {
            // Form fields go as name/value pairs, with "action_perform" telling the backend which
            // operation to run and a fixed "session_num" sent with every request.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_company_view"));
            params.add(new BasicNameValuePair("name", name.getText().toString()));
            params.add(new BasicNameValuePair("person",person.getText().toString()));
            params.add(new BasicNameValuePair("requirement",requirement.getText().toString()));
            params.add(new BasicNameValuePair("salary", salary.getText().toString()));
            params.add(new BasicNameValuePair("phone",phone.getText().toString()));
            params.add(new BasicNameValuePair("email", email.getText().toString()));
            params.add(new BasicNameValuePair("location",location.getText().toString()));
            params.add(new BasicNameValuePair("session_num", "dreamindiaiti"));



            JSONObject json = jsonParser.makeHttpRequest("https://backend.example/handle/handle.php", "POST", params);
            try {
                // An explicit JSON null or an absent "value" counts as failure rather than
                // throwing, so value is reset to 0 instead of keeping a result from an earlier
                // submission.
                if (!json.isNull("value")) {
                    value = json.getInt("value");
                    ids =json.getString("id");


                } else {
                    value = 0;
                }
            } catch (Exception e) {
                // Any exception, including from getInt or getString, is treated as a failed
                // submission.
                value = 0;
                Log.d("ERROR", e.getMessage());
            }
            // The result is carried in the value and ids fields, not in the return value.
            return null;
        }
        @Override
        protected void onPostExecute(String file_url){
            super.onPostExecute(file_url);
            // The progress dialog is dismissed before either branch, so it closes on success and
            // failure alike.
            progressDialog.dismiss();
            if(value==1) {

                final Dialog dialog = new Dialog(Z_Main_Company_View.this);
                 
                
                dialog.setContentView(R.layout.dialog_enquiry);
                TextView title_view = (TextView) dialog.findViewById(R.id.title_details_view);
                TextView tok_num = (TextView) dialog.findViewById(R.id.tok_num);
                TextView tok_code = (TextView) dialog.findViewById(R.id.tok_code);
                TextView paid_status = (TextView) dialog.findViewById(R.id.paid_status);

                TextView tnum = (TextView) dialog.findViewById(R.id.tnum);
                TextView tcode = (TextView) dialog.findViewById(R.id.tcode);
                TextView ptext = (TextView) dialog.findViewById(R.id.pay_text);
                TextView ptext2 = (TextView) dialog.findViewById(R.id.text2);

                Button dialogButton = (Button) dialog.findViewById(R.id.cancel_button);
                // if button is clicked, close the custom dialog

                title_view.setTypeface(facess);
                tok_num.setTypeface(facess);
                tok_code.setTypeface(facess);
                paid_status.setTypeface(facess);
                dialogButton.setTypeface(facess);
                tnum.setTypeface(facess);
                tcode.setTypeface(facess);
                ptext.setTypeface(facess);
                ptext2.setTypeface(facess);


                // Name and phone are copied into the dialog before the form is cleared further
                // down; reversing the order would show empty text.
                tok_code.setText(name.getText().toString());
                paid_status.setText(phone.getText().toString());
                tok_num.setText("" + ids);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing the confirmation dialog ends the whole activity, not just the
                        // dialog.
                        finish();
                        
                        
                    }
                });
                // Hides the listviewshow view once a request has been accepted.
                listviewshow.setVisibility(View.GONE);
                dialog.show();
                // Clears every form field so the same data is not sent again by accident.
                name.setText("");
                person.setText("");
                requirement.setText("");
                salary.setText("");
                phone.setText("");
                email.setText("");
                location.setText("");

                Toast.makeText(Z_Main_Company_View.this, "Request Received We Will Contact You Shortly...", Toast.LENGTH_LONG).show();
            } else{
                // The form keeps its contents on failure, so the user can retry without retyping.
                Toast.makeText(Z_Main_Company_View.this, "Request Not Received...", Toast.LENGTH_LONG).show();
            }


        }
    }

}
