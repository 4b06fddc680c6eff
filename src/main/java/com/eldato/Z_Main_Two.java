/*
 * Shows a screen with a back arrow, a title in a bundled font and a stack of eight gallery cards
 * built from local drawables. A nested AsyncTask can fetch a photo gallery from a server. It shows
 * a progress dialog, posts the session phone number from the shopuser preferences, and copies each
 * entry's text and photo into parallel arrays on the activity. It then dismisses the dialog and
 * picks a toast from the numeric status the server returned. The background step and the post step
 * share the activity fields value, doc_names and session1.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.wenchao.cardstack.CardStack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Z_Main_Two extends AppCompatActivity {

        ImageView img_tool_back;
        ListView listview;
        TextView shoptitle;
        View dashboard,credits,profile,settings,listviewshow,transaction_layout;
        BottomNavigationView bottomNavigationView;
        Intent intent;
        TextView total_view,actual_cost,tax,gateway,
                trans_id,price_view,credits_view,curency,
                miscall_costs,creditsavailable,sms_costs,rental_cost,voice_costs;
        RadioGroup paymentradio;
        RadioButton pay500,pay1000,pay2500,pay5000,pay100;
        Button buycreditsbtn,purchase_credits;
        /**
         * doc_names and session1 are parallel arrays that the gallery task fills, one slot per
         * JSON entry; sno holds the card labels.
         */
        String [] doc_names,session1,price,sno,creditss,inrlist;
        Integer [] images,images2;
        String random,usernumber;
        String paymentId;
        String amt,hos_name,url;
        CardStack mCardStack;



        ProgressDialog progressDialog;

        String  miscall_cost,sms_cost,call_cost,number_cost, pay_amount,new_amount;
        /**
         * value holds the status code from the last gallery response; it is written on the worker
         * thread, read in onPostExecute, and starts at 0.
         */
        int pay_amounts,value;
        ArrayList tokentable;

        /**
         * Preferences named shopuser; the background task reads the request target (utype) and the
         * session number (sphonenumber) from them, each defaulting to an empty string.
         */
        private SharedPreferences   File;
        JSONParser jsonParser;
        RecyclerView mRecyclerView;
        RecyclerView.Adapter mAdapter;
        RecyclerView.LayoutManager mLayoutManager;
       String credits_value;
        private Intent Changeactivity = new Intent();

        @Override
        @RequiresApi(api = 19)
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // The theme is set before setContentView so the inflated layout picks up its
                // attributes.
                setTheme(R.style.blacktheme);
                setContentView(R.layout.z_main_two);
                // Opened before anything can start Showtokendetails, which reads from it in the
                // background.
                File = getSharedPreferences("shopuser",MODE_PRIVATE);
                jsonParser = new JSONParser();


                img_tool_back =  findViewById(R.id.img_tool_back);
                img_tool_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                finish();
                        }
                });

                TextView titles = findViewById(R.id.titles);
                Typeface custom_font;
                // The font file is read from the app's assets each time the activity is created.
                custom_font =Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
                titles.setTypeface(custom_font);

                TextView shopname=findViewById(R.id.shopname);
                shopname.setTextColor(getResources().getColor(R.color.whites));

                            mCardStack = (CardStack) findViewById(R.id.container);

                            // Eight labels, each paired with the drawable at the same index in
                            // images2, so card 1 shows gallery4 and card 4 shows gallery1.
                            sno=new String[]{"1","2","3","4","5","6","7","8"};
                            images2 = new Integer[]{R.drawable.gallery4,R.drawable.gallery5,R.drawable.gallery3,R.drawable.gallery1,R.drawable.gallery2,R.drawable.gallery6,R.drawable.gallery7,R.drawable.gallery8};

                // The cards come only from the two local arrays above.
                mCardStack.setAdapter(new List_Adapter_Photogallery2(Z_Main_Two.this, sno,images2));




        }
        /**
         * Inner non-static task, so it holds a reference to the activity; the lint warning about
         * that is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        private class Showtokendetails extends AsyncTask<String, String, String> {
                @Override
                protected void onPreExecute() {
                        super.onPreExecute();
                        // Kept on the activity so onPostExecute can dismiss the same dialog.
                        progressDialog = new ProgressDialog(Z_Main_Two.this);
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();

                }

                @Override
                protected String doInBackground(String... args) {
                        // Building Parameters
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("action_perform","show_photogallery"));
                        // An empty number is sent if no sphonenumber was saved.
                        params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
                        // The request URL is the stored utype string, which is empty when nothing
                        // was stored.
                        JSONObject returnString = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
                        // A null response skips parsing, so value keeps what it held before: 0
                        // unless an earlier response set it.
                        if (returnString != null) {
                                try{
                                        // The arrays are rebuilt only when the response has a
                                        // non-null value; both are sized to the gallery length, so
                                        // three entries give two arrays of three.
                                        if(!returnString.isNull("value")){
                                                value = returnString.getInt("value");
                                                JSONArray jA = returnString.getJSONArray("photo_gallery");
                                                doc_names=new String[jA.length()];
                                                session1=new String[jA.length()];

                                                for (int i = 0; i < jA.length(); i++) {
                                                        JSONObject json = jA.getJSONObject(i);


                                                        // getString throws if an entry lacks content or
                                                        // photo, and the catch then leaves that slot and all
                                                        // later slots null.
                                                        doc_names[i]=json.getString("content");
                                                        session1[i]=json.getString("photo");


                                                }
                                        }



                                } catch (Exception e) {
                                        // Parse failures are only logged; because value is read
                                        // before the array, a response with value 1 but no
                                        // photo_gallery still shows the success toast.
                                        Log.d("ERROR", e.getMessage());}
                        }
                        return null;

                }

                @Override
                protected void onPostExecute(String file_url) {
                        super.onPostExecute(file_url);
                        progressDialog.dismiss();

                        // Maps the status: 1 gives the displayed toast, 2 and 3 both give the
                        // not-found toast, and any other number, including the starting 0, is
                        // treated as a connection problem.
                        if (value == 1){
                                StyleableToast.makeText(getApplicationContext(), "Attendance Displayed !", 1,
                                        R.style.MyToast).show();
                        }
                        else if(value == 2){
                                StyleableToast.makeText(getApplicationContext(), "No Attendance Found !", 1,
                                        R.style.MyToast).show();

                        }

                        else if(value == 3){
                                StyleableToast.makeText(getApplicationContext(), "No Attendance Found !", 1,
                                        R.style.MyToast).show();
                        }
                        else{
                                StyleableToast.makeText(getApplicationContext(), "Connect To Internet...!", 1,
                                        R.style.Dangertoast).show();

                        }
                }
        }
}
