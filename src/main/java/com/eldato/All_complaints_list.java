/*
 * Lists complaint records from the local complaints database in a RecyclerView, loading more rows
 * as the user scrolls to the bottom. onCreate reads the total row count, sets up the list and its
 * listeners, then calls showcustomers() for the first load. showcustomers() rebuilds a set of
 * parallel string lists from a cursor and hands them to List_Adapter_All_Complaints2. loadmore()
 * appends further cursor rows to the same lists and reports the inserted range. Tapping a row
 * offers Edit or Delete; each choice stores that row's complaint id in the "shopuser" preferences.
 */
package com.eldato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wafflecopter.multicontactpicker.ContactResult;

import java.util.ArrayList;
import java.util.List;

public class All_complaints_list extends AppCompatActivity
{

    private static final int CONTACT_PICKER_REQUEST = 991;
    private Intent Changeactivity = new Intent();
    private ArrayList<ContactResult> results = new ArrayList<>();
    String[] about_customer;
    TextView cgst_amount;
    TextView cgst_name;
    ArrayList<String> choosed_contacts;
    ArrayList<String> choosed_ids;
    ArrayList<String> choosed_names;
    String[] city;
    String[] contact_mobile;
    String[] contact_mobile2;
    ArrayList contacts;
    String[] contacts_count;
    ArrayList contacts_name;
    ArrayList contacts_phone;
    ArrayList<String> contactsnamecheck;
    CoordinatorLayout coordinatorLayout;
    Button create_group;
    String[] customer_id;
    String[] customer_type;
    String[] date;
    String[] date2;
    /**
     * Student database, used only to look up each complaint's photo by registration number.
     */
    DBHandler_students_list db;
    /**
     * Source of the complaint rows and of the total row count.
     */
    DBHandler_complaints_list dbcomplaint;
    ImageView demo_invitation;
    ImageView demo_reminder;
    String[] district;
    FloatingActionButton fab;
    Typeface faces;
    String[] group_names;
    ListView groups_lists;
    EditText grpnme;

    TextView igst_amount;
    TextView igst_name;
    JSONParser jsonParser;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    String[] month;
    ArrayList<String> namecheck;
    TextView net_total;
    ProgressDialog progressDialog;
    TextView receivable;
    RecyclerView classess;
    List<String> sc;
    List<String> sno;
    List<String> snos;
    List<String> ss;
    /**
     * Complaint ids, index-aligned with every other row list, so a tapped adapter position maps
     * straight to its id.
     */
    List<String> id2;
    List<String> doc_name,doc_codes;
    String[] state;
    String[] status2;
    TextView sub_total_amount;
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    TextView textval1;
    TextView textval2;
    TextView textval3;
    TextView textval4;
    String[] time;
    ArrayList tokentable;
    String[] units;
    int value;
    String[] year;
    private SharedPreferences File;
    String[] amount;
    RecyclerView.ViewHolder viewHolder;
    List<String> sreg_num;
    List<String> sname;
    List<String> sgen;
    List<String> complaint_count,emp_type;
    List<String> customer_name;
    List<String> sessions1,sessions2;
    List<String> status,attendance;
    String[] id;
    TextView title_text;
    /**
     * Paging window: startrowcount is the offset passed to the next query, and endrowcount moves
     * forward by 10 on each load triggered by scrolling.
     */
    int startrowcount = 0;
    int endrowcount = 10;
    int total_rows = 0;
    int num_rows = 10;
    /**
     * count begins at total_rows and is decremented per loaded row, giving each row a descending
     * number in imageId.
     */
    int count = 0,paid,pending,overdue;
    String[] credits_days,rate,qty,gst,tax,shipping_invoice_no,hsc_code,desc_sgst,desc_cgst,desc_igst,desc_sgst_name,desc_cgst_name,desc_igst_name,time2;
    Cursor c;
    List<String> student_photo,student_photos2,tname,timess,datess;
    List<String> imageId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.sc_complaints_list);
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        dbcomplaint =  new DBHandler_complaints_list(getApplicationContext());
        db = new DBHandler_students_list(getApplicationContext());
        faces = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(null);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        // Read once here; count and the end-of-data check both depend on this value, so rows added
        // later are not counted until the activity is recreated.
        total_rows = dbcomplaint.numberOfRows();
        count = total_rows;
        jsonParser = new JSONParser();
        choosed_contacts = new ArrayList<>();
        choosed_names = new ArrayList<>();
        contacts_phone = new ArrayList<>();
        namecheck = new ArrayList<>();
        tokentable = new ArrayList<>();
        classess = (RecyclerView) findViewById(R.id.classess);
        mLayoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        classess.setLayoutManager(mLayoutManager);
        classess.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {

            // Both dialog paths end by storing the tapped row's id under "id"; the Delete path
            // asks for a second confirmation first.
            public void onItemClick(View view, final int postion) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(All_complaints_list.this);
                alertDialog.setTitle("Edit or Delete");
                alertDialog.setMessage("Sure Edit?");
                alertDialog.setPositiveButton("Edit Customer", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // id2 holds the shown rows' complaint ids, in step with the adapter's rows.
                        File.edit().putString("id",id2.get(postion)).apply();
                    }
                });
                alertDialog.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(All_complaints_list.this);
                        alertDialog.setMessage("Sure Delete?");
                        alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the delete stores the row's id in preferences in the
                                // same way as the edit path.
                                File.edit().putString("id",id2.get(postion)).apply();
                            }
                        });
                        alertDialog.setNegativeButton("Cancel", null);
                        alertDialog.show();
                    }
                });
                alertDialog.show();
            }
        }));
        classess.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load, so scrolling up at the bottom does
                // nothing.
                if(dy > 0) //check for scroll down
                {
                    // A positive argument asks whether the list can still move downward, so this
                    // branch runs only once the bottom has been reached.
                    if (!recyclerView.canScrollVertically(130)) {

                        // With 25 rows: 10 ≤ 25 loads from offset 10 (end becomes 20), then 20 ≤
                        // 25 loads from offset 20 (end becomes 30), and then 30 > 25 shows "End of
                        // Data".
                        if(endrowcount<=total_rows)
                        {
                            startrowcount = endrowcount;
                            endrowcount += 10;
                            loadmore();
                        }
                        else
                            Toast.makeText(getApplicationContext(),"End of Data",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        showcustomers();
    }

    /**
     * Appends the next page to the lists given to the adapter in showcustomers(), so it must only
     * run after showcustomers() has created those lists and mAdapter.
     */
    public void loadmore()
    {
        // Queries from the current startrowcount, with total_rows as the second argument.
        Cursor c1 = dbcomplaint.getlimitedcomplaints(startrowcount,total_rows);
        // The list size before appending is the adapter position where the new rows begin.
        int curSize = sname.size();
        if (c1.moveToFirst()) {
            do {
                // Prefixing "" makes a null column value become the string "null" instead of a
                // null entry.
                id2.add(""+c1.getString(c1.getColumnIndex("id")));
                snos.add(""+c1.getString(c1.getColumnIndex("student_id")));
                sc.add(""+c1.getString(c1.getColumnIndex("student_class")));
                ss.add(""+c1.getString(c1.getColumnIndex("student_section")));
                sreg_num.add(""+c1.getString(c1.getColumnIndex("student_reg_num")));
                sname.add(""+c1.getString(c1.getColumnIndex("student_name")));
                sgen.add(""+c1.getString(c1.getColumnIndex("student_gender")));
                complaint_count.add(""+c1.getString(c1.getColumnIndex("complaint_note")));
                // The photo comes from the student database, matched on this row's registration
                // number.
                student_photo.add(""+db.getphoto(c1.getString(c1.getColumnIndex("student_reg_num"))));
                datess.add(""+c1.getString(c1.getColumnIndex("date")));
                timess.add(""+c1.getString(c1.getColumnIndex("time")));
                status.add(""+c1.getString(c1.getColumnIndex("status")));
                tname.add(""+c1.getString(c1.getColumnIndex("complaint_note2")));
                emp_type.add(""+c1.getString(c1.getColumnIndex("complaint_note3")));
                student_photos2.add(""+c1.getString(c1.getColumnIndex("student_photo")));

                // Continues numbering from where the previous load stopped; for example, with 25
                // rows the first page is numbered 25 to 16 and the second continues at 15.
                imageId.add(""+count);
                count--;
            } while (c1.moveToNext());
        }
        c1.close();
        // The whole range of appended rows is reported, starting at the old size.
        mAdapter.notifyItemRangeInserted(curSize, sname.size() - curSize);
    }

    /**
     * Runs the first load: it detaches the adapter, creates fresh row lists, fills them from the
     * cursor and attaches a new adapter built from them.
     */
    public void showcustomers()
    {
        // Detaching the old adapter first means it is never bound to the lists while they are
        // being replaced.
        classess.setAdapter(null);
        // The query runs on the UI thread, and the dialog is dismissed at the end of this same
        // method.
        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        Cursor c = dbcomplaint.getlimitedcomplaints(startrowcount,total_rows);
        c.getCount();

        // Each list receives exactly one entry per cursor row, in the same order, so every index
        // refers to the same complaint across all of them.
        imageId = new ArrayList<String>();
        id2 = new ArrayList<String>();

        sc = new ArrayList<String>();
        sgen = new ArrayList<String>();
        ss = new ArrayList<String>();
        sreg_num = new ArrayList<String>();
        sname = new ArrayList<String>();
        complaint_count = new ArrayList<String>();
        snos = new ArrayList<String>();
        datess = new ArrayList<String>();
        student_photo = new ArrayList<String>();
        timess = new ArrayList<String>();
        status = new ArrayList<String>();
        tname = new ArrayList<String>();
        emp_type = new ArrayList<String>();
        student_photos2 = new ArrayList<String>();


        if (c.moveToFirst()) {
            do {
                id2.add(""+c.getString(c.getColumnIndex("id")));
                snos.add(""+c.getString(c.getColumnIndex("student_id")));
                sc.add(""+c.getString(c.getColumnIndex("student_class")));
                ss.add(""+c.getString(c.getColumnIndex("student_section")));
                sreg_num.add(""+c.getString(c.getColumnIndex("student_reg_num")));
                sname.add(""+c.getString(c.getColumnIndex("student_name")));
                sgen.add(""+c.getString(c.getColumnIndex("student_gender")));
                complaint_count.add(""+c.getString(c.getColumnIndex("complaint_note")));
                student_photo.add(""+db.getphoto(c.getString(c.getColumnIndex("student_reg_num"))));
                datess.add(""+c.getString(c.getColumnIndex("date")));
                timess.add(""+c.getString(c.getColumnIndex("time")));
                status.add(""+c.getString(c.getColumnIndex("status")));
                tname.add(""+c.getString(c.getColumnIndex("complaint_note2")));
                emp_type.add(""+c.getString(c.getColumnIndex("complaint_note3")));
                student_photos2.add(""+c.getString(c.getColumnIndex("student_photo")));

                imageId.add(""+count);
                count--;
            } while (c.moveToNext());
        }
        c.close();

        // The adapter's constructor takes the lists in this positional order; changing the order
        // would pair the wrong values with each row.
        mAdapter = new List_Adapter_All_Complaints2(this, imageId,sreg_num,sname,sgen,complaint_count,student_photo,datess,timess,sc,ss,status,tname,emp_type,student_photos2);
        classess.setAdapter(mAdapter);
        // Dismissed once the adapter is attached; an empty cursor still reaches this line and
        // gives an empty list.
        progressDialog.dismiss();
    }
}
