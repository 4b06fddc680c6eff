/*
 * Shows one tab of SMS reports: a background task posts the report kind "ATTENDANCE", the stored
 * phone number and a stored date range, then fills parallel arrays and a list from the JSON reply.
 * The preferences file "shopuser" is opened in onCreateView and supplies every request value,
 * including the string passed as the first argument of makeHttpRequest. Loads start from refresh.
 * onCreateView calls it only when the tab is already marked visible, and setUserVisibleHint calls
 * it once the list view exists. onPreExecute clears the list on the UI thread, doInBackground
 * parses on a worker thread, and onPostExecute fills the list only when the reply's value is 1.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment whose fields value, tokentable, web, token_mobnum and token_num are written by each
 * ShowTokenReports run and read when the list is filled.
 */
public class Student_Sms_Reports_2 extends Fragment
{
    ProgressDialog progressDialog;
    JSONParser jsonParser;

    /**
     * Assigned in onCreateView, so it is null until the view exists; every load reads the phone
     * number, date range and request target from it.
     */
    SharedPreferences File ;

    Integer[] imageId;
    /**
     * Row numbers as strings, "1" for the first report, rebuilt by doInBackground and handed to
     * the adapter as its first array.
     */
    String[] web;

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    View view_layout,profile,settings,optionslayout,credits,dashboard,view_tokens_layout;

    /**
     * Result flag of the last reply: reset to 0 before each load and set from the JSON "value";
     * only 1 lets onPostExecute show rows.
     */
    int value;

    Button Generatetokenbtn,Completetokenbtn,manage_tokens,view_token,give_announce,change_timing;
    BottomNavigationView bottomNavigationView;
    ListView listview;
    EditText tokenmobilenumber;
    TextView todaytokensview,completedtokview,next_token,autocomplete,shopname,shoptitle,creditsavail,next_token_code;
    EditText date,date1;

    String tokencount,tcompcount;

    Button options,searchbtn;

    String token_date;

    String[] mobiles,ids,times,codes,description,comp_timing;
    String[] dates,doc_code,doc_timing;
    Integer[] alert_voice,sms2s,alert_count;

    String min_mobile,min_time,min_code,min_token;
    TimePicker timepicker;
    DatePicker picker;

    RecyclerView.ViewHolder viewHolder;
    String[] code;
    String[] token_num;
    String[] token_mobnum;
    String[] token_code;
    String[] tokennumber;

    ArrayList contacts;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.admin_dashboard_activity2, container, false);

        File = getActivity().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();

        // A fresh list on each view creation; loads only clear it and append to it, so it must
        // exist before refresh can run.
        tokentable = new ArrayList<>();
        // Setting listview is also what lets setUserVisibleHint start loads, because that method
        // checks this field for null.
        listview = (ListView) view.findViewById(R.id.listview);

        initialize();

        // Load now if the pager marked this tab visible before its view existed.
        if (getUserVisibleHint())
        {
            refresh();
        }

        return view;
    }



    /**
     * Loads when the pager reports the tab visible; onCreateView also loads if the tab was marked
     * visible before its view existed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can deliver this before onCreateView has run, when listview and the
        // preferences are still null, so the load then waits for onCreateView.
        if (isVisibleToUser && listview != null)
        {
            // Reload the reports whenever the tab becomes visible
            refresh();

        }
    }

    /**
     * A call while a load is still running is ignored, since tasks share tokentable and the
     * result arrays.
     */
    public void refresh()
    {
        if (reports_load != null && reports_load.getStatus() != AsyncTask.Status.FINISHED)
        {
            return;
        }
        // An AsyncTask instance can be executed only once, so each load needs a new instance.
        reports_load = new ShowTokenReports();
        reports_load.execute();
    }

    /**
     * Last task started; null until the first load, and checked by refresh so runs never overlap.
     */
    private ShowTokenReports reports_load;


    /**
     * Message texts of the current load, one per report; its size sets the list height in
     * onPostExecute.
     */
    ArrayList<String> tokentable;





    // Load attendance SMS reports

    @SuppressLint("StaticFieldLeak")
    private class ShowTokenReports extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so old rows and the old adapter are
            // gone before the worker starts appending.
            tokentable.clear();
            listview.setAdapter(null);
            // Also covers a null reply, which skips all parsing and so leaves nothing to display.
            value = 0;
        }


        @Override
        protected String doInBackground(String... args)
        {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_sms_reports"));
            params.add(new BasicNameValuePair("action_performs", "ATTENDANCE"));
            // An absent preference is sent as an empty string rather than omitted.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));

            // The range comes from whatever is stored under from_date and to_date when the load
            // starts; missing keys are sent empty.
            params.add(new BasicNameValuePair("from_date", File.getString("from_date","")));
            params.add(new BasicNameValuePair("to_date", File.getString("to_date","")));

            // Blocking network call on the worker thread, with the stored "utype" string as first
            // argument and method POST.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null)
            {
                try
                {
                    // A missing or null "value" leaves the field at 0 from onPreExecute, so
                    // onPostExecute shows nothing.
                    if (!json.isNull("value"))
                    {
                        // org.json's getInt also accepts a numeric string, so "1" counts the same
                        // as 1.
                        value = json.getInt("value");

                        // Each report object must carry "Message" and "phone_num"; getJSONArray
                        // and getString throw on a missing key, which ends in the catch below.
                        JSONArray array = json.getJSONArray("sms_reports");

                        // Replaced on every parse and kept index-aligned: entry i of each array
                        // describes the same report.
                        web = new String[array.length()];
                        token_mobnum = new String[array.length()];
                        token_num = new String[array.length()];

                        // k stays one ahead of i, so three reports give web the values "1", "2"
                        // and "3".
                        int k = 1;

                        for (int i = 0; i < array.length(); i++)
                        {
                            JSONObject object = array.getJSONObject(i);
                            web[i] = String.valueOf(k);
                            token_mobnum[i] = object.getString("Message");
                            token_num[i] = object.getString("phone_num");

                            // Only the message text goes into tokentable, where it serves for
                            // counting rows; the adapter gets the arrays instead.
                            tokentable.add(token_mobnum[i]);
                            k++;
                        }
                    }
                }
                catch (Exception e)
                {
                    // The error is only logged; onPostExecute still runs and decides from value
                    // alone.
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            super.onPostExecute(file_url);

            // onPostExecute runs on the UI thread after doInBackground returns, so the fields
            // written there are visible here.
            if(value==1)
            {

                if ("NORMAL".equals(File.getString("SCREENSIZE", "")) || "LARGE".equals(File.getString("SCREENSIZE", "")))
                {
                }
                else if ("SMALL".equals(File.getString("SCREENSIZE", "")))
                {
                }

                // A fixed 220 pixels per row: three reports set the list to 660 pixels, none set
                // it to 0.
                listview.getLayoutParams().height = tokentable.size() * 220;
                listview.requestLayout();

                // Number, message and phone arrays from this load are passed in that order.
                List_Adapter_Sms_Reports adapter = new List_Adapter_Sms_Reports(getActivity(), web,token_mobnum,token_num);
                listview.setAdapter(adapter);

            }
        }
    }




    public void initialize()
    {
    }


}
