package com.eldato;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.hookedonplay.decoviewlib.DecoView;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import java.util.ArrayList;

public class Admin_Sc_Pay_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    DBHandler_fees_list2 dbfees;
    private SharedPreferences File;
    RecyclerView listview;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView listview2;
    RecyclerView.LayoutManager mLayoutManager2;
    JSONParser jsonParser;
    Button pay_now;
    String password,paying_now;
    String[] doc_name,
            student_reg_num,
            web,
            code,
            passwords;
    View layout2,layout1;
    DBHandler_students_list dbstudent;
    View t1,t2,t3,t4,t5,t6,t7,t8;
    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    long total_fees_value;
    TextView admission_no,section_name,student_names,student_class,pending_text,pending_amount,term_detail,reg_number,fees_terms,term1fees,term2fees,term3fees,term4fees,term5fees,term6fees,term7fees,term8fees,term1paid,term2paid,term3paid,term4paid,term5paid,term6paid,term7paid,term8paid,term1balance,term2balance,term3balance,term4balance,term5balance,term6balance,term7balance,term8balance,total_fees,total_paid,total_pending,title_details_view,amount1,amount2,amount3,percentage1,percentage2,percentage3,percentages,textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    Button back1,back2,back3,delete_admission;
    RecyclerView listview3;
    RecyclerView.LayoutManager mLayoutManager3;
    Typeface facess;
    DecoView decoView,decoView2,decoView3;
    ArrayList<String> tokentable,tokentable2,tokentable3;
    DBHandler_complaints_list dbcomplaint;
    DB_Student_Overall_Marks dbmarks;
    String[] id,percentage,descriptions;
    View bottom_sheet;
    View listview_view,listview_view1,token_view_layout;
    DB_class_sections dbHelper;
    DB_Student_Grades dbgrades;
    Spinner institutes;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.admin_sc_fees_details_pay);
        File = this.getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View nav_header = navigationView.getHeaderView(0);
        TextView nav_title = (TextView) nav_header.findViewById(R.id.nav_title);
        TextView nav_content = (TextView) nav_header.findViewById(R.id.nav_content);
        institutes = (Spinner) nav_header.findViewById(R.id.institutes);
        nav_title.setText(File.getString("shop_name", ""));
        nav_title.setTypeface(facess);
        nav_content.setTypeface(facess);
        TextView nav_title2 = (TextView) findViewById(R.id.titless);
        nav_title2.setText((File.getString("shop_name", "") + " FEES").toUpperCase());
        nav_title2.setTypeface(facess);

        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);

            //for aapplying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }

            //the method we have create in activity
            applyFontToMenuItem(mi);
        }
        dbgrades = new DB_Student_Grades(this);
        dbcomplaint = new DBHandler_complaints_list(this);
        dbHelper = new DB_class_sections(this);
        dbstudent = new DBHandler_students_list(this);
        dbmarks = new DB_Student_Overall_Marks(this);
        dbfees = new DBHandler_fees_list2(getApplicationContext());
        bottom_sheet = findViewById(R.id.bottom_sheet);
        bottom_sheet.setVisibility(View.GONE);
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        section_name = (TextView) findViewById(R.id.section_name);
        admission_no = (TextView) findViewById(R.id.admission_no);
        student_names = (TextView) findViewById(R.id.student_names);
        student_class = (TextView) findViewById(R.id.student_class);
        reg_number = (TextView) findViewById(R.id.reg_number);
        term1fees = (TextView) findViewById(R.id.term1fees);
        term2fees = (TextView) findViewById(R.id.term2fees);
        term3fees = (TextView) findViewById(R.id.term3fees);
        term4fees = (TextView) findViewById(R.id.term4fees);
        term5fees = (TextView) findViewById(R.id.term5fees);
        term6fees = (TextView) findViewById(R.id.term6fees);
        term7fees = (TextView) findViewById(R.id.term7fees);
        term8fees = (TextView) findViewById(R.id.term8fees);
        fees_terms = (TextView) findViewById(R.id.fees_terms);
        term1paid = (TextView) findViewById(R.id.term1paid);
        term2paid = (TextView) findViewById(R.id.term2paid);
        term3paid = (TextView) findViewById(R.id.term3paid);
        term4paid = (TextView) findViewById(R.id.term4paid);
        term5paid = (TextView) findViewById(R.id.term5paid);
        term6paid = (TextView) findViewById(R.id.term6paid);
        term7paid = (TextView) findViewById(R.id.term7paid);
        term8paid = (TextView) findViewById(R.id.term8paid);
        delete_admission = (Button) findViewById(R.id.delete_admission);
        percentages = (TextView) findViewById(R.id.percentage);
        pending_text = (TextView) findViewById(R.id.pending_text);
        term1balance = (TextView) findViewById(R.id.term1balance);
        term2balance = (TextView) findViewById(R.id.term2balance);
        term3balance = (TextView) findViewById(R.id.term3balance);
        term4balance = (TextView) findViewById(R.id.term4balance);
        term5balance = (TextView) findViewById(R.id.term5balance);
        term6balance = (TextView) findViewById(R.id.term6balance);
        term7balance = (TextView) findViewById(R.id.term7balance);
        term8balance = (TextView) findViewById(R.id.term8balance);
        title_details_view = (TextView) findViewById(R.id.title_details_view);
        pending_amount = (TextView) findViewById(R.id.pending_amount);
        term_detail = (TextView) findViewById(R.id.term_detail);
        t1 = (View) findViewById(R.id.t1);
        t2 = (View) findViewById(R.id.t2);
        t3 = (View) findViewById(R.id.t3);
        t4 = (View) findViewById(R.id.t4);
        t5 = (View) findViewById(R.id.t5);
        t6 = (View) findViewById(R.id.t6);
        t7 = (View) findViewById(R.id.t7);
        t8 = (View) findViewById(R.id.t8);
        total_fees = (TextView) findViewById(R.id.total_fees);
        total_paid = (TextView) findViewById(R.id.total_paid);
        total_pending = (TextView) findViewById(R.id.total_pending);
        termview1 = (View) findViewById(R.id.termview1);
        termview2 = (View) findViewById(R.id.termview2);
        termview3 = (View) findViewById(R.id.termview3);
        termview4 = (View) findViewById(R.id.termview4);
        termview5 = (View) findViewById(R.id.termview5);
        termview6 = (View) findViewById(R.id.termview6);
        termview7 = (View) findViewById(R.id.termview7);
        termview8 = (View) findViewById(R.id.termview8);
        layout2 = (View) findViewById(R.id.layout2);
        layout1 = (View) findViewById(R.id.layout1);
        listview_view = (View) findViewById(R.id.listview_view);
        listview_view1 = (View) findViewById(R.id.listview_view1);
        token_view_layout = (View) findViewById(R.id.token_view_layout);
        back1 = (Button) findViewById(R.id.back1);
        back2 = (Button) findViewById(R.id.back2);
        back3 = (Button) findViewById(R.id.back3);

        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);
        TextView class_name = (TextView) findViewById(R.id.text2);
        TextView title_texts = (TextView) findViewById(R.id.text8);
        TextView percentagesships = (TextView) findViewById(R.id.text10);
        TextView token_view_type = (TextView) findViewById(R.id.text11);
        TextView token_view_type2 = (TextView) findViewById(R.id.text12);
        TextView tokenstatuss = (TextView) findViewById(R.id.text13);
        TextView textView13 = (TextView) findViewById(R.id.text14);
        TextView textView14 = (TextView) findViewById(R.id.text15);
        TextView textView15 = (TextView) findViewById(R.id.text16);
        TextView textView16 = (TextView) findViewById(R.id.text17);
        TextView textView17 = (TextView) findViewById(R.id.text18);
        TextView textView18 = (TextView) findViewById(R.id.text19);
        TextView textView19 = (TextView) findViewById(R.id.text20);
        TextView textView20 = (TextView) findViewById(R.id.text22);
        TextView textView22 = (TextView) findViewById(R.id.text23);
        TextView textView23 = (TextView) findViewById(R.id.text24);
        TextView textView24 = (TextView) findViewById(R.id.text25);
        TextView textView25 = (TextView) findViewById(R.id.text26);
        TextView textView26 = (TextView) findViewById(R.id.text27);
        TextView textView27 = (TextView) findViewById(R.id.text30);
        TextView term1term7year = (TextView) findViewById(R.id.text31);
        TextView term1term7education = (TextView) findViewById(R.id.text32);
        TextView years = (TextView) findViewById(R.id.text33);
        TextView gradess = (TextView) findViewById(R.id.text34);
        TextView marks = (TextView) findViewById(R.id.text35);
        TextView gradeses = (TextView) findViewById(R.id.text36);
        TextView textView = (TextView) findViewById(R.id.text37);
        TextView section_names = (TextView) findViewById(R.id.text38);
        TextView branch_names = (TextView) findViewById(R.id.text39);
        TextView course_names = (TextView) findViewById(R.id.text40);
        TextView student_names_mobile = (TextView) findViewById(R.id.text41);
        TextView section_name_mobile = (TextView) findViewById(R.id.text42);
        TextView student_class_mobile = (TextView) findViewById(R.id.text43);
        TextView phone_number_mobile = (TextView) findViewById(R.id.text44);
        TextView fathers_name_mobile = (TextView) findViewById(R.id.text45);
        TextView district_mobile = (TextView) findViewById(R.id.text46);
        TextView state_mobile = (TextView) findViewById(R.id.text47);
        TextView address_mobile = (TextView) findViewById(R.id.text48);
        TextView email_mobile = (TextView) findViewById(R.id.text49);
        TextView class_section = (TextView) findViewById(R.id.text50);
        TextView total_balance = (TextView) findViewById(R.id.text51);


        pay_now = (Button) findViewById(R.id.pay_now);
        textterm1=(TextView) findViewById(R.id.textterm1);
        textterm2=(TextView) findViewById(R.id.textterm2);
        textterm3=(TextView) findViewById(R.id.textterm3);
        textterm4=(TextView) findViewById(R.id.textterm4);
        textterm5=(TextView) findViewById(R.id.textterm5);
        textterm6=(TextView) findViewById(R.id.textterm6);
        textterm7=(TextView) findViewById(R.id.textterm7);
        textterm8=(TextView) findViewById(R.id.textterm8);
        percentage1=(TextView) findViewById(R.id.percentage1);
        percentage2=(TextView) findViewById(R.id.percentage2);
        percentage3=(TextView) findViewById(R.id.percentage3);
        amount1=(TextView) findViewById(R.id.amount1);
        amount2=(TextView) findViewById(R.id.amount2);
        amount3=(TextView) findViewById(R.id.amount3);
        TextView starting_time_mobile = (TextView) findViewById(R.id.token_time_mobile_view);
        starting_time_mobile.setText(File.getString("class_type", ""));
        class_name.setText(File.getString("section_type", ""));
        //Set the fonts
        final Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        fees_terms.setTypeface(typeface);
        pay_now.setTypeface(typeface);
        percentage1.setTypeface(typeface);
        percentage2.setTypeface(typeface);
        percentage3.setTypeface(typeface);
        reg_number.setTypeface(typeface);
        total_balance.setTypeface(typeface);
        section_names.setTypeface(typeface);
        branch_names.setTypeface(typeface);
        course_names.setTypeface(typeface);
        student_names_mobile.setTypeface(typeface);
        section_name_mobile.setTypeface(typeface);
        student_class_mobile.setTypeface(typeface);
        phone_number_mobile.setTypeface(typeface);
        fathers_name_mobile.setTypeface(typeface);
        district_mobile.setTypeface(typeface);
        state_mobile.setTypeface(typeface);
        address_mobile.setTypeface(typeface);
        email_mobile.setTypeface(typeface);
        class_section.setTypeface(typeface);
        term5fees.setTypeface(typeface);
        term6fees .setTypeface(typeface);
        term7fees .setTypeface(typeface);
        term8fees .setTypeface(typeface);
        term5paid .setTypeface(typeface);
        term6paid .setTypeface(typeface);
        term7paid .setTypeface(typeface);
        term8paid .setTypeface(typeface);
        term5paid .setTypeface(typeface);
        term6paid .setTypeface(typeface);
        term7paid .setTypeface(typeface);
        term8paid .setTypeface(typeface);
        term5balance.setTypeface(typeface);
        term6balance.setTypeface(typeface);
        term7balance.setTypeface(typeface);
        term8balance.setTypeface(typeface);
        textterm1.setTypeface(typeface);
        textterm2.setTypeface(typeface);
        textterm3.setTypeface(typeface);
        textterm4.setTypeface(typeface);
        textterm5.setTypeface(typeface);
        textterm6.setTypeface(typeface);
        textterm7.setTypeface(typeface);
        textterm8.setTypeface(typeface);
        amount1.setTypeface(typeface);
        amount2.setTypeface(typeface);
        amount3.setTypeface(typeface);
        TextView total1=(TextView) findViewById(R.id.total1);
        TextView total2=(TextView) findViewById(R.id.total2);
        TextView total3=(TextView) findViewById(R.id.total3);
        total1.setTypeface(typeface);
        total2.setTypeface(typeface);
        total3.setTypeface(typeface);
        term1term7year.setTypeface(typeface);
        term1term7education.setTypeface(typeface);
        years.setTypeface(typeface);
        gradess.setTypeface(typeface);
        marks.setTypeface(typeface);
        gradeses.setTypeface(typeface);
        textView.setTypeface(typeface);
        class_name.setTypeface(typeface);
        percentagesships.setTypeface(typeface);
        token_view_type.setTypeface(typeface);
        token_view_type2.setTypeface(typeface);
        tokenstatuss.setTypeface(typeface);
        textView13.setTypeface(typeface);
        textView14.setTypeface(typeface);
        textView15.setTypeface(typeface);
        textView16.setTypeface(typeface);
        textView17.setTypeface(typeface);
        textView18.setTypeface(typeface);
        textView19.setTypeface(typeface);
        textView20.setTypeface(typeface);
        textView22.setTypeface(typeface);
        textView23.setTypeface(typeface);
        textView24.setTypeface(typeface);
        textView25.setTypeface(typeface);
        textView26.setTypeface(typeface);
        textView27.setTypeface(typeface);
        facess = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        back1.setTypeface(facess);
        back2.setTypeface(facess);
        back3.setTypeface(facess);
        section_name.setTypeface(facess);
        title_texts.setTypeface(facess);
        pending_text.setTypeface(facess);
        admission_no.setTypeface(facess);
        student_names.setTypeface(facess);
        student_class.setTypeface(facess);
        term1fees.setTypeface(facess);
        term2fees.setTypeface(facess);
        term3fees.setTypeface(facess);
        term4fees.setTypeface(facess);
        term1paid.setTypeface(facess);
        term2paid.setTypeface(facess);
        term3paid.setTypeface(facess);
        term4paid.setTypeface(facess);
        term1balance.setTypeface(facess);
        term2balance.setTypeface(facess);
        term3balance.setTypeface(facess);
        term4balance.setTypeface(facess);
        title_details_view.setTypeface(facess);
        total_fees.setTypeface(facess);
        total_paid.setTypeface(facess);
        total_pending.setTypeface(facess);
        listview = (RecyclerView) findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);
        starting_time_mobile.setTypeface(typeface);
        listview2 = (RecyclerView) findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);
        listview3 = (RecyclerView) findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager3);

        listview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                File.edit().putString("student_class", doc_name[position]).apply();

            }
        }));
//sections
        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                File.edit().putString("student_class", doc_name[position]).apply();
                File.edit().putString("student_section", descriptions[position]).apply();

            }
        }));
        //Admissions


        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                File.edit().putString("random_admission", code[position]).apply();
                    File.edit().putString("admission_no", web[position]).apply();
                    File.edit().putString("sreg_num", student_reg_num[position]).apply();
                    showsinglestudent();

            }
        }));
        showsinglestudent();
        decoView = (DecoView) findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView) findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView) findViewById(R.id.dynamicArcView3);
        //back button
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

delete_admission.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                paying_now=password="";
                final Dialog dialog = new Dialog(Admin_Sc_Pay_Fees_Details.this);
                dialog.setContentView(R.layout.dialog_delete_fees);
                final EditText passwordInput = (EditText) dialog.findViewById(R.id.password);
                Button addpayment = (Button) dialog.findViewById(R.id.addpayment);
                TextView textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                passwordInput.setTypeface(facess);
         addpayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        File.edit().putString("password", passwordInput.getText().toString()).apply();
                        dialog.cancel();
                        new deletefees().execute();
                    }

                });
                dialog.show();

            }


        });
        pay_now.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    paying_now=password="";
                    final Dialog dialog = new Dialog(Admin_Sc_Pay_Fees_Details.this);
                    dialog.setContentView(R.layout.dialog_pay_fees);
                    final EditText paying_amount = (EditText) dialog.findViewById(R.id.paying_amount);
                    final EditText passwordInput = (EditText) dialog.findViewById(R.id.password);
                    Button addpayment = (Button) dialog.findViewById(R.id.addpayment);
                    final TextView textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                    paying_amount.setText(total_fees_value+"");
                    paying_amount.setTypeface(facess);
                    textviews1.setTypeface(facess);
                    addpayment.setTypeface(facess);
                    passwordInput.setTypeface(facess);
                    addpayment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if (paying_amount.length()>0) {
                                paying_now= paying_amount.getText().toString();
                                password= passwordInput.getText().toString();
                                    dialog.cancel();
                                    new payfees().execute();
                            }else{
                                StyleableToast.makeText(getApplicationContext(), "Pay Amount..?", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

                            }
                        }

                    });
                    dialog.show();

                }


            });


        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        loadaccounts();

    }
}
