/*
 * Robolectric tests drive the app's student and staff screens against SchoolServer, checking both
 * what the views show and what the server's tables hold afterwards through SQL. Most tests start
 * with adminWithSync so the local DBHandler caches are filled. They then set the selection
 * preferences, build an activity, and act through taps, typing, spinners and dialog buttons. Each
 * test calls settle or await so that posted work runs before its assertions. Failures are produced
 * by switching the "utype" preference to DOWN (or to an altered UTYPE) between executor steps and
 * then restoring it, so the order of those switches against runNext decides which request fails.
 */
package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/** Students and staff: find, list, register, view, edit and report students; staff records; own profile and password. */
public class StudentsTest extends AppRun {
    /** An endpoint the server has no action for: the app's requests to it fail. */
    private static final String DOWN = "http://school-server.example/down";

    /** Signs the admin in and runs the dashboard's sync (MyBackgroundService, started by Admin_Activity1), which fills the local caches. */
    private void adminWithSync() {
        // The dashboard sync needs a signed-in admin, so the sign-in comes first.
        signInAdmin();
        // Only create() is driven on the service, so the sync is expected to start from the
        // service's creation.
        Robolectric.buildService(MyBackgroundService.class).create();
        // Lets the sync's posted results land, so callers can read the caches straight after this
        // returns.
        settle();
    }

    /** The student the search dialog (or the student list) leaves selected. */
    private static void select(String reg_num, String student_class, String section) {
        // commit() writes synchronously, so the next activity built in the test already sees the
        // three values; apply() would not promise that.
        prefs().edit().putString("sreg_num", reg_num).putString("student_class", student_class)
                .putString("student_section", section).commit();
    }

    /** Settles until the condition holds (work that threads post back to the main looper). */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, which is about five seconds of wall time
        // before giving up.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Each sleep is followed by settle, because results posted to the main looper only run
            // when it is drained. Without it, the condition could never change.
            settle();
        }
        // Checks once more after the loop, so a timeout fails the test here instead of letting it
        // go on with an unmet condition.
        assertTrue(done.getAsBoolean());
    }

    /** Lays the list out, so that its rows are bound and can be read and tapped. */
    private static RecyclerView lay(RecyclerView list) {
        // Both sizes are EXACTLY, and the height is a large 20000 px, so the layout manager binds
        // every row that fits in that height, not only a first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Layout must follow measure before rows have positions; tap and texts read views only
        // after this.
        list.layout(0, 0, 480, 20000);
        return list;
    }

    /** Taps a row of the list (RecyclerItemClickListener reads single taps). */
    private static void tap(RecyclerView list, int position) {
        lay(list);
        // findViewByPosition gives only rows that are laid out, so the position must fall within
        // the rows bound by lay.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Touches the centre of the row, so the tap lands inside it whatever the row's height.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t; the event time alone moves on.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms later at the same point, so the pair reads as a short tap rather than
        // a move or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Every text shown under the view, joined (rows of a list, a form). */
    private static String texts(View v) {
        // EditText and Button extend TextView, so form fields and buttons count too. Each text
        // gets a "|" after it, so the rows "Arun Kumar" and "Nisha Kumari" join to "Arun
        // Kumar|Nisha Kumari|", and a match on "Arun Kumar|" cannot hit a longer name.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Walks the children depth first in child order, so texts come out in layout order.
            // Views that are neither text views nor groups add nothing.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Presses a button of the latest dialog (support AlertDialog), then lets its message run. */
    private void press(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Runs whatever the button's click posted before the caller asserts.
        settle();
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at the lookup.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Finds a tab's fragment among those the activity's support manager holds.
     */
    private static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // The class must match exactly, so a subclass of the asked type is not returned; the
            // first match wins.
            if (f.getClass() == type) return type.cast(f);
        }
        // Fails with the type's name when the page is not attached, for example when its tab was
        // never created.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Intent started(Activity a) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so successive calls see
        // successive starts. It returns null when nothing more was started.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Reads one value from the server's database. The tests write single-column queries, so the
     * first key of the first row is that value.
     */
    private static String one(String sql, Object... args) throws Exception {
        JSONArray rows = SchoolServer.query(sql, args);
        // Numbers come back as strings, so tests compare them with "0" or with view text, and use
        // Integer.parseInt where arithmetic is needed. An empty result throws a JSONException.
        return rows.getJSONObject(0).getString(rows.getJSONObject(0).keys().next());
    }

    // the toolbar search finds students in the local list; the dialog sums one up and marks a complaint
    @Test
    public void findAStudentAndMarkAComplaint() throws Exception {
        adminWithSync();
        Admin_Search_Students search = Robolectric.buildActivity(Admin_Search_Students.class).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_view);
        EditText field = (EditText) search.findViewById(R.id.edt_tool_search);
        field.setText("Kumar");
        // The editor action DONE starts the search; its result arrives later, hence the await on
        // the adapter.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> list.getAdapter() != null);
        // The expected count is capped at five, since the screen shows at most five matches. If
        // seven rows match "Kumar", five are expected.
        assertEquals(Integer.parseInt(one("SELECT LEAST(COUNT(*), 5) FROM student WHERE session_num = '1001'"
                + " AND (student_name LIKE '%Kumar%' OR student_reg_num LIKE '%Kumar%')")), list.getAdapter().getItemCount());
        String rows = texts(lay(list));
        assertTrue(rows, rows.contains("Arun Kumar|") && rows.contains("Nisha Kumari|"));

        // No editor action this time, so the text change alone must re-run the search; the wait is
        // for exactly one row.
        field.setText("Divya Menon");
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        tap(list, 0);
        // Tapping the row opens the summary dialog, and its decor view holds the fields read
        // below.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the attendance per cent the dashboard's sync cached for the student (DBHandler_students_list.update_attendance)
        String cached = new DBHandler_students_list(search).getsingleattper("IX", "B", "STU101") + " %";
        // The attendance text is filled in later than the dialog, so the test waits for the cached
        // per cent followed by " %".
        await(() -> text(d, R.id.attendances).equals(cached));
        assertEquals("Divya Menon", text(d, R.id.sname));
        assertEquals("IX", text(d, R.id.student_class));
        assertEquals("STU101", text(d, R.id.reg_num));
        // The complaint count must match the server's count for the student, compared as text.
        assertEquals(one("SELECT COUNT(*) FROM complaint WHERE reg_num = 'STU101'"), text(d, R.id.complaint_count));
        d.findViewById(R.id.profile).performClick();
        // The dialog's profile button starts the full record screen.
        assertEquals(Admin_Student_Details_Activity.class.getName(), started(search).getComponent().getClassName());

        // The complaint dialog opens on top of the summary dialog, so the latest dialog is now the
        // complaint form.
        d.findViewById(R.id.addcomplaint).performClick();
        View c = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(c, R.id.complaint_text, "Late to class three days");
        c.findViewById(R.id.submit_complaint).performClick();
        settle();
        // After a successful mark, the app shows a toast and opens the complaints list.
        assertEquals("Complaint Marked...", ShadowToast.getTextOfLatestToast());
        assertEquals(All_complaints_list.class.getName(), started(search).getComponent().getClassName());
        // The stored complaint carries the student's class, which the server fills in beside the
        // typed text.
        assertEquals("IX", one("SELECT student_class FROM complaint WHERE reg_num = 'STU101' AND complaint_text = ?",
                "Late to class three days"));
        // Marking a complaint also queues a COMPLAINT message to the parent's number, 9000000101
        // for STU101.
        assertEquals("9000000101", one("SELECT phone_num FROM outbound_message WHERE kind = 'COMPLAINT' AND message = ?",
                "Late to class three days"));
        // a request that fails is not reported as marked; the dialog's second button closes it
        prefs().edit().putString("utype", UTYPE + "x").commit();
        // Reuses the summary dialog d, whose addcomplaint button opens a fresh complaint form.
        d.findViewById(R.id.addcomplaint).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.submit_complaint).performClick();
        settle();
        // With the request failing, the app shows "No Datas Found" instead of "Complaint
        // Marked...".
        assertEquals("No Datas Found", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.submit_complaint2).performClick();
        // The form's second button only dismisses it.
        assertFalse(again.isShowing());
    }

    // the drawer's student list pages the local list, with boys, girls and total
    @Test
    public void browseTheStudentList() throws Exception {
        adminWithSync();
        All_students_List screen = Robolectric.buildActivity(All_students_List.class).setup().get();
        // All counts below are for session 1001, the same filter the search test uses.
        int total = Integer.parseInt(one("SELECT COUNT(*) FROM student WHERE session_num = '1001'"));
        // textval2, textval3 and textval4 hold the boys, the girls and the total, in that order.
        assertEquals(one("SELECT COUNT(*) FROM student WHERE session_num = '1001' AND student_gender = 'MALE'"),
                text(screen.getWindow().getDecorView(), R.id.textval2));
        assertEquals(one("SELECT COUNT(*) FROM student WHERE session_num = '1001' AND student_gender = 'FEMALE'"),
                text(screen.getWindow().getDecorView(), R.id.textval3));
        assertEquals("" + total, text(screen.getWindow().getDecorView(), R.id.textval4));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // The first page holds at most ten rows; with 14 students, 10 are shown.
        assertEquals(Math.min(total, 10), list.getAdapter().getItemCount());
        String rows = texts(lay(list));
        // The leading and trailing "|" tie each reg number, name and gender to one row, in the
        // order the row lays them out.
        assertTrue(rows, rows.contains("|STU101|Divya Menon|FEMALE|") && rows.contains("|STU103|Nisha Kumari|FEMALE|"));
        // a row's dialog: either button keeps the row's id
        Cursor first = new DBHandler_students_list(screen).getlimitinvoices(0, 1);
        first.moveToFirst();
        tap(list, 0);
        // The positive button stores the row's id under "id".
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(first.getString(first.getColumnIndex("id")), prefs().getString("id", ""));
        // The id is cleared, so the second check proves the value is written again and not left
        // over.
        prefs().edit().putString("id", "").commit();
        // The negative button, then the positive one on whatever dialog is latest after it, must
        // still leave the same id.
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(first.getString(first.getColumnIndex("id")), prefs().getString("id", ""));
        // scrolled to its end, the list loads the next ten
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // A very large scroll goes to the end, which makes the list load its next page of up to
        // ten rows.
        list.scrollBy(0, 1000000);
        // With 14 students, the count becomes 14; with 25, it becomes 20.
        assertEquals(Math.min(total, 20), list.getAdapter().getItemCount());

        // the A1 and T1 tiles open the student chooser (Admin_Sc_Student_Details)
        for (Fragment tiles : new Fragment[] {new Admin_Activity1(), new Teacher_Activity1()}) {
            FragmentActivity dashboard = Robolectric.setupActivity(FragmentActivity.class);
            // commitNow attaches the fragment at once, so its view exists on the next line.
            dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tiles).commitNow();
            View tile = tiles.getView().findViewById(R.id.student_details);
            // The tile gets its click listener only after work the fragment starts, hence the
            // wait.
            await(tile::hasOnClickListeners);
            tile.performClick();
            assertEquals(Admin_Sc_Student_Details.class.getName(), started(dashboard).getComponent().getClassName());
        }
    }

    // a class and section are picked, the server gives the next numbers, the form adds the student, who then opens
    @Test
    public void registerANewStudent() throws Exception {
        adminWithSync();
        Admin_Sc_Add_Student form = Robolectric.buildActivity(Admin_Sc_Add_Student.class).setup().get();
        // Class first, then section; pick settles after each, so the section spinner can depend on
        // the chosen class.
        pick((Spinner) form.findViewById(R.id.classes), "IX");
        pick((Spinner) form.findViewById(R.id.sections), "B");
        // The search asks the server for the next numbers and reveals layout2 with them.
        form.findViewById(R.id.search_students).performClick();
        settle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout2).getVisibility());
        View v = form.getWindow().getDecorView();
        String reg = text(v, R.id.reg_num);
        // The register and admission numbers share their digits: STU104 pairs with ADM104.
        assertTrue(reg, reg.matches("STU[0-9]{3}") && text(v, R.id.admission).equals("ADM" + reg.substring(3)));
        // The offered register number is not yet used on the server.
        assertEquals("0", one("SELECT COUNT(*) FROM student WHERE student_reg_num = ?", reg));
        String inClass = one("SELECT COUNT(*) FROM student WHERE student_class = 'IX' AND student_section = 'B'");
        // textterm5 shows how many students the class and section already hold; it is filled
        // later, hence the wait.
        await(() -> text(v, R.id.textterm5).equals(inClass));
        type(v, R.id.student_name, "Rohan Mehta");
        type(v, R.id.parent_name, "Anil Mehta");
        type(v, R.id.parent_mobile, "9000000120");
        type(v, R.id.mother_name, "Kavita Mehta");
        type(v, R.id.address, "7 Station Road");
        type(v, R.id.student_dob, "12/12/2011");
        pick((Spinner) form.findViewById(R.id.gender), "MALE");
        form.findViewById(R.id.addstudent).performClick();
        settle();
        assertEquals("Student Added...!", ShadowToast.getTextOfLatestToast());
        // The columns are joined with '|' so one query checks them all. The date of birth is
        // stored as typed, and the mother's name lands in parent_name_2.
        assertEquals("Rohan Mehta|IX|B|MALE|9000000120|Kavita Mehta|12/12/2011", one("SELECT student_name || '|' || student_class"
                + " || '|' || student_section || '|' || student_gender || '|' || parent_num || '|' || parent_name_2 || '|'"
                + " || student_date_of_birth FROM student WHERE student_reg_num = ?", reg));
        Intent opened = started(form);
        assertEquals(Admin_Student_Details_Activity.class.getName(), opened.getComponent().getClassName());
        // The record screen is built from the intent the form started, so it opens on the new
        // student.
        Admin_Student_Details_Activity details = Robolectric.buildActivity(Admin_Student_Details_Activity.class, opened).setup().get();
        assertEquals("Rohan Mehta", text(details.getWindow().getDecorView(), R.id.student_names));
    }

    /**
     * Selects the item by value; with duplicates, the last match wins.
     */
    private void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(item)) spinner.setSelection(i);
        }
        // Lets the spinner's selection listeners run, which may refill dependent spinners.
        settle();
        // Fails if no entry equals the item, since the selection is then left where it was.
        assertEquals(item, spinner.getSelectedItem());
    }

    // the admin's record of one student: header, profile, complaints, attendance; and the student's own
    @Test
    public void viewAStudentsFullRecord() throws Exception {
        adminWithSync();
        select("STU101", "IX", "B");
        // Built without an intent; the student comes from the selection just stored.
        Admin_Student_Details_Activity record = Robolectric.buildActivity(Admin_Student_Details_Activity.class).setup().get();
        settle();
        View v = record.getWindow().getDecorView();
        assertEquals("Divya Menon", text(v, R.id.student_names));
        assertEquals("IX", text(v, R.id.class_text));
        // Tab 0's fragment shows the parent's name, and the header shows the name and class.
        assertEquals("Suresh Menon", text(page(record, Admin_Student_Details_Activity1.class).getView(), R.id.parent_name));
        TabLayout tabs = (TabLayout) record.findViewById(R.id.tab_layout);
        // Tab indices as used here: 1 complaints, 2 marks, 3 attendance, 4 fees.
        tabs.getTabAt(1).select();
        settle();
        RecyclerView complaints = (RecyclerView) page(record, Admin_Student_Details_Activity2.class).getView().findViewById(R.id.recycler_view);
        assertTrue(texts(lay(complaints)).contains("Homework not submitted|"));
        tabs.getTabAt(3).select();
        settle();
        View attendance = page(record, Admin_Student_Details_Activity4.class).getView();
        // Attendance totals arrive later than the tab; 4 days split into 3 present and 1 absent.
        await(() -> text(attendance, R.id.total_days).equals("4"));
        assertEquals("3", text(attendance, R.id.presents));
        assertEquals("1", text(attendance, R.id.absents));
        // The header's second title follows the selected tab.
        assertEquals("ATTENDANCE", text(v, R.id.title2));

        // the student's own record (S1 tile); the header reads the local student list, which holds the student
        signInStudent();
        select("STU001", "X", "A");
        Student_Sc_Student_Details_Activity own = Robolectric.buildActivity(Student_Sc_Student_Details_Activity.class).setup().get();
        // the profile loads, today's attendance then fails: its list keeps the one placeholder row
        executor.runNext();
        prefs().edit().putString("utype", DOWN).commit();
        settle();
        prefs().edit().putString("utype", UTYPE).commit();
        assertEquals("Arun Kumar", text(own.getWindow().getDecorView(), R.id.student_names));
        View profile = page(own, Admin_Student_Details_Activity6_student_Profile.class).getView();
        assertEquals("Kumar Swamy", text(profile, R.id.parent_name));
        assertEquals("Priya Kumar", text(profile, R.id.mother_name));
        // The failed attendance still leaves one row in the list.
        assertEquals(1, lay((RecyclerView) profile.findViewById(R.id.listview2)).getAdapter().getItemCount());
    }

    // the record's MARKS tab: a marks request that fails after the exam list loaded opens no marks
    @Test
    public void marksThatFailToLoad() throws Exception {
        adminWithSync();
        // The student EXM801 of VIII C is selected so the exam list has entries to tap.
        select("EXM801", "VIII", "C");
        Admin_Student_Details_Activity record = Robolectric.buildActivity(Admin_Student_Details_Activity.class).setup().get();
        ((TabLayout) record.findViewById(R.id.tab_layout)).getTabAt(2).select();
        settle();
        View marks = page(record, Admin_Student_Details_Activity3.class).getView();
        // The endpoint goes down only after the exam list loaded, so only the tap's marks request
        // fails.
        prefs().edit().putString("utype", DOWN).commit();
        tap((RecyclerView) marks.findViewById(R.id.examnames), 0);
        settle();
        // Either INVISIBLE or GONE passes; only VISIBLE fails.
        assertTrue(marks.findViewById(R.id.marks_view).getVisibility() != View.VISIBLE);
    }

    // the A1/T1 tile's chooser (class, section, student cards) opens the profile, which is edited there and on
    // the record's PROFILE tab, and stored
    @Test
    public void editAStudentsProfile() throws Exception {
        adminWithSync();
        Admin_Sc_Student_Details chooser = Robolectric.buildActivity(Admin_Sc_Student_Details.class).setup().get();
        // sclass and ssecs are the chooser's own lists, so the row to tap is found by value. A
        // missing value gives -1, and the tap then fails.
        tap((RecyclerView) chooser.findViewById(R.id.classess), chooser.sclass.indexOf("IX"));
        tap((RecyclerView) chooser.findViewById(R.id.sectionss), chooser.ssecs.indexOf("B"));
        // a class's and a section's row hide the slots past their subjects (fewer than eight)
        for (int id : new int[] {R.id.classess, R.id.sectionss}) {
            // Only the first row of each list is checked.
            View row = ((RecyclerView) chooser.findViewById(id)).getChildAt(0);
            await(() -> row.findViewById(R.id.t8).getVisibility() == View.GONE);
        }
        RecyclerView students = (RecyclerView) chooser.findViewById(R.id.listview);
        // The student cards must match every IX B student on the server, compared as text.
        assertEquals(one("SELECT COUNT(*) FROM student WHERE student_class = 'IX' AND student_section = 'B'"),
                "" + students.getAdapter().getItemCount());
        // sessions1 is searched for STU102, so its index gives the card to tap.
        tap(students, java.util.Arrays.asList(chooser.sessions1).indexOf("STU102"));
        Intent opened = started(chooser);
        assertEquals(Admin_Sc_Student_Details2.class.getName(), opened.getComponent().getClassName());
        Admin_Sc_Student_Details2 screen = Robolectric.buildActivity(Admin_Sc_Student_Details2.class, opened).setup().get();
        settle();
        View v = screen.getWindow().getDecorView();
        assertEquals("Karthik Raja", text(v, R.id.student_names));
        assertEquals("Meera Raja", text(v, R.id.mother_name));
        // Only the parent's mobile and the address change; the name must stay as stored.
        type(v, R.id.parent_mobile, "9000000130");
        type(v, R.id.address, "9 New Market Street");
        v.findViewById(R.id.showbtn).performClick();
        settle();
        assertEquals("Profile Update...!", ShadowToast.getTextOfLatestToast());
        assertEquals("9000000130|9 New Market Street|Karthik Raja", one("SELECT parent_num || '|' || student_address || '|' || student_name"
                + " FROM student WHERE student_reg_num = 'STU102'"));
        // After a successful save, the form shows the saved address.
        assertEquals("9 New Market Street", text(v, R.id.address));
        // a save whose request fails is not reported as stored, here nor on the tab below
        prefs().edit().putString("utype", DOWN).commit();
        type(v, R.id.address, "10 New Market Street");
        v.findViewById(R.id.showbtn).performClick();
        settle();
        // The failed save shows "Error...!" and no success toast.
        assertEquals("Error...!", ShadowToast.getTextOfLatestToast());
        // The endpoint is restored before the record screen is built, so it loads normally.
        prefs().edit().putString("utype", UTYPE).commit();

        // No intent is passed, so the record screen depends on state left by the steps above.
        Admin_Student_Details_Activity record = Robolectric.buildActivity(Admin_Student_Details_Activity.class).setup().get();
        settle();
        // the tab's form holds only what the local list caches (no name, mother, e-mails): those stay as stored
        View tab = page(record, Admin_Student_Details_Activity1.class).getView();
        // Only the blood group changes on the tab's form.
        type(tab, R.id.blood, "AB NEGATIVE");
        tab.findViewById(R.id.showbtn).performClick();
        // the save is stored, the reload after it fails
        executor.runAll();
        prefs().edit().putString("utype", DOWN).commit();
        settle();
        assertEquals("Profile Update...!", ShadowToast.getTextOfLatestToast());
        // The name, the mother's name and her e-mail keep their stored values although the tab's
        // form holds none of them.
        assertEquals("Karthik Raja|AB NEGATIVE|Meera Raja|meera@mail.example", one("SELECT student_name || '|' || student_blood"
                + " || '|' || parent_name_2 || '|' || parent_email_2 FROM student WHERE student_reg_num = 'STU102'"));
        prefs().edit().putString("utype", UTYPE).commit();
        // With the endpoint back, saving again succeeds and the form still shows the student's
        // register number.
        tab.findViewById(R.id.showbtn).performClick();
        settle();
        assertEquals("STU102", text(tab, R.id.student_regnum));
        prefs().edit().putString("utype", DOWN).commit();
        tab.findViewById(R.id.showbtn).performClick();
        settle();
        // Same failure message as on the standalone profile screen.
        assertEquals("Error...!", ShadowToast.getTextOfLatestToast());
    }

    // update_student_profile: staff without admin access are refused, and so is a student that isn't stored
    @Test
    public void profileEditsTheServerRefuses() throws Exception {
        signInTeacher();
        // tsession_num picks the signed-in staff member; 9000000011 is one the server refuses for
        // lack of admin access.
        prefs().edit().putString("tsession_num", "9000000011").commit();
        select("STU103", "IX", "B");
        // Built without an intent, so the student comes from the selection.
        Admin_Sc_Student_Details2 screen = Robolectric.buildActivity(Admin_Sc_Student_Details2.class).setup().get();
        settle();
        View v = screen.getWindow().getDecorView();
        type(v, R.id.address, "Somewhere else");
        v.findViewById(R.id.showbtn).performClick();
        settle();
        assertEquals("No Admin Access Contact Admin...!", ShadowToast.getTextOfLatestToast());

        // A different staff number gets past the admin check, so the refusal now comes from the
        // unknown STU999.
        prefs().edit().putString("tsession_num", "9000000012").putString("sreg_num", "STU999").commit();
        v.findViewById(R.id.showbtn).performClick();
        settle();
        assertEquals("Profile Not Updated...!", ShadowToast.getTextOfLatestToast());
        // Neither refused save changed STU103's stored name or address.
        assertEquals("Nisha Kumari|8 Lake View", one("SELECT student_name || '|' || student_address FROM student WHERE student_reg_num = 'STU103'"));
    }

    // the record's FAB sends the overall report, made from the stored attendance and complaints; the FEES
    // tab shown first leaves the record's student as it was
    @Test
    public void sendTheReportToTheParent() throws Exception {
        adminWithSync();
        select("STU101", "IX", "B");
        Admin_Student_Details_Activity record = Robolectric.buildActivity(Admin_Student_Details_Activity.class).setup().get();
        settle();
        ((TabLayout) record.findViewById(R.id.tab_layout)).getTabAt(4).select();
        settle();
        View fees = page(record, Admin_Student_Details_Activity5.class).getView();
        await(() -> fees.findViewById(R.id.bottom_sheet).getVisibility() == View.VISIBLE);
        // the tab's refresh downloads the student's fees into the emptied local list
        DBHandler_fees_list2 local = new DBHandler_fees_list2(record);
        // Empties the local fees list, so the refresh below must download the rows again.
        local.deleteAll();
        // The menu handler is called directly with a stand-alone menu item whose id is
        // refresh_all.
        page(record, Admin_Student_Details_Activity5.class).onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.refresh_all));
        settle();
        // The refresh stores exactly one fees row for STU101 of IX B.
        assertEquals(1, local.getstudent("IX", "B", "STU101").getCount());
        ViewGroup fab = (ViewGroup) record.findViewById(R.id.fab_l);
        // The FAB group's last child opens the menu, and the child picked next chooses the report.
        fab.getChildAt(fab.getChildCount() - 1).performClick();
        // Child 0 is the overall report; the dialog's positive button confirms the send.
        fab.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Reports Sent to Parent", ShadowToast.getTextOfLatestToast());
        String report = one("SELECT message FROM outbound_message WHERE kind = 'REPORT' AND reason = 'overall' AND phone_num = '9000000101'");
        // The report starts with the name, class and section, e.g. "Divya Menon (IX - B): ", then
        // holds the attendance as "present 3 of 4." and the complaint text.
        assertTrue(report, report.startsWith("Divya Menon (IX - B): ") && report.contains("Attendance: present 3 of 4.")
                && report.contains("Homework not submitted"));

        // marks only, for a student with none stored
        select("STU102", "IX", "B");
        record = Robolectric.buildActivity(Admin_Student_Details_Activity.class).setup().get();
        settle();
        fab = (ViewGroup) record.findViewById(R.id.fab_l);
        fab.getChildAt(fab.getChildCount() - 1).performClick();
        // Child 1 sends marks only; STU102 has none stored, so nothing is sent.
        fab.getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("No Reports Found", ShadowToast.getTextOfLatestToast());
        // a send that fails reports nothing
        int shown = ShadowToast.shownToastCount();
        prefs().edit().putString("utype", DOWN).commit();
        fab.getChildAt(fab.getChildCount() - 1).performClick();
        fab.getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // A failed send shows no toast at all, neither success nor "No Reports Found".
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    // the staff list downloads the staff, shows one type's staff; a tap opens the profile and the subjects taught
    @Test
    public void viewStaffRecords() throws Exception {
        adminWithSync();
        // marks not yet synced: their download succeeds and the staff's fails, so the staff list is fetched on the next open
        prefs().edit().remove("check_subject_marks").commit();
        Robolectric.buildActivity(Admin_Employees_List.class).setup();
        // The first queued request, the marks, runs with the endpoint working; the staff request
        // then fails under DOWN.
        executor.runNext();
        prefs().edit().putString("utype", DOWN).commit();
        settle();
        prefs().edit().putString("utype", UTYPE).commit();
        // The second open fetches the staff list again, now with the endpoint working.
        Admin_Employees_List staff = Robolectric.buildActivity(Admin_Employees_List.class).setup().get();
        settle();
        // On this screen the classes spinner holds staff types, and "Teachers" shows that type's
        // staff.
        pick((Spinner) staff.findViewById(R.id.classes), "Teachers");
        staff.findViewById(R.id.search_students).performClick();
        RecyclerView list = (RecyclerView) staff.findViewById(R.id.listview);
        // Only the two teachers are listed after the search button.
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = texts(lay(list));
        assertTrue(rows, rows.contains("Lakshmi Narayan|") && rows.contains("Priya Raman|"));
        // The download also stores each staff member locally, keyed by mobile number; the
        // experience must match the server.
        Cursor stored = new DBHandler_Faculties_list(staff).singlefaculty("9000000011");
        stored.moveToFirst();
        assertEquals(one("SELECT employee_experience FROM employee WHERE employee_mobile = '9000000011'"),
                stored.getString(stored.getColumnIndex("experience")));
        tap(list, 0);
        Intent opened = started(staff);
        assertEquals(Admin_Employee_Details_Activity.class.getName(), opened.getComponent().getClassName());

        Admin_Employee_Details_Activity details = Robolectric.buildActivity(Admin_Employee_Details_Activity.class, opened).setup().get();
        settle();
        View profile = page(details, Admin_Employee_Details_Activity1.class).getView();
        // The profile fills in later than the page, so the test waits for the mobile number.
        await(() -> text(profile, R.id.student_mobile).equals("9000000011"));
        assertEquals("Narayan Iyer", text(profile, R.id.parent_name));
        assertEquals("lakshmi@school.example", text(profile, R.id.student_email));
        RecyclerView subjects = (RecyclerView) page(details, Admin_Employee_Details_Activity2.class).getView().findViewById(R.id.examnames);
        // The second page lists the two subjects this teacher teaches.
        assertEquals(2, subjects.getAdapter().getItemCount());
        String taught = texts(lay(subjects));
        assertTrue(taught, taught.contains("MATHEMATICS|") && taught.contains("SCIENCE|"));

        // the FAB's add option: a class and one of its sections picked in the dialog open the new-student form
        ViewGroup fab = (ViewGroup) staff.findViewById(R.id.fab_l);
        fab.getChildAt(fab.getChildCount() - 1).performClick();
        fab.getChildAt(0).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // The dialog's sections spinner is filled from the picked class, hence the order.
        pick((Spinner) add.findViewById(R.id.classes2), "IX");
        pick((Spinner) add.findViewById(R.id.sections2), "B");
        add.findViewById(R.id.search_students).performClick();
        // Confirming the class and section opens the new-student form.
        assertEquals(Admin_Sc_Add_Student.class.getName(), started(staff).getComponent().getClassName());
    }

    // a teacher's and a student's own profile, and their password changes
    @Test
    public void myProfileAndPassword() throws Exception {
        signInTeacher();
        // The teacher's own profile is keyed by tsession_num (her mobile number) and emp_id.
        prefs().edit().putString("tsession_num", "9000000013").putString("emp_id", "EMP005").commit();
        Teacher_Profile teacher = Robolectric.buildActivity(Teacher_Profile.class).setup().get();
        settle();
        View v = teacher.getWindow().getDecorView();
        assertEquals("Priya Raman", text(v, R.id.student_names));
        // student_regnum shows the staff type on this screen, and blood the blood group.
        assertEquals("Teachers", text(v, R.id.student_regnum));
        assertEquals("B NEGATIVE", text(v, R.id.blood));
        // showbtn is clicked before the password fields are typed.
        v.findViewById(R.id.showbtn).performClick();
        // The old password goes in shoploginphone; the new one and its confirmation go in the two
        // pass fields.
        type(v, R.id.shoploginphone, "priya123");
        type(v, R.id.shoploginpass, "priya456");
        type(v, R.id.shoploginpass2, "priya456");
        v.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("Password Changed...!", ShadowToast.getTextOfLatestToast());
        // A changed password returns the teacher to her dashboard.
        assertEquals(Teacher_Dashboard.class.getName(), started(teacher).getComponent().getClassName());
        assertEquals("priya456", one("SELECT employee_pass FROM employee WHERE employee_id = 'EMP005'"));

        signInStudent();
        select("STU103", "IX", "B");
        // The endpoint is down before the screen is built, so its first queued request fails.
        prefs().edit().putString("class", "IX").putString("sec", "B").putString("utype", DOWN).commit();
        Student_Sc_Student_Details student = Robolectric.buildActivity(Student_Sc_Student_Details.class).setup().get();
        // today's attendance fails and the profile loads before the attendance is shown: no attendance list
        executor.runNext();
        prefs().edit().putString("utype", UTYPE).commit();
        executor.runNext();
        settle();
        View s = student.getWindow().getDecorView();
        // A failed attendance leaves the list with no adapter at all.
        assertNull(((RecyclerView) s.findViewById(R.id.listview2)).getAdapter());
        assertEquals("Nisha Kumari", text(s, R.id.student_names));
        assertEquals("Vijay Kumar", text(s, R.id.parent_name));
        s.findViewById(R.id.showbtn).performClick();
        type(s, R.id.shoploginphone, "nisha123");
        type(s, R.id.shoploginpass, "nisha789");
        type(s, R.id.shoploginpass2, "nisha789");
        s.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("Password Changed...!", ShadowToast.getTextOfLatestToast());
        // A changed password returns the student to her dashboard.
        assertEquals(Student_Dashboard.class.getName(), started(student).getComponent().getClassName());
        assertEquals("nisha789", one("SELECT student_pass FROM student WHERE student_reg_num = 'STU103'"));

        // today's attendance loads and the profile request then fails: the list is shown, the form stays empty
        Student_Sc_Student_Details again = Robolectric.buildActivity(Student_Sc_Student_Details.class).setup().get();
        // The order is reversed: attendance runs with the endpoint working, and the profile
        // request runs under DOWN.
        executor.runNext();
        prefs().edit().putString("utype", DOWN).commit();
        executor.runNext();
        prefs().edit().putString("utype", UTYPE).commit();
        settle();
        View a = again.getWindow().getDecorView();
        assertTrue(((RecyclerView) a.findViewById(R.id.listview2)).getAdapter() != null);
        // The failed profile leaves the name field empty.
        assertEquals("", text(a, R.id.student_names));
    }

    // the password forms: empty fields and an unmatched confirmation stop on the device; a wrong old password at the server
    @Test
    public void passwordMistakes() throws Exception {
        signInStudent();
        select("STU102", "IX", "B");
        Student_Sc_Student_Details student = Robolectric.buildActivity(Student_Sc_Student_Details.class).setup().get();
        settle();
        View s = student.getWindow().getDecorView();
        // With all fields empty, the check runs on the device, so the toast is there without
        // settle.
        s.findViewById(R.id.Usigninbtn).performClick();
        assertEquals("Enter Password..!", ShadowToast.getTextOfLatestToast());
        type(s, R.id.shoploginphone, "karthik123");
        type(s, R.id.shoploginpass, "one");
        type(s, R.id.shoploginpass2, "two");
        // The new password and its confirmation differ, so the device stops before any request.
        s.findViewById(R.id.Usigninbtn).performClick();
        assertEquals("New Password  Not Match.!", ShadowToast.getTextOfLatestToast());
        // A wrong old password with a matching confirmation ("one" twice) reaches the server,
        // which refuses it.
        type(s, R.id.shoploginphone, "wrong");
        type(s, R.id.shoploginpass2, "one");
        s.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("Old Password Not Match...!", ShadowToast.getTextOfLatestToast());
        // The refused change left the stored password as it was.
        assertEquals("karthik123", one("SELECT student_pass FROM student WHERE student_reg_num = 'STU102'"));
    }

    // add_new_student: a taken register number and a missing name are refused; an empty complaint is not marked
    @Test
    public void registrationsAndComplaintsTheServerRefuses() throws Exception {
        adminWithSync();
        Admin_Sc_Add_Student form = Robolectric.buildActivity(Admin_Sc_Add_Student.class).setup().get();
        pick((Spinner) form.findViewById(R.id.classes), "IX");
        // Only the class is picked; the search still opens the form.
        form.findViewById(R.id.search_students).performClick();
        settle();
        View v = form.getWindow().getDecorView();
        // requests that fail open no form with the last search's numbers and report no student added
        form.findViewById(R.id.back).performClick();
        prefs().edit().putString("utype", DOWN).commit();
        form.findViewById(R.id.search_students).performClick();
        settle();
        assertEquals(View.GONE, form.findViewById(R.id.layout2).getVisibility());
        prefs().edit().putString("utype", UTYPE).commit();
        // A working search reopens the form before the add request is made to fail.
        form.findViewById(R.id.search_students).performClick();
        settle();
        prefs().edit().putString("utype", DOWN).commit();
        form.findViewById(R.id.addstudent).performClick();
        settle();
        // assertNull holds only if no toast was shown at any point in this test, so every earlier
        // step was silent too.
        assertNull(ShadowToast.getTextOfLatestToast());
        prefs().edit().putString("utype", UTYPE).commit();
        // STU101 is already taken, so the server refuses the add.
        type(v, R.id.reg_num, "STU101");
        type(v, R.id.student_name, "Someone New");
        form.findViewById(R.id.addstudent).performClick();
        settle();
        assertEquals("Reg Num Already Exists...!", ShadowToast.getTextOfLatestToast());
        type(v, R.id.reg_num, "STU199");
        // A free number with an empty name is refused for the name.
        type(v, R.id.student_name, "");
        form.findViewById(R.id.addstudent).performClick();
        settle();
        assertEquals("Student Name..?", ShadowToast.getTextOfLatestToast());
        // Neither refused add stored a row.
        assertEquals("0", one("SELECT COUNT(*) FROM student WHERE student_reg_num = 'STU199' OR student_name = 'Someone New'"));

        Admin_Search_Students search = Robolectric.buildActivity(Admin_Search_Students.class).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.edt_tool_search)).setText("STU102");
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list, 0);
        // The summary dialog's addcomplaint button opens the complaint form, which becomes the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.addcomplaint).performClick();
        Button submit = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.submit_complaint);
        // Submitting with the complaint text left empty is refused.
        submit.performClick();
        settle();
        assertEquals("Complaint Not Marked...", ShadowToast.getTextOfLatestToast());
        // No complaint row was stored for STU102.
        assertEquals("0", one("SELECT COUNT(*) FROM complaint WHERE reg_num = 'STU102'"));
    }
}
