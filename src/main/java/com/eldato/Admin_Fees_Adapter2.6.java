package com.eldato;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.hookedonplay.decoviewlib.DecoView;

public class Admin_Fees_Adapter2 extends Fragment {
    View t3, t4, t5, t6, t7, t8;
    TextView term1balance, term2balance, term3balance, term4balance, term5balance, term6balance, term7balance, term8balance;
    TextView student_names, reg_number, admission_no, section_name;
    String random_admissions;
    DBHandler_fees_list2 dbfees;

    String amount1s, amount2s, amount3s;
    TextView total_fees, fees_terms, total_paid, total_pending, pending_text, pending_amount, term_detail;
    TextView term1fees, term2fees, term3fees, term4fees, term5fees, term6fees, term7fees, term8fees;
    TextView term1paid, term2paid, term3paid, term4paid, term5paid, term6paid, term7paid, term8paid;
    View termview1, termview2, termview3, termview4, termview5, termview6, termview7, termview8;
    private SharedPreferences File;

    DecoView decoView, decoView2, decoView3;
    long dcview1 = 50, dcview2 = 50, dcview3 = 50;
    TextView percentage1, percentage2, percentage3, student_class;
    View bottom_sheet, layout1, listview_view;
    View layout2;
    View token_view_layout;
    TextView textterm1, textterm2, textterm3, textterm4, textterm5, textterm6, textterm7, textterm8;
    String student_fees_termss2;
    long total_fees_value;
    ProgressDialog progressDialog;
    /**
     * Loads the fees of one student, picked by the class, section and registration number stored
     * in preferences, and fills the fees screen. The worker thread only posts a Runnable to a
     * Handler made on the calling thread, so the query and every view update run on that thread.
     */
    public void showsinglestudent() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");

        // The dialog is shown and then dismissed right after thread.start(), so it can close
        // before the posted Runnable has run.
        progressDialog.show();

        final Handler mHandler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        try {
                            // The three keys default to "" when a preference is missing, and those
                            // empty values are passed to the query unchanged.
                            final Cursor cursor = dbfees.getstudentbus(File.getString("student_class", ""), File.getString("student_section", ""), File.getString("sreg_num", ""));
                            cursor.getCount();
                            long validate = 0;
                            long paid = 0;
                            long pending = 0;
                            long term1bal = 0, term2bal = 0, term3bal = 0, term4bal = 0;
                            long term5bal = 0, term6bal = 0, term7bal = 0, term8bal = 0;
                            long term1paids = 0;
                            long term2paids = 0;
                            long term3paids = 0;
                            long term4paids = 0;
                            long term5paids = 0;
                            long term6paids = 0;
                            long term7paids = 0;
                            long term8paids = 0;
                            // With several matching rows, the term fees, paid amounts and labels
                            // take the values of the last row, while the balances and totals add
                            // up over all rows.
                            if (cursor.moveToFirst()) {
                                do {
                                    admission_no.setText(cursor.getString(cursor.getColumnIndex("admission_no")));

                                    random_admissions = cursor.getString(cursor.getColumnIndex("random_admission"));
                                    student_names.setText(cursor.getString(cursor.getColumnIndex("student_name")));

                                    student_class.setText(cursor.getString(cursor.getColumnIndex("student_class")));
                                    student_fees_termss2 = cursor.getString(cursor.getColumnIndex("student_fees_terms_bus"));

                                    //Term Fees Text
                                    long term1 = cursor.getLong(cursor.getColumnIndex("term1_total_bus"));
                                    long term2 = cursor.getLong(cursor.getColumnIndex("term2_total_bus"));
                                    long term3 = cursor.getLong(cursor.getColumnIndex("term3_total_bus"));
                                    long term4 = cursor.getLong(cursor.getColumnIndex("term4_total_bus"));
                                    long term5 = cursor.getLong(cursor.getColumnIndex("term5_total_bus"));
                                    long term6 = cursor.getLong(cursor.getColumnIndex("term6_total_bus"));
                                    long term7 = cursor.getLong(cursor.getColumnIndex("term7_total_bus"));
                                    long term8 = cursor.getLong(cursor.getColumnIndex("term8_total_bus"));

                                    term1fees.setText(term1 + "");
                                    term2fees.setText(term2 + "");
                                    term3fees.setText(term3 + "");
                                    term4fees.setText(term4 + "");
                                    term5fees.setText(term5 + "");
                                    term6fees.setText(term6 + "");
                                    term7fees.setText(term7 + "");
                                    term8fees.setText(term8 + "");

                                    //term paid text

                                    term1paids = cursor.getLong(cursor.getColumnIndex("term1_paid_bus"));
                                    term2paids = cursor.getLong(cursor.getColumnIndex("term2_paid_bus"));
                                    term3paids = cursor.getLong(cursor.getColumnIndex("term3_paid_bus"));
                                    term4paids = cursor.getLong(cursor.getColumnIndex("term4_paid_bus"));
                                    term5paids = cursor.getLong(cursor.getColumnIndex("term5_paid_bus"));
                                    term6paids = cursor.getLong(cursor.getColumnIndex("term6_paid_bus"));
                                    term7paids = cursor.getLong(cursor.getColumnIndex("term7_paid_bus"));
                                    term8paids = cursor.getLong(cursor.getColumnIndex("term8_paid_bus"));

                                    term1paid.setText(term1paids + "");
                                    term2paid.setText(term2paids + "");
                                    term3paid.setText(term3paids + "");
                                    term4paid.setText(term4paids + "");
                                    term5paid.setText(term5paids + "");
                                    term6paid.setText(term6paids + "");
                                    term7paid.setText(term7paids + "");
                                    term8paid.setText(term8paids + "");

                                    // The long is turned into a String and parsed as an int, so a
                                    // balance outside the int range throws NumberFormatException.
                                    // The outer catch then ends the whole update at this point.
                                    total_fees_value = Integer.parseInt(cursor.getLong(cursor.getColumnIndex("student_fees_balance_bus")) + "");

                                    //term fees balance
                                    term1bal = term1bal + cursor.getLong(cursor.getColumnIndex("term1_bal_bus"));
                                    term2bal = term2bal + cursor.getLong(cursor.getColumnIndex("term2_bal_bus"));
                                    term3bal = term3bal + cursor.getLong(cursor.getColumnIndex("term3_bal_bus"));
                                    term4bal = term4bal + cursor.getLong(cursor.getColumnIndex("term4_bal_bus"));
                                    term5bal = term5bal + cursor.getLong(cursor.getColumnIndex("term5_bal_bus"));
                                    term6bal = term6bal + cursor.getLong(cursor.getColumnIndex("term6_bal_bus"));
                                    term7bal = term7bal + cursor.getLong(cursor.getColumnIndex("term7_bal_bus"));
                                    term8bal = term8bal + cursor.getLong(cursor.getColumnIndex("term8_bal_bus"));

                                    // These texts are parsed back as ints further down to choose
                                    // the colour, so they must hold plain numbers here.
                                    term1balance.setText(term1bal + "");
                                    term2balance.setText(term2bal + "");
                                    term3balance.setText(term3bal + "");
                                    term4balance.setText(term4bal + "");
                                    term5balance.setText(term5bal + "");
                                    term6balance.setText(term6bal + "");
                                    term7balance.setText(term7bal + "");
                                    term8balance.setText(term8bal + "");

                                    //total Fees balance
                                    validate = validate + cursor.getLong(cursor.getColumnIndex("student_fees_total_bus"));
                                    pending = pending + cursor.getLong(cursor.getColumnIndex("student_fees_balance_bus"));
                                    paid = paid + cursor.getLong(cursor.getColumnIndex("student_fees_paid_bus"));

                                    total_fees.setText(validate + "");
                                    total_paid.setText(paid + "");
                                    total_pending.setText(pending + "");

                                } while (cursor.moveToNext());
                            } else {
                                // With no rows these are already 0. The labels keep whatever they
                                // showed before, and student_fees_termss2 keeps its earlier value,
                                // which is null before any row was ever read.
                                pending = 0;
                                paid = 0;
                                validate = 0;
                                term5bal = term6bal = term7bal = term8bal = term1bal = term2bal = term3bal = term4bal = 0;
                            }

                            // The visibility switches run before the term count is checked, so
                            // they take effect even if the checks below throw.
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            // Term count "n" hides rows t(n+1) to t8. Only "2" to "7" hide
                            // anything; "8" or any other value leaves every row as it was. A row
                            // hidden here is never shown again by this method.
                            if (student_fees_termss2.equals("7")) {
                                t8.setVisibility(View.GONE);
                            } else {
                                if (student_fees_termss2.equals("6")) {
                                    t8.setVisibility(View.GONE);
                                    t7.setVisibility(View.GONE);
                                } else {
                                    if (student_fees_termss2.equals("5")) {
                                        t8.setVisibility(View.GONE);
                                        t7.setVisibility(View.GONE);
                                        t6.setVisibility(View.GONE);
                                    } else {
                                        if (student_fees_termss2.equals("4")) {
                                            t8.setVisibility(View.GONE);
                                            t7.setVisibility(View.GONE);
                                            t6.setVisibility(View.GONE);
                                            t5.setVisibility(View.GONE);
                                        } else {
                                            if (student_fees_termss2.equals("3")) {
                                                t8.setVisibility(View.GONE);
                                                t7.setVisibility(View.GONE);
                                                t6.setVisibility(View.GONE);
                                                t5.setVisibility(View.GONE);
                                                t4.setVisibility(View.GONE);
                                            } else {
                                                if (student_fees_termss2.equals("2")) {
                                                    t8.setVisibility(View.GONE);
                                                    t7.setVisibility(View.GONE);
                                                    t6.setVisibility(View.GONE);
                                                    t5.setVisibility(View.GONE);
                                                    t4.setVisibility(View.GONE);
                                                    t3.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            fees_terms.setText(student_fees_termss2);
                            textterm1.setText("₹ " + term1bal);
                            textterm2.setText("₹ " + term2bal);
                            textterm3.setText("₹ " + term3bal);
                            textterm4.setText("₹ " + term4bal);
                            textterm5.setText("₹ " + term5bal);
                            textterm6.setText("₹ " + term6bal);
                            textterm7.setText("₹ " + term7bal);
                            textterm8.setText("₹ " + term8bal);

                            // A balance of zero or below hides the due row for that term.
                            if (term1bal < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (term2bal < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }

                            if (term3bal < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (term4bal < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (term5bal < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (term6bal < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (term7bal < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (term8bal < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }
                            reg_number.setText(File.getString("sreg_num", ""));
                            section_name.setText(File.getString("student_section", ""));

                            amount1s = "" + validate;
                            amount2s = "" + paid;
                            amount3s = "" + pending;

                            // paid share of the total fees, in percent
                            double p = (double) paid / validate * 100.0;

                            long percentageAmount = 0;

                            // Math.round(double) never throws. For NaN it returns 0, so a zero
                            // total shows as 0 % and this return is never taken.
                            try {
                                percentageAmount = Math.round(p);
                            } catch (Exception e) {
                                return;
                            }

                            // pending share of the total fees, in percent
                            double pendingp = (double) pending / validate * 100.0;

                            long pendingPercentageAmount = 0;

                            try {
                                pendingPercentageAmount = Math.round(pendingp);
                            } catch (Exception e) {
                                return;
                            }
                            // percentage1 and percentage2 both show the paid share. Only
                            // percentage3 shows the pending share.
                            percentage1.setText(percentageAmount + " %");
                            percentage2.setText(percentageAmount + " %");
                            percentage3.setText(pendingPercentageAmount + " %");

                            // The old series are cleared before the new percentages are stored, so
                            // a second call does not stack arcs on the earlier ones.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            // These fields are set before loaddecodeview() is called.
                            dcview1 = percentageAmount;
                            dcview2 = percentageAmount;
                            dcview3 = pendingPercentageAmount;

                            loaddecodeview();
                            //pending text
                            if (term1bal > 0) {
                                total_fees_value = term1bal;
                                pending_amount.setText("₹" + term1bal);
                                term_detail.setText("Term 1");
                                pending_text.setText("Next Pending Term 1");
                            } else {
                                if (term2bal > 0) {
                                    total_fees_value = term2bal;
                                    pending_amount.setText("₹" + term2bal);
                                    term_detail.setText("Term 2");
                                    pending_text.setText("Next Pending Term 2");
                                } else {
                                    if (term3bal > 0) {
                                        total_fees_value = term3bal;
                                        pending_text.setText("Next Pending Term 3");
                                        pending_amount.setText("₹" + term3bal);
                                        term_detail.setText("Term 3");
                                    } else {
                                        if (term4bal > 0) {
                                            total_fees_value = term4bal;
                                            pending_text.setText("Next Pending Term 4");
                                            pending_amount.setText("₹" + term4bal);
                                            term_detail.setText("Term 4");
                                        } else {
                                            if (term5bal > 0) {
                                                total_fees_value = term5bal;
                                                pending_text.setText("Next Pending Term 5");
                                                pending_amount.setText("₹" + term5bal);
                                                term_detail.setText("Term 5");
                                            } else {
                                                if (term6bal > 0) {
                                                    total_fees_value = term6bal;
                                                    pending_text.setText("Next Pending Term 6");
                                                    pending_amount.setText("₹" + term6bal);
                                                    term_detail.setText("Term 6");
                                                } else {
                                                    if (term7bal > 0) {
                                                        total_fees_value = term7bal;
                                                        pending_text.setText("Next Pending Term 7");
                                                        pending_amount.setText("₹" + term7bal);
                                                        term_detail.setText("Term 7");
                                                    } else {
                                                        if (term8bal > 0) {
                                                            total_fees_value = term8bal;
                                                            pending_text.setText("Next Pending Term 8");
                                                            pending_amount.setText("₹" + term8bal);
                                                            term_detail.setText("Term 8");
                                                        } else {
                                                            total_fees_value = pending;
                                                            pending_text.setText("No Pending");
                                                            pending_amount.setText("₹0");

                                                            term_detail.setText("No Pending All Paid");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The balance texts are still plain numbers at this point. Each one is
                            // parsed before it may be replaced by "PAID".
                            textanim();
                            // The colours are red for a positive balance and green otherwise. Zero
                            // or a negative balance is shown as "PAID". A text that does not parse
                            // as an int, such as one never set because no row was read, throws and
                            // ends the update in the catch.
                            int check_manin_marks1 = Integer.parseInt(term1balance.getText().toString());
                            if (check_manin_marks1 > 0) {
                                term1balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term1balance.setTextColor(Color.parseColor("#16861d"));
                                term1balance.setText("PAID");
                            }
                            int check_manin_marks2 = Integer.parseInt(term2balance.getText().toString());
                            if (check_manin_marks2 > 0) {
                                term2balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term2balance.setTextColor(Color.parseColor("#16861d"));
                                term2balance.setText("PAID");
                            }

                            int check_manin_marks3 = Integer.parseInt(term3balance.getText().toString());
                            if (check_manin_marks3 > 0) {
                                term3balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term3balance.setTextColor(Color.parseColor("#16861d"));
                                term3balance.setText("PAID");
                            }

                            int check_manin_marks4 = Integer.parseInt(term4balance.getText().toString());
                            if (check_manin_marks4 > 0) {
                                term4balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term4balance.setTextColor(Color.parseColor("#16861d"));
                                term4balance.setText("PAID");
                            }

                            int check_manin_marks5 = Integer.parseInt(term5balance.getText().toString());
                            if (check_manin_marks5 > 0) {
                                term5balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term5balance.setTextColor(Color.parseColor("#16861d"));
                                term5balance.setText("PAID");
                            }

                            int check_manin_marks6 = Integer.parseInt(term6balance.getText().toString());
                            if (check_manin_marks6 > 0) {
                                term6balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term6balance.setTextColor(Color.parseColor("#16861d"));
                                term6balance.setText("PAID");
                            }

                            int check_manin_marks7 = Integer.parseInt(term7balance.getText().toString());
                            if (check_manin_marks7 > 0) {
                                term7balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term7balance.setTextColor(Color.parseColor("#16861d"));
                                term7balance.setText("PAID");
                            }

                            int check_manin_marks8 = Integer.parseInt(term8balance.getText().toString());
                            if (check_manin_marks8 > 0) {
                                term8balance.setTextColor(Color.parseColor("#ffd0284b"));
                            } else {
                                term8balance.setTextColor(Color.parseColor("#16861d"));
                                term8balance.setText("PAID");
                            }

                            // The bottom sheet is shown only if every step above finished without
                            // an exception.
                            bottom_sheet.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
        thread.start();
        progressDialog.dismiss();

    }
}
