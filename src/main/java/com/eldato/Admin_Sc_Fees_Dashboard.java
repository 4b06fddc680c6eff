/*
 * Presents a fees menu screen whose five tiles each open a separate fees activity, plus a back
 * arrow that closes the screen. onCreate loads the layout, opens the "shopuser" preferences and
 * looks up the tile views, then calls initialize to attach one click handler per tile, each
 * starting its target activity through a shared Intent.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;

@SuppressLint("Registered")
public class Admin_Sc_Fees_Dashboard extends AppCompatActivity {
    View dashboard, credits_reports, tokenreports, manage_tokens, profile;
    View generate_tokens, credits, settings, one, two, three, four, alert_setting, doctor_details, student_details,
            waiting, doctordetails, misscall, credits_view, reports_view, patients;
    TextView credits_text, shopname, next_token_time, next_token_mobile, next_token_code, next_token_num, girls;
    DatePicker picker;
    Animation animation, animbounce, moveanim, animation_out;
    Integer[] imageId;
    BottomNavigationView bottomNavigationView;
    String[] web, code, mobiles, times;
    ListView listview;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    Integer[] sms2s, alert_count, alert_voice;
    String[] tokennumber, dates, codes, ids, completeds;
    ArrayList<String> tokentable;
    ArrayList<Integer> alImage;
    ArrayList<String> alName;
    /**
     * One Intent is shared by all tiles; each handler sets its target class just before starting
     * it, so the tile clicked decides the destination and no extras are added.
     */
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    SharedPreferences File;
    String credits_value, girls_abs, hos_name, voice_spent, sms_spent, tokencompleted, tokencount, token_date;
    int value;
    JSONParser jsonParser;
    EditText date;
    TimePicker timepicker;
    String[] session1, session2, doc_names, doc_desc;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_fees_dashboards);
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        // The tile views must be found before initialize runs, since every handler is attached to
        // one of these references; an id missing from the layout would leave a null and fail
        // there.
        manage_tokens = findViewById(R.id.manage_tokens);
        generate_tokens = findViewById(R.id.generate_tokens);
        misscall = findViewById(R.id.misscall);
        tokenreports = findViewById(R.id.tokenreports);
        credits_reports = findViewById(R.id.credits_reports);
        ImageView img_tool_back = findViewById(R.id.img_tool_back);
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the activity below this one in the back stack.
                finish();
            }
        });
        // Called after the lookups above, which it depends on.
        initialize();
    }

    /**
     * View ids do not describe the targets, e.g. generate_tokens opens Admin_Sc_Fees_Details and
     * misscall opens Admin_Sc_Fees_Logs, so go by the class named in each handler when changing a
     * tile.
     */
    public void initialize() {
        generate_tokens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(Admin_Sc_Fees_Dashboard.this, Admin_Sc_Fees_Details.class);
                startActivity(Changeactivity);
            }
        });
        manage_tokens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(Admin_Sc_Fees_Dashboard.this, Admin_Sc_Other_Fees_Details.class);
                startActivity(Changeactivity);
            }
        });
        tokenreports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tokenreports leads to the bus fees screen.
                Changeactivity.setClass(Admin_Sc_Fees_Dashboard.this, Admin_Sc_Bus_Fees_Details.class);
                startActivity(Changeactivity);
            }
        });
        misscall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(Admin_Sc_Fees_Dashboard.this, Admin_Sc_Fees_Logs.class);
                startActivity(Changeactivity);
            }
        });
        credits_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // credits_reports leads to the per-student fees screen.
                Changeactivity.setClass(Admin_Sc_Fees_Dashboard.this, Admin_Sc_Student_Details_Fees.class);
                startActivity(Changeactivity);
            }
        });


    }
}
