/*
 * Loads homework SMS reports for the current session into a list. A worker-thread task posts
 * "show_sms_reports" with kind "HOMEWORK", the phone number and date range stored in "shopuser",
 * and turns the JSON reply into index-aligned arrays of row labels, messages and phone numbers.
 * onCreateView loads once the view exists, and setUserVisibleHint reloads each time the tab is
 * shown, with refresh keeping one load at a time. The UI step sizes the list from the row count
 * and attaches the adapter only when the reply's value is 1.
 */
package com.eldato;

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
 * Each ShowTokenReports run writes value, tokentable and the arrays web, token_mobnum and
 * token_num, then reads them back on the UI thread.
 */
public class Student_Sms_Reports_4 extends Fragment
{
    ProgressDialog progressDialog;
    JSONParser jsonParser;

    /**
     * Opened in onCreateView; all request parameters of a load come from it.
     */
    SharedPreferences File ;

    Integer[] imageId;
    /**
     * Row labels "1", "2" and so on, passed to the adapter first.
     */
    String[] web;

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    View view_layout,profile,settings,optionslayout,credits,dashboard,view_tokens_layout;

    /**
     * Zeroed before each load and taken from the reply; the list is filled only when it is 1.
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
        View view = inflater.inflate(R.layout.admin_tokenreports4, container, false);

        File = getActivity().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();

        // Must exist before refresh, since onPreExecute clears it at the start of each load.
        tokentable = new ArrayList<>();
        // A non-null listview is also the signal setUserVisibleHint uses to know the view is
        // ready.
        listview = (ListView) view.findViewById(R.id.listview);

        initialize();

        // Loads on creation as well as on each visibility change; a load already running is not
        // started again.
        refresh();

        return view;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && listview != null)
        {
            // Reload the reports whenever the tab becomes visible
            refresh();
        }
    }

    /**
     * Runs a task unless one is still running; tasks share tokentable and the result arrays.
     */
    public void refresh()
    {
        if (reports_load != null && reports_load.getStatus() != AsyncTask.Status.FINISHED)
        {
            return;
        }
        // A new task each time, because an AsyncTask can be executed only once.
        reports_load = new ShowTokenReports();
        reports_load.execute();
    }

    /**
     * Null before any load; afterwards the last task, whose status guards against a second
     * concurrent run.
     */
    private ShowTokenReports reports_load;


    /**
     * Message text per report; its size alone drives the list height.
     */
    ArrayList<String> tokentable;





    // Load homework SMS reports

    private class ShowTokenReports extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Done on the UI thread before the worker starts, so each load starts from an empty
            // list and no adapter.
            tokentable.clear();
            listview.setAdapter(null);
            // A null reply skips parsing, so this reset leaves the list empty in that case.
            value = 0;
        }


        @Override
        protected String doInBackground(String... args)
        {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_sms_reports"));
            params.add(new BasicNameValuePair("action_performs", "HOMEWORK"));
            // An absent preference is sent as an empty string.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));

            // Stored range at the moment the load starts; missing keys are sent empty.
            params.add(new BasicNameValuePair("from_date", File.getString("from_date","")));
            params.add(new BasicNameValuePair("to_date", File.getString("to_date","")));

            // Blocking call on the worker thread, POSTing the parameters with the stored "utype"
            // string as first argument.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            if (json != null)
            {
                try
                {
                    // A response without "value" leaves value at 0 from onPreExecute, so nothing
                    // is shown.
                    if (!json.isNull("value"))
                    {
                        // Numeric strings like "1" are also accepted by getInt.
                        value = json.getInt("value");

                        // A missing array or missing "Message" or "phone_num" throws and is
                        // handled by the catch below.
                        JSONArray array = json.getJSONArray("sms_reports");

                        // Same length and index for all three, so position i in each refers to one
                        // report.
                        web = new String[array.length()];
                        token_mobnum = new String[array.length()];
                        token_num = new String[array.length()];

                        // Labels start at 1: for five reports web runs from "1" to "5".
                        int k = 1;

                        for (int i = 0; i < array.length(); i++)
                        {
                            JSONObject object = array.getJSONObject(i);
                            web[i] = String.valueOf(k);
                            token_mobnum[i] = object.getString("Message");
                            token_num[i] = object.getString("phone_num");

                            tokentable.add(token_mobnum[i]);
                            k++;
                        }
                    }
                }
                catch (Exception e)
                {
                    // Only logged; onPostExecute still runs and checks value.
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            super.onPostExecute(file_url);

            // Called on the UI thread once doInBackground has returned, so its field writes are
            // visible here.
            if(value==1)
            {

                if ("NORMAL".equals(File.getString("SCREENSIZE", "")) || "LARGE".equals(File.getString("SCREENSIZE", "")))
                {
                }
                else if ("SMALL".equals(File.getString("SCREENSIZE", "")))
                {
                }

                // 220 pixels per row, so two reports give 440 pixels and none give 0.
                listview.getLayoutParams().height = tokentable.size() * 220;
                listview.requestLayout();

                // Label, message and phone arrays are passed in the order they were filled.
                List_Adapter_Sms_Reports adapter = new List_Adapter_Sms_Reports(getActivity(), web,token_mobnum,token_num);

                listview.setAdapter(adapter);

            }
        }
    }




    public void initialize()
    {
    }


}
