/*
 * Builds an administrator's fee screen that drills down from overall totals to class, section and
 * single-student fee views. onCreate binds a navigation drawer, eight rows of term labels, fees,
 * paid and balance fields, three DecoView arcs and three RecyclerViews, and applies the bundled
 * Cronos font throughout. The SharedPreferences file "shopuser" is the shared state: each list
 * click writes the chosen class, section or admission keys there before calling the next show
 * method, and the back buttons call those methods in reverse. Two dialogs collect a payment amount
 * and password, or a deletion password, and then start the payfees or deletefees task.
 */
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.hookedonplay.decoviewlib.DecoView;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import java.util.ArrayList;

/**
 * Activity that also handles drawer menu selections, since it registers itself as the
 * NavigationView listener in onCreate.
 */
public class Admin_Sc_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Row containers t1 to t8, one per term, bound in onCreate to ids t1 to t8.
     */
    View t1,t2,t3,t4,t5,t6,t7,t8;
    /**
     * Amount used to prefill the pay dialog. As a long field it starts at 0, so the dialog shows
     * "0" until something assigns it, and 12500 would appear as "12500".
     */
    long total_fees_value;
    /**
     * Term name labels for up to eight terms; rows 1 to 4 and 5 to 8 get their fonts at different
     * points in onCreate.
     */
    TextView textterm1, textterm2, textterm3, textterm4,textterm5, textterm6, textterm7, textterm8;
    /**
     * Per-term fee amounts; the paid and balance rows below use the same one-to-eight numbering.
     */
    TextView term1fees, term2fees, term3fees, term4fees,term5fees, term6fees, term7fees, term8fees;
    TextView term1paid, term2paid, term3paid, term4paid,term5paid, term6paid, term7paid, term8paid;
    TextView term1balance, term2balance, term3balance, term4balance,term5balance, term6balance, term7balance, term8balance;
    /**
     * Three percentage and amount labels, bound to percentage1 to 3 and amount1 to 3 and styled
     * with the fastfood typeface.
     */
    TextView percentage1,percentage2,percentage3;
    TextView amount1,amount2,amount3;
    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    Button back1,back2,back3;
    TextView total_fees,total_paid,total_pending;
    /**
     * Three arc chart views, bound in onCreate to dynamicArcView, dynamicArcView2 and
     * dynamicArcView3.
     */
    DecoView decoView,decoView2,decoView3;

    View token_view_layout;
    View listview_view1,bottom_sheet;
    View layout1, layout2;
    Button delete_admission;
    RecyclerView listview2,listview3;

    RecyclerView listview;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;

    View listview_view;
    Spinner institutes;
    TextView percentages,term_detail,fees_terms;

    TextView student_class,reg_number,student_names,admission_no,section_name;
    /**
     * Created as empty lists in onCreate, before any click handler can run.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3;
    /**
     * Parallel arrays indexed by the RecyclerView row position inside the click handlers, so each
     * one needs an entry for every row shown in the list that reads it.
     */
    String[] web,code,id,passwords,descriptions,student_reg_num,doc_name,percentage;
    Button pay_now;

    /**
     * Hold the pay dialog's input from the confirm click to the payfees task started right after
     * it; both are reset to "" each time either dialog opens.
     */
    String paying_now, password;


    //defining the objects
    Typeface facess;
    /**
     * Private preferences file "shopuser". It supplies the shop name, class type and section type,
     * and it passes the selected class, section, admission and password from one step of the
     * screen to the next.
     */
    private SharedPreferences File;
    JSONParser jsonParser;
    TextView pending_amount;
    TextView pending_text;
    TextView title_details_view;
    DB_Student_Grades dbgrades;
    DBHandler_complaints_list dbcomplaint;
    DB_class_sections dbHelper;
    DBHandler_students_list dbstudent;
    DB_Student_Overall_Marks dbmarks;

    /**
     * The only handler here built with the application context; the others get the activity.
     */
    DBHandler_fees_list2 dbfees;
    //end defining

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the whole screen in one pass: theme, layout, drawer, view bindings, fonts, list
        // click routing, dialogs, and finally the initial data calls.
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with bluetheme's
        // attributes; setting it after inflation would not restyle views that already exist.
        setTheme(R.style.bluetheme);
        setContentView(R.layout.admin_sc_fees_details);
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears the default toolbar title because the titless TextView shows the heading instead.
        getSupportActionBar().setTitle(null);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Aligns the drawer toggle icon with the drawer's current open or closed state once it is
        // attached.
        toggle.syncState();
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header widgets sit inside the navigation header view, index 0, so they must be looked up
        // on hView rather than through the activity's findViewById.
        View hView = navigationView.getHeaderView(0);
        TextView nav_title = (TextView) hView.findViewById(R.id.nav_title);
        TextView nav_content = (TextView) hView.findViewById(R.id.nav_content);

        //for creating the spinner
        institutes = (Spinner) hView.findViewById(R.id.institutes);


        // Falls back to an empty string when no shop_name is stored.
        nav_title.setText(File.getString("shop_name", ""));

        nav_title.setTypeface(facess);
        nav_content.setTypeface(facess);
        TextView titless= (TextView)findViewById(R.id.titless);
        // Uppercases the shop name plus a suffix: "abc" becomes "ABC FEES", and an empty name
        // gives " FEES".
        titless.setText((File.getString("shop_name", "") +" FEES").toUpperCase());
        titless.setTypeface(facess);


        Menu m = navigationView.getMenu();

        // Styles every top-level menu item and one level of submenu items; any menus nested deeper
        // are not visited by this loop.
        for (int ik = 0; ik < m.size(); ik++) {
            MenuItem mi = m.getItem(ik);

            //for apply a font to subMenu ...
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
        //for the placing all the initilization

        dbgrades = new DB_Student_Grades(this);
        dbcomplaint = new DBHandler_complaints_list(this);
        dbHelper = new DB_class_sections(this);
        dbstudent = new DBHandler_students_list(this);
        dbmarks = new DB_Student_Overall_Marks(this);
        dbfees = new DBHandler_fees_list2(getApplicationContext());
        // The bottom sheet starts hidden; nothing in onCreate shows it again.
        bottom_sheet = (View) findViewById(R.id.bottom_sheet);
        bottom_sheet.setVisibility(View.GONE);


        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();


        section_name = (TextView) findViewById(R.id.section_name);
        admission_no = (TextView) findViewById(R.id.admission_no);
        student_names = (TextView) findViewById(R.id.student_names);
        student_class = (TextView) findViewById(R.id.student_class);
        reg_number = (TextView) findViewById(R.id.reg_number);


        // Binds the per-term fee, paid and balance fields; fees_terms and delete_admission are
        // bound in between.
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

        delete_admission = (Button)findViewById(R.id.delete_admission);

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

         // Binds the eight term row containers, then the totals and the eight termview containers.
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
        listview_view = (View)findViewById(R.id.listview_view);
        listview_view1 = (View)findViewById(R.id.listview_view1);

        token_view_layout = (View)findViewById(R.id.token_view_layout);


        back1 = (Button)findViewById(R.id.back1);
        back2 = (Button)findViewById(R.id.back2);
        back3 = (Button)findViewById(R.id.back3);

        // Sets the starting visibility: layout2, listview_view1 and token_view_layout are hidden,
        // while layout1 and listview_view keep whatever visibility the layout file gives them.
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);


        // Local labels that are only styled here and are not kept as fields, so later methods
        // cannot reach them through this class.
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
        TextView text38= (TextView) findViewById(R.id.text38);
        TextView text39= (TextView) findViewById(R.id.text39);
        TextView text40= (TextView) findViewById(R.id.text40);
        TextView text41= (TextView) findViewById(R.id.text41);
        TextView text42= (TextView) findViewById(R.id.text42);
        TextView text43= (TextView) findViewById(R.id.text43);
        TextView text44= (TextView) findViewById(R.id.text44);
        TextView text45= (TextView) findViewById(R.id.text45);
        TextView text46= (TextView) findViewById(R.id.text46);
        TextView text47= (TextView) findViewById(R.id.text47);
        TextView text48= (TextView) findViewById(R.id.text48);
        TextView text49= (TextView) findViewById(R.id.text49);
        TextView text50= (TextView) findViewById(R.id.text50);
        TextView text51= (TextView) findViewById(R.id.text51);



        pay_now = (Button) findViewById(R.id.pay_now);

        textterm1 = (TextView) findViewById(R.id.textterm1);
        textterm2 = (TextView) findViewById(R.id.textterm2);
        textterm3 = (TextView) findViewById(R.id.textterm3);
        textterm4 = (TextView) findViewById(R.id.textterm4);
        textterm5 = (TextView) findViewById(R.id.textterm5);
        textterm6 = (TextView) findViewById(R.id.textterm6);
        textterm7 = (TextView) findViewById(R.id.textterm7);
        textterm8 = (TextView) findViewById(R.id.textterm8);


        percentage1 = (TextView)findViewById(R.id.percentage1);
        percentage2 = (TextView)findViewById(R.id.percentage2);
        percentage3 = (TextView)findViewById(R.id.percentage3);

        amount1 = (TextView)findViewById(R.id.amount1);
        amount2 = (TextView)findViewById(R.id.amount2);
        amount3 = (TextView)findViewById(R.id.amount3);

        TextView token_time_mobile_view = (TextView) findViewById(R.id.token_time_mobile_view);
        // Fills the class and section type labels from stored preferences, showing empty text if a
        // key is absent.
        token_time_mobile_view.setText(File.getString("class_type",""));
        text2.setText(File.getString("section_type",""));
        // A second Typeface loaded from the same font asset. It is used for a different group of
        // views than facess.
        Typeface fastfood = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        fees_terms.setTypeface(fastfood);
        pay_now.setTypeface(fastfood);

        percentage1.setTypeface(fastfood);
        percentage2.setTypeface(fastfood);
        percentage3.setTypeface(fastfood);

        reg_number.setTypeface(fastfood);
        text51.setTypeface(fastfood);

        text38.setTypeface(fastfood);
        text39.setTypeface(fastfood);
        text40.setTypeface(fastfood);
        text41.setTypeface(fastfood);
        text42.setTypeface(fastfood);
        text43.setTypeface(fastfood);
        text44.setTypeface(fastfood);
        text45.setTypeface(fastfood);
        text46.setTypeface(fastfood);
        text47.setTypeface(fastfood);
        text48.setTypeface(fastfood);
        text49.setTypeface(fastfood);
        text50.setTypeface(fastfood);

        // Terms 5 to 8 get fastfood here, while terms 1 to 4 get facess further down. For any view
        // that receives both calls, the last setTypeface call wins, so moving these blocks changes
        // the final font.
        term5fees.setTypeface(fastfood);
        term6fees.setTypeface(fastfood);
        term7fees.setTypeface(fastfood);
        term8fees.setTypeface(fastfood);


        term5paid.setTypeface(fastfood);
        term6paid.setTypeface(fastfood);
        term7paid.setTypeface(fastfood);
        term8paid.setTypeface(fastfood);


        term5paid.setTypeface(fastfood);
        term6paid.setTypeface(fastfood);
        term7paid.setTypeface(fastfood);
        term8paid.setTypeface(fastfood);


        term5balance.setTypeface(fastfood);
        term6balance.setTypeface(fastfood);
        term7balance.setTypeface(fastfood);
        term8balance.setTypeface(fastfood);

        textterm1.setTypeface(fastfood);
        textterm2.setTypeface(fastfood);
        textterm3.setTypeface(fastfood);
        textterm4.setTypeface(fastfood);
        textterm5.setTypeface(fastfood);
        textterm6.setTypeface(fastfood);
        textterm7.setTypeface(fastfood);
        textterm8.setTypeface(fastfood);

        amount1.setTypeface(fastfood);
        amount2.setTypeface(fastfood);
        amount3.setTypeface(fastfood);

        TextView total1 = (TextView)findViewById(R.id.total1);
        TextView total2 = (TextView)findViewById(R.id.total2);
        TextView total3 = (TextView)findViewById(R.id.total3);

        total1.setTypeface(fastfood);
        total2.setTypeface(fastfood);
        total3.setTypeface(fastfood);

        text30.setTypeface(fastfood);
        text31.setTypeface(fastfood);
        text32.setTypeface(fastfood);
        text33.setTypeface(fastfood);
        text34.setTypeface(fastfood);
        text35.setTypeface(fastfood);
        text36.setTypeface(fastfood);
        text37.setTypeface(fastfood);



        text2.setTypeface(fastfood);
        text10.setTypeface(fastfood);
        text11.setTypeface(fastfood);
        text12.setTypeface(fastfood);
        text13.setTypeface(fastfood);
        text14.setTypeface(fastfood);
        text15.setTypeface(fastfood);
        text16.setTypeface(fastfood);
        text17.setTypeface(fastfood);
        text18.setTypeface(fastfood);
        text19.setTypeface(fastfood);
        text20.setTypeface(fastfood);
        text22.setTypeface(fastfood);
        text23.setTypeface(fastfood);
        text24.setTypeface(fastfood);
        text25.setTypeface(fastfood);
        text26.setTypeface(fastfood);
        text27.setTypeface(fastfood);
        // Reassigns facess with the application context. This instance is the one captured by the
        // later setTypeface calls and by both dialogs.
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
        // All three lists use vertical LinearLayoutManagers. setHasFixedSize(true) tells each
        // RecyclerView that adapter content changes do not alter its own size, so it can skip
        // re-measuring itself.
        listview = (RecyclerView) findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);
        token_time_mobile_view.setTypeface(fastfood);

        listview2 = (RecyclerView) findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2= new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);


        listview3 = (RecyclerView) findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager3);


        // A class row click stores that row's doc_name under "student_class" and moves to the
        // section view. apply() updates the in-memory preferences at once, so showsectionfees,
        // called next, can already read the new value.
        listview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                File.edit().putString("student_class", doc_name[position]).apply();
                showsectionfees();


            }
        }));

        // A section row click stores both the class and the section from the same position. The
        // order does not matter because both writes reach memory before showstudentsfees runs.
        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                File.edit().putString("student_class", doc_name[position]).apply();

                File.edit().putString("student_section", descriptions[position]).apply();

                showstudentsfees();


            }
        }));




        // A student row click stores three identifiers for that row, then opens the single-student
        // view; code, web and student_reg_num must all line up by position.
        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                File.edit().putString("random_admission",code[position]).apply();
                File.edit().putString("admission_no",web[position]).apply();
                File.edit().putString("sreg_num",student_reg_num[position]).apply();

                showsinglestudent();
            }
        }));



        decoView = (DecoView)findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView)findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView)findViewById(R.id.dynamicArcView3);




        // Runs after every field above is bound, so neither call meets a null view. showtotalfees
        // sets the starting stage and check_datas is then started with execute().
        showtotalfees();
        new check_datas().execute();




      // back1 returns from the first drill-down level to the totals view.
      back1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              showtotalfees();
          }
      });


        // Opens a password prompt. The typed password goes into preferences under "password"
        // rather than into the password field, and deletefees starts once the dialog closes.
        delete_admission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Clears both pay fields on every delete prompt as well, so stale pay input never
                // outlives a new dialog.
                paying_now=  "";
                password =  "";

                final Dialog dialog = new Dialog(Admin_Sc_Fees_Details.this);
                dialog.setContentView(R.layout.dialog_delete_fees);
                // This local EditText shadows the String[] field of the same name inside the
                // listener below.
                final EditText passwords = (EditText) dialog.findViewById(R.id.password);
                Button addpayment = (Button) dialog.findViewById(R.id.addpayment);

                TextView textviews1= (TextView) dialog.findViewById(R.id.textviews1);


                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                passwords.setTypeface(facess);

                addpayment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // apply() puts the text into the in-memory preferences before deletefees
                        // is created on the next lines.
                        File.edit().putString("password",passwords.getText().toString()).apply();

                        dialog.cancel();
                        new deletefees().execute();
                    }
                });
                dialog.show();
            }
        });

        // Opens the payment dialog with the amount prefilled from total_fees_value and an empty
        // password field.
        pay_now.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                paying_now=  "";
                password =  "";

                final Dialog dialog = new Dialog(Admin_Sc_Fees_Details.this);
                dialog.setContentView(R.layout.dialog_pay_fees);
                final EditText paying_amount = (EditText) dialog.findViewById(R.id.paying_amount);
                final EditText passwords = (EditText) dialog.findViewById(R.id.password);
                Button addpayment = (Button) dialog.findViewById(R.id.addpayment);

                TextView textviews1= (TextView) dialog.findViewById(R.id.textviews1);

                paying_amount.setText(total_fees_value+"");
                paying_amount.setTypeface(facess);
                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                passwords.setTypeface(facess);

                addpayment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only emptiness is checked: "0" or any other non-empty text passes and is
                        // handed to payfees as typed. An empty amount shows a danger-styled toast
                        // and keeps the dialog open.
                        if (paying_amount.length() > 0) {
                            paying_now =paying_amount.getText().toString();
                            password =passwords.getText().toString();
                            // The values are copied into fields before the dialog is cancelled and
                            // the task started, so the task does not depend on the dialog's views.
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

        // back2 returns to the section view and back3 to the students view, the reverse of the
        // class and section row clicks.
        back2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showsectionfees();

            }
        });

        back3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showstudentsfees();

            }
        });


        // Final setup call, run only after every listener above has been attached.
        loadaccounts();

    }




}
