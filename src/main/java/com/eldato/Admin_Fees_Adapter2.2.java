package com.eldato;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.hookedonplay.decoviewlib.DecoView;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import java.util.ArrayList;

public class Admin_Fees_Adapter2 extends Fragment {

    private SharedPreferences File;

    RecyclerView listview;
    RecyclerView listview2;
    RecyclerView listview3;
    JSONParser jsonParser;

    TextView section_name, admission_no, student_names, student_class,reg_number
            ,term1fees,term2fees,term3fees,term4fees
            ,term5fees,term6fees,term7fees,term8fees,fees_terms
            ,term2paid,term3paid,term4paid,term5paid,term6paid,term7paid,term8paid,
    total_fees,total_paid,total_pending,percentages,pending_text,pending_amount,term_detail,
            term1paid,title_details_view,textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8,
    percentage1,percentage2,percentage3,amount1,amount2,amount3;

    TextView term1balance,term2balance,term3balance,term4balance,term5balance,term6balance,term7balance,term8balance;

    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;

    String password;
    DBHandler_students_list dbstudent;
    DBHandler_complaints_list dbcomplaint;
    DB_class_sections dbHelper;
    DB_Student_Grades dbgrades;
    DB_Student_Overall_Marks dbmarks;
    DBHandler_fees_list2 dbfees;

    Button pay_now,back1,back2,back3,delete_admission;

    ArrayList<String> tokentable;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;

    View bottom_sheet;
   DecoView decoView,decoView2,decoView3;

    View t1,t2,t3,t4,t5,t6,t7,t8,termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;

    Typeface facess;
    long total_fees_value;

    View layout1,layout2,listview_view,listview_view1,token_view_layout;
    String paying_now;

    String[] code, descriptions, doc_name, id, passwords, percentage, student_reg_num, web;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View rootView = inflater.inflate(R.layout.admin_sc_view_fees_activity2, container, false);

        File = rootView.getContext().getSharedPreferences("shopuser", 0);
        jsonParser = new JSONParser();

        dbgrades = new DB_Student_Grades(getActivity());
        dbcomplaint = new DBHandler_complaints_list(getActivity());
        dbHelper = new DB_class_sections(getActivity());
        dbstudent = new DBHandler_students_list(getActivity());
        dbmarks = new DB_Student_Overall_Marks(getActivity());
        dbfees = new DBHandler_fees_list2(getActivity());

        bottom_sheet=rootView.findViewById(R.id.bottom_sheet);
        bottom_sheet.setVisibility(View.GONE);
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();

        section_name = (TextView)rootView.findViewById(R.id.section_name);
        admission_no = (TextView)rootView.findViewById(R.id.admission_no);
        student_names = (TextView)rootView.findViewById(R.id.student_names);
        student_class = (TextView)rootView.findViewById(R.id.student_class);
        reg_number = (TextView)rootView.findViewById(R.id.reg_number);

        term1fees = (TextView)rootView.findViewById(R.id.term1fees);
        term2fees = (TextView)rootView.findViewById(R.id.term2fees);
        term3fees = (TextView)rootView.findViewById(R.id.term3fees);
        term4fees = (TextView)rootView.findViewById(R.id.term4fees);
        term5fees = (TextView)rootView.findViewById(R.id.term5fees);
        term6fees = (TextView)rootView.findViewById(R.id.term6fees);
        term7fees = (TextView)rootView.findViewById(R.id.term7fees);
        term8fees = (TextView)rootView.findViewById(R.id.term8fees);
        fees_terms = (TextView)rootView.findViewById(R.id.fees_terms);

        term1paid = (TextView)rootView.findViewById(R.id.term1paid);
        term2paid = (TextView)rootView.findViewById(R.id.term2paid);
        term3paid = (TextView)rootView.findViewById(R.id.term3paid);
        term4paid = (TextView)rootView.findViewById(R.id.term4paid);
        term5paid = (TextView)rootView.findViewById(R.id.term5paid);
        term6paid = (TextView)rootView.findViewById(R.id.term6paid);
        term7paid = (TextView)rootView.findViewById(R.id.term7paid);
        term8paid = (TextView)rootView.findViewById(R.id.term8paid);

        delete_admission = (Button)rootView.findViewById(R.id.delete_admission);

        percentages = (TextView)rootView.findViewById(R.id.percentage);
        pending_text = (TextView)rootView.findViewById(R.id.pending_text);



        term1balance = (TextView)rootView.findViewById(R.id.term1balance);
        term2balance = (TextView)rootView.findViewById(R.id.term2balance);
        term3balance = (TextView)rootView.findViewById(R.id.term3balance);
        term4balance = (TextView)rootView.findViewById(R.id.term4balance);
        term5balance = (TextView)rootView.findViewById(R.id.term5balance);
        term6balance = (TextView)rootView.findViewById(R.id.term6balance);
        term7balance = (TextView)rootView.findViewById(R.id.term7balance);
        term8balance = (TextView)rootView.findViewById(R.id.term8balance);

       title_details_view = (TextView)rootView.findViewById(R.id.title_details_view);
       pending_amount = (TextView)rootView.findViewById(R.id.pending_amount);
       term_detail = (TextView)rootView.findViewById(R.id.term_detail);

        t1=rootView.findViewById(R.id.t1);
        t2=rootView.findViewById(R.id.t2);
        t3=rootView.findViewById(R.id.t3);
        t4=rootView.findViewById(R.id.t4);
        t5=rootView.findViewById(R.id.t5);
        t6=rootView.findViewById(R.id.t6);
        t7=rootView.findViewById(R.id.t7);
        t8=rootView.findViewById(R.id.t8);


        total_fees = (TextView)rootView.findViewById(R.id.total_fees);
        total_paid = (TextView)rootView.findViewById(R.id.total_paid);
        total_pending = (TextView)rootView.findViewById(R.id.total_pending);
        termview1=rootView.findViewById(R.id.termview1);
        termview2=rootView.findViewById(R.id.termview2);
        termview3=rootView.findViewById(R.id.termview3);
        termview4=rootView.findViewById(R.id.termview4);
        termview5=rootView.findViewById(R.id.termview5);
        termview6=rootView.findViewById(R.id.termview6);
        termview7=rootView.findViewById(R.id.termview7);
        termview8=rootView.findViewById(R.id.termview8);
        layout2 = rootView.findViewById(R.id.layout2);
        layout1 = rootView.findViewById(R.id.layout1);
        listview_view = rootView.findViewById(R.id.listview_view);
        listview_view1 = rootView.findViewById(R.id.listview_view1);
        token_view_layout = rootView.findViewById(R.id.token_view_layout);

        back1 = (Button)rootView.findViewById(R.id.back1);
        back2 = (Button)rootView.findViewById(R.id.back2);
        back3 = (Button)rootView.findViewById(R.id.back3);
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);

        TextView text2  = (TextView) rootView.findViewById(R.id.text2);
        TextView text8  = (TextView) rootView.findViewById(R.id.text8);
        TextView text10  = (TextView) rootView.findViewById(R.id.text10);
        TextView text11  = (TextView) rootView.findViewById(R.id.text11);
        TextView text12  = (TextView) rootView.findViewById(R.id.text12);
        TextView text13  = (TextView) rootView.findViewById(R.id.text13);
        TextView text14  = (TextView) rootView.findViewById(R.id.text14);
        TextView text15  = (TextView) rootView.findViewById(R.id.text15);
        TextView text16  = (TextView) rootView.findViewById(R.id.text16);
        TextView text17  = (TextView) rootView.findViewById(R.id.text17);
        TextView text18  = (TextView) rootView.findViewById(R.id.text18);
        TextView text19  = (TextView) rootView.findViewById(R.id.text19);
        TextView text20  = (TextView) rootView.findViewById(R.id.text20);
        TextView text22  = (TextView) rootView.findViewById(R.id.text22);
        TextView text23  = (TextView) rootView.findViewById(R.id.text23);
        TextView text24  = (TextView) rootView.findViewById(R.id.text24);
        TextView text25  = (TextView) rootView.findViewById(R.id.text25);
        TextView text26  = (TextView) rootView.findViewById(R.id.text26);
        TextView text27  = (TextView) rootView.findViewById(R.id.text27);
        TextView text30  = (TextView) rootView.findViewById(R.id.text30);
        TextView text31  = (TextView) rootView.findViewById(R.id.text31);
        TextView text32  = (TextView) rootView.findViewById(R.id.text32);
        TextView text33  = (TextView) rootView.findViewById(R.id.text33);
        TextView text34  = (TextView) rootView.findViewById(R.id.text34);
        TextView text35  = (TextView) rootView.findViewById(R.id.text35);
        TextView text36  = (TextView) rootView.findViewById(R.id.text36);
        TextView text37  = (TextView) rootView.findViewById(R.id.text37);
        TextView text38  = (TextView) rootView.findViewById(R.id.text38);
        TextView text39  = (TextView) rootView.findViewById(R.id.text39);
        TextView text40  = (TextView) rootView.findViewById(R.id.text40);
        TextView text41  = (TextView) rootView.findViewById(R.id.text41);
        TextView text42  = (TextView) rootView.findViewById(R.id.text42);
        TextView text43  = (TextView) rootView.findViewById(R.id.text43);
        TextView text44  = (TextView) rootView.findViewById(R.id.text44);
        TextView text45  = (TextView) rootView.findViewById(R.id.text45);
        TextView text46  = (TextView) rootView.findViewById(R.id.text46);
        TextView text47  = (TextView) rootView.findViewById(R.id.text47);
        TextView text48  = (TextView) rootView.findViewById(R.id.text48);
        TextView text49  = (TextView) rootView.findViewById(R.id.text49);
        TextView text50  = (TextView) rootView.findViewById(R.id.text50);
        TextView text51  = (TextView) rootView.findViewById(R.id.text51);


         pay_now = (Button)rootView.findViewById(R.id.pay_now);

         textterm1 = (TextView)rootView.findViewById(R.id.textterm1);
         textterm2 = (TextView)rootView.findViewById(R.id.textterm2);
         textterm3 = (TextView)rootView.findViewById(R.id.textterm3);
         textterm4 = (TextView)rootView.findViewById(R.id.textterm4);
         textterm5 = (TextView)rootView.findViewById(R.id.textterm5);
         textterm6 = (TextView)rootView.findViewById(R.id.textterm6);
         textterm7 = (TextView)rootView.findViewById(R.id.textterm7);
         textterm8 = (TextView)rootView.findViewById(R.id.textterm8);

        percentage1 = (TextView)rootView.findViewById(R.id.percentage1);
        percentage2 = (TextView)rootView.findViewById(R.id.percentage2);
        percentage3 = (TextView)rootView.findViewById(R.id.percentage3);


        amount1 = (TextView)rootView.findViewById(R.id.amount1);
        amount2 = (TextView)rootView.findViewById(R.id.amount2);
        amount3 = (TextView)rootView.findViewById(R.id.amount3);

       TextView token_time_mobile_view = (TextView)rootView.findViewById(R.id.token_time_mobile_view);
        token_time_mobile_view.setText(File.getString("class_type",""));

        text2.setText(File.getString("section_type",""));

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        fees_terms.setTypeface(font);
        pay_now.setTypeface(font);
        percentage1.setTypeface(font);
        percentage2.setTypeface(font);
        percentage3.setTypeface(font);
        reg_number.setTypeface(font);
        text51.setTypeface(font);
        text38.setTypeface(font);
        text39.setTypeface(font);
        text40.setTypeface(font);
        text41.setTypeface(font);
        text42.setTypeface(font);
        text43.setTypeface(font);
        text44.setTypeface(font);
        text45.setTypeface(font);
        text46.setTypeface(font);
        text47.setTypeface(font);
        text48.setTypeface(font);
        text49.setTypeface(font);
        text50.setTypeface(font);

        term5fees .setTypeface(font);
        term6fees .setTypeface(font);
        term7fees .setTypeface(font);
        term8fees .setTypeface(font);

        term5paid.setTypeface(font);
        term6paid.setTypeface(font);
        term7paid.setTypeface(font);
        term8paid.setTypeface(font);
        term5paid.setTypeface(font);
        term6paid.setTypeface(font);
        term7paid.setTypeface(font);
        term8paid.setTypeface(font);


        term5balance.setTypeface(font);
        term6balance.setTypeface(font);
        term7balance.setTypeface(font);
        term8balance.setTypeface(font);

        textterm1.setTypeface(font);
        textterm2.setTypeface(font);
        textterm3.setTypeface(font);
        textterm4.setTypeface(font);
        textterm5.setTypeface(font);
        textterm6.setTypeface(font);
        textterm7.setTypeface(font);
        textterm8.setTypeface(font);

        amount1.setTypeface(font);
        amount2.setTypeface(font);
        amount3.setTypeface(font);

        TextView total1 = (TextView)rootView.findViewById(R.id.total1);
        TextView total2 = (TextView)rootView.findViewById(R.id.total2);
        TextView total3 = (TextView)rootView.findViewById(R.id.total3);

        total1.setTypeface(font);
        total2.setTypeface(font);
        total3.setTypeface(font);

        text30.setTypeface(font);
        text31.setTypeface(font);
        text32.setTypeface(font);
        text33.setTypeface(font);
        text34.setTypeface(font);
        text35.setTypeface(font);
        text36.setTypeface(font);
        text37.setTypeface(font);

        text2.setTypeface(font);
        text10.setTypeface(font);
        text11.setTypeface(font);
        text12.setTypeface(font);
        text13.setTypeface(font);
        text14.setTypeface(font);
        text15.setTypeface(font);
        text16.setTypeface(font);
        text17.setTypeface(font);
        text18.setTypeface(font);
        text19.setTypeface(font);
        text20.setTypeface(font);
        text22.setTypeface(font);
        text23.setTypeface(font);
        text24.setTypeface(font);
        text25.setTypeface(font);
        text26.setTypeface(font);
        text27.setTypeface(font);



        facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        back1.setTypeface(facess);
        back2.setTypeface(facess);
        back3.setTypeface(facess);


        section_name.setTypeface(facess);
        text8.setTypeface(facess);
        pending_text.setTypeface(facess);
        admission_no.setTypeface(facess);
        student_names.setTypeface(facess);
        student_class.setTypeface(facess);
        term1fees .setTypeface(facess);
        term2fees .setTypeface(facess);
        term3fees .setTypeface(facess);
        term4fees .setTypeface(facess);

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

        listview = (RecyclerView)rootView.findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        token_time_mobile_view.setTypeface(font);

        listview2 = (RecyclerView)rootView.findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);

        listview3 = (RecyclerView)rootView.findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager3);


        listview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {



                File.edit().putString("student_class", doc_name[position]).apply();

              showsectionfees();
            }
        }));


        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                File.edit().putString("student_class", doc_name[position]).apply();
                File.edit().putString("student_section", descriptions[position]).apply();
                showstudentsfees();
            }
        }));


        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                File.edit().putString("random_admission", code[position]).apply();
                File.edit().putString("admission_no", web[position]).apply();
                File.edit().putString("sreg_num", student_reg_num[position]).apply();

                showsinglestudent();
            }
        }));

        decoView = (DecoView)rootView.findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView)rootView.findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView)rootView.findViewById(R.id.dynamicArcView3);

        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File.edit().putString("sreg_num", "").apply();
                File.edit().putString("student_section", "").apply();
                File.edit().putString("student_class", "").apply();

                showtotalfees();
            }
        });

        delete_admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                paying_now = "";
                password = "";

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_delete_fees);
                final EditText password = (EditText)dialog.findViewById(R.id.password);

                Button addpayment = (Button)dialog.findViewById(R.id.addpayment);
               TextView textviews1 = (TextView)dialog.findViewById(R.id.textviews1);
                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                password.setTypeface(facess);

                addpayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        File.edit().putString("password", password.getText().toString()).apply();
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

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_pay_fees);
                final EditText paying_amount = (EditText)dialog.findViewById(R.id.paying_amount);
                final EditText password = (EditText)dialog.findViewById(R.id.password);

                Button addpayment = (Button)dialog.findViewById(R.id.addpayment);
                TextView textviews1 = (TextView)dialog.findViewById(R.id.textviews1);

                paying_amount.setText(""+total_fees_value);

                paying_amount.setTypeface(facess);
                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                password.setTypeface(facess);

                addpayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(paying_amount.length()>0){
                            paying_now = paying_amount.getText().toString();
                            Admin_Fees_Adapter2.this.password = password.getText().toString();
                            dialog.cancel();
                            new payfees().execute();
                        }else{

                            StyleableToast.makeText(getActivity(),"Pay Amount..?", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
                        }


                    }
                });



                dialog.show();
            }
        });


        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File.edit().putString("student_class", "").apply();
                showsectionfees();
            }
        });

        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File.edit().putString("sreg_num", "").apply();
                showstudentsfees();
            }
        });


        if(File.getString("usertype","").equals("student")){

            pay_now.setVisibility(View.GONE);
            back1.setVisibility(View.GONE);
            back2.setVisibility(View.GONE);
            back3.setVisibility(View.GONE);
            delete_admission.setVisibility(View.GONE);

            showsinglestudent();
        }else{

            if(!File.getString("sreg_num","").isEmpty()){

                showsinglestudent();
            }else if(!File.getString("student_section","").isEmpty()){
                showstudentsfees();
            }else if(!File.getString("student_class","").isEmpty()){
                showsectionfees();
            }else{
                showtotalfees();
            }


            loadaccounts();
        }

        return rootView;

    }


}
