/*
 * Drives the exam, mark and grade screens under Robolectric against SchoolServer, then checks both
 * what the screens show and what the server's exam, mark and grade tables hold. The private
 * helpers turn views into text a test can check: texts() flattens a view tree into "|"-separated
 * strings, rows() and row() lay a RecyclerView out and find the row showing a text, and shown()
 * binds every adapter position, including those off screen. A test signs in, usually runs sync()
 * to fill the local caches, builds a screen, picks spinners with pick(), enters the class password
 * and presses search before reading tabs and lists. offline() and direct edits of the "utype"
 * preference point requests at a script that gives no answer. A test can then check that failed
 * requests leave screens, stamps and stored rows as they were, and afterwards point the address
 * back at the server.
 */
package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.eazegraph.lib.charts.ValueLineChart;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/**
 * Exams and results on the seeded class VIII C (password 8080, students EXM801–EXM803): create an exam, enter,
 * review, correct and delete marks, grades, performance, generating and deleting grades, a student's own results and a
 * teacher's subjects.
 */
public class ExamsTest extends AppRun {

    /** Runs the dashboard's sync (MyBackgroundService, started by Admin_Activity1 / Teacher_Activity1): the local caches. */
    private void sync() {
        // Only create() is called, so the sync these tests rely on has to start from the service's
        // onCreate; the settle() that follows gives it the chance to complete before any screen
        // reads the caches.
        Robolectric.buildService(MyBackgroundService.class).create();
        settle();
    }

    /** Runs the looper with the clock moving (layout passes, spinner selections), then the queued tasks. */
    private void frame() {
        // idleFor moves the main looper's clock forward 100 ms and runs whatever was posted with a
        // delay inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    /**
     * Selects the spinner entry equal to value and fails the test when none matches. Entries are
     * compared with equals, so the text must match exactly: "VIII" does not match "VIII " or
     * "viii".
     */
    private void pick(Activity a, int spinner, String value) {
        Spinner s = (Spinner) a.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).equals(value)) {
                // setSelection alone does not run the selection listener at once; frame() lets it
                // run, so anything it reloads is ready before the next pick.
                s.setSelection(i);
                frame();
                return;
            }
        }
        fail(value + " is not offered");
    }

    /** The rows of a list, laid out, each as the texts it shows. */
    private static List<View> rows(RecyclerView list) {
        // A layout pass is forced with an exact 4000 by 4000 px spec, so the list binds and
        // attaches as many rows as fit in that area. Rows beyond it are not returned, which is why
        // shown() exists for whole lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Laying the list out at the origin keeps child positions in the list's own coordinates,
        // which tap() relies on.
        list.layout(0, 0, 4000, 4000);
        List<View> rows = new ArrayList<>();
        // getChildAt sees only attached children, so the result is in layout order, not
        // necessarily in adapter positions.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The row showing the text. */
    private static View row(RecyclerView list, String text) {
        // Matching "|text|" compares whole texts. With a row reading "|EXM801|40|", "40" matches
        // but "4" and "EXM80" do not. A row that is itself a single TextView yields "EXM801|" with
        // no leading bar and so cannot be found this way.
        for (View r : rows(list)) if (texts(r).contains("|" + text + "|")) return r;
        fail(text + " is not listed: " + shown(list));
        // fail() throws, so this return only satisfies the compiler.
        return null;
    }

    /** Every row of the list's adapter (also those off the screen), one a line; "" when it has none. */
    @SuppressWarnings("unchecked")
    private static String shown(RecyclerView list) {
        // Builds a fresh ViewHolder for every position and binds it, so rows the layout never
        // attached are included; each bind runs the adapter's binding code once more, outside the
        // list.
        StringBuilder s = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The null check sits in the loop condition, so an unset adapter and an empty one both end
        // the loop at once.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // The item's view type is passed so that lists with several row layouts get the holder
            // their binding expects.
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            s.append(texts(h.itemView)).append('\n');
        }
        return s.toString();
    }

    /** Every text shown under the view, each followed by "|". */
    private static String texts(View v) {
        // Any TextView subclass, EditText and Button included, ends the recursion with its own
        // text. An empty text still adds a bar, so it shows up as "||" between its neighbours.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        // Every non-text view starts with "|". A LinearLayout holding TextViews "EXM801" and "40"
        // gives "|EXM801|40|", and an ImageView alone gives "|".
        StringBuilder s = new StringBuilder("|");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Taps the row showing the text (RecyclerItemClickListener reads single taps). */
    private void tap(RecyclerView list, String text) {
        View r = row(list, text);
        // The row's left and top are relative to the list, the same coordinates the list's
        // dispatchTouchEvent expects, so x and y are the row's centre.
        float x = r.getLeft() + r.getWidth() / 2f, y = r.getTop() + r.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, well under Android's long-press timeout, form
        // a single tap with no movement; both times come from SystemClock so they agree with the
        // looper's clock.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if no view with that id is under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the floating menu and picks its item (the stand-in lists the items, then the main button). */
    private void fab(Activity a, int fab, int item) {
        // The menu's last child is taken as the main button and is clicked first to open the menu.
        // item counts from the first child, so fab(a, R.id.fab_l, 1) clicks the second entry.
        ViewGroup menu = (ViewGroup) a.findViewById(fab);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        menu.getChildAt(item).performClick();
        settle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Only the exact class counts (== rather than instanceof). Only fragments of the
        // activity's own support manager are searched, and the first match wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.getClass() == type) return (T) f;
        fail(type.getSimpleName() + " is not shown");
        return null;
    }

    private void await(BooleanSupplier done) {
        // Polls the condition for up to 250 rounds, each a pause() then a settle(). A condition
        // that is already true skips the loop, and the final assertTrue turns a timeout into a
        // test failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            pause();
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Has the server generate the grades of an exam in VIII C (as the PENDING GENERATE tab does). */
    private static void generate(String exam) {
        // Form fields are posted to the script in UTYPE. Session 1001 and class VIII C are the
        // values that the marks() query also filters on.
        List<NameValuePair> p = new ArrayList<>();
        p.add(new BasicNameValuePair("action_perform", "generate_grades"));
        p.add(new BasicNameValuePair("session_num", "1001"));
        p.add(new BasicNameValuePair("exam_name", exam));
        p.add(new BasicNameValuePair("student_class", "VIII"));
        p.add(new BasicNameValuePair("student_section", "C"));
        // optInt yields 0 when "value" is missing or not a number, so any answer other than a
        // value of 1 fails here.
        assertEquals(1, new JSONParser().makeHttpRequest(UTYPE, "POST", p).optInt("value"));
    }

    /** Points the app at a script the server doesn't have, so its requests get no answer; or back at the server. */
    private static void offline(boolean off) {
        // commit() writes synchronously, so the next request already uses the changed address;
        // offline(false) must follow before any request that needs an answer.
        prefs().edit().putString("utype", off ? UTYPE.replace("handle.php", "gone.php") : UTYPE).commit();
    }

    private static JSONArray marks(String exam, String subject) throws Exception {
        // The exam and subject are bound as parameters. Ordering by reg_num keeps EXM801, EXM802
        // and EXM803 in that order, which the exact JSON string comparisons and getJSONObject(2)
        // rely on.
        return SchoolServer.query("SELECT reg_num, subject_marks, total_marks, percentage, status FROM mark WHERE session_num = '1001'"
                + " AND student_class = 'VIII' AND student_section = 'C' AND exam_name = ? AND subject_name = ? ORDER BY reg_num", exam, subject);
    }

    /** Admin_Sc_Add_Marks with exam, class VIII, section C and subject picked. */
    private Admin_Sc_Add_Marks marksSheet(String exam, String subject) {
        // setup() takes the screen through create, start and resume. The spinners are then picked
        // class, section, exam and subject, and each pick waits for the screen's reaction before
        // the next one.
        Admin_Sc_Add_Marks a = Robolectric.buildActivity(Admin_Sc_Add_Marks.class).setup().get();
        settle();
        pick(a, R.id.classes, "VIII");
        pick(a, R.id.sections, "C");
        pick(a, R.id.exam_names, exam);
        pick(a, R.id.period, subject);
        return a;
    }

    /**
     * Adds ANNUAL with code AN8 twice: the first round should add it, the second should be refused
     * as a duplicate, and the final query checks that exactly one exam row exists.
     */
    @Test
    public void createAnExam() throws Exception {
        signInAdmin();
        sync();
        Admin_Sc_Add_Marks a = marksSheet("MIDTERM", "SCIENCE");
        for (String expected : new String[]{"Exam Added...", "Exam Name Already Added..."}) {
            fab(a, R.id.fab_l, 1);
            // Each round reads the dialog opened by its own fab() call, since getLatestDialog
            // returns the most recently shown dialog.
            Dialog d = ShadowDialog.getLatestDialog();
            // The dialog header repeats the class and section picked in marksSheet, joined as
            // "VIII - C".
            assertEquals("VIII - C", text(d.findViewById(android.R.id.content), R.id.textviews2));
            ((EditText) d.findViewById(R.id.complaint_text)).setText("ANNUAL");
            ((EditText) d.findViewById(R.id.complaint_text2)).setText("AN8");
            d.findViewById(R.id.submit_complaint).performClick();
            settle();
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
        // An exact one-element array means the refused second add wrote no row.
        assertEquals("[{\"exam_code\":\"AN8\"}]", SchoolServer.query("SELECT exam_code FROM exam WHERE session_num = '1001'"
                + " AND exam_name = 'ANNUAL' AND student_class = 'VIII' AND student_section = 'C'").toString());
    }

    /**
     * Picking MATHS shows the limits 100 and 35, and a search with password 8080 lists the three
     * students. A marks field left empty is stored as absent.
     */
    @Test
    public void enterMarksForAClassAndSubject() throws Exception {
        signInAdmin();
        sync();
        Admin_Sc_Add_Marks a = marksSheet("MIDTERM", "MATHS");
        // The limits are read from the decor view because text() searches only below the root it
        // is given.
        assertEquals("100", text(a.getWindow().getDecorView(), R.id.total_marks));
        assertEquals("35", text(a.getWindow().getDecorView(), R.id.min_marks));
        ((EditText) a.findViewById(R.id.shoploginpass)).setText("8080");
        a.findViewById(R.id.search_students).performClick();
        frame();
        RecyclerView sheet = (RecyclerView) a.findViewById(R.id.listview);
        // The count comes from the adapter, not from laid-out rows, so all three students count
        // even if some are not attached.
        assertEquals(3, sheet.getAdapter().getItemCount());
        // The counters with ids next_token_time and girls read 2 and 1 for the three students; the
        // MARKS tab later shows the same 2.
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.next_token_time));
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.girls));
        ((EditText) row(sheet, "EXM801").findViewById(R.id.marks)).setText("67");
        ((EditText) row(sheet, "EXM802").findViewById(R.id.marks)).setText("81");
        ((EditText) row(sheet, "EXM803").findViewById(R.id.marks)).setText("30");
        ((EditText) row(sheet, "EXM803").findViewById(R.id.marks)).setText("");
        // EXM803's field was typed as 30 and then cleared, so the sheet has to take the final
        // empty text; the review shows it as AB.
        a.findViewById(R.id.start).performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        // shown() is needed because the test never lays out the review list inside the dialog.
        String shown = shown((RecyclerView) review.findViewById(R.id.recycler_view5));
        assertTrue(shown, shown.contains("|EXM802|") && shown.contains("|81|") && shown.contains("|AB|"));
        review.findViewById(R.id.submit_marks).performClick();
        settle();
        assertEquals("Marks Added..", ShadowToast.getTextOfLatestToast());
        // With a maximum of 100, each total equals the subject mark and the percentage: 67 gives
        // 67 and PASS, being at least 35. The absent EXM803 is stored as AB with total 0,
        // percentage 0 and status ABSENT.
        assertEquals("[{\"reg_num\":\"EXM801\",\"subject_marks\":\"67\",\"total_marks\":\"67\",\"percentage\":\"67\",\"status\":\"PASS\"},"
                + "{\"reg_num\":\"EXM802\",\"subject_marks\":\"81\",\"total_marks\":\"81\",\"percentage\":\"81\",\"status\":\"PASS\"},"
                + "{\"reg_num\":\"EXM803\",\"subject_marks\":\"AB\",\"total_marks\":\"0\",\"percentage\":\"0\",\"status\":\"ABSENT\"}]",
                marks("MIDTERM", "MATHS").toString());
        // the result tabs: MARKS lists the sheet the server now holds
        frame();
        assertEquals(9, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
        View tab = fragment(a, Admin_ViewMarks_Activity1.class).getView();
        assertEquals(3, ((RecyclerView) tab.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());
        assertEquals("2", text(tab, R.id.next_token_time));
        // Show marks and update them: the result tabs are built anew, not appended
        fab(a, R.id.fab_2, 0);
        // The marks are resubmitted unchanged from the sheet reopened through fab_2, and this time
        // the toast reports an update.
        a.findViewById(R.id.start2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_marks).performClick();
        settle();
        assertEquals("Marks Updated..", ShadowToast.getTextOfLatestToast());
        // Still nine tabs: appending a new set would have made eighteen.
        assertEquals(9, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
    }

    /**
     * A wrong password lists no one, and a subject whose marks are already in is refused until its
     * limits are entered.
     */
    @Test
    public void marksSheetChecksThePasswordAndRecordedSubjects() {
        signInAdmin();
        sync();
        Admin_Sc_Add_Marks a = marksSheet("MIDTERM", "SCIENCE");
        ((EditText) a.findViewById(R.id.shoploginpass)).setText("1234");
        a.findViewById(R.id.search_students).performClick();
        // No settle() comes between the click and this assertion, so the password check and its
        // toast happen within the click itself.
        assertEquals("Wrong Password...", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) a.findViewById(R.id.listview)).getAdapter());
        pick(a, R.id.sortings, "NAMES");
        // Changing the sort order after a refused search still builds no list.
        assertNull(((RecyclerView) a.findViewById(R.id.listview)).getAdapter());
        // a subject whose marks are in (QUARTERLY MATHS), picked after MIDTERM MATHS, is flagged and its limits are cleared
        Admin_Sc_Add_Marks b = marksSheet("MIDTERM", "MATHS");
        // Picking QUARTERLY after MIDTERM MATHS checks the subject that is already chosen against
        // the new exam.
        pick(b, R.id.exam_names, "QUARTERLY");
        assertEquals("MATHS Marks Already Added", ShadowToast.getTextOfLatestToast());
        // Both limit fields are emptied; the later search then asks for them instead of listing
        // students.
        assertEquals("", text(b.getWindow().getDecorView(), R.id.total_marks));
        assertEquals("", text(b.getWindow().getDecorView(), R.id.min_marks));
        ((EditText) b.findViewById(R.id.shoploginpass)).setText("8080");
        b.findViewById(R.id.search_students).performClick();
        // The right password alone is not enough: the toast asks for limits and no list is built.
        assertEquals("Update Min & Max Marks First..", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) b.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void reviewCorrectAndDeleteMarks() throws Exception {
        signInAdmin();
        // nothing synced yet: no subject to pick, and search does nothing
        Robolectric.buildActivity(Admin_Sc_View_Marks.class).setup().get().findViewById(R.id.search_students).performClick();
        // The screen built before sync() only has to survive its search click without throwing;
        // the one used below is built after the caches are filled.
        sync();
        Admin_Sc_View_Marks a = Robolectric.buildActivity(Admin_Sc_View_Marks.class).setup().get();
        settle();
        // On this screen the exam is picked first, then class, section and subject.
        pick(a, R.id.exam_names, "SLIP TEST");
        pick(a, R.id.classes, "VIII");
        pick(a, R.id.sections, "C");
        pick(a, R.id.period, "MATHS");
        ((EditText) a.findViewById(R.id.shoploginpass)).setText("8080");
        a.findViewById(R.id.search_students).performClick();
        frame();
        View tab = fragment(a, Admin_ViewMarks_Activity1.class).getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view2);
        // EXM801 has 40 for SLIP TEST MATHS before any correction.
        assertTrue(texts(row(list, "EXM801")).contains("|40|"));
        assertTrue(texts(row(list, "EXM803")).contains("|ABSENT|"));
        // PDF: the browser is asked for the sheet
        a.findViewById(R.id.download_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button hands the sheet's address to another activity;
        // getNextStartedActivity returns that intent without starting anything.
        settle();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The exam name is URL-encoded, with its space as %20, and the query names the session,
        // class, section, exam and subject.
        assertTrue(pdf.getDataString(), pdf.getDataString().contains("/G/dsubm.php?session_num=1001&student_class=VIII&student_section=C"
                + "&exam_name=SLIP%20TEST&exam_subject=MATHS"));
        // correct: EXM803 was absent, now 33
        fab(a, R.id.fab_l, 0);
        // fab_l item 0 switches the screen to an editable list of the stored marks.
        RecyclerView edit = (RecyclerView) a.findViewById(R.id.listview);
        edit.scrollToPosition(2); // the last row is bound first
        ((EditText) row(edit, "EXM803").findViewById(R.id.marks)).setText("33");
        // As when marks are first entered, start opens the review dialog and submit_marks sends
        // it.
        a.findViewById(R.id.start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_marks).performClick();
        settle();
        assertEquals("Marks Updated..", ShadowToast.getTextOfLatestToast());
        assertEquals(9, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
        // 33 is below the minimum of 35, so EXM803 is now stored as FAIL rather than ABSENT, with
        // total and percentage 33.
        assertEquals("{\"reg_num\":\"EXM803\",\"subject_marks\":\"33\",\"total_marks\":\"33\",\"percentage\":\"33\",\"status\":\"FAIL\"}",
                marks("SLIP TEST", "MATHS").getJSONObject(2).toString());
        // 9 is below the minimum 35: FAILURES lists it
        fab(a, R.id.fab_l, 0);
        ((EditText) row((RecyclerView) a.findViewById(R.id.listview), "EXM801").findViewById(R.id.marks)).setText("9");
        a.findViewById(R.id.start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_marks).performClick();
        settle();
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab index 1 is FAILURES, shown by Admin_ViewMarks_Activity2; row() itself asserts that
        // EXM801 is listed.
        frame();
        row((RecyclerView) fragment(a, Admin_ViewMarks_Activity2.class).getView().findViewById(R.id.recycler_view2), "EXM801");
        // delete the sheet; while the server can't be reached nothing is reported deleted
        prefs().edit().putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        // fab_l item 1 asks to delete the sheet, which the alert's positive button confirms.
        fab(a, R.id.fab_l, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The latest toast is still the one from the previous update, so the unanswered delete
        // raised none, and the screen stays open.
        assertEquals("Marks Updated..", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Restores the address directly rather than through offline(false), with the same effect.
        prefs().edit().putString("utype", UTYPE).commit();
        fab(a, R.id.fab_l, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // A delete that the server answers raises a toast, finishes the screen and leaves no rows
        // for SLIP TEST MATHS.
        assertEquals("Marks Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(0, marks("SLIP TEST", "MATHS").length());
    }

    /**
     * A marks download that fails after its screen has been destroyed must raise no toast.
     */
    @Test
    public void leaveWhileTheMarksDownload() {
        signInAdmin();
        sync();
        ActivityController<Admin_Sc_View_Marks> screen = Robolectric.buildActivity(Admin_Sc_View_Marks.class).setup();
        Admin_Sc_View_Marks a = screen.get();
        settle();
        pick(a, R.id.exam_names, "HALFYEARLY");
        pick(a, R.id.classes, "VIII");
        pick(a, R.id.sections, "C");
        pick(a, R.id.period, "MATHS");
        ((EditText) a.findViewById(R.id.shoploginpass)).setText("8080");
        a.findViewById(R.id.search_students).performClick();
        // Only the looper runs here, not settle(), before the screen is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the MARKS tab starts its download
        // Counting toasts catches any new one, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        // pause, stop and destroy run in lifecycle order, as they would when the user leaves the
        // screen.
        screen.pause().stop().destroy();
        // The address breaks only after the screen is gone, so any request still pending gets no
        // answer.
        prefs().edit().putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        settle(); // the download fails after the screen is gone
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void gradesByExamAndClass() {
        // QUARTERLY grades are generated on the server before signing in; the screen then reads
        // them with a wrong password and with the right one.
        generate("QUARTERLY");
        signInAdmin();
        // nothing synced yet: no exam to pick, and search does nothing
        Robolectric.buildActivity(Admin_Sc_View_Grades.class).setup().get().findViewById(R.id.search_students).performClick();
        // As in the marks review, the screen built before sync() only has to survive its search
        // click.
        sync();
        Admin_Sc_View_Grades a = Robolectric.buildActivity(Admin_Sc_View_Grades.class).setup().get();
        settle();
        pick(a, R.id.exam_names, "QUARTERLY");
        pick(a, R.id.classes, "VIII");
        pick(a, R.id.sections, "C");
        ((EditText) a.findViewById(R.id.shoploginpass)).setText("1234");
        a.findViewById(R.id.search_students).performClick();
        frame();
        assertEquals("Wrong Password...", ShadowToast.getTextOfLatestToast());
        // After a wrong password the download button stays hidden and no tab exists.
        assertEquals(View.GONE, a.findViewById(R.id.download_btn).getVisibility());
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
        ((EditText) a.findViewById(R.id.shoploginpass)).setText("8080");
        a.findViewById(R.id.search_students).performClick();
        frame();
        // The right password builds twelve tabs; tab index 3 is the A2 tab used below.
        assertEquals(12, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
        View grades = fragment(a, Admin_ViewGrades_Activity1.class).getView();
        RecyclerView list = (RecyclerView) grades.findViewById(R.id.recycler_view2);
        // The generated QUARTERLY grades are A2, B2 and D2 for EXM801, EXM802 and EXM803.
        assertTrue(texts(row(list, "EXM801")).contains("|A2|"));
        assertTrue(texts(row(list, "EXM802")).contains("|B2|"));
        assertTrue(texts(row(list, "EXM803")).contains("|D2|"));
        // next_token_code shows 3, and next_token_time and girls show the same 2 and 1 that the
        // marks sheet shows for this class.
        assertEquals("3", text(grades, R.id.next_token_code));
        assertEquals("2", text(grades, R.id.next_token_time));
        assertEquals("1", text(grades, R.id.girls));
        // the A2 tab lists only EXM801
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(3).select();
        frame();
        RecyclerView a2 = (RecyclerView) fragment(a, Admin_ViewGrades_Activity4.class).getView().findViewById(R.id.recycler_view2);
        assertEquals(1, a2.getAdapter().getItemCount());
        // EXM801's subject marks of 92, 88 and 85 add up to 265, the total the performance sheet
        // shows for that student.
        assertTrue(texts(row(a2, "EXM801")).contains("|MATHS : 92  ||  SCIENCE : 88  ||  ENGLISH : 85  ||  |"));
        a.findViewById(R.id.download_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        // The grades PDF query names the session, class, section and exam, but no subject.
        assertTrue(pdf.getDataString(), pdf.getDataString().contains("/G/dgs.php?session_num=1001&student_class=VIII&student_section=C"
                + "&exam_name=QUARTERLY"));
        // a newer grades stamp while the server can't be reached: the stored grades stay
        prefs().edit().putString("check_exam_grades1", "99").putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        // With a newer check_exam_grades1 stamp and no reachable server, this part checks only
        // that building the screen and picking the exam throw nothing.
        Admin_Sc_View_Grades offline = Robolectric.buildActivity(Admin_Sc_View_Grades.class).setup().get();
        settle();
        pick(offline, R.id.exam_names, "QUARTERLY");
    }

    @Test
    public void analyseStudentPerformance() {
        // QUARTERLY grades are generated first so the performance lists include them.
        generate("QUARTERLY");
        signInAdmin();
        sync();
        Admin_Student_Performance_Activity a = Robolectric.buildActivity(Admin_Student_Performance_Activity.class).setup().get();
        settle();
        View tab = fragment(a, Admin_Student_Performance_Activity_Adapter1.class).getView();
        RecyclerView exams = (RecyclerView) tab.findViewById(R.id.examnames);
        assertTrue(texts(row(exams, "QUARTERLY")).contains("|57|"));
        assertTrue(texts(row(exams, "HALFYEARLY")).contains("|70|"));
        // an exam, class or section whose list gets no answer puts no other list in its place
        RecyclerView classes = (RecyclerView) tab.findViewById(R.id.mRecyclerView2), sections = (RecyclerView) tab.findViewById(R.id.mRecyclerView3);
        // With no answer, tapping QUARTERLY leaves the class list without an adapter instead of
        // showing stale entries.
        offline(true);
        tap(exams, "QUARTERLY");
        assertNull(classes.getAdapter());
        offline(false);
        // The same tap with the server reachable fills the class list, which the next step taps.
        tap(exams, "QUARTERLY");
        offline(true);
        tap(classes, "VIII");
        // With no answer, a class tap likewise leaves the section list without an adapter.
        assertNull(sections.getAdapter());
        offline(false);
        // The class and section lists are looked up by id again before each tap made with the
        // server reachable.
        tap((RecyclerView) tab.findViewById(R.id.mRecyclerView2), "VIII");
        offline(true);
        tap(sections, "C");
        // A section tap that gets no answer keeps the marks sheet hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.marks_view).getVisibility());
        offline(false);
        tap((RecyclerView) tab.findViewById(R.id.mRecyclerView3), "C");
        // back to the exams without an answer: the sheet stays, no other list is shown as the exams
        offline(true);
        // back1 gets no answer, so the exams list stays without an adapter while the sheet from
        // the last answered tap stays visible.
        tab.findViewById(R.id.back1).performClick();
        settle();
        offline(false);
        assertNull(exams.getAdapter());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.marks_view).getVisibility());
        assertEquals("QUARTERLY MARKS", text(tab, R.id.exam_title));
        assertEquals("3", text(tab, R.id.total_stds));
        RecyclerView sheet = (RecyclerView) tab.findViewById(R.id.marks_listview);
        // 265 is EXM801's total, the sum of the three subject marks shown on the A2 tab.
        assertTrue(texts(row(sheet, "EXM801")).contains("|265|"));
        String summary = shown((RecyclerView) tab.findViewById(R.id.recycler_view));
        // The Boys row holds two students, whose totals are EXM801's 265 and EXM803's 70. The
        // Girls row holds one student, with 184 and 61: the total and percentage that the student
        // screen shows for EXM802.
        assertTrue(summary, summary.contains("|Boys|2|265|70|56|") && summary.contains("|Girls|1|184|184|61|"));
        tap(sheet, "EXM803");
        // EXM803 has 70 marks, shown as 23 percent, with SCIENCE absent.
        assertEquals("70", text(tab, R.id.got_marks));
        assertEquals("23", text(tab, R.id.percent));
        RecyclerView subjects = (RecyclerView) tab.findViewById(R.id.marks_listview2);
        assertTrue(texts(row(subjects, "SCIENCE")).contains("|ABSENT|"));
        // back to the sheet; EXM801's marks can't be had: the sheet stays
        tab.findViewById(R.id.back3).performClick();
        // UTYPE with "x" appended is another address the server doesn't answer.
        prefs().edit().putString("utype", UTYPE + "x").commit();
        tap(sheet, "EXM801");
        // The per-student panel stays hidden when that student's marks get no answer.
        assertEquals(View.GONE, tab.findViewById(R.id.total_marks_view2).getVisibility());
        prefs().edit().putString("utype", UTYPE).commit();
        // low performers (below 60%) and top students
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        frame();
        View low = fragment(a, Admin_Student_Performance_Activity_Adapter2.class).getView();
        // Tab 1 lists QUARTERLY with 23, EXM803's percentage, under the 60 percent line.
        assertTrue(texts(row((RecyclerView) low.findViewById(R.id.examnames), "QUARTERLY")).contains("|23|"));
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).select();
        frame();
        View top = fragment(a, Admin_Student_Performance_Activity_Adapter3.class).getView();
        assertTrue(texts(row((RecyclerView) top.findViewById(R.id.examnames), "QUARTERLY")).contains("|75|"));
    }

    /**
     * The performance screen downloads marks and grades only when the check_subject_marks and
     * check_exam_grades stamps call for it, and a failed download never moves a stamp.
     */
    @Test
    public void performanceDownloadsOnlyWhatTheStampsAsk() {
        signInAdmin();
        sync();
        // The stamps left by sync() are the baseline; while they are current, nothing new should
        // be stored.
        String marks = prefs().getString("check_subject_marks", null), grades = prefs().getString("check_exam_grades", null);
        // the exam list comes in, then the stamp check gets no answer: nothing is downloaded anew
        Admin_Student_Performance_Activity a = Robolectric.buildActivity(Admin_Student_Performance_Activity.class).setup().get();
        // idle() runs only what is due now on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
        // The loop below runs executor tasks one at a time until f.tokentable is non-empty;
        // assertTrue(runNext()) fails the test once runNext() reports no task run, so the loop
        // cannot spin forever.
        Admin_Student_Performance_Activity_Adapter1 f = fragment(a, Admin_Student_Performance_Activity_Adapter1.class);
        while (f.tokentable.isEmpty()) assertTrue(executor.runNext());
        offline(true);
        // Only the next queued task runs with no server to answer it.
        executor.runNext();
        offline(false);
        settle();
        // Unchanged stamps mean no download replaced them.
        assertEquals(marks, prefs().getString("check_subject_marks", null));
        assertEquals(grades, prefs().getString("check_exam_grades", null));
        // older stamps start both downloads; downloads that get no answer keep the older stamps
        prefs().edit().putString("check_subject_marks", "0").putString("check_exam_grades", "0").commit();
        // With both stamps at "0", the tasks are run while the server is reachable, and the
        // address breaks only after runAll(), so whatever those tasks started next gets no answer.
        Robolectric.buildActivity(Admin_Student_Performance_Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        offline(true);
        settle();
        offline(false);
        // Both stamps stay "0" after the unanswered downloads.
        assertEquals("0", prefs().getString("check_subject_marks", null));
        assertEquals("0", prefs().getString("check_exam_grades", null));
        // the screen is left before the stamp check answers, or while the downloads run
        ActivityController<Admin_Student_Performance_Activity> left = Robolectric.buildActivity(Admin_Student_Performance_Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is left right after the first looper pass, before any executor task runs, and
        // the grades stamp stays "0".
        left.pause().stop().destroy();
        settle();
        assertEquals("0", prefs().getString("check_exam_grades", null));
        left = Robolectric.buildActivity(Admin_Student_Performance_Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // This time runAll() runs before the screen is destroyed; the part passes if the teardown
        // and the late results throw nothing.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        left.pause().stop().destroy();
        settle();
    }

    /**
     * Stored overall-marks and grades rows must survive when a stamp is set back to "0" and the
     * later request gets no answer.
     */
    @Test
    public void performanceKeepsStoredRowsWhenTheIdListGetsNoAnswer() {
        generate("QUARTERLY");
        signInAdmin();
        sync();
        // Resetting check_subject_marks forces a first full download, so both tables hold rows.
        prefs().edit().putString("check_subject_marks", "0").commit();
        Robolectric.buildActivity(Admin_Student_Performance_Activity.class).setup();
        settle();
        DB_Student_Overall_Marks marks = new DB_Student_Overall_Marks(RuntimeEnvironment.getApplication());
        DB_Student_Grades grades = new DB_Student_Grades(RuntimeEnvironment.getApplication());
        // m and g are taken once, so every round of the loop is compared with the same first
        // counts.
        int m = marks.numberOfRows(), g = grades.numberOfRows();
        assertTrue(m + " " + g, m > 0 && g > 0);
        // an older stamp again: nothing new to download, then the id list gets no answer: every stored row stays
        for (String stamp : new String[]{"check_subject_marks", "check_exam_grades"}) {
            prefs().edit().putString(stamp, "0").commit();
            Robolectric.buildActivity(Admin_Student_Performance_Activity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Two rounds of executor tasks and looper passes run while the server is reachable;
            // only what remains runs after offline(true).
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            offline(true);
            settle();
            offline(false);
            // The stamp name is the assertion message, so a failure shows which round lost rows.
            assertEquals(stamp, m, marks.numberOfRows());
            assertEquals(stamp, g, grades.numberOfRows());
        }
    }

    /**
     * Generates HALFYEARLY grades from the PENDING GENERATE tab, then deletes one student's grade
     * from the PERFORMANCE tab's sheet.
     */
    @Test
    public void generateAndDeleteGrades() throws Exception {
        signInAdmin();
        sync();
        ActivityController<Admin_Student_Performance_Activity> screen = Robolectric.buildActivity(Admin_Student_Performance_Activity.class).setup();
        Admin_Student_Performance_Activity a = screen.get();
        settle();
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Tab index 3 is PENDING GENERATE, backed by Admin_Student_Performance_Activity_Adapter4.
        frame();
        View pending = fragment(a, Admin_Student_Performance_Activity_Adapter4.class).getView();
        tap((RecyclerView) pending.findViewById(R.id.examnames), "HALFYEARLY");
        // row() also asserts that VIII is offered after the exam tap.
        row((RecyclerView) pending.findViewById(R.id.mRecyclerView2), "VIII");
        pending.findViewById(R.id.generate_grade).performClick();
        settle();
        assertEquals("[{\"reg_num\":\"EXM801\",\"grade\":\"B1\"},{\"reg_num\":\"EXM802\",\"grade\":\"A2\"},{\"reg_num\":\"EXM803\",\"grade\":\"C2\"}]",
                SchoolServer.query("SELECT reg_num, grade FROM grade WHERE exam_name = 'HALFYEARLY' AND student_class = 'VIII' ORDER BY reg_num")
                        .toString());
        // Once its grades are generated, HALFYEARLY leaves the pending list; shown() checks every
        // adapter row, not just the laid-out ones.
        assertTrue(shown((RecyclerView) pending.findViewById(R.id.examnames)), !shown((RecyclerView) pending.findViewById(R.id.examnames))
                .contains("|HALFYEARLY|"));
        // Delete Grades: EXM803's grade of HALFYEARLY, from the PERFORMANCE tab's grade sheet
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(0).select();
        frame();
        View tab = fragment(a, Admin_Student_Performance_Activity_Adapter1.class).getView();
        // The four taps walk exam, class, section and student in order, and each list is looked up
        // again after the previous tap has filled it.
        tap((RecyclerView) tab.findViewById(R.id.examnames), "HALFYEARLY");
        tap((RecyclerView) tab.findViewById(R.id.mRecyclerView2), "VIII");
        tap((RecyclerView) tab.findViewById(R.id.mRecyclerView3), "C");
        tap((RecyclerView) tab.findViewById(R.id.marks_listview), "EXM803");
        // while the server can't be reached nothing is reported deleted
        int toasts = ShadowToast.shownToastCount();
        offline(true);
        tab.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        offline(false);
        // A delete that gets no answer raises no toast at all.
        assertEquals(toasts, ShadowToast.shownToastCount());
        tab.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // With the server reachable, the delete removes only EXM803's HALFYEARLY grade.
        assertEquals("Grades Deleted...", ShadowToast.getTextOfLatestToast());
        assertEquals("[{\"reg_num\":\"EXM801\"},{\"reg_num\":\"EXM802\"}]", SchoolServer.query("SELECT reg_num FROM grade"
                + " WHERE exam_name = 'HALFYEARLY' AND student_class = 'VIII' ORDER BY reg_num").toString());
        // once more: nothing left to delete
        tab.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Deleting the same grade again reports failure, since the row is gone.
        assertEquals("Grades Not Deleted...", ShadowToast.getTextOfLatestToast());
        // the screen is left while a delete runs
        tab.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the main looper runs before the screen is destroyed mid-delete; the test passes if
        // the late result throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        settle();
    }

    @Test
    public void studentSeesOwnMarksAndGrades() {
        // The preferences below are set as a login would leave them for EXM802 in VIII C; several
        // keys hold the same value under different names.
        signInStudent();
        // as New_login_Screen_Adapter_Activity1 leaves them for the seeded student EXM802 (Divya Lakshmi, VIII C)
        prefs().edit().putString("sreg_num", "EXM802").putString("student_reg_num", "EXM802").putString("login_name", "Divya Lakshmi")
                .putString("student_class", "VIII").putString("class", "VIII").putString("student_section", "C").putString("sec", "C")
                .putString("sender_id", "EXM802").commit();
        Student_Sc_Student_Marks a = Robolectric.buildActivity(Student_Sc_Student_Marks.class).setup().get();
        settle();
        RecyclerView exams = (RecyclerView) a.findViewById(R.id.examnames);
        // The grades QUARTERLY B2 and HALFYEARLY A2 match those that the other tests in this class
        // show for EXM802.
        assertTrue(texts(row(exams, "QUARTERLY")).contains("|B2|"));
        assertTrue(texts(row(exams, "HALFYEARLY")).contains("|A2|"));
        tap(exams, "QUARTERLY");
        assertEquals("QUARTERLY MARKS", text(a.getWindow().getDecorView(), R.id.exam_title));
        // 184 marks and 61 percent are the figures the performance summary shows in its Girls row.
        assertEquals("184", text(a.getWindow().getDecorView(), R.id.got_marks));
        assertEquals("61", text(a.getWindow().getDecorView(), R.id.percent));
        assertEquals("B2", text(a.getWindow().getDecorView(), R.id.gde));
        RecyclerView subjects = (RecyclerView) a.findViewById(R.id.marks_listview2);
        assertTrue(texts(row(subjects, "SCIENCE")).contains("|65|"));
        // Three subject rows, SCIENCE among them with 65.
        assertEquals(3, subjects.getAdapter().getItemCount());
        // back to the exams: the chart is drawn afresh, not once more on top
        a.findViewById(R.id.back1).performClick();
        settle();
        // Exactly one data series after going back; drawing the chart again on top would have
        // added a second.
        assertEquals(1, ((ValueLineChart) a.findViewById(R.id.cubiclinechart)).getDataSeries().size());
        // back to the exam's classes: a list that loads raises no toast
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.back).performClick();
        settle();
        assertTrue(((RecyclerView) a.findViewById(R.id.mRecyclerView2)).getAdapter().getItemCount() > 0);
        // The class list has rows, and the toast count is unchanged.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void teacherSeesSubjectResults() {
        signInTeacher();
        sync();
        Teacher_Performance a = Robolectric.buildActivity(Teacher_Performance.class).setup().get();
        settle();
        RecyclerView subjects = (RecyclerView) a.findViewById(R.id.examnames);
        // M8 has to be listed as soon as the screen settles.
        row(subjects, "M8");
        // S8 must already be listed, because row() fails outright when it isn't; await() only
        // waits for its 51.0 to appear.
        await(() -> texts(row(subjects, "S8")).contains("|51.0|"));
        assertNotNull(row(subjects, "MATHS"));
    }
}
