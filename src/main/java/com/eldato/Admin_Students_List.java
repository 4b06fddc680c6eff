/*
 * Shows the students of one class and section as a paged list. The class and section come from the
 * "shopuser" preferences under "class" and "sec", and rows come from DBHandler_students_list.
 * onCreate sets up the toolbar and list, then calls showcustomers, which builds a set of parallel
 * lists from the first page of rows and binds them to a List_Adapter_Students_All_details. A
 * scroll listener moves a row window forward 10 rows at a time and calls loadmore, which appends
 * to those same lists and notifies the adapter. Tapping a row opens dialogs that store that row's
 * id in preferences.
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

public class Admin_Students_List extends AppCompatActivity {

    /**
     * Preferences named "shopuser". They supply the class and section to query and receive the
     * tapped row's "id".
     */
    private SharedPreferences File;
    private Intent Changeactivity = new Intent();
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    String[] customer_type, desc_cgst, desc_cgst_name, desc_sgst, desc_sgst_name, desc_igst, desc_igst_name;
    String[] shipping_invoice_no;
    private ArrayList<ContactResult> results = new ArrayList<>();
    private static final int CONTACT_PICKER_REQUEST = 991;
    CoordinatorLayout coordinatorLayout;
    FloatingActionButton fab;
    Button create_group;
    EditText grpnme;
    int pending, paid, overdue;
    TextView text1, text2, text3, text4, text5, receivable;
    TextView textval1, textval2, textval3, textval4;
    ArrayList<String> choosed_contacts;
    ArrayList<String> choosed_names;
    ArrayList contacts_phone, contacts, contacts_name;
    ArrayList tokentable;
    ImageView demo_reminder, demo_invitation;
    ArrayList<String> choosed_ids, namecheck;
    ArrayList<String> contactsnamecheck;
    /**
     * id2, doc_name and descriptionss are filled in step with the adapter's lists but are not
     * passed to it. id2 maps a tapped position back to its database id.
     */
    List<String> id2, invoice_date, customer_name, invoice_no, total_amount, total_balances;
    List<String> doc_name, descriptionss, sessions1, sessions2, doc_codes, complaint_count, attendance;
    List<String> student_photo;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.ViewHolder viewHolder;
    /**
     * startrowcount is the offset of the next query and num_rows is its size. endrowcount is
     * compared with total_rows to decide whether another page exists.
     */
    int startrowcount = 0, endrowcount = 10, total_rows = 0, num_rows = 10, value;
    String[] id, time, date, invoice_date2, invoice_date3, customer_id, invoice_currency, due_date, invoice_notes, invoice_status;
    String[] city, state, district, rate, qty, contact_email, contact_mobile, payment_info, credit_period, credits_days, stripe;
    String[] tax, subtotal, total_payment, total_paid, total_balance, contact_email2, contact_mobile2, date2, customer_email, customer_email2;
    String[] total_amount2, vat_num, gst_num, discount, gst, month, year, deposit, payment_status, time2, date_of_issue, date_of_sale;
    /**
     * Running serial number shown per row. It starts at the total row count and goes down by one
     * for each row added.
     */
    int count = 0;
    String[] units, status, descriptions, invoice_number, amount, hsc_code, contacts_count, about_customer;

    DBHandler_students_list dbinvoice;
    Cursor c;
    String[] client;
    String[] status2;
    TextView title_text;
    ListView groups_lists;
    String[] group_names;
    List<String> sno;
    String[] invoice_name, descriptions2, descriptions3, descriptions4;

    TextView net_total;
    TextView sub_total_amount;
    TextView cgst_name, sgst_name, igst_name;
    TextView cgst_amount, sgst_amount, igst_amount;

    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    Typeface faces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.invoice2);
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        dbinvoice = new DBHandler_students_list(getApplicationContext());

        faces = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Toolbar actionbar = (Toolbar) findViewById(R.id.toolbar);
        actionbar.setTitle(null);

        setSupportActionBar(actionbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The paging limit is the sum of the boys' and girls' counts for the stored class and
        // section. The same sum seeds the descending serial numbers.
        total_rows = dbinvoice.numberOfRowsclasssecboys(File.getString("class", ""), File.getString("sec", "")) +
                dbinvoice.numberOfRowsclasssecgirls(File.getString("class", ""), File.getString("sec", ""));
        count = total_rows;

        jsonParser = new JSONParser();
        choosed_contacts = new ArrayList<>();
        choosed_names = new ArrayList<>();
        contacts_phone = new ArrayList<>();
        namecheck = new ArrayList<>();
        tokentable = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int postion) {
                       new AlertDialog.Builder(Admin_Students_List.this).setTitle("Edit or Delete")
                                .setMessage("Sure Edit?")
                                .setPositiveButton("Edit Customer", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Choosing Edit only writes the tapped row's database id
                                        // to preferences under "id".
                                        File.edit().putString("id",id2.get(postion)).apply();
                                    }
                                }).setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        new AlertDialog.Builder(Admin_Students_List.this).setMessage("Sure Delete?")
                                                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // The delete confirmation also only stores the row's
                                                        // id under "id". The list itself is not changed
                                                        // here.
                                                        File.edit().putString("id",id2.get(postion)).apply();
                                                    }
                                                }).setNegativeButton("Cancel", null).show();
                                    }
                                }).show();
                    }
                })
        );

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can trigger paging, so scrolling back up never loads rows.
                if (dy > 0) {
                    // A positive direction asks whether the list can still move down. A false
                    // result means the last row is in view.
                    if (!recyclerView.canScrollVertically(130)) {
                        // Paging stops once endrowcount reaches total_rows. With total_rows 25, the
                        // pages start at rows 10 and 20. After that endrowcount is 30 and the
                        // toast shows instead.
                        if (endrowcount < total_rows) {
                            // The window moves forward before loadmore runs, because loadmore
                            // reads startrowcount as its query offset.
                            startrowcount = endrowcount;
                            endrowcount = endrowcount + 10;
                            loadmore();
                        } else {
                            Toast.makeText(getApplicationContext(), "End of Data", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        showcustomers();
    }

    /**
     * Appends the next page starting at startrowcount to the lists that showcustomers created. It
     * must only run after showcustomers, because it uses sno and mAdapter.
     */
    public void loadmore() {
        Cursor c = dbinvoice.getstudentswihtphotolimit(File.getString("class", ""), File.getString("sec", ""), startrowcount, num_rows);
        // The size is saved before appending so the insert notice covers only the new rows. With
        // 10 rows already shown and 10 added, it reports 10 rows inserted at position 10.
        int currentsize = sno.size();
        if (c.moveToFirst()) {
            do {
                // Serial numbers continue counting down from where the first page stopped. With 25
                // rows in total, the first page shows 25 down to 16 and the second shows 15 down
                // to 6.
                sno.add("" + count);
                // The "" + prefix turns a null column value into the text "null" instead of a null
                // entry.
                id2.add("" + c.getString(c.getColumnIndex("id")));
                doc_name.add("" + c.getString(c.getColumnIndex("student_class")));
                descriptionss.add("" + c.getString(c.getColumnIndex("student_section")));
                sessions1.add("" + c.getString(c.getColumnIndex("student_reg_num")));
                sessions2.add("" + c.getString(c.getColumnIndex("student_name")));

                String sgenders = c.getString(c.getColumnIndex("student_gender"));
                doc_codes.add(""+sgenders);
                // Empty placeholders keep every parallel list the same length as sno, so each
                // position has a value in every list.
                complaint_count.add("");
                attendance.add("");
                student_photo.add("" + c.getString(c.getColumnIndex("student_photo")));
                count--;
            } while (c.moveToNext());
        }
        c.close();
        // Notifying only the inserted range keeps the rows already bound in place and avoids
        // rebinding them.
        mAdapter.notifyItemRangeInserted(currentsize, sno.size() - currentsize);
    }

    /**
     * Builds the first page and a new adapter. It shows a progress dialog while the query and list
     * building run on the calling thread.
     */
    public void showcustomers() {
        // The old adapter is detached before its lists are replaced below.
        mRecyclerView.setAdapter(null);
        progressDialog = new ProgressDialog(Admin_Students_List.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // The query uses startrowcount, which is 0 when onCreate calls this, so it reads the first
        // num_rows rows.
        Cursor c = dbinvoice.getstudentswihtphotolimit(File.getString("class", ""), File.getString("sec", ""), startrowcount, num_rows);
        c.getCount();
        // Fresh lists are created here. Later loadmore calls append to these same list objects.
        sno = new ArrayList<>();
        id2 = new ArrayList<>();
        invoice_date = new ArrayList<>();
        customer_name = new ArrayList<>();
        invoice_no = new ArrayList<>();
        total_amount = new ArrayList<>();
        total_balances = new ArrayList<>();
        doc_name = new ArrayList<>();
        descriptionss = new ArrayList<>();
        sessions1 = new ArrayList<>();
        sessions2 = new ArrayList<>();
        doc_codes = new ArrayList<>();
        complaint_count = new ArrayList<>();
        attendance = new ArrayList<>();

        student_photo = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                sno.add("" + count);
                id2.add("" + c.getString(c.getColumnIndex("id")));
                doc_name.add("" + c.getString(c.getColumnIndex("student_class")));
                descriptionss.add("" + c.getString(c.getColumnIndex("student_section")));
                sessions1.add("" + c.getString(c.getColumnIndex("student_reg_num")));
                sessions2.add("" + c.getString(c.getColumnIndex("student_name")));

                String sgenders = c.getString(c.getColumnIndex("student_gender"));
                doc_codes.add(""+sgenders);
                complaint_count.add("");
                attendance.add("");
                student_photo.add("" + c.getString(c.getColumnIndex("student_photo")));
                // count drops once per row, so after this loop it is the serial number the first
                // appended row will get.
                count--;
            } while (c.moveToNext());
        }

        c.close();

        // The adapter gets seven of the parallel lists, starting with the serial numbers. All
        // seven stay the same length because each row appends to every one.
        mAdapter = new List_Adapter_Students_All_details(this, sno, sessions1, sessions2,
                doc_codes, complaint_count, attendance, student_photo);

        mRecyclerView.setAdapter(mAdapter);

        progressDialog.dismiss();
    }
}
