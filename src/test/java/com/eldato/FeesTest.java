/*
 * Drives the app's fee screens under Robolectric against the in-process SchoolServer and its seed,
 * checking both what each screen shows and which rows the server's tables hold afterwards. Each
 * test signs in as admin or student, often runs the background sync, builds an activity, then
 * steers it through shared helpers: pick for spinners, tap for recycler rows by synthetic touches,
 * pay for the payment dialog, and await to poll until work done on the screens' own threads lands.
 * Assertions read the screens' public arrays and views, and query the database through one.
 * Several tests rewrite the "utype" pref to a handler the server does not answer and restore it
 * afterwards, so the order of those pref edits against the clicks and settles decides which
 * requests fail.
 */
package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/**
 * Fees: fee structures, admission with the first payment, fee status (main, transport, other), payments,
 * cancellation, payment logs and the class-wise fee sheet. Class XII of the seed: XII-A (STU201, STU202) is only read,
 * XII-B (STU203, STU204) takes payments and the cancellation, XII-C takes admissions.
 */
public class FeesTest extends AppRun {

    /** Signs the admin in and runs the dashboard's sync (MyBackgroundService, started by Admin_Activity1). */
    private void adminWithSync() {
        // The sign-in comes first, so the sync started next already finds the admin's session
        // prefs in place.
        signInAdmin();
        sync();
    }

    private void sync() {
        // Only create() is driven on the built service, so the test relies on onCreate alone to
        // start the sync; settle() then lets what it posted run before the caller opens any fee
        // screen.
        Robolectric.buildService(MyBackgroundService.class).create();
        settle();
    }

    /** The prefs a student sign-in leaves, for a seeded student of XII. */
    private static void signInStudent(String reg, String section) {
        // The base sign-in runs first and the keys below are written after it, so they override
        // whatever it stored under the same names. Each value goes under two keys (sreg_num and
        // student_reg_num, class and student_class, sec and student_section), so screens reading
        // either name see the same student.
        signInStudent();
        // commit() writes synchronously, so an activity built on the very next line already sees
        // these values.
        prefs().edit().putString("sreg_num", reg).putString("student_reg_num", reg).putString("student_class", "XII")
                .putString("class", "XII").putString("student_section", section).putString("sec", section).commit();
    }

    /** Settles until the condition holds (the fee screens post their work from threads, which take real time). */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 rounds: each sleeps 10 ms of real time for the screens' own threads,
        // advances the Robolectric clock 20 ms, then settles. The worst case is about 5 s real and
        // 10 s of virtual time before giving up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            SystemClock.sleep(20);
            settle();
        }
        // The final check turns a timeout into a failed assertion rather than letting the test
        // read stale views; a condition that turns true on the last round still passes.
        assertTrue(done.getAsBoolean());
    }

    /** Lays the list out and taps its row (RecyclerItemClickListener reads single taps). */
    private void tap(RecyclerView list, int position) {
        // findViewByPosition returns only laid-out rows, so the list is measured and laid out
        // first at an exact 480 by 4000 px; a position whose row falls outside that height would
        // come back null and fail on the next line.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.getLayoutManager().findViewByPosition(position);
        // The centre of the row in the list's coordinates: a row laid out at top 100 with height
        // 60 across the full 480 width is tapped at (240, 130).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point sharing the down time t, the UP 50 ms later, which a
        // gesture detector reads as a single tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click the listener derives from the gesture runs its handler on the main looper,
        // which settle() drains.
        settle();
    }

    /** Picks the entry in the spinner, as a tap on it does. */
    private void pick(Spinner spinner, String value) {
        // Linear search by each item's toString(); there is no bound, so the value must be among
        // the adapter's entries.
        int i = 0;
        while (!spinner.getAdapter().getItem(i).toString().equals(value)) i++;
        spinner.setSelection(i);
        // The listener is invoked directly, with a null view and the index as both position and
        // id, so the screen reacts before settle(); any listener reached this way must cope with a
        // null view.
        if (spinner.getOnItemSelectedListener() != null) spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
        settle();
    }

    /**
     * Throws if the id is absent from the tree or is not a TextView; EditText and Button are
     * TextViews, so both are read this way.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searching from the decor view covers the whole window, so views inside the activity's
     * fragments are found as well.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * setText fires the field's text watchers like typing would, but no key events or input method
     * are involved.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Only the newest dialog is returned, so callers read it straight after the click that opened
     * it, before anything else can show a dialog.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The message of the last alert shown (progress dialogs may have opened after it). */
    private static String alert() {
        // Walks every dialog shown so far in the test, in order, keeping the last AlertDialog's
        // message. An empty result means no AlertDialog was shown at all, which tests use to
        // assert that no payment result was reported.
        String message = "";
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) message = text(d.getWindow().getDecorView(), android.R.id.message);
        }
        return message;
    }

    /**
     * The next intent the activity started, as recorded by its Robolectric shadow.
     */
    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Matches the exact class, not subclasses, among the fragments currently added; a pager page
     * not yet created fails here with an AssertionError naming the type.
     */
    private static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String one(String sql, Object... args) throws Exception {
        // Returns the first column of the first row as text, whatever its name; keys().next()
        // takes one key, so each query selects a single value. An empty result makes
        // getJSONObject(0) throw.
        JSONArray rows = SchoolServer.query(sql, args);
        return rows.getJSONObject(0).getString(rows.getJSONObject(0).keys().next());
    }

    /** The pay dialog of a fee screen: the amount it offers, then the amount and password typed. */
    private String pay(View button, String amount, String password) {
        // The amount is read before anything is typed, so callers can assert what the dialog
        // offers; with a null amount the offered value is submitted unchanged.
        button.performClick();
        View d = dialog();
        String offered = text(d, R.id.paying_amount);
        if (amount != null) type(d, R.id.paying_amount, amount);
        type(d, R.id.password, password);
        // The submit button of the dialog is addpayment; settle() then lets the request and the
        // screen's reaction run.
        d.findViewById(R.id.addpayment).performClick();
        settle();
        return offered;
    }

    /** The fee view's OTHER FEES tab, on the student's row of XII and the section. */
    private View otherFees(Admin_Sc_View_Fees host, String section, String reg) throws InterruptedException {
        ((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(2);
        settle();
        // Pager index 2 is the third tab; the settle() above lets the pager create that page
        // before page() looks it up.
        Admin_Fees_Adapter3 others = page(host, Admin_Fees_Adapter3.class);
        View o = others.getView();
        RecyclerView classes = (RecyclerView) o.findViewById(R.id.listview);
        // Each level waits for both the adapter and the fragment's array to hold the wanted entry,
        // since the screen fills them from its own thread; the tap uses the entry's index in that
        // array, so the rows must be in the array's order.
        await(() -> classes.getAdapter() != null && Arrays.asList(others.doc_name).contains("XII"));
        tap(classes, Arrays.asList(others.doc_name).indexOf("XII"));
        RecyclerView sections = (RecyclerView) o.findViewById(R.id.listview3);
        await(() -> sections.getAdapter() != null && Arrays.asList(others.descriptions).contains(section));
        // Sections are read from descriptions and students from student_reg_num, each only after
        // the previous tap has loaded it.
        tap(sections, Arrays.asList(others.descriptions).indexOf(section));
        RecyclerView students = (RecyclerView) o.findViewById(R.id.listview2);
        await(() -> students.getAdapter() != null && Arrays.asList(others.student_reg_num).contains(reg));
        tap(students, Arrays.asList(others.student_reg_num).indexOf(reg));
        return o;
    }

    // a fee structure for a class and section, the class's structures listed, one deleted
    @Test
    public void defineAFeeStructure() throws Exception {
        // With a fresh admin session and sync, the structure list starts from what the server
        // holds for the seed.
        adminWithSync();
        Admin_Add_Fees_List screen = Robolectric.buildActivity(Admin_Add_Fees_List.class).setup().get();
        settle();
        // search_students2 opens the add dialog, so the class and section are picked on the
        // dialog's own spinners, classes2 and sections2, not the screen's.
        screen.findViewById(R.id.search_students2).performClick();
        View d = dialog();
        pick((Spinner) d.findViewById(R.id.classes2), "XII");
        pick((Spinner) d.findViewById(R.id.sections2), "B");
        type(d, R.id.catergory, "EXAM");
        // Two terms of 600 and 400: the stored row should read type MAINFEES, total 1000 and 2
        // terms, as the query below checks.
        type(d, R.id.term1, "600");
        type(d, R.id.term2, "400");
        d.findViewById(R.id.add_fees).performClick();
        settle();
        assertEquals("Fees Added...!", ShadowToast.getTextOfLatestToast());
        // After adding, the screen starts a fresh Admin_Add_Fees_List and finishes itself.
        assertEquals(Admin_Add_Fees_List.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("MAINFEES 1000 2", one("SELECT type || ' ' || total_fees || ' ' || fees_terms FROM fee_structure"
                + " WHERE class_name = 'XII' AND section = 'B' AND category = 'EXAM'"));

        // the restarted screen downloads the structures again
        screen = Robolectric.buildActivity(Admin_Add_Fees_List.class, started(screen)).setup().get();
        settle();
        // The restarted instance is driven from its own spinners; search_students fills the totals
        // and category list from them with no settle() after the click.
        pick((Spinner) screen.findViewById(R.id.classes), "XII");
        pick((Spinner) screen.findViewById(R.id.sections), "B");
        screen.findViewById(R.id.search_students).performClick();
        assertEquals("₹ 13000", text(screen, R.id.total_fee));
        assertEquals("₹ 4600", text(screen, R.id.textterm1));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.mRecyclerView2);
        // categoryy holds the categories in list order, which the rows follow, so row position 2
        // tapped below is EXAM.
        assertEquals(Arrays.asList("TRANSPORT", "TUITION", "EXAM", "LAB"), Arrays.asList(screen.categoryy));

        // A one-term SPORTS structure for X-A is written straight into the server, bypassing the
        // screen, so the screen can show it only once it reloads from the server after the
        // deletion below.
        SchoolServer.update("INSERT INTO fee_structure (session_num, class_name, section, type, category, total_fees, fees_terms, term1)"
                + " VALUES ('1001', 'X', 'A', 'OTHERFEES', 'SPORTS', 300, 1, 300)");
        // Tapping the EXAM row opens a confirmation alert whose positive button performs the
        // deletion.
        tap(list, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Fees Deleted", ShadowToast.getTextOfLatestToast());
        // The count proves the row left the server's table, not just the on-screen list.
        assertEquals("0", one("SELECT COUNT(*) FROM fee_structure WHERE category = 'EXAM'"));

        // the reloaded list: a structure of one term shows its first term alone
        pick((Spinner) screen.findViewById(R.id.classes), "X");
        pick((Spinner) screen.findViewById(R.id.sections), "A");
        screen.findViewById(R.id.search_students).performClick();
        // These MeasureSpecs are built by or-ing EXACTLY into the size, which gives the same
        // values as makeMeasureSpec here, since the mode sits in the top two bits and 480 and 4000
        // fit well below them.
        list.measure(480 | View.MeasureSpec.EXACTLY, 4000 | View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 480, 4000);
        // The row is found by the index of SPORTS in categoryy after the list is laid out, with no
        // tap.
        View row = list.getLayoutManager().findViewByPosition(Arrays.asList(screen.categoryy).indexOf("SPORTS"));
        // The row's fields are filled after the list loads, so the test polls on session1 rather
        // than reading it once.
        await(() -> text(row, R.id.session1).equals("1"));
        assertEquals(View.GONE, row.findViewById(R.id.t2).getVisibility());
    }

    // admission into XII-C with a discount and the first payment, then the new student's fees
    @Test
    public void admitAStudentWithTheFirstPayment() throws Exception {
        adminWithSync();
        Admin_Add_Fees_List screen = Robolectric.buildActivity(Admin_Add_Fees_List.class).setup().get();
        settle();
        // XII-C is the section the seed keeps for admissions; searching it loads its fee totals
        // into the form first.
        pick((Spinner) screen.findViewById(R.id.classes), "XII");
        pick((Spinner) screen.findViewById(R.id.sections), "C");
        screen.findViewById(R.id.search_students).performClick();
        View v = screen.getWindow().getDecorView();
        // XII-C's structures total 12000 with a third term of 4000; the account checks below are
        // traced from these numbers.
        assertEquals("₹ 12000", text(v, R.id.total_fee));
        assertEquals("₹ 4000", text(v, R.id.textterm3));
        type(v, R.id.student_name, "Deepa Nair");
        type(v, R.id.reg_num, "STU210");
        type(v, R.id.admission, "ADM210");
        type(v, R.id.parent_name, "Gopal Nair");
        type(v, R.id.parent_mobile, "9000000220");
        pick((Spinner) screen.findViewById(R.id.gender), "FEMALE");
        // Worked case: 12000 total minus a 1000 discount minus 5000 paid now leaves a balance of
        // 6000.
        type(v, R.id.discounts, "1000");
        type(v, R.id.paid_now, "5000");
        v.findViewById(R.id.addstudent).performClick();
        settle();
        assertEquals("Student Added...!", ShadowToast.getTextOfLatestToast());
        Intent next = started(screen);
        assertEquals(Admin_Sc_Pay_Fees_Details.class.getName(), next.getComponent().getClassName());
        // sreg_num now names the admitted student, and the pay-details screen built from next
        // shows that student's figures.
        assertEquals("STU210", prefs().getString("sreg_num", ""));
        // the discount comes off the last term, the payment pays the first terms
        assertEquals("XII C FEMALE 9000000220", one("SELECT student_class || ' ' || student_section || ' ' || student_gender || ' '"
                + " || parent_num FROM student WHERE student_reg_num = 'STU210'"));
        // Trace with terms of 4000: the discount leaves term 3 at 3000; the 5000 clears term 1 (0)
        // and takes 1000 of term 2 (3000); 0 + 3000 + 3000 = 6000, and fee_payment splits it as t1
        // 4000, t2 1000.
        assertEquals("5000 6000 0 3000 3000", one("SELECT student_fees_paid || ' ' || student_fees_balance || ' ' || term1_bal || ' '"
                + " || term2_bal || ' ' || term3_bal FROM fee_account WHERE student_reg_num = 'STU210' AND kind = 'MAIN'"));
        // The LAB category becomes its own OTHER account at the full 1000; only the MAIN account
        // takes the discount and the payment.
        assertEquals("LAB 1000", one("SELECT category || ' ' || student_fees_balance FROM fee_account WHERE student_reg_num = 'STU210'"
                + " AND kind = 'OTHER'"));
        assertEquals("5000 4000 1000", one("SELECT fees_paid || ' ' || t1 || ' ' || t2 FROM fee_payment WHERE student_reg_num = 'STU210'"));

        Admin_Sc_Pay_Fees_Details pay = Robolectric.buildActivity(Admin_Sc_Pay_Fees_Details.class, next).setup().get();
        settle();
        // The figures arrive from the screen's thread, so it polls on the pending line and reads
        // the other fields once that shows term 2.
        await(() -> text(pay, R.id.pending_text).equals("Next Pending Term 2"));
        assertEquals("Deepa Nair", text(pay, R.id.student_names));
        assertEquals("12000", text(pay, R.id.total_fees));
        assertEquals("5000", text(pay, R.id.total_paid));
        assertEquals("6000", text(pay, R.id.total_pending));
        assertEquals("PAID", text(pay, R.id.term1balance));
        assertEquals("3000", text(pay, R.id.term2balance));
    }

    // main fees from the admin's fee view, class → section → student
    @Test
    public void viewMainFeesByClassSectionAndStudent() throws Exception {
        adminWithSync();
        DB_Multiple_Accounts accounts = new DB_Multiple_Accounts(RuntimeEnvironment.getApplication());
        // Two accounts stored locally give the institute spinner two entries, which the wait below
        // counts.
        accounts.insert_classes("1001", "Green Valley School", "admin123", "SCHOOL");
        accounts.insert_classes("1002", "Blue Hill College", "college123", "COLLEGE");
        Admin_Sc_View_Fees host = Robolectric.buildActivity(Admin_Sc_View_Fees.class).setup().get();
        settle();
        Admin_Fees_Adapter1 main = page(host, Admin_Fees_Adapter1.class);
        View v = main.getView();
        // the account spinner lists the institutes, on the session's own
        Spinner institutes = (Spinner) v.findViewById(R.id.institutes);
        // The selection starts on 1001, the account of the signed-in session.
        await(() -> institutes.getAdapter() != null && institutes.getCount() == 2);
        assertEquals("1001", institutes.getSelectedItem().toString());
        RecyclerView classes = (RecyclerView) v.findViewById(R.id.listview);
        await(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() > 0);
        tap(classes, Arrays.asList(main.doc_name).indexOf("XII"));
        RecyclerView sections = (RecyclerView) v.findViewById(R.id.listview3);
        await(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        // The per-section arrays (descriptions, sessions1, sessions2, doc_codes, sno) are
        // parallel, so the one index a reads all of section A's figures and is also its row
        // position.
        int a = Arrays.asList(main.descriptions).indexOf("A");
        // XII-A: two students, one with fees pending, 8000 due
        assertEquals("2 1 1 8000", main.sessions1[a] + " " + main.sessions2[a] + " " + main.doc_codes[a] + " " + main.sno[a]);
        tap(sections, a);
        RecyclerView students = (RecyclerView) v.findViewById(R.id.listview2);
        await(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 2);
        // The student's index in student_reg_num is its row position in the student list.
        tap(students, Arrays.asList(main.student_reg_num).indexOf("STU201"));
        await(() -> text(v, R.id.student_names).equals("Anand Rao"));
        assertEquals("Next Pending Term 2", text(v, R.id.pending_text));
        // 12000 total with 4000 paid leaves 8000: term 1 shows PAID, and term 3 still owes its
        // full 4000.
        assertEquals("12000", text(v, R.id.total_fees));
        assertEquals("4000", text(v, R.id.total_paid));
        assertEquals("8000", text(v, R.id.total_pending));
        assertEquals("PAID", text(v, R.id.term1balance));
        assertEquals("4000", text(v, R.id.term3balance));

        // the FEES tab of the student's record, which Admin_Search_Students opens with the student as sreg_num
        prefs().edit().putString("sreg_num", "STU201").commit();
        // The record is built after the commit above, so the pref is already in place when it
        // starts.
        Admin_Student_Details_Activity record = Robolectric.buildActivity(Admin_Student_Details_Activity.class).setup().get();
        settle();
        ((TabLayout) record.findViewById(R.id.tab_layout)).getTabAt(4).select();
        settle();
        // Selecting tab index 4, the fifth tab, creates Admin_Student_Details_Activity5, found by
        // its exact class.
        View fees = page(record, Admin_Student_Details_Activity5.class).getView();
        await(() -> text(fees, R.id.student_names).equals("Anand Rao"));
        assertEquals("8000", text(fees, R.id.total_pending));

        // back from the student list: the class's sections again
        String[] shown = main.descriptions;
        // shown keeps the old array so the next line can wait for back2 to load a new descriptions
        // array; identity is compared, so a reload with equal contents still counts.
        v.findViewById(R.id.back2).performClick();
        await(() -> main.descriptions != shown);
        assertEquals(2, main.descriptions.length);

        // the account spinner switches to the other institute and opens its fee details
        pick(institutes, "1002");
        // Picking 1002 writes its id and type into sphonenumber and session_type and starts
        // Admin_Sc_Fees_Details for it.
        assertEquals("1002 COLLEGE", prefs().getString("sphonenumber", "") + " " + prefs().getString("session_type", ""));
        assertEquals(Admin_Sc_Fees_Details.class.getName(), started(host).getComponent().getClassName());
    }

    // transport and other fees, class → section → student on the fee view's TRANSPORT and OTHER FEES tabs; the pending counts the server computes
    @Test
    public void viewTransportAndOtherFees() throws Exception {
        adminWithSync();
        // Only 1002 is stored locally, so the spinner has one entry while the session itself is
        // 1001.
        new DB_Multiple_Accounts(RuntimeEnvironment.getApplication()).insert_classes("1002", "Blue Hill College", "college123", "COLLEGE");
        Admin_Sc_View_Fees host = Robolectric.buildActivity(Admin_Sc_View_Fees.class).setup().get();
        settle();
        Admin_Fees_Adapter2 transport = page(host, Admin_Fees_Adapter2.class);
        View v = transport.getView();
        // the account spinner lists the institutes; one the list lacks (the session's) is kept, not switched away
        Spinner institutes = (Spinner) v.findViewById(R.id.institutes);
        await(() -> institutes.getAdapter() != null && institutes.getCount() == 1);
        settle();
        // Though 1002 is the spinner's only entry, sphonenumber and shop_name still hold the
        // session's account.
        assertEquals("1001 Green Valley School", prefs().getString("sphonenumber", "") + " " + prefs().getString("shop_name", ""));
        RecyclerView classes = (RecyclerView) v.findViewById(R.id.listview);
        await(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() > 0);
        tap(classes, Arrays.asList(transport.doc_name).indexOf("XII"));
        RecyclerView sections = (RecyclerView) v.findViewById(R.id.listview3);
        // XII has two sections on this tab, and XII-A lists one student in the transport list.
        await(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 2);
        tap(sections, Arrays.asList(transport.descriptions).indexOf("A"));
        RecyclerView students = (RecyclerView) v.findViewById(R.id.listview2);
        await(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 1);
        tap(students, 0);
        await(() -> text(v, R.id.student_names).equals("Anand Rao"));
        assertEquals("Next Pending Term 2", text(v, R.id.pending_text));
        // Transport: term 1 shows PAID and 2000 is still pending for this student.
        assertEquals("2000", text(v, R.id.total_pending));
        assertEquals("PAID", text(v, R.id.term1balance));

        // the OTHER FEES tab: XII-A's two students by category; Bhavya Sri has paid lab term 1
        View o = otherFees(host, "A", "STU202");
        // otherFees has already tapped STU202's row; the student list still counts both of XII-A's
        // students.
        assertEquals(2, ((RecyclerView) o.findViewById(R.id.listview2)).getAdapter().getItemCount());
        await(() -> text(o, R.id.student_names).equals("Bhavya Sri"));
        assertEquals("Next Pending Term 2", text(o, R.id.pending_text));
        assertEquals("500", text(o, R.id.total_pending));

        // the fee menu's transport screen: students with transport fees pending, paid up, boys and girls pending, all
        Admin_Sc_Bus_Fees_Details bus = Robolectric.buildActivity(Admin_Sc_Bus_Fees_Details.class).setup().get();
        settle();
        // The five counters join into one string: three pending, none paid up, three boys and no
        // girls pending, three in all.
        assertEquals("3 0 3 0 3", text(bus, R.id.next_token_num) + " " + text(bus, R.id.next_token_mobile) + " "
                + text(bus, R.id.next_token_time) + " " + text(bus, R.id.girls) + " " + text(bus, R.id.next_token_code));
        // its lists drill down class → section → student → details; dashboardbtn and back lead back out
        tap((RecyclerView) bus.findViewById(R.id.listview), Arrays.asList(bus.doc_name).indexOf("XII"));
        tap((RecyclerView) bus.findViewById(R.id.listview3), Arrays.asList(bus.descriptions).indexOf("A"));
        // Unlike the fee-view tabs, no await separates these taps; the settle() inside each tap is
        // enough for the next level to be ready.
        tap((RecyclerView) bus.findViewById(R.id.listview2), 0);
        // Term 3 of this student's transport fee still owes 1000.
        assertEquals("Anand Rao 1000", text(bus, R.id.student_names) + " " + text(bus, R.id.term3balance));
        bus.findViewById(R.id.dashboardbtn).performClick();
        // dashboardbtn leaves the details and shows the list layout, layout2, again.
        assertEquals(View.VISIBLE, bus.findViewById(R.id.layout2).getVisibility());
        bus.findViewById(R.id.back).performClick();
        settle();
        // The visibilities are joined into one string, VISIBLE being 0 and GONE 8, so the expected
        // text is "0 8".
        assertEquals(View.VISIBLE + " " + View.GONE, bus.findViewById(R.id.listview_view).getVisibility() + " "
                + bus.findViewById(R.id.listview_view1).getVisibility());
    }

    // a student's own main, transport and other fees
    @Test
    public void aStudentSeesHisOwnFees() throws Exception {
        // A student session for XII-A, with no admin sync run.
        signInStudent("STU201", "A");
        Student_Sc_Fees_Details own = Robolectric.buildActivity(Student_Sc_Fees_Details.class).setup().get();
        settle();
        await(() -> text(own, R.id.pending_text).equals("Next Pending Term 2"));
        // The student sees the same 8000 pending that the admin's view showed for this student.
        assertEquals("8000", text(own, R.id.total_pending));

        Student_Sc_Bus_Fees_Details bus = Robolectric.buildActivity(Student_Sc_Bus_Fees_Details.class).setup().get();
        settle();
        ListView rows = (ListView) bus.findViewById(R.id.listview2);
        assertEquals(1, rows.getAdapter().getCount());
        // sessions1[0] is 2000, the same pending transport amount the admin's TRANSPORT tab showed
        // for this student.
        assertEquals("3000 2000", bus.doc_timing[0] + " " + bus.sessions1[0]);
        // performItemClick passes a null view and id 0, so the list's item listener is reached
        // with position 0 alone.
        rows.performItemClick(null, 0, 0);
        settle();
        // The details show term 3's 1000, as on the admin's transport screen.
        assertEquals("1000", text(bus, R.id.term3balance));
        // back from a class's sections shows the classes again
        bus.findViewById(R.id.back).performClick();
        settle();
        ((ListView) bus.findViewById(R.id.listview)).performItemClick(null, Arrays.asList(bus.doc_name).indexOf("XII"), 0);
        settle();
        bus.findViewById(R.id.back).performClick();
        settle();
        assertEquals(View.VISIBLE + " " + View.GONE, bus.findViewById(R.id.listview_view).getVisibility() + " "
                + bus.findViewById(R.id.listview_view1).getVisibility());

        Student_Sc_Other_Fees_Details other = Robolectric.buildActivity(Student_Sc_Other_Fees_Details.class).setup().get();
        settle();
        ListView others = (ListView) other.findViewById(R.id.listview2);
        // The one other-fee row: doc_timing, sessions and sessions1 read 1000, 0 and 1000.
        assertEquals("1000 0 1000", other.doc_timing[0] + " " + other.sessions[0] + " " + other.sessions1[0]);
        // details the server doesn't answer leave the list shown
        prefs().edit().putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        // This click's request fails, so token_view_layout stays GONE; utype is restored before
        // the same click is repeated and succeeds.
        others.performItemClick(null, 0, 0);
        settle();
        assertEquals(View.GONE, other.findViewById(R.id.token_view_layout).getVisibility());
        prefs().edit().putString("utype", UTYPE).commit();
        others.performItemClick(null, 0, 0);
        settle();
        // Term 2 of the other fee: 500 charged and all 500 still owed.
        assertEquals("500", text(other, R.id.term2fees));
        assertEquals("500", text(other, R.id.term2balance));
        // dashboardbtn goes back from the details to the list, back from a class's sections to the classes
        other.findViewById(R.id.dashboardbtn).performClick();
        // layout2 comes back and the details layout hides again.
        assertEquals(View.VISIBLE + " " + View.GONE, other.findViewById(R.id.layout2).getVisibility() + " "
                + other.findViewById(R.id.token_view_layout).getVisibility());
        other.findViewById(R.id.back).performClick();
        settle();
        ((ListView) other.findViewById(R.id.listview)).performItemClick(null, Arrays.asList(other.doc_name).indexOf("XII"), 0);
        settle();
        other.findViewById(R.id.back).performClick();
        settle();
        assertEquals(View.VISIBLE + " " + View.GONE, other.findViewById(R.id.listview_view).getVisibility() + " "
                + other.findViewById(R.id.listview_view1).getVisibility());

        // the fee view's OTHER FEES tab (the parent's fees tile): his own categories, no payment or deletion
        Admin_Sc_View_Fees host = Robolectric.buildActivity(Admin_Sc_View_Fees.class).setup().get();
        ((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(2);
        settle();
        // No class or section taps are needed here: the category list already holds a single row
        // for the signed-in student.
        View o = page(host, Admin_Fees_Adapter3.class).getView();
        assertEquals(View.GONE, o.findViewById(R.id.pay_now).getVisibility());
        assertEquals(View.GONE, o.findViewById(R.id.delete_admission).getVisibility());
        RecyclerView categories = (RecyclerView) o.findViewById(R.id.listview2);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1);
        tap(categories, 0);
        await(() -> text(o, R.id.student_names).equals("Anand Rao"));
        // The category is pending from term 1, with 1000 due.
        assertEquals("Next Pending Term 1 1000", text(o, R.id.pending_text) + " " + text(o, R.id.total_pending));
    }

    // payments of school, transport and other fees for STU203 from the fee screens
    @Test
    public void recordPayments() throws Exception {
        adminWithSync();
        // The main tab opens on the student named by these prefs, so STU203's fees load with no
        // drill-down.
        prefs().edit().putString("student_class", "XII").putString("student_section", "B").putString("sreg_num", "STU203").commit();
        Admin_Sc_View_Fees host = Robolectric.buildActivity(Admin_Sc_View_Fees.class).setup().get();
        settle();
        Admin_Fees_Adapter1 main = page(host, Admin_Fees_Adapter1.class);
        await(() -> text(main.getView(), R.id.pending_text).equals("Next Pending Term 1"));
        // With a null amount the offered 4000, all of term 1, is paid as offered.
        assertEquals("4000", pay(main.getView().findViewById(R.id.pay_now), null, "admin123"));
        assertEquals("payment of 4000 Has been Paid", alert());
        // 12000 less 4000 leaves 8000: term 1 at 0, term 2 still 4000.
        assertEquals("8000 0 4000", one("SELECT student_fees_balance || ' ' || term1_bal || ' ' || term2_bal FROM fee_account"
                + " WHERE student_reg_num = 'STU203' AND kind = 'MAIN'"));
        // the list is reloaded and the screen goes back to the classes, each with the school fees still due
        await(() -> main.doc_name != null && Arrays.asList(main.doc_name).contains("XII"));
        // After the reload the details layout is hidden, leaving the class list shown.
        assertEquals(View.GONE, main.getView().findViewById(R.id.token_view_layout).getVisibility());
        // The class row's due amount, sno, must equal the server's own sum of XII's MAIN balances,
        // computed by the query rather than written as a number.
        assertEquals(one("SELECT SUM(a.student_fees_balance) FROM fee_account a JOIN student s ON s.student_reg_num = a.student_reg_num"
                + " WHERE s.student_class = 'XII' AND a.kind = 'MAIN'"), main.sno[Arrays.asList(main.doc_name).indexOf("XII")]);

        // the transport payment is made but the fee list download after it fails: a newer list the sync has not
        // downloaded yet (check_admission1) is not recorded as downloaded
        String downloaded = prefs().getString("check_admission", "");
        // A distinct check_admission1 value means that if the failed download recorded anything,
        // check_admission would change to it and the assert below would catch it.
        prefs().edit().putString("check_admission1", "newer").commit();
        View transport = page(host, Admin_Fees_Adapter2.class).getView();
        // The dialog is filled by hand rather than through pay(), whose settle() would run the
        // follow-up download before utype could be broken.
        transport.findViewById(R.id.pay_now).performClick();
        type(dialog(), R.id.paying_amount, "1500");
        type(dialog(), R.id.password, "admin123");
        dialog().findViewById(R.id.addpayment).performClick();
        // runAll() runs the queued payment while utype is still good; only then is utype broken,
        // so the list download that settle() lets run afterwards fails.
        executor.runAll();
        prefs().edit().putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        settle();
        assertEquals(downloaded, prefs().getString("check_admission", ""));
        prefs().edit().putString("utype", UTYPE).commit();
        // Paying 1500 leaves a transport balance of 1500 and 500 still owed on term 2.
        assertEquals("1500 1500 500", one("SELECT student_fees_balance || ' ' || term1_paid + term2_paid || ' ' || term2_bal"
                + " FROM fee_account WHERE student_reg_num = 'STU203' AND kind = 'BUS'"));

        Admin_Sc_Other_Fees_Details other = Robolectric.buildActivity(Admin_Sc_Other_Fees_Details.class).setup().get();
        settle();
        RecyclerView classes = (RecyclerView) other.findViewById(R.id.listview);
        // This screen fills its lists from its own thread, so each level is awaited before its
        // tap.
        await(() -> classes.getAdapter() != null && Arrays.asList(other.doc_name).contains("XII"));
        tap(classes, Arrays.asList(other.doc_name).indexOf("XII"));
        RecyclerView sections = (RecyclerView) other.findViewById(R.id.listview3);
        await(() -> sections.getAdapter() != null && Arrays.asList(other.descriptions).contains("B"));
        tap(sections, Arrays.asList(other.descriptions).indexOf("B"));
        RecyclerView students = (RecyclerView) other.findViewById(R.id.listview2);
        await(() -> students.getAdapter() != null && students.getAdapter().getItemCount() > 0);
        tap(students, Arrays.asList(other.student_reg_num).indexOf("STU203"));
        await(() -> text(other, R.id.student_names).equals("Charan Teja"));
        // The offer is 500, term 1 of LAB; afterwards the OTHER account shows 500 left and term 1
        // PAID.
        assertEquals("500", pay(other.findViewById(R.id.pay_now), null, "admin123"));
        assertEquals("500 PAID", one("SELECT student_fees_balance || ' ' || term1_status FROM fee_account WHERE student_reg_num = 'STU203'"
                + " AND kind = 'OTHER'"));
        // a further payment the server never answers is not reported as paid
        prefs().edit().putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        // The 100 payment goes out while utype is broken; the alert still reads the 500 message
        // because alert() keeps the last AlertDialog shown at any point in the test.
        pay(other.findViewById(R.id.pay_now), "100", "admin123");
        assertEquals("payment of 500 Has been Paid", alert());
        prefs().edit().putString("utype", UTYPE).commit();

        // and on the fee view's OTHER FEES tab, whose refresh of the payer's row replaces the cached one
        View o = otherFees(host, "B", "STU203");
        // 500 is still pending on the tab after the one 500 payment.
        await(() -> text(o, R.id.total_pending).equals("500"));
        pay(o.findViewById(R.id.pay_now), "400", "admin123");
        await(() -> text(o, R.id.total_paid).equals("900"));
        // Paying 400 more gives 500 + 400 = 900 paid of 1000, leaving 100.
        assertEquals("1000 100", text(o, R.id.total_fees) + " " + text(o, R.id.total_pending));
        // The rows in id order are the four payments that went through; the 100 sent to the
        // unanswering handler left no row.
        assertEquals("MAINFEES 4000,BUSFEES 1500,LAB 500,LAB 400", one("SELECT GROUP_CONCAT(category || ' ' || fees_paid ORDER BY id)"
                + " FROM fee_payment WHERE student_reg_num = 'STU203'"));
    }

    // from the fee menu's fee details, cancelling an admission asks for the password; the student and his fee rows go
    @Test
    public void cancelAnAdmission() throws Exception {
        adminWithSync();
        Admin_Dashboard home = Robolectric.buildActivity(Admin_Dashboard.class).setup().get();
        // The executor is swapped after the dashboard is built, so AsyncTasks started from here on
        // queue on a new paused executor kept in the shared executor field.
        ShadowPausedAsyncTask.overrideExecutor(executor = new PausedExecutorService());
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.fees_dashboard, 0);
        Intent opened = started(home);
        // The fee dashboard item of the navigation menu starts Admin_Sc_Fees_Dashboard.
        assertEquals(Admin_Sc_Fees_Dashboard.class.getName(), opened.getComponent().getClassName());
        Admin_Sc_Fees_Dashboard menu = Robolectric.buildActivity(Admin_Sc_Fees_Dashboard.class, opened).setup().get();
        menu.findViewById(R.id.generate_tokens).performClick();
        // generate_tokens on the fee menu starts the fee details screen, which is built from that
        // intent.
        Admin_Sc_Fees_Details screen = Robolectric.buildActivity(Admin_Sc_Fees_Details.class, started(menu)).setup().get();
        settle();
        RecyclerView classes = (RecyclerView) screen.findViewById(R.id.listview);
        await(() -> classes.getAdapter() != null && Arrays.asList(screen.doc_name).contains("XII"));
        tap(classes, Arrays.asList(screen.doc_name).indexOf("XII"));
        RecyclerView sections = (RecyclerView) screen.findViewById(R.id.listview3);
        await(() -> sections.getAdapter() != null && Arrays.asList(screen.descriptions).contains("B"));
        tap(sections, Arrays.asList(screen.descriptions).indexOf("B"));
        RecyclerView students = (RecyclerView) screen.findViewById(R.id.listview2);
        await(() -> students.getAdapter() != null && Arrays.asList(screen.student_reg_num).contains("STU204"));
        tap(students, Arrays.asList(screen.student_reg_num).indexOf("STU204"));
        await(() -> text(screen, R.id.student_names).equals("Dinesh Babu"));

        // while the server can't be reached, the deletion is not reported as done
        prefs().edit().putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        // The delete dialog uses the payment dialog's ids: a password field and the addpayment
        // button.
        screen.findViewById(R.id.delete_admission).performClick();
        type(dialog(), R.id.password, "admin123");
        dialog().findViewById(R.id.addpayment).performClick();
        settle();
        // No toast at all, neither a success nor a wrong-password one, while the request cannot
        // reach the server.
        assertEquals(0, ShadowToast.shownToastCount());
        prefs().edit().putString("utype", UTYPE).commit();

        screen.findViewById(R.id.delete_admission).performClick();
        type(dialog(), R.id.password, "wrong");
        dialog().findViewById(R.id.addpayment).performClick();
        settle();
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the student's row in place.
        assertEquals("1", one("SELECT COUNT(*) FROM student WHERE student_reg_num = 'STU204'"));

        screen.findViewById(R.id.delete_admission).performClick();
        type(dialog(), R.id.password, "admin123");
        dialog().findViewById(R.id.addpayment).performClick();
        settle();
        assertEquals("Student Deleted", ShadowToast.getTextOfLatestToast());
        // Both the student row and every fee_account row of the student are gone.
        assertEquals("0 0", one("SELECT (SELECT COUNT(*) FROM student WHERE student_reg_num = 'STU204') || ' '"
                + " || (SELECT COUNT(*) FROM fee_account WHERE student_reg_num = 'STU204')"));
        // nor, after that success, a payment the server never answered
        prefs().edit().putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        pay(screen.findViewById(R.id.pay_now), null, "admin123");
        // alert() returns "" only if no AlertDialog was shown at any point in this test.
        assertEquals("", alert());
    }

    // payment logs by register number and by name; a student finds only his own
    @Test
    public void searchPaymentLogs() throws Exception {
        // No sync is needed: the log search queries the server directly.
        signInAdmin();
        Admin_Sc_Fees_Logs logs = Robolectric.buildActivity(Admin_Sc_Fees_Logs.class).setup().get();
        // REGISTERNO searches by the text typed into the address field; Updateprofile runs the
        // search.
        pick((Spinner) logs.findViewById(R.id.searchlogsspinner), "REGISTERNO");
        type(logs.getWindow().getDecorView(), R.id.address, "STU201");
        logs.findViewById(R.id.Updateprofile).performClick();
        settle();
        // Two of STU201's payments, in descending invoice order.
        assertEquals(Arrays.asList("INV00003", "INV00002"), Arrays.asList(logs.codes));
        assertEquals(Arrays.asList("BUSFEES", "MAINFEES"), Arrays.asList(logs.sessions));
        assertEquals(2, ((RecyclerView) logs.findViewById(R.id.listview2)).getAdapter().getItemCount());
        pick((Spinner) logs.findViewById(R.id.searchlogsspinner), "NAME");
        // A lowercase part of the name still matches in this seed.
        type(logs.getWindow().getDecorView(), R.id.address, "bhavya");
        logs.findViewById(R.id.Updateprofile).performClick();
        settle();
        // The amounts of those two payments, 500 and 12000.
        assertEquals(Arrays.asList("500", "12000"), Arrays.asList(logs.doc_timing));

        // The same test switches to a student session; his log screen is searched with no text
        // typed.
        signInStudent("STU202", "A");
        Student_Sc_Fees_Logs own = Robolectric.buildActivity(Student_Sc_Fees_Logs.class).setup().get();
        own.findViewById(R.id.Updateprofile).performClick();
        settle();
        assertEquals(2, ((ListView) own.findViewById(R.id.listview)).getAdapter().getCount());
        // Both rows belong to the signed-in student.
        assertEquals(Arrays.asList("Bhavya Sri", "Bhavya Sri"), Arrays.asList(own.doc_name));
    }

    // the class-wise fee sheet for a fee type and term
    @Test
    public void printAClassFeeSheet() throws Exception {
        signInAdmin();
        Robolectric.setupActivity(MainActivity.class); // the start stores the screen size the sheet's rows are sized by
        Admin_Sc_Student_Details_Fees sheet = Robolectric.buildActivity(Admin_Sc_Student_Details_Fees.class).setup().get();
        sheet.findViewById(R.id.search_students).performClick(); // before the classes have loaded
        // The early click must not break the screen, since the test goes on with the same
        // activity.
        settle();
        pick((Spinner) sheet.findViewById(R.id.classnames), "XII");
        pick((Spinner) sheet.findViewById(R.id.sectionnames), "A");
        pick((Spinner) sheet.findViewById(R.id.fees_category), "MAINFEES");
        pick((Spinner) sheet.findViewById(R.id.fees_terms), "TERM2");
        sheet.findViewById(R.id.search_students).performClick();
        settle();
        assertEquals("MAINFEES TERM2", text(sheet, R.id.exam_title));
        // total_stds 2; token_dates 1, matching the single student owing term 2 below.
        assertEquals("2", text(sheet, R.id.total_stds));
        assertEquals("1", text(sheet, R.id.token_dates));
        assertEquals(Arrays.asList("Anand Rao", "Bhavya Sri"), Arrays.asList(sheet.names));
        // paid, pending and total of term 2
        assertEquals("0 4000 4000", sheet.marks[0] + " " + sheet.percentage[0] + " " + sheet.grade[0]);
        assertEquals("4000 0 4000", sheet.marks[1] + " " + sheet.percentage[1] + " " + sheet.grade[1]);
        // The list's height is set to 220 px per row, so 2 rows give 440 and the ListView shows
        // every row without scrolling.
        assertEquals(2 * 220, sheet.findViewById(R.id.marks_listview).getLayoutParams().height);
        showsEveryRow((ListView) sheet.findViewById(R.id.marks_listview));
        prefs().edit().putString("SCREENSIZE", "SMALL").commit(); // SMALL and LARGE give each row 95 px
        // Searching again applies the SMALL row height, and every row is checked again.
        sheet.findViewById(R.id.search_students).performClick();
        settle();
        showsEveryRow((ListView) sheet.findViewById(R.id.marks_listview));
    }

    // the rules a payment rests on: an amount is needed, the password must be right, no more than is due is taken
    @Test
    public void aPaymentNeedsAnAmountThePasswordAndNoMoreThanIsDue() throws Exception {
        adminWithSync();
        // STU201 of XII-A, who owes 8000, is the student paid for on this screen.
        prefs().edit().putString("student_class", "XII").putString("student_section", "A").putString("sreg_num", "STU201").commit();
        Admin_Sc_Pay_Fees_Details screen = Robolectric.buildActivity(Admin_Sc_Pay_Fees_Details.class).setup().get();
        settle();
        await(() -> text(screen, R.id.pending_text).equals("Next Pending Term 2"));
        View button = screen.findViewById(R.id.pay_now);
        // The empty amount is refused before the password is looked at; the toast shows with no
        // settle().
        button.performClick();
        type(dialog(), R.id.paying_amount, "");
        dialog().findViewById(R.id.addpayment).performClick();
        assertEquals("Pay Amount..?", ShadowToast.getTextOfLatestToast());
        // a payment the server never answers is not reported as paid
        prefs().edit().putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        // The request goes to the unanswering handler, so alert() must stay empty.
        pay(button, "4000", "admin123");
        assertEquals("", alert());
        prefs().edit().putString("utype", UTYPE).commit();
        // A wrong password takes no payment.
        pay(button, "4000", "wrong");
        // 9000 exceeds the 8000 due, so it is refused.
        pay(button, "9000", "admin123");
        // A balance of 8000 and a single MAIN payment row, the one the log search also lists, show
        // that none of the attempts went through.
        assertEquals("8000 1", one("SELECT student_fees_balance || ' ' || (SELECT COUNT(*) FROM fee_payment WHERE student_reg_num = 'STU201'"
                + " AND kind = 'MAIN') FROM fee_account WHERE student_reg_num = 'STU201' AND kind = 'MAIN'"));
    }

    // the checks of an admission: a paid-now amount, fees defined for the class, a new register number
    @Test
    public void anAdmissionIsRefused() throws Exception {
        adminWithSync();
        Admin_Add_Fees_List screen = Robolectric.buildActivity(Admin_Add_Fees_List.class).setup().get();
        settle();
        View v = screen.getWindow().getDecorView();
        // With nothing entered, the first check made is the paid-now amount.
        v.findViewById(R.id.addstudent).performClick();
        assertEquals("Paid Now..?", ShadowToast.getTextOfLatestToast());
        pick((Spinner) screen.findViewById(R.id.classes), "IX");
        pick((Spinner) screen.findViewById(R.id.sections), "B");
        // IX-B has no fee structures; the toast joins class and section with no space, as IXB.
        screen.findViewById(R.id.search_students).performClick();
        assertEquals("Fees Details Not Updated For IXB", ShadowToast.getTextOfLatestToast());

        pick((Spinner) screen.findViewById(R.id.classes), "XII");
        pick((Spinner) screen.findViewById(R.id.sections), "C");
        screen.findViewById(R.id.search_students).performClick();
        type(v, R.id.student_name, "Another Anand");
        // STU201 is already a seeded student of XII-A.
        type(v, R.id.reg_num, "STU201");
        type(v, R.id.paid_now, "100");
        v.findViewById(R.id.addstudent).performClick();
        settle();
        assertEquals("Reg Num Already Exists...!", ShadowToast.getTextOfLatestToast());
        // The refused admission left the existing student's name unchanged.
        assertEquals("Anand Rao", one("SELECT student_name FROM student WHERE student_reg_num = 'STU201'"));
    }
}
