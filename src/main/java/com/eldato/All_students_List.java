/*
 * Lists stored students in a scrolling list that loads ten rows at a time from
 * DBHandler_students_list. onCreate reads the total, boy and girl counts into the three summary
 * values and wires a tap handler and a scroll handler. It then calls showcustomers, which builds
 * fresh parallel lists and the adapter for the first page. When a downward scroll reaches the
 * bottom, the scroll handler moves the page window forward and loadmore appends the next page to
 * those same lists. Tapping a row opens dialogs whose buttons store that row's id under the key
 * "id" in the "shopuser" preferences.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wafflecopter.multicontactpicker.ContactResult;

import java.util.ArrayList;
import java.util.List;

public class All_students_List extends AppCompatActivity
{
    TextView receivable;
    RecyclerView.Adapter mAdapter;
    RecyclerView.ViewHolder viewHolder;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    DBHandler_students_list dbinvoice;
    private Intent Changeactivity = new Intent();
    ProgressDialog progressDialog;
    int paid,pending,overdue;
    List<String> complaint_count,attendance,student_photo,sno,sessions1,sessions2,doc_codes,doc_name,descriptionss;
    TextView text2,text3,text4,textval2,textval3,textval4;
    List<String> invoice_no;List<String> total_balances;
    List<String> id2;List<String> invoice_date;List<String> total_amount;
    List<String> customer_name;
    TextView cgst_name, cgst_amount, sgst_name, sgst_amount, igst_name, igst_amount, net_total,sub_total_amount;
    TextView title_text;
    String[] credits_days;
    String[] date_of_issue;
    Typeface faces;
    CoordinatorLayout coordinatorLayout;
    String[] date_of_sale;
    String[] group_names;
    String[] total_payment;
    String[] payment_status;
    String[] stripe;
    String[] due_date;
    String[] payment_info;
    String[] invoice_notes;
    String[] deposit;
    String[] total_amount2;
    JSONParser jsonParser;
    /**
     * startrowcount is the offset of the page being read and num_rows is its size. endrowcount is
     * the offset of the page after it, so it starts equal to num_rows. count begins at total_rows
     * in onCreate and counts down once for each row read, giving the numbers stored in sno.
     */
    int startrowcount = 0,endrowcount = 10,total_rows = 0,num_rows=10,count = 0;
    String[] shipping_invoice_no;
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    TextView text1, text5, textval1;
    FloatingActionButton fab;
    Button create_group;
    private static final int CONTACT_PICKER_REQUEST = 991;
    private ArrayList<ContactResult> results = new ArrayList<>();
    ArrayList<String> choosed_contacts;
    ArrayList<String> choosed_names;
    ArrayList<String> choosed_ids;
    ArrayList contacts;
    String[] subtotal;
    int value;
    String[] qty, rate, units, total_paid, amount, vat_num, total_balance, desc_sgst, desc_sgst_name, desc_cgst, desc_cgst_name, desc_igst, desc_igst_name, about_customer, customer_type, discount, customer_email, customer_id, client, tax, gst;
    ListView groups_lists;String[] credit_period;
    EditText grpnme;
    String[] id;
    String[] descriptions,descriptions2,descriptions3,descriptions4;
    String[] gst_num, year, status, time, date, customer_email2;String[] status2,date2,time2;
    String[] invoice_currency, invoice_number, invoice_status,invoice_date2,invoice_date3, invoice_name;
    String[] contact_mobile, contact_mobile2, contact_email, contact_email2, city, state, district,  hsc_code;
    ImageView demo_reminder, demo_invitation;
    private SharedPreferences File;
    ArrayList<String> contactsnamecheck, namecheck;
    ArrayList contacts_name;
    String[] month,contacts_count;
    ArrayList tokentable, contacts_phone;
    Cursor c;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice2);
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        dbinvoice = new DBHandler_students_list(getApplicationContext());
        faces = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text2.setTypeface(faces);
        text3.setTypeface(faces);
        text4.setTypeface(faces);
        textval2 = (TextView) findViewById(R.id.textval2);
        textval3 = (TextView) findViewById(R.id.textval3);
        textval4 = (TextView) findViewById(R.id.textval4);
        textval2.setTypeface(faces);
        textval3.setTypeface(faces);
        textval4.setTypeface(faces);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Students");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // total_rows is read once here and stays fixed as the bound for paging. count must be set
        // from it before showcustomers runs, since the first page numbers its rows down from it;
        // with 25 rows the first page is labelled 25 to 16.
        total_rows = dbinvoice.numberOfRows();
        count = total_rows;
        int total_boys = dbinvoice.numberOfRowsboys();
        int total_girls = dbinvoice.numberOfRowsgirls();
        // Concatenating with the empty string turns each int count into the text the TextViews
        // need.
        textval2.setText(""+total_boys);
        textval3.setText(""+total_girls);
        textval4.setText(""+total_rows);
        jsonParser = new JSONParser();
        choosed_contacts = new ArrayList<String>();
        choosed_names = new ArrayList<String>();
        contacts_phone = new ArrayList();
        namecheck = new ArrayList<>();
        tokentable = new ArrayList<String>();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each tap opens an outer dialog. Its positive button stores the row's id at once, while
        // its negative button opens a second confirmation whose Delete button stores the same id;
        // Cancel there closes without a change.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int postion) {
                new AlertDialog.Builder(All_students_List.this).setTitle("Edit or Delete").setMessage("Sure Edit?").setPositiveButton("Edit Customer", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // id2 holds the shown rows' ids, filled beside the other lists.
                        File.edit().
                                putString("id", id2.get(postion)).apply();
                    }
                }).setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        new AlertDialog.Builder(All_students_List.this).setMessage("Sure Delete?").setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                File.edit().putString("id", id2.get(postion)).apply();
                            }
                        }).setNegativeButton("Cancel", null).show();
                    }
                }).show();
            }
        }));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {//check for scroll down
                    // canScrollVertically with a positive value asks whether the list can still
                    // move down, so false means the last row is in view.
                    if (!recyclerView.canScrollVertically(130)) {
                        int n = endrowcount;
                        // The next page is fetched only while its start offset is below
                        // total_rows. With 25 rows the pages start at 0, 10 and 20, and the offset
                        // 30 that follows shows "End of Data".
                        if ( n < total_rows) {
                            // The window moves by ten: after the first page startrowcount becomes
                            // 10 and endrowcount 20, so loadmore reads from offset 10.
                            startrowcount = endrowcount;
                            endrowcount = endrowcount + 10;
                            loadmore();
                        }
                        else
                        {
                            // Shown for each downward scroll that reaches the bottom after the
                            // last page, so it can appear repeatedly.
                            Toast.makeText(getApplicationContext(), "End of Data", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
        showcustomers();

    }
    public void loadmore()
    {

        // Reads the page at startrowcount, which the scroll handler has just advanced. This must
        // run after showcustomers, since it appends to the lists that method creates and notifies
        // the adapter it sets.
        Cursor c3 = dbinvoice.getlimitinvoices(startrowcount,num_rows);
        // get_size is the number of rows shown before this page, where the insert notice below
        // starts.
        int get_size = sno.size();
        // Each column read is prefixed with the empty string, so a null value is stored as the
        // text "null". complaint_count and attendance get empty entries so that every list keeps
        // one entry per row.
        if (c3.moveToFirst()) {
            do {
                sno.add(""+count);
                id2.add("" + c3.getString(c3.getColumnIndex("id")));
                doc_name.add("" + c3.getString(c3.getColumnIndex("student_class")));
                descriptionss.add("" + c3.getString(c3.getColumnIndex("student_section")));
                sessions1.add("" + c3.getString(c3.getColumnIndex("student_reg_num")));
                sessions2.add("" + c3.getString(c3.getColumnIndex("student_name")));
                String doc_code = c3.getString(c3.getColumnIndex("student_gender"));
                doc_codes.add("" + doc_code);
                complaint_count.add("");
                attendance.add("");
                student_photo.add(""+c3.getString(c3.getColumnIndex("student_photo")));
                // Continuing the countdown from showcustomers keeps the numbering unbroken: after
                // labels 25 to 16, this page shows 15 to 6.
                count = count-1;
            } while (c3.moveToNext());
        }
        c3.close();
        // Only the new range is announced. With 10 rows shown and a full page read, get_size is 10
        // and the insert covers positions 10 to 19; an empty page announces zero rows.
        mAdapter.notifyItemRangeInserted(get_size, sno.size() - get_size);

    }
    public void showcustomers() {
        // Detaching the old adapter first means the list shows nothing while the lists are
        // replaced below.
        mRecyclerView.setAdapter(null);
        // The progress dialog stays up only for the synchronous read below and is dismissed once
        // the new adapter is set.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Cursor c3 = dbinvoice.getlimitinvoices(startrowcount,num_rows);
        c3.getCount();
        // Every list is replaced, not cleared, so rows from any earlier page are dropped and the
        // adapter built below starts from this page alone.
        sno = new ArrayList<>();
        id2 = new ArrayList<>();
        invoice_date = new ArrayList<>();
        customer_name = new ArrayList<>();
        invoice_no = new ArrayList<>();
        total_amount = new ArrayList<>();
        total_balances = new ArrayList<>();
        doc_name= new ArrayList<>();
        descriptionss= new ArrayList<>();
        sessions1= new ArrayList<>();
        sessions2= new ArrayList<>();
        doc_codes= new ArrayList<>();
        complaint_count = new ArrayList<>();
        attendance = new ArrayList<>();
        student_photo = new ArrayList<>();

        if (c3.moveToFirst()) {
            do {
                sno.add(""+count);
                id2.add("" + c3.getString(c3.getColumnIndex("id")));
                doc_name.add("" + c3.getString(c3.getColumnIndex("student_class")));
                descriptionss.add("" + c3.getString(c3.getColumnIndex("student_section")));
                sessions1.add("" + c3.getString(c3.getColumnIndex("student_reg_num")));
                sessions2.add("" + c3.getString(c3.getColumnIndex("student_name")));
                String doc_code = c3.getString(c3.getColumnIndex("student_gender"));
                doc_codes.add("" + doc_code);
                complaint_count.add("");
                attendance.add("");
                student_photo.add(""+c3.getString(c3.getColumnIndex("student_photo")));
                count = count-1;
            } while (c3.moveToNext());
        }
        c3.close();
        // The adapter receives sno, the registration numbers, names, genders, the two placeholder
        // lists and the photos, all in matching row order. id2, class and section stay in this
        // activity.
        mAdapter = new List_Adapter_Students_All_details(All_students_List.this, sno, sessions1, sessions2,  doc_codes,complaint_count,attendance,student_photo);
        mRecyclerView.setAdapter(mAdapter);
        progressDialog.dismiss();
}

}
