/*
 * Builds the administrator dashboard fragment. It inflates the dashboard layout and turns its
 * tiles into launchers for other screens. It also holds background tasks that keep local databases
 * in step with a remote server. The tasks share the "shopuser" preferences and the fragment's
 * fields. check_datas sends the stored check_* markers, records the server's markers under keys
 * ending in 1, and starts the matching refresh task when a stored marker differs. A refresh task
 * that succeeds (searchstudents, showclasssections, showexams, showsubjects) copies the 1-suffixed
 * marker back to the plain key, so the next check finds the two equal; ShowCredits stores the
 * credits figure itself.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Dashboard fragment whose many fields act as shared state. The network tasks fill arrays and
 * status values in doInBackground and read them back in onPostExecute. Because every task writes
 * into the same fragment fields, arrays filled by one task can be replaced by another task that
 * runs later.
 */
public class Admin_Activity1 extends Fragment {
    /**
     * Preferences file "shopuser", opened in onCreateView. It holds the session values sent with
     * each request (sphonenumber, token, usertype, tsession_num, emp_type, login_name, db_name)
     * and the check_* sync markers. It must be assigned before initialize or any task runs.
     */
    SharedPreferences File;
    ProgressDialog progressDialog, progressDialog2;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    CoordinatorLayout coordinatorLayout;
    ListView listview;
    View dashboard, manage_tokens, generate_tokens, alert_setting, tokenreports, patients, doctor_details;
    View activities, credits, credits_reports, credits_view, enquiries, fees_list, four, one, two, three, misscall, profile,
            reports_view, settings, student_details, timetable, waiting;
    /**
     * Name lists filled during refresh: showclasssections fills tokentable with class names,
     * showsubjects fills tokentable2 with subject classes, and showexams fills tokentable3 with
     * exam names. Each task clears its list in onPreExecute, so the lists have to exist (they are
     * created in onCreateView) before such a task starts.
     */
    ArrayList<String> tokentable;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;
    ArrayList<String> tokentable4;
    /**
     * Created once in onCreateView and shared by every task. Each request passes the stored
     * "utype" preference, "POST" and a list of form pairs to makeHttpRequest. The result is a
     * JSONObject, and most tasks test it for null before reading.
     */
    JSONParser jsonParser;
    String[] tokennumber, mobiles, serial, status, ids, section;
    /**
     * Status code from the "value" entry of the latest response; the tasks treat 1 as success.
     * ShowCredits resets it to 0 before its request, while check_datas tests it directly in
     * onPostExecute.
     */
    int value;
    String tokencount, tokencompleted, token_date, creditss;
    String[] times, dates, code;
    String[] serial2;
    String[] idss, id, tsession, session1, session2, bus_route, bus_destination, bus_fees, bus_id;
    String hos_name, credits_value, check_students_list,check_subjects, check_subject_marks, check_exam_grades, check_exam_timetable, check_subject_timetable, check_complaints, check_messenger, check_fees_list, check_admission, check_employees_list, check_cctv, check_questions;
    String check_class, check_exam_names, check_model_question, check_admission_of, end_date, girls_abs, voice_spent, sms_spent;
    String[] name, id1, emp_type, passwords, day;
    String[] min_markss, total_markss;
    TextView next_token_num, next_token_time, next_token_code, next_token_mobile, girls, shopname, sname, credits_text, textView;
    /**
     * One Intent reused by every tile and dialog button. Each click calls setClass on it just
     * before startActivity, so the target is always the one the current click set.
     */
    private Intent Changeactivity = new Intent();
    /**
     * Montserrat Medium typeface loaded in onCreateView's UI runnable. The dialogs built in
     * initialize reuse it, which is why initialize is called only after it is assigned.
     */
    Typeface facess;
    EditText date;
    View syllabus, important_questions;
    DatePicker picker;
    TimePicker timepicker;
    /**
     * timers is the 90-second progress ticker created by both student-sync tasks. searchstudents
     * cancels its own timer before it chains the photo task, and the photo task then replaces the
     * field with its own timer.
     */
    CountDownTimer timers, timerss, timersss;
    /**
     * Local student table. searchstudents clears it and inserts the downloaded rows, and
     * searchstudentsphotos then adds photo data through insertPerson_photos.
     */
    DBHandler_students_list dbstudent;
    Integer[] imageId, sms2s;
    /**
     * Local tables for class sections, exams and subjects. showclasssections, showexams and
     * showsubjects each delete their own table in onPreExecute and refill it from the server's
     * reply.
     */
    DB_class_sections dbHelper;
    String[] admission_no, class_names, class_namess, reg_num, reg_num2, reg_nums, student_fees_terms, student_address, son_daughter, student_sectiones,
            term1_total, term2_total, term3_total, term4_total, term5_total, term6_total, term7_total, term8_total, student_classes,
            term1_paid, term2_paid, term3_paid, term4_paid, term5_paid, term6_paid, term7_paid, term8_paid,
            term1_lastdate, term2_lastdate, term3_lastdate, term4_lastdate, term5_lastdate, term6_lastdate, term7_lastdate, term8_lastdate,
            term1_status, term2_status, term3_status, student_name, parent_num, student_num, student_num2, term4_status, term5_status, term6_status,
            term7_status, term8_status, term1_bal, term2_bal, term3_bal, term4_bal, term5_bal, term6_bal, term7_bal, term8_bal;
    String[] maximum_marks, minimum_marks, internal_marks, employee_id, idsub, student_sections, student_gender, parent_name_2, parent_email_1,
            parent_email_2, random_admission, fees_discount, student_date_of_birth, student_photo, student_blood, student_emis,
            student_caste, student_pass, student_academic_year, ida, idb, student_aadhar, exam_status, section_names,
            student_id, parent_name, tname, names, names2, parent_num_2;
    String[] student_class1, student_fees_terms_bus, student_class, student_section, student_section1, term1_total_bus, term2_total_bus, term3_total_bus,
            term4_total_bus, term5_total_bus, term6_total_bus, term7_total_bus, term8_total_bus, student_fees_paid,
            term1_paid_bus, term2_paid_bus, term3_paid_bus, term4_paid_bus, term5_paid_bus, term6_paid_bus,
            term7_paid_bus, term8_paid_bus, student_fees_total, student_fees_balance_bus,
            student_fees_paid_bus, student_fees_total_bus, student_fees_balance,
            term1_lastdate_bus,
            term2_lastdate_bus, term3_lastdate_bus, term4_lastdate_bus, term5_lastdate_bus, term6_lastdate_bus,
            term7_lastdate_bus, term8_lastdate_bus, term1_status_bus, term2_status_bus, term3_status_bus,
            term4_status_bus, term5_status_bus, term6_status_bus, term7_status_bus, term8_status_bus,
            term1_bal_bus, term2_bal_bus, term3_bal_bus, term4_bal_bus, term5_bal_bus, term6_bal_bus, term7_bal_bus, term8_bal_bus;
    String[] student_reg_num, breakt, breakt_from, breakt_to, period_id, period1,
            period2, period3,
            period4, period5, period6,
            period7, period8,
    period1_from, period1_to, gender;
    String[] period2_from, period2_to, period3_from, period3_to, period4_from, period4_to,
            period5_from, period5_to, period6_from, period6_to, period7_from, period7_to, period8_from, period8_to;
    String[] periods, periods_class, periods_section, periods_reg_num, periods_present, periods_absent,
            periods2, periods2_present, periods2_absent, periods3, periods3_present, periods3_absent,
            periods4, periods4_present, periods4_absent, periods5, periods5_present, periods5_absent,
            periods6, periods6_present, periods6_absent, periods7, periods7_present, periods7_absent,
            periods8, periods8_present, periods8_absent;
    String[] codes, comclass, complaint_count, datess, datesss, doc_codes, doc_names, exam_code, exam_name, exam_name2, exam_names,
            grade, grade2, grade_ids, idsss, internal, marks, marks2, otherfees_categoty, otherfees_fees, otherfees_id, otherfees_subfees,
            percentage, percentage2, percentages, student_classs, student_classses, student_sectionss, subject_codes, subject_total,
            subjects, subjects2, subjectss, timess;
    String[] web;
    String[] genders;
    /**
     * Account expiry state reported by check_datas. A value of 1 makes onPostExecute show a
     * non-cancelable "Expired" dialog, 2 shows an "Expiring Soon" notice, and any other value
     * shows neither. The field starts at 0.
     */
    int end_status = 0;

    /**
     * Runs on the UI thread, so both Handlers bind to the main looper and the runnables they post
     * also run on the UI thread; the extra threads only do the posting. The inflated view is
     * returned at once, before those runnables run, so view setup and initialize happen just after
     * the view is handed back.
     */
    @Override
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.admin_dashboard_activity1, container, false);
        // The preferences are opened before the posted runnables and the tasks read them, since
        // all of them depend on File being set.
        File = v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();

        // Starts MyBackgroundService with KEY1 set to "activity1", then calls stopService for the
        // same component with an intent carrying the same extra.
        Intent intent = new Intent(getActivity(), MyBackgroundService.class);
        intent.putExtra("KEY1", "activity1");
        getActivity().startService(intent);
        Intent i = new Intent(getActivity(), MyBackgroundService.class);
        i.putExtra("KEY1","activity1");
        getActivity().stopService(i);
        // Creates the two database helpers and the four name lists, and swallows any exception,
        // which would leave those fields null. This runnable and the next one are posted from
        // separate threads, so this code does not fix which runs first. initialize does not use
        // these fields; only the sync tasks do.
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dbstudent = new DBHandler_students_list(getActivity());
                            dbHelper = new DB_class_sections(getActivity());
                            tokentable = new ArrayList<String>();
                            tokentable2 = new ArrayList<String>();
                            tokentable3 = new ArrayList<String>();
                            tokentable4 = new ArrayList<String>();
                        } catch (Exception ex) {
                        }
                    }
                });
            }
        }).start();


        // Looks up the dashboard tiles, applies the typeface to the twelve labels and the
        // greeting, clears the stored student selection, and then wires the tiles. If any lookup
        // or the font load throws, the catch swallows the exception and initialize is skipped, so
        // the tiles get no listeners.
        final Handler mHandler2 = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            coordinatorLayout = (CoordinatorLayout) v.findViewById(R.id.coordinatorLayout);
                            manage_tokens = v.findViewById(R.id.manage_tokens);
                            generate_tokens = v.findViewById(R.id.generate_tokens);
                            alert_setting = v.findViewById(R.id.alert_setting);
                            tokenreports = v.findViewById(R.id.tokenreports);
                            patients = v.findViewById(R.id.patients);
                            doctor_details = v.findViewById(R.id.doctor_details);
                            credits_view = v.findViewById(R.id.credits_view);
                            fees_list = v.findViewById(R.id.fees_list);
                            timetable = v.findViewById(R.id.timetable);
                            syllabus = v.findViewById(R.id.syllabus);
                            important_questions = v.findViewById(R.id.important_questions);
                            student_details = v.findViewById(R.id.student_details);
                            TextView textView1 = (TextView) v.findViewById(R.id.textView1);
                            TextView textView2 = (TextView) v.findViewById(R.id.textView2);
                            TextView textView3 = (TextView) v.findViewById(R.id.textView3);
                            TextView textView4 = (TextView) v.findViewById(R.id.textView4);
                            TextView textView5 = (TextView) v.findViewById(R.id.textView5);
                            TextView textView6 = (TextView) v.findViewById(R.id.textView6);
                            TextView textView7 = (TextView) v.findViewById(R.id.textView7);
                            TextView textView8 = (TextView) v.findViewById(R.id.textView8);
                            TextView textView9 = (TextView) v.findViewById(R.id.textView9);
                            TextView textView10 = (TextView) v.findViewById(R.id.textView10);
                            TextView textView11 = (TextView) v.findViewById(R.id.textView11);
                            TextView textView12 = (TextView) v.findViewById(R.id.textView12);
                            // createFromAsset reads the font from the app's assets. A missing
                            // asset throws here, and the whole block is abandoned by the catch
                            // above.
                            facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
                            textView1.setTypeface(facess);
                            textView2.setTypeface(facess);
                            textView3.setTypeface(facess);
                            textView4.setTypeface(facess);
                            textView5.setTypeface(facess);
                            textView6.setTypeface(facess);
                            textView7.setTypeface(facess);
                            textView8.setTypeface(facess);
                            textView9.setTypeface(facess);
                            textView10.setTypeface(facess);
                            textView11.setTypeface(facess);
                            textView12.setTypeface(facess);
                            sname = (TextView) v.findViewById(R.id.sname);
                            // The greeting uses shop_name, which ShowCredits stores after a
                            // successful fetch. Before that, the empty default gives just "WELCOME
                            // " with a trailing space.
                            sname.setText("WELCOME " + File.getString("shop_name", ""));
                            sname.setTypeface(facess);
                            // Blanks the register number, class and section keys. Screens opened
                            // from here therefore start with no student, class or section
                            // preselected, and the class, exam and subject tasks then send an
                            // empty reg_num.
                            File.edit().putString("sreg_num", "").apply();
                            File.edit().putString("student_class", "").apply();
                            File.edit().putString("student_section", "").apply();
                            initialize();

                        } catch (Exception ex) {
                        }
                    }
                });
            }
        }).start();
        return v;
    }

    /**
     * Attaches a click listener to each dashboard tile. Most tiles open one screen directly
     * through the shared Changeactivity intent, while two tiles open a small Dialog with further
     * choices. It needs the tile fields and facess to be set first, as the second runnable in
     * onCreateView arranges; a null tile would throw on setOnClickListener.
     */
    public void initialize() {
        fees_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Fees_Logs.class);
                startActivity(Changeactivity);
            }
        });
        timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Subject_Timetable.class);
                startActivity(Changeactivity);
            }
        });
        syllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Subject_Syllabus.class);
                startActivity(Changeactivity);
            }
        });
        important_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Subject_Important_ques.class);
                startActivity(Changeactivity);
            }
        });
        student_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Student_Details.class);
                startActivity(Changeactivity);
            }
        });
        generate_tokens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Today_Attendance.class);
                startActivity(Changeactivity);
            }
        });
        // Opens the chooser built from dialog_attendance. The local views share names with the
        // dashboard fields but are looked up inside the dialog, so they refer to the dialog's own
        // buttons, which launch the mark, edit and delete attendance screens.
        manage_tokens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Dialog is built on each click and not kept in a field. No button calls
                // dismiss, so the dialog stays open behind the screen it launches.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_attendance);
                TextView title = (TextView) dialog.findViewById(R.id.textView1);
                TextView sub_title = (TextView) dialog.findViewById(R.id.textView2);
                TextView textView = (TextView) dialog.findViewById(R.id.textView3);
                TextView textView1 = (TextView) dialog.findViewById(R.id.textviews1);
                TextView textView2 = (TextView) dialog.findViewById(R.id.textviews);
                View generate_tokens = dialog.findViewById(R.id.generate_tokens);
                View manage_tokens = dialog.findViewById(R.id.manage_tokens);
                View tokenreports = dialog.findViewById(R.id.tokenreports);
                title.setTypeface(facess);
                sub_title.setTypeface(facess);
                textView.setTypeface(facess);
                textView1.setTypeface(facess);
                textView2.setTypeface(facess);
                generate_tokens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Changeactivity.setClass(getActivity(), Admin_Sc_Mark_Attendance.class);
                        startActivity(Changeactivity);
                    }
                });
                manage_tokens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Changeactivity.setClass(getActivity(), Admin_Sc_Edit_Attendance.class);
                        startActivity(Changeactivity);
                    }
                });
                tokenreports.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Changeactivity.setClass(getActivity(), Admin_Sc_Delete_Attendance.class);
                        startActivity(Changeactivity);
                    }
                });

                // Typefaces and listeners are set before show, so the dialog appears fully styled
                // and wired.
                dialog.show();
            }
        });

        // Despite the field name, this tile opens the student exam timetable screen.
        alert_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Changeactivity.setClass(getActivity(), Admin_Sc_Student_Exam_Timetable.class);
                startActivity(Changeactivity);
            }
        });
        // The dashboard's tokenreports tile opens the complaint screen; the dialogs use a separate
        // view of the same name for other targets.
        tokenreports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getActivity(), Admin_Sc_Student_Complaint.class);
                startActivity(Changeactivity);
            }
        });
        patients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changeactivity.setClass(getActivity(), Admin_Sms_Announce_login.class);
                startActivity(Changeactivity);
            }
        });
        // Same pattern with dialog_marks, plus a fourth button (showgrades) for the grades screen.
        // The other three buttons lead to adding marks, viewing marks and the performance screen.
        doctor_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_marks);
                TextView title = (TextView) dialog.findViewById(R.id.textView1);
                TextView sub_title = (TextView) dialog.findViewById(R.id.textView2);
                TextView textView = (TextView) dialog.findViewById(R.id.textView3);
                TextView textView1 = (TextView) dialog.findViewById(R.id.textviews1);
                TextView textView2 = (TextView) dialog.findViewById(R.id.textviews);
                View generate_tokens = dialog.findViewById(R.id.generate_tokens);
                View manage_tokens = dialog.findViewById(R.id.manage_tokens);
                View tokenreports = dialog.findViewById(R.id.tokenreports);
                View grades = dialog.findViewById(R.id.showgrades);
                title.setTypeface(facess);
                sub_title.setTypeface(facess);
                textView.setTypeface(facess);
                textView1.setTypeface(facess);
                textView2.setTypeface(facess);
                generate_tokens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Changeactivity.setClass(getActivity(), Admin_Sc_Add_Marks.class);
                        startActivity(Changeactivity);
                    }
                });
                manage_tokens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Changeactivity.setClass(getActivity(), Admin_Sc_View_Marks.class);
                        startActivity(Changeactivity);
                    }
                });
                grades.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Changeactivity.setClass(getActivity(), Admin_Sc_View_Grades.class);
                        startActivity(Changeactivity);
                    }
                });
                tokenreports.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Changeactivity.setClass(getActivity(), Admin_Student_Performance_Activity.class);
                        startActivity(Changeactivity);
                    }
                });
                dialog.show();
            }
        });

        // Clears the selected class, section and register number before opening the fees view, so
        // that screen starts without a student filter, just as onCreateView does for the other
        // tiles.
        credits_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File.edit().putString("student_class", "").apply();
                File.edit().putString("student_section", "").apply();
                File.edit().putString("sreg_num", "").apply();
                Changeactivity.setClass(getActivity(), Admin_Sc_View_Fees.class);
                startActivity(Changeactivity);
            }
        });
    }

    /**
     * Fetches the credit balance and shop name with action show_credits. check_datas starts it
     * when the stored check_credits differs from the server's credits figure. On success it stores
     * the figure twice: with a "$" prefix under credits for display, and unprefixed under
     * check_credits, which makes the next comparison match. For example, server credits "120"
     * gives credits "$120" and check_credits "120".
     */
    @SuppressLint("StaticFieldLeak")
    public class ShowCredits extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            // Reset to 0 before the request, so the shared field does not keep an earlier task's
            // success code while this request is in progress.
            value = 0;
            param.add(new BasicNameValuePair("action_perform", "show_credits"));
            param.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            param.add(new BasicNameValuePair("token", File.getString("token", "")));
            // The reply is null-checked before use; a null reply leaves synced false, so nothing
            // is saved.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", param);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        hos_name = json.getString("shop_name");
                        credits_value = json.getString("credits");

                        // synced is set only when every read above succeeds and value is 1. A
                        // missing key throws first and leaves synced false.
                        synced = value == 1;
                    }
                } catch (Exception e) {
                    // Failures are only logged; the task still finishes normally and onPostExecute
                    // sees synced as false.
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (synced) {
                // All three writes happen together, so credits, check_credits and shop_name always
                // come from the same reply.
                File.edit().putString("credits", "$" + credits_value).apply();
                File.edit().putString("check_credits", credits_value).apply();
                File.edit().putString("shop_name", hos_name).apply();

            }
        }
    }

    /**
     * Sends this device's stored change markers and session values to the server with action
     * check_datas. The reply holds the server's current markers and the account expiry status.
     * onPostExecute stores the server markers and starts a refresh task for each list whose marker
     * differs.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            param.add(new BasicNameValuePair("action_perform", "check_datas"));
            param.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            param.add(new BasicNameValuePair("token", File.getString("token", "")));
            // Each check_* pair carries the marker stored after the last successful refresh, or an
            // empty string if none is stored yet.
            param.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            param.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            param.add(new BasicNameValuePair("check_complaints", File.getString("check_complaints", "")));
            param.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            param.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            param.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            param.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            param.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            param.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            param.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            param.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));
            param.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            param.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            param.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            param.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            param.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            param.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", param);
            if (json != null) {
                try {
                    // Every key is read with getString or getInt, which throw when the key is
                    // absent. The catch then logs the error, and the fields not yet reached keep
                    // the values they had before.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        hos_name = json.getString("shop_name");
                        creditss = json.getString("credits");
                        check_class = json.getString("check_class");
                        check_complaints = json.getString("check_complaints");
                        check_exam_timetable = json.getString("check_exam_timetable");
                        check_subject_timetable = json.getString("check_subject_timetable");
                        check_messenger = json.getString("check_messenger");
                        check_students_list = json.getString("check_students_list");
                        check_exam_names = json.getString("check_exam_names");
                        check_subjects = json.getString("check_subjects");
                        check_subject_marks = json.getString("check_subject_marks");
                        check_exam_grades = json.getString("check_exam_grades");
                        check_fees_list = json.getString("check_fees_list");
                        check_admission = json.getString("check_admission");
                        check_employees_list = json.getString("check_employees_list");
                        check_cctv = json.getString("check_cctv");
                        check_questions = json.getString("check_questions");
                        end_date = json.getString("end_date");
                        // end_status is read as a number and drives the dialogs in onPostExecute;
                        // end_date is only shown in those dialogs and stored.
                        end_status  = json.getInt("end_status");
                        check_admission_of = json.getString("check_admission_of");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only a value of 1 leads to the alerts and the marker handling. The expiry dialogs
            // are raised before the markers are stored, and they do not stop the refreshes that
            // follow.
            if (value == 1) {
                if (end_status == 1) {
                    // setCancelable(false) means back or an outside tap cannot close this dialog,
                    // and it has no buttons.
                    new AlertDialog.Builder(getActivity())
                            // Set Icon
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            // Set Title
                            .setTitle("Expired")
                            // Set Message
                            .setMessage("Account Expired on " + end_date)
                            .setCancelable(false)
                            // Show
                            .show();
                }else if (end_status== 2) {
                    // Shows the expiring notice at most once per stored today_date. Pressing Yes
                    // copies today_date into today_alert, so later runs with the same today_date
                    // skip the dialog. Closing it with back leaves today_alert unchanged, so it
                    // appears again on the next run.
                    if (!File.getString("today_date", "").equals(File.getString("today_alert", ""))) {
                        new AlertDialog.Builder(getActivity())
                                // Set Icon
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                // Set Title
                                .setTitle("Expiring Soon..!")
                                // Set Message
                                .setMessage("Account Expirig on " + end_date)
                                // Set Positive Button
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Runs only on the positive button, which records
                                        // today_date as the day the alert was acknowledged.
                                        File.edit().putString("today_alert", File.getString("today_date", "")).apply();
                                    }
                                })
                                // Show
                                .show();
                    }
                }
                // Stores every server marker under its 1-suffixed key. Refresh tasks copy these
                // into the plain keys only after they succeed, so after a failed refresh the two
                // keys still differ and the next check starts that refresh again.
                File.edit().putString("check_admission_of1", check_admission_of).apply();
                File.edit().putString("end_date", end_date).apply();
                File.edit().putString("check_questions1", check_questions).apply();
                File.edit().putString("check_cctv1", check_cctv).apply();
                File.edit().putString("check_subject_timetable1", check_subject_timetable).apply();
                File.edit().putString("check_credits1", creditss).apply();
                File.edit().putString("check_class1", check_class).apply();
                File.edit().putString("check_complaints1", check_complaints).apply();
                File.edit().putString("check_exam_timetable1", check_exam_timetable).apply();
                File.edit().putString("check_messenger1", check_messenger).apply();
                File.edit().putString("check_students_list1", check_students_list).apply();
                File.edit().putString("check_exam_names1", check_exam_names).apply();
                File.edit().putString("check_subjects1", check_subjects).apply();
                File.edit().putString("check_subject_marks1", check_subject_marks).apply();
                File.edit().putString("check_exam_grades1", check_exam_grades).apply();
                File.edit().putString("check_fees_list1", check_fees_list).apply();
                File.edit().putString("check_admission1", check_admission).apply();
                File.edit().putString("check_employees_list1", check_employees_list).apply();
                // Each test compares the marker from the last completed sync with the server's
                // current one. For example, stored check_subjects "3" and server "4":
                // check_subjects1 becomes "4", showsubjects runs, and on success check_subjects
                // becomes "4", so the next check skips it. The put inside each branch writes the
                // same value already stored above.
                if (!File.getString("check_credits", "").equals(creditss)) {
                    File.edit().putString("check_credits1", creditss).apply();
                    // ShowCredits writes check_credits itself from its own reply instead of
                    // copying check_credits1.
                    new ShowCredits().execute();
                }
                if (!File.getString("check_class", "").equals(check_class)) {
                    File.edit().putString("check_class1", check_class).apply();
                    new showclasssections().execute();
                }
                // For complaints, exam timetable, messenger, subject marks and grades, only the
                // 1-suffixed marker is recorded. No task is started, and this fragment does not
                // write the plain keys for them.
                if (!File.getString("check_complaints", "").equals(check_complaints)) {
                    File.edit().putString("check_complaints1", check_complaints).apply();
                }
                if (!File.getString("check_exam_timetable", "").equals(check_exam_timetable)) {
                    File.edit().putString("check_exam_timetable1", check_exam_timetable).apply();
                }
                if (!File.getString("check_messenger", "").equals(check_messenger)) {
                    File.edit().putString("check_messenger1", check_messenger).apply();
                }
                if (!File.getString("check_students_list", "").equals(check_students_list)) {
                    File.edit().putString("check_students_list1", check_students_list).apply();
                    // searchstudents shows a blocking progress dialog and, on success, chains
                    // searchstudentsphotos, so one changed marker leads to two downloads in a row.
                    new searchstudents().execute();
                }
                if (!File.getString("check_exam_names", "").equals(check_exam_names)) {
                    File.edit().putString("check_exam_names1", check_exam_names).apply();
                    new showexams().execute();
                }
                if (!File.getString("check_subjects", "").equals(check_subjects)) {
                    File.edit().putString("check_subjects1", check_subjects).apply();
                    new showsubjects().execute();
                }
                if (!File.getString("check_subject_marks", "").equals(check_subject_marks)) {
                    File.edit().putString("check_subject_marks1", check_subject_marks).apply();
                }
                if (!File.getString("check_exam_grades", "").equals(check_exam_grades)) {
                    File.edit().putString("check_exam_grades1", check_exam_grades).apply();
                }
            }
        }
    }


    /**
     * Downloads the full student list with action all_students_list, replaces the local student
     * table and, on success, starts the photo download. While waiting for the reply the horizontal
     * bar counts elapsed seconds; once rows arrive it counts inserted rows instead.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudents extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the user stays on this dialog until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            // Ticks every second for up to 90 seconds and shows elapsed whole seconds. For
            // example, millisUntilFinished 87000 gives 90000 - 87000 = 3000 ms, which shows as 3.
            // When the 90 seconds run out the bar drops back to 0.
            timers = new CountDownTimer(90000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long mills = 90000 - millisUntilFinished;
                    int Seconds = (int) (mills / 1000);
                    String seconds = Seconds + "";
                    onProgressUpdates(seconds);
                }

                @Override
                public void onFinish() {
                    onProgressUpdates("" + 0);
                }
            }.start();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_students_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            // Stops the seconds counter once the reply arrives and resets the bar, so it can show
            // row progress from 0.
            timers.cancel();
            onProgressUpdates("" + 0);
            try {
                if (!json.isNull("value")) {
                    value = json.getInt("value");
                    // student_details is required; if it is missing, getJSONArray throws and
                    // deleteAll is never reached, so the old table stays intact.
                    JSONArray jsonarray = json.getJSONArray("student_details");
                    // The existing rows are removed before the new ones are inserted, so the table
                    // holds only this reply's rows. If the loop stops on a parse error, the table
                    // keeps only the rows inserted so far, and synced stays false.
                    dbstudent.deleteAll();
                    // The bar's maximum is the row count, and the progress is the index of each
                    // inserted row. With 250 rows, for example, the last update is 249 out of 250.
                    progressDialog.setMax(jsonarray.length());
                    ids = new String[jsonarray.length()];
                    datess = new String[jsonarray.length()];
                    admission_no = new String[jsonarray.length()];
                    random_admission = new String[jsonarray.length()];
                    student_reg_num = new String[jsonarray.length()];
                    student_name = new String[jsonarray.length()];
                    student_address = new String[jsonarray.length()];
                    student_class = new String[jsonarray.length()];
                    student_section = new String[jsonarray.length()];
                    student_academic_year = new String[jsonarray.length()];
                    student_gender = new String[jsonarray.length()];
                    son_daughter = new String[jsonarray.length()];
                    student_date_of_birth = new String[jsonarray.length()];
                    student_num = new String[jsonarray.length()];
                    student_num2 = new String[jsonarray.length()];
                    parent_name = new String[jsonarray.length()];
                    parent_num = new String[jsonarray.length()];
                    parent_email_1 = new String[jsonarray.length()];
                    parent_name_2 = new String[jsonarray.length()];
                    parent_num_2 = new String[jsonarray.length()];
                    parent_email_2 = new String[jsonarray.length()];
                    student_pass = new String[jsonarray.length()];
                    student_aadhar = new String[jsonarray.length()];
                    student_blood = new String[jsonarray.length()];
                    student_emis = new String[jsonarray.length()];
                    student_caste = new String[jsonarray.length()];
                    student_id = new String[jsonarray.length()];
                    student_photo = new String[jsonarray.length()];

                    // Each row fills one slot in every parallel array, so index i names the same
                    // student in all of them.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject data = jsonarray.getJSONObject(i);
                        ids[i] = data.getString("id");
                        datess[i] = data.getString("date");
                        admission_no[i] = data.getString("admission_no");
                        random_admission[i] = data.getString("random_admission");
                        student_reg_num[i] = data.getString("student_reg_num");
                        student_name[i] = data.getString("student_name");
                        student_address[i] = data.getString("student_address");
                        student_class[i] = data.getString("student_class");
                        student_section[i] = data.getString("student_section");
                        student_academic_year[i] = data.getString("student_academic_year");
                        student_gender[i] = data.getString("student_gender");
                        son_daughter[i] = data.getString("son_daughter");
                        student_date_of_birth[i] = data.getString("student_date_of_birth");
                        student_num[i] = data.getString("student_num");
                        student_num2[i] = data.getString("student_num2");
                        parent_name[i] = data.getString("parent_name");
                        parent_num[i] = data.getString("parent_num");
                        parent_email_1[i] = data.getString("parent_email_1");
                        parent_name_2[i] = data.getString("parent_name_2");
                        parent_num_2[i] = data.getString("parent_num_2");
                        parent_email_2[i] = data.getString("parent_email_2");
                        student_pass[i] = data.getString("student_pass");
                        student_aadhar[i] = data.getString("student_aadhar");
                        student_blood[i] = data.getString("student_blood");
                        student_emis[i] = data.getString("student_emis");
                        student_caste[i] = data.getString("student_caste");
                        student_id[i] = data.getString("student_id");
                        student_photo[i] = data.getString("student_photo");
                        // Progress moves only when insertPerson reports success. A failed insert
                        // leaves the bar at the previous index, but the loop goes on to the next
                        // row.
                        if (dbstudent.insertPerson(datess[i], admission_no[i], random_admission[i], student_reg_num[i], student_name[i],
                                student_address[i], student_class[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i],
                                student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i],
                                parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i],
                                student_emis[i], student_caste[i], ids[i], student_photo[i])) {
                            onProgressUpdates("" + i);
                        }

                    }
                    // Reached only after every row was read without an exception, so a partial
                    // list never marks the students as synced.
                    synced = value == 1;
                }
            } catch (Exception ex) {
                Log.d("ERROR", ex.getMessage());
            }
            return null;

        }

        /**
         * Parses the decimal text back to an int for setProgress; every caller passes a string
         * built from an int.
         */
        void onProgressUpdates(String progress) {
            progressDialog.setProgress(Integer.parseInt(progress));
        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            progressDialog.dismiss();
            // Only a full success copies check_students_list1 into check_students_list and chains
            // the photo task. That task opens its own dialog after this one has been dismissed.
            if (synced) {
                File.edit().putString("check_students_list", File.getString("check_students_list1", "")).apply();
                new searchstudentsphotos().execute();
            }


        }
    }

    /**
     * Second half of the student sync: fetches photos with action all_students_list_photos. Each
     * row uses the short keys r, c, s and p, stored into student_reg_num, student_class,
     * student_section and student_photo. It reuses the shared progressDialog and timers fields and
     * the same seconds-then-rows progress scheme.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsphotos extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // There is no setCancelable(false) here, so unlike the list task the user can cancel
            // this dialog. Cancelling dismisses it but does not stop the task.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Updating Photos Wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            timers = new CountDownTimer(90000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long mills = 90000 - millisUntilFinished;
                    int Seconds = (int) (mills / 1000);
                    String seconds = Seconds + "";
                    onProgressUpdates(seconds);
                }

                @Override
                public void onFinish() {
                    onProgressUpdates("" + 0);
                }
            }.start();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_students_list_photos"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            // The request carries the same session fields as the list request; only the action
            // differs.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            timers.cancel();
            onProgressUpdates("" + 0);
            try {
                if (!json.isNull("value")) {
                    value = json.getInt("value");
                    // There is no deleteAll here: the rows written by searchstudents are kept, and
                    // photo data is passed in for each returned entry.
                    JSONArray jsonarray = json.getJSONArray("student_details");
                    progressDialog.setMax(jsonarray.length());
                    student_reg_num = new String[jsonarray.length()];
                    student_class = new String[jsonarray.length()];
                    student_section = new String[jsonarray.length()];
                    student_photo = new String[jsonarray.length()];
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject data = jsonarray.getJSONObject(i);
                        student_reg_num[i] = data.getString("r");
                        student_class[i] = data.getString("c");
                        student_section[i] = data.getString("s");
                        student_photo[i] = data.getString("p");

                        // As in the list task, the bar advances only when the photo insert reports
                        // success.
                        if (dbstudent.insertPerson_photos(student_reg_num[i], student_class[i], student_section[i], student_photo[i])) {
                            onProgressUpdates("" + i);
                        }

                    }
                    synced = value == 1;
                }
            } catch (Exception ex) {
                Log.d("ERROR", ex.getMessage());
            }
            return null;

        }

        void onProgressUpdates(String progress) {
            progressDialog.setProgress(Integer.parseInt(progress));
        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            progressDialog.dismiss();
            // Copies the list marker again. It already matches, because searchstudents copied it
            // before chaining this task, so a failed photo run does not make the next check repeat
            // the download.
            if (synced) {
                File.edit().putString("check_students_list", File.getString("check_students_list1", "")).apply();
            }


        }
    }

    /**
     * Refreshes the local class and section table with action all_class_sections, storing class,
     * section and password for each row, and collects the class names in tokentable. check_datas
     * starts it when the class marker has changed.
     */
    @SuppressLint("StaticFieldLeak")
    private class showclasssections extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request, emptying the list and the local table
            // first. If the request then fails, both stay empty and check_class keeps its old
            // value, so the next check_datas run starts this task again.
            tokentable.clear();
            dbHelper.deleteclass_names();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("action_perform", "all_class_sections"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Unlike the exam and subject requests, this one also sends the stored date_search
            // value.
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // check_class from the reply is also read into the field, but the
                        // preference is still updated from check_class1 in onPostExecute.
                        check_class = json.getString("check_class");
                        JSONArray jsonarray = json.getJSONArray("class_names");
                        class_namess = new String[jsonarray.length()];
                        section_names = new String[jsonarray.length()];
                        passwords = new String[jsonarray.length()];

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject data = jsonarray.getJSONObject(i);

                            class_namess[i] = data.getString("class");
                            section_names[i] = data.getString("sec");
                            passwords[i] = data.getString("password");
                            if (dbHelper.insert_classes(class_namess[i], section_names[i], passwords[i])) {
                                // A class name is added once per inserted row, so a class with
                                // sections A and B appears twice; for example, class "5" gives
                                // "5","5".
                                tokentable.add(class_namess[i]);
                            }
                        }
                        synced = value == 1;
                    }
                } catch (Exception ex) {
                    Log.d("ERROR", ex.getMessage());
                }
            }
            return null;

        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            if (synced) {
                // Marking the class list as synced uses the value check_datas stored, so it
                // matches the marker that check_datas compared.
                File.edit().putString("check_class", File.getString("check_class1", "")).apply();
            }

        }
    }

    /**
     * Same pattern for exam names, with action all_exam_names. It clears tokentable3 and the exam
     * table, inserts a name and code for each row, and on success marks check_exam_names as
     * synced.
     */
    @SuppressLint("StaticFieldLeak")
    private class showexams extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tokentable3.clear();
            dbHelper.deleteexams();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_exam_names"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray jsonarray = json.getJSONArray("exam_names");
                        exam_name = new String[jsonarray.length()];
                        exam_code = new String[jsonarray.length()];
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject data = jsonarray.getJSONObject(i);
                            exam_name[i] = data.getString("exam_name");
                            exam_code[i] = data.getString("exam_code");
                            // An exam name joins tokentable3 only when its row was inserted, so
                            // the list mirrors the rows actually stored.
                            if (dbHelper.insert_eaxms(exam_name[i], exam_code[i])) {
                                tokentable3.add(exam_name[i]);
                            }

                        }
                        synced = value == 1;
                    }
                } catch (Exception ex) {
                    Log.d("ERROR", ex.getMessage());
                }
            }
            return null;

        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            if (synced) {
                File.edit().putString("check_exam_names", File.getString("check_exam_names1", "")).apply();
            }
        }
    }

    /**
     * Same pattern for subjects, with action all_subjects_list. Each row carries class, section,
     * subject, subject code, the three mark limits, employee id and row id, all stored as text.
     * tokentable2 collects the class of each inserted subject row, so a class appears once per
     * subject.
     */
    @SuppressLint("StaticFieldLeak")
    private class showsubjects extends AsyncTask<String, String, String> {
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tokentable2.clear();
            dbHelper.deletesubjects();
        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();


            params.add(new BasicNameValuePair("action_perform", "all_subjects_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("reg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // subject_names is required; if it is absent, getJSONArray throws, nothing
                        // is inserted, and the subject table stays empty after the delete in
                        // onPreExecute.
                        JSONArray jsonarray = json.getJSONArray("subject_names");
                        student_classs = new String[jsonarray.length()];
                        student_sections = new String[jsonarray.length()];
                        subjects = new String[jsonarray.length()];
                        subject_codes = new String[jsonarray.length()];
                        maximum_marks = new String[jsonarray.length()];
                        minimum_marks = new String[jsonarray.length()];
                        internal_marks = new String[jsonarray.length()];
                        employee_id = new String[jsonarray.length()];
                        idsub = new String[jsonarray.length()];
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject data = jsonarray.getJSONObject(i);
                            student_classs[i] = data.getString("student_class");
                            student_sections[i] = data.getString("student_section");
                            subjects[i] = data.getString("subjects");
                            subject_codes[i] = data.getString("subject_codes");
                            maximum_marks[i] = data.getString("max_marks");
                            minimum_marks[i] = data.getString("min_marks");
                            internal_marks[i] = data.getString("int_marks");
                            employee_id[i] = data.getString("emp_id");
                            idsub[i] = data.getString("id");
                            // The mark limits go in as the strings received from the server, so no
                            // number parsing happens here, and non-numeric values are stored
                            // unchanged.
                            if (dbHelper.insert_subjects(student_classs[i], student_sections[i], subjects[i], subject_codes[i],
                                    maximum_marks[i], minimum_marks[i], internal_marks[i], employee_id[i], idsub[i])) {
                                tokentable2.add(student_classs[i]);
                            }

                        }
                        synced = value == 1;
                    }
                } catch (Exception ex) {
                    Log.d("ERROR", ex.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            // On success, check_subjects takes the value stored in check_subjects1, so the next
            // check_datas comparison for subjects matches until the server's marker changes.
            if (synced) {
                File.edit().putString("check_subjects", File.getString("check_subjects1", "")).apply();
            }


        }
    }

}
