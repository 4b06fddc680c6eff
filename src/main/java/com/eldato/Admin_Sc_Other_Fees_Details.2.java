package com.eldato;
import android.app.Dialog;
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

public class Admin_Sc_Other_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    Spinner institutes;
    JSONParser jsonParser;
    DBHandler_complaints_list dbcomplaint;
    DBHandler_students_list dbstudent;
    DBHandler_other_fees_list3 dbfees;
    DB_Student_Grades dbgrades;
    DB_Student_Overall_Marks dbmarks;
    DB_class_sections dbHelper;
    private SharedPreferences File;
    Typeface facess;
    RecyclerView listview, listview2,listview3;
    long total_fees_value;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    ArrayList<String> tokentable,tokentable2,tokentable3;
    View bottom_sheet;
    TextView admission_no, student_names, percentage1, percentage2, percentage3, amount1, amount2, amount3, term1fees, term2fees, term3fees, term4fees, term5fees, term6fees, term7fees, term8fees, term1paid, term2paid, term3paid, term4paid, term5paid, term6paid, term7paid, term8paid, term1balance, term2balance, term3balance, term4balance, term5balance, term6balance, term7balance, student_class, term8balance, title_details_view, pending_amount, percentages,
            term_detail,
            section_name, pending_text,total_fees,total_paid,total_pending, fees_terms, textterm1, textterm2, textterm3, textterm4, textterm5, textterm6, textterm7, textterm8,reg_number;
    DecoView decoView, decoView2, decoView3;
    View t1, t2, t3,t4,t5,t6,t7,t8;
    View termview1, termview2, termview3,termview4,termview5,termview6,termview7,termview8;
    Button back1,back2,back3,delete_admission,pay_now;
    View layout1, layout2,token_view_layout,listview_view,listview_view1;
    String password,paying_now;
    ///VARIABLES///
    String[] web,
            id,
            categories,
            descriptions,

            student_reg_num,
            code,
            percentage;
    String[] doc_name,passwords;



    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);

        setContentView(R.layout.admin_sc_fees_details_other);
        File = getSharedPreferences("shopuser", 0);
        jsonParser=new JSONParser();
        // Handle Toolbar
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
        View header = navigationView.getHeaderView(0);
        TextView img=(TextView)header.findViewById(R.id.nav_title);
        TextView content=(TextView)header.findViewById(R.id.nav_content);
        institutes=(Spinner)header.findViewById(R.id.institutes);
        img.setText(File.getString("shop_name",""));
        img.setTypeface(facess);
        content.setTypeface(facess);
        TextView titleme=(TextView)findViewById(R.id.titless);
        titleme.setText((File.getString("shop_name","")+" FEES").toUpperCase());
        titleme.setTypeface(facess);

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
        dbgrades=new DB_Student_Grades(this);
        dbcomplaint=new DBHandler_complaints_list(this);
        dbHelper = new DB_class_sections(this);
        dbstudent=new DBHandler_students_list(this);
        dbmarks=new DB_Student_Overall_Marks(this);
        dbfees=new DBHandler_other_fees_list3(getApplicationContext());
        bottom_sheet = (View) findViewById(R.id.bottom_sheet);
        bottom_sheet.setVisibility(View.GONE);
        tokentable=new ArrayList<String>();
        tokentable2=new ArrayList<String>();
        tokentable3=new ArrayList<String>();
        section_name = (TextView) findViewById(R.id.section_name);
        admission_no = (TextView) findViewById(R.id.admission_no);
        student_names = (TextView) findViewById(R.id.student_names);
        student_class = (TextView) findViewById(R.id.student_class);
        reg_number=(TextView)findViewById(R.id.reg_number);
        term1fees = (TextView) findViewById(R.id.term1fees);
        term2fees = (TextView) findViewById(R.id.term2fees);
        term3fees = (TextView) findViewById(R.id.term3fees);
        term4fees = (TextView) findViewById(R.id.term4fees);
        term5fees = (TextView) findViewById(R.id.term5fees);
        term6fees = (TextView) findViewById(R.id.term6fees);
        term7fees = (TextView) findViewById(R.id.term7fees);
        term8fees = (TextView) findViewById(R.id.term8fees);
        fees_terms=(TextView)findViewById(R.id.fees_terms);
        term1paid = (TextView) findViewById(R.id.term1paid);
        term2paid = (TextView) findViewById(R.id.term2paid);
        term3paid = (TextView) findViewById(R.id.term3paid);
        term4paid = (TextView) findViewById(R.id.term4paid);
        term5paid = (TextView) findViewById(R.id.term5paid);
        term6paid = (TextView) findViewById(R.id.term6paid);
        term7paid = (TextView) findViewById(R.id.term7paid);
        term8paid = (TextView) findViewById(R.id.term8paid);
        delete_admission=(Button)findViewById(R.id.delete_admission);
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
        total_fees=(TextView)findViewById(R.id.total_fees);
        total_paid=(TextView)findViewById(R.id.total_paid);
        total_pending=(TextView)findViewById(R.id.total_pending);
        termview1 = (View) findViewById(R.id.termview1);
        termview2 = (View) findViewById(R.id.termview2);
        termview3 = (View) findViewById(R.id.termview3);
        termview4 = (View) findViewById(R.id.termview4);
        termview5 = (View) findViewById(R.id.termview5);
        termview6 = (View) findViewById(R.id.termview6);
        termview7 = (View) findViewById(R.id.termview7);
        termview8 = (View) findViewById(R.id.termview8);
        layout2=(View)findViewById(R.id.layout2);
        layout1=(View)findViewById(R.id.layout1);
        listview_view=(View)findViewById(R.id.listview_view);
        listview_view1=(View)findViewById(R.id.listview_view1);
        token_view_layout=(View)findViewById(R.id.token_view_layout);
        back1=(Button)findViewById(R.id.back1);
        back2=(Button)findViewById(R.id.back2);
        back3=(Button)findViewById(R.id.back3);
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);
        TextView text2 = (TextView) findViewById(R.id.text2);
        TextView text8 = (TextView) findViewById(R.id.text8);

        TextView text10 = (TextView) findViewById(R.id.text10);
        TextView text11 = (TextView) findViewById(R.id.text11);
        TextView text12 = (TextView) findViewById(R.id.text12);
        TextView text13 = (TextView) findViewById(R.id.text13);
        TextView text14 = (TextView) findViewById(R.id.text14);
        TextView text15 = (TextView) findViewById(R.id.text15);
        TextView text16 = (TextView) findViewById(R.id.text16);
        TextView text17 = (TextView) findViewById(R.id.text17);
        TextView text18 = (TextView) findViewById(R.id.text18);
        TextView text19 = (TextView) findViewById(R.id.text19);
        TextView text20 = (TextView) findViewById(R.id.text20);
        TextView text22 = (TextView) findViewById(R.id.text22);
        TextView text23 = (TextView) findViewById(R.id.text23);
        TextView text24 = (TextView) findViewById(R.id.text24);
        TextView text25 = (TextView) findViewById(R.id.text25);
        TextView text26 = (TextView) findViewById(R.id.text26);
        TextView text27 = (TextView) findViewById(R.id.text27);


        TextView text30 = (TextView) findViewById(R.id.text30);
        TextView text31 = (TextView) findViewById(R.id.text31);
        TextView text32 = (TextView) findViewById(R.id.text32);
        TextView text33 = (TextView) findViewById(R.id.text33);
        TextView text34 = (TextView) findViewById(R.id.text34);
        TextView text35 = (TextView) findViewById(R.id.text35);
        TextView text36 = (TextView) findViewById(R.id.text36);
        TextView text37 = (TextView) findViewById(R.id.text37);
        TextView text38 = (TextView) findViewById(R.id.text38);
        TextView text39 = (TextView) findViewById(R.id.text39);
        TextView text40 = (TextView) findViewById(R.id.text40);
        TextView text41 = (TextView) findViewById(R.id.text41);
        TextView text42 = (TextView) findViewById(R.id.text42);
        TextView text43 = (TextView) findViewById(R.id.text43);
        TextView text44 = (TextView) findViewById(R.id.text44);
        TextView text45 = (TextView) findViewById(R.id.text45);
        TextView text46 = (TextView) findViewById(R.id.text46);
        TextView text47 = (TextView) findViewById(R.id.text47);
        TextView text48 = (TextView) findViewById(R.id.text48);
        TextView text49 = (TextView) findViewById(R.id.text49);
        TextView text50 = (TextView) findViewById(R.id.text50);
        TextView text51 = (TextView) findViewById(R.id.text51);
        pay_now=(Button)findViewById(R.id.pay_now);
        textterm1 = (TextView) findViewById(R.id.textterm1);
        textterm2 = (TextView) findViewById(R.id.textterm2);
        textterm3 = (TextView) findViewById(R.id.textterm3);
        textterm4 = (TextView) findViewById(R.id.textterm4);
        textterm5 = (TextView) findViewById(R.id.textterm5);
        textterm6 = (TextView) findViewById(R.id.textterm6);
        textterm7 = (TextView) findViewById(R.id.textterm7);
        textterm8 = (TextView) findViewById(R.id.textterm8);
        percentage1 = (TextView) findViewById(R.id.percentage1);
        percentage2 = (TextView) findViewById(R.id.percentage2);
        percentage3 = (TextView) findViewById(R.id.percentage3);
        amount1 = (TextView) findViewById(R.id.amount1);
        amount2 = (TextView) findViewById(R.id.amount2);
        amount3 = (TextView) findViewById(R.id.amount3);
        TextView token_time_mobile_view=(TextView)findViewById(R.id.token_time_mobile_view);
        token_time_mobile_view.setText(File.getString("class_type",""));
        text2.setText(File.getString("section_type",""));
        Typeface facess1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        fees_terms.setTypeface(facess1);
        pay_now.setTypeface(facess1);
        percentage1.setTypeface(facess1);
        percentage2.setTypeface(facess1);
        percentage3.setTypeface(facess1);
        reg_number.setTypeface(facess1);
        text51.setTypeface(facess1);
        text38.setTypeface(facess1);
        text39.setTypeface(facess1);
        text40.setTypeface(facess1);
        text41.setTypeface(facess1);
        text42.setTypeface(facess1);
        text43.setTypeface(facess1);
        text44.setTypeface(facess1);
        text45.setTypeface(facess1);
        text46.setTypeface(facess1);
        text47.setTypeface(facess1);
        text48.setTypeface(facess1);
        text49.setTypeface(facess1);
        text50.setTypeface(facess1);
        term5fees.setTypeface(facess1);
        term6fees.setTypeface(facess1);
        term7fees.setTypeface(facess1);
        term8fees.setTypeface(facess1);
        term5paid.setTypeface(facess1);
        term6paid.setTypeface(facess1);
        term7paid.setTypeface(facess1);
        term8paid.setTypeface(facess1);
        term5paid.setTypeface(facess1);
        term6paid.setTypeface(facess1);
        term7paid.setTypeface(facess1);
        term8paid.setTypeface(facess1);
        term5balance.setTypeface(facess1);
        term6balance.setTypeface(facess1);
        term7balance.setTypeface(facess1);
        term8balance.setTypeface(facess1);
        textterm1.setTypeface(facess1);
        textterm2.setTypeface(facess1);
        textterm3.setTypeface(facess1);
        textterm4.setTypeface(facess1);
        textterm5.setTypeface(facess1);
        textterm6.setTypeface(facess1);
        textterm7.setTypeface(facess1);
        textterm8.setTypeface(facess1);
        amount1.setTypeface(facess1);
        amount2.setTypeface(facess1);
        amount3.setTypeface(facess1);
        TextView total1=(TextView)findViewById(R.id.total1);
        TextView total2=(TextView)findViewById(R.id.total2);
        TextView total3=(TextView)findViewById(R.id.total3);
        total1.setTypeface(facess1);
        total2.setTypeface(facess1);
        total3.setTypeface(facess1);
        text30.setTypeface(facess1);
        text31.setTypeface(facess1);
        text32.setTypeface(facess1);
        text33.setTypeface(facess1);
        text34.setTypeface(facess1);
        text35.setTypeface(facess1);
        text36.setTypeface(facess1);
        text37.setTypeface(facess1);
        text2.setTypeface(facess1);
        text10.setTypeface(facess1);
        text11.setTypeface(facess1);
        text12.setTypeface(facess1);
        text13.setTypeface(facess1);
        text14.setTypeface(facess1);
        text15.setTypeface(facess1);
        text16.setTypeface(facess1);
        text17.setTypeface(facess1);
        text18.setTypeface(facess1);
        text19.setTypeface(facess1);
        text20.setTypeface(facess1);
        text22.setTypeface(facess1);
        text23.setTypeface(facess1);
        text24.setTypeface(facess1);
        text25.setTypeface(facess1);
        text26.setTypeface(facess1);
        text27.setTypeface(facess1);
        facess = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        back1.setTypeface(facess);
        back2.setTypeface(facess);
        back3.setTypeface(facess);
        section_name.setTypeface(facess);
        text8.setTypeface(facess);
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

        // Initialize recycler view

        listview = (RecyclerView) findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        listview.setLayoutManager(mLayoutManager);
        token_time_mobile_view.setTypeface(facess1);

        listview2= (RecyclerView) findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2= new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        listview2.setLayoutManager(mLayoutManager2);

        listview3 = (RecyclerView) findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        listview3.setLayoutManager(mLayoutManager3);
        // Implement touch listener for each item in list

        listview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                File.edit().putString("student_class",doc_name[position]).apply();
                showsectionfees();
            }
        }));


        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                File.edit().putString("student_class",doc_name[position]).apply();
                File.edit().putString("student_section", descriptions[position]).apply();

                showstudentcategories();
            }
        }));

        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                File.edit().putString("random_admission",code[position]).apply();
                File.edit().putString("admission_no", web[position]).apply();
                File.edit().putString("sreg_num", student_reg_num[position]).apply();
                File.edit().putString("otherfees_category",categories[position]).apply();


                showsinglestudent();

            }
        }));

        decoView = (DecoView) findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView) findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView) findViewById(R.id.dynamicArcView3);
        showtotalfees();
        if(!File.getString("check_admission_of","").equals(File.getString("check_admission_of1",""))) {
            new searchstudentsfees().execute();
        }
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showtotalfees();
            }
        });
        delete_admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paying_now = "";
                password = "";
                final Dialog dialog = new Dialog(Admin_Sc_Other_Fees_Details.this);
                dialog.setContentView(R.layout.dialog_delete_fees);
                final EditText passwords = (EditText) dialog.findViewById(R.id.password);
                final Button button1 = (Button) dialog.findViewById(R.id.addpayment);
                final TextView textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                textviews1.setTypeface(facess);
                button1.setTypeface(facess);
                passwords.setTypeface(facess);

                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        File.edit().putString("password",passwords.getText().toString()).apply();

                        dialog.cancel();
                        new deletefees().execute();

                    }
                });

                dialog.show();
            }
        });

        pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paying_now = "";
                password = "";
                final Dialog dialog = new Dialog(Admin_Sc_Other_Fees_Details.this);
                dialog.setContentView(R.layout.dialog_pay_fees);
                final EditText paying_amount = (EditText) dialog.findViewById(R.id.paying_amount);
                final EditText passwords = (EditText) dialog.findViewById(R.id.password);
                final Button button1 = (Button) dialog.findViewById(R.id.addpayment);
                final TextView textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                paying_amount.setText(total_fees_value+"");
                paying_amount.setTypeface(facess);
                textviews1.setTypeface(facess);
                button1.setTypeface(facess);
                passwords.setTypeface(facess);
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paying_amount.length() > 0) {
                            paying_now = paying_amount.getText().toString();
                            password=passwords.getText().toString();

                            dialog.cancel();
                            new payfees().execute();
                        } else {
                            StyleableToast.makeText(getApplicationContext(), "Pay Amount..?", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                        }

                    }
                });

                dialog.show();
            }
        });
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showsectionfees();
            }
        });
        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showstudentcategories();
            }
        });
        loadaccounts();
    }

}
