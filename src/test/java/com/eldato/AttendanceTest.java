/*
 * Drives the attendance screens under Robolectric against the seeded school server and checks both
 * what they show and what the server stores. Each test first writes a sign-in's prefs, often runs
 * the dashboard sync, then builds a screen and waits for its tasks with settle() or await(). The
 * helpers row(), tap() and yes() find a list row by its text, tap it and confirm the dialog that
 * opens. shown() and texts() flatten rows into "|"-delimited strings for matching, and stored()
 * reads the attendance table directly. Two tests flip the "utype" pref to an unanswered path and
 * restore it before going on.
 */
package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/**
 * Attendance on the seeded classes VII A, VII B (password 7070) and V A (password 5050, taught by the seeded
 * teacher): marking a period, marking searched absentees, editing and deleting a period, today's attendance, the
 * absentee lists and a student's attendance. The date the screens post is empty (today); the marking screen posts
 * the date its label shows (today unless another is set).
 */
public class AttendanceTest extends AppRun {
    /**
     * Built once when the class loads, in the dd/MM/yyyy form that stored() and the direct server
     * queries compare against the attendance table's date column.
     */
    static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    /** Runs the dashboard's sync (MyBackgroundService, started by Admin_Activity1): classes, students and their attendance. */
    private void sync() {
        // Building and creating the service runs its onCreate, which queues the sync's work;
        // settle() then runs that work so the local classes, students and attendance exist before
        // a screen reads them.
        Robolectric.buildService(MyBackgroundService.class).create();
        settle();
    }

    /**
     * Selects the first spinner entry equal to the value, so the value must match an entry's item
     * exactly.
     */
    private void pick(Activity a, int spinner, String value) {
        Spinner s = (Spinner) a.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).equals(value)) {
                s.setSelection(i);
                // The 100 ms of looper time lets the spinner's selection callback run, which may
                // fill the next spinner.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        // Throws, so a missing entry fails the test instead of leaving the previous selection in
        // place.
        fail(value + " is not offered");
    }

    /** The row of the list showing the text, laid out (some adapters fill their rows from a thread). */
    private View row(RecyclerView list, String text) throws InterruptedException {
        // Tries up to 250 times, sleeping 20 ms each time, so about five seconds of real time
        // before giving up.
        for (int t = 0; t < 250; t++) {
            // An exact 4000 by 4000 measure and layout makes the list create child views for its
            // items, since nothing else lays it out in a test.
            list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 4000, 4000);
            // The bars around the text make it match a whole cell only, so "VII" does not match a
            // "VIII" row and "A" does not match inside a name.
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains("|" + text + "|")) return list.getChildAt(i);
            Thread.sleep(20);
            settle();
        }
        // fail throws, so the null return below is never reached.
        fail(text + " is not listed: " + shown(list));
        return null;
    }

    /** The line of the shown rows that names the student. */
    private static String line(String rows, String reg) {
        // Returns an empty string when no line names the student, so a later contains check fails
        // instead of throwing.
        for (String l : rows.split("\n")) if (l.contains("|" + reg + "|")) return l;
        return "";
    }

    private static int rows(String shown, String prefix) {
        // Counts the "|" + prefix occurrences: "|ATT501|x\n|ATT502|y" splits on "|ATT" into three
        // pieces, giving 2. The -1 limit keeps trailing empty pieces so a match at the very end is
        // still counted.
        return shown.split("\\|" + prefix, -1).length - 1;
    }

    /** Every row of the list's adapter, one a line, each as the texts it shows. */
    @SuppressWarnings("unchecked")
    private static String shown(RecyclerView list) {
        // Unlike row(), this reads every adapter position, whether or not it is laid out or
        // scrolled into view.
        StringBuilder s = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder, so binding one row never leaves its values in the
            // holder of another.
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            s.append(texts(h.itemView)).append('\n');
        }
        return s.toString();
    }

    /**
     * A TextView gives its text and a closing bar; a group opens with a bar and appends its
     * children, so a row holding "ATT701" and "A" reads "|ATT701|A|". Line breaks become spaces so
     * one row stays on one line of shown().
     */
    private static String texts(View v) {
        // Being checked first, a TextView subclass such as a Button or EditText is read as text,
        // not walked as a group.
        if (v instanceof TextView) return ((TextView) v).getText().toString().replace('\n', ' ') + "|";
        StringBuilder s = new StringBuilder("|");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Taps the row showing the text (RecyclerItemClickListener reads single taps). */
    private void tap(Activity a, int list, String text) throws InterruptedException {
        RecyclerView l = (RecyclerView) a.findViewById(list);
        View r = row(l, text);
        // The centre of the row in the list's own coordinates, where the touch events are
        // delivered.
        float x = r.getLeft() + r.getWidth() / 2f, y = r.getTop() + r.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a single tap for the list's touch
        // listener.
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Answers Yes in the dialog the tap opened. */
    private void yes() {
        // The tap's confirmation can be a support AlertDialog or a framework one; the two classes
        // are unrelated, so each needs its own cast to reach the positive button.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String shown(Activity a, int list) {
        return shown((RecyclerView) a.findViewById(list));
    }

    /** Waits (real time) for work the screens post from their own threads (local lists). */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Sleeps in real time between checks because the awaited work runs on threads the screens
        // start, then settles so what they posted reaches the views.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle();
        }
        // Fails here with the condition unmet after about five seconds, rather than letting a
        // later assertion fail on stale data.
        assertTrue(done.getAsBoolean());
    }

    private static int count(RecyclerView list) {
        // -1 means the list has no adapter at all, which listAbsentees tells apart from an empty
        // list (0).
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** reg_num:status of the period of the class and section stored today. */
    private static String stored(String cls, String sec, String period) throws Exception {
        // Gives "ATT701:PRESENT ATT702:ABSENT" ordered by register number, or an empty string when
        // the period has no rows.
        StringBuilder s = new StringBuilder();
        org.json.JSONArray rows = SchoolServer.query("SELECT student_reg_num, status FROM attendance WHERE session_num = '1001'"
                + " AND student_class = ? AND student_section = ? AND date = ? AND period = ? ORDER BY student_reg_num", cls, sec, TODAY, period);
        for (int i = 0; i < rows.length(); i++) {
            s.append(rows.getJSONObject(i).getString("student_reg_num")).append(':').append(rows.getJSONObject(i).getString("status")).append(' ');
        }
        return s.toString().trim();
    }

    /** Opens the marking screen with the class, section and period picked and the password typed, and searches. */
    private Admin_Sc_Mark_Attendance markScreen(String sec, String period, String password) {
        // Always class VII; only the section, period and password vary between callers.
        Admin_Sc_Mark_Attendance a = Robolectric.buildActivity(Admin_Sc_Mark_Attendance.class).setup().get();
        pick(a, R.id.classes, "VII");
        pick(a, R.id.sections, sec);
        pick(a, R.id.period, period);
        ((EditText) a.findViewById(R.id.shoploginpass)).setText(password);
        // The search checks the password and whether the period is already marked before listing
        // students.
        a.findViewById(R.id.search_students).performClick();
        settle();
        return a;
    }

    @Test
    public void markAPeriod() throws Exception {
        signInAdmin();
        sync();
        // The seeded password of VII opens section A for the first period.
        Admin_Sc_Mark_Attendance a = markScreen("A", "FIRST", "7070");
        RecyclerView students = (RecyclerView) a.findViewById(R.id.listview);
        // VII A has three students; the list is filled from a thread, so await it.
        await(() -> count(students) == 3);
        // VII A was never marked: no period of a student shows "A"
        View never = row(students, "ATT701");
        // Extra time and a settle let any per-row status the adapter loads arrive before the row
        // is read.
        Thread.sleep(100);
        settle();
        assertFalse(texts(never), texts(never).contains("|A|"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout2).getVisibility());
        // Tapping a row and answering Yes marks that student absent, which moves the counters to 1
        // absent and 2 present.
        tap(a, R.id.listview, "ATT702");
        yes();
        assertEquals("1", text(a, R.id.absents));
        assertEquals("2", text(a, R.id.presents));
        // a submit that gets no answer marks nothing and keeps the submit bar
        prefs().edit().putString("utype", UTYPE + "/none").commit();
        a.findViewById(R.id.start).performClick();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_button).getVisibility());
        // Restored before the real submit so it reaches the handler.
        prefs().edit().putString("utype", UTYPE).commit();
        a.findViewById(R.id.start).performClick();
        settle();
        // The untapped students are stored PRESENT, so one submit writes a row for every listed
        // student.
        assertEquals("ATT701:PRESENT ATT702:ABSENT ATT703:PRESENT", stored("VII", "A", "FIRST"));
        // After the submit, recycler_view2 lists the present students and recycler_view the absent
        // ones.
        assertTrue(shown(a, R.id.recycler_view2).contains("|ATT701|") && shown(a, R.id.recycler_view2).contains("|ATT703|"));
        assertEquals(1, count((RecyclerView) a.findViewById(R.id.recycler_view)));
        // Only the absentee gets an ATTENDANCE message queued, to the phone number seeded for that
        // student.
        assertEquals("[{\"phone_num\":\"9200000702\"}]", SchoolServer.query("SELECT phone_num FROM outbound_message WHERE kind = 'ATTENDANCE'"
                + " AND student_reg_num = 'ATT702' AND date = ?", TODAY).toString());

        // a tap in the present list changes the student to absent
        tap(a, R.id.recycler_view2, "ATT701");
        yes();
        // The change is written at once: ATT701 flips to ABSENT in the stored period and the
        // absent list grows from 1 to 2.
        assertEquals("ATT701:ABSENT ATT702:ABSENT ATT703:PRESENT", stored("VII", "A", "FIRST"));
        assertEquals(2, count((RecyclerView) a.findViewById(R.id.recycler_view)));
    }

    @Test
    public void wrongPasswordAndAMarkedPeriodAreRefused() throws Exception {
        signInAdmin();
        sync();
        // A wrong password is refused with a toast before any list is shown.
        markScreen("B", "SECOND", "1111");
        assertEquals("Wrong Password...", ShadowToast.getTextOfLatestToast());
        // VII B's first period is seeded as marked today, so the search is refused and the student
        // list stays hidden.
        Admin_Sc_Mark_Attendance a = markScreen("B", "FIRST", "7070");
        assertEquals("Already Marked For this Period...!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.layout2).getVisibility());
        // on another date set in the date dialog the period is free, and it is marked on that date
        a.findViewById(R.id.date).performClick();
        // DatePicker months count from zero, so month 6 is the seventh month, which is why the
        // query below looks for month 07.
        a.picker.updateDate(2024, 6, 3);
        // The date dialog is an AlertDialog too, so yes() confirms it the same way.
        yes();
        a.findViewById(R.id.search_students).performClick();
        settle();
        a.findViewById(R.id.start).performClick();
        settle();
        // Two rows, one for each VII B student, stored under the picked date rather than today.
        assertEquals(2, SchoolServer.query("SELECT id FROM attendance WHERE student_class = 'VII' AND student_section = 'B'"
                + " AND date = '03/07/2024' AND period = 'FIRST'").length());
    }

    @Test
    public void markSearchedAbsentees() throws Exception {
        signInAdmin();
        sync();
        Admin_Search_Mark_Attendance a = Robolectric.buildActivity(Admin_Search_Mark_Attendance.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_tool_search)).setText("ATT70");
        // "ATT70" matches the five VII students of both sections, filled from a thread.
        await(() -> count((RecyclerView) a.findViewById(R.id.recycler_view)) == 5);
        tap(a, R.id.recycler_view, "ATT703");
        yes();
        // net_total counts the students tapped as absent.
        await(() -> text(a, R.id.net_total).equals("1"));
        tap(a, R.id.recycler_view, "ATT704");
        yes();
        await(() -> text(a, R.id.net_total).equals("2"));
        // Submits twice with the same period: the first saves, the second is refused because that
        // period is now marked for the same classes.
        for (String expected : new String[]{"Attendance Marked", "Attendance Marked for this Period...!"}) {
            a.findViewById(R.id.submit_attendance).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("Save absentees Mark attendance", text(a, R.id.submit_attendance) + " "
                    + ((TextView) d.findViewById(R.id.search_students)).getText());
            ((Spinner) d.findViewById(R.id.period)).setSelection(1);
            d.findViewById(R.id.search_students).performClick();
            settle();
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
            if (expected.equals("Attendance Marked")) {
                // A saved submit empties the tapped list, so ATT703 is tapped again to give
                // delete_all something to clear.
                await(() -> text(a, R.id.net_total).equals("0"));
                tap(a, R.id.recycler_view, "ATT703");
                yes();
            }
        }
        // Students not tapped are stored PRESENT, and each class and section gets its own rows.
        assertEquals("ATT701:PRESENT ATT702:PRESENT ATT703:ABSENT", stored("VII", "A", "SECOND"));
        assertEquals("ATT704:ABSENT ATT705:PRESENT", stored("VII", "B", "SECOND"));
        // delete all empties the list that a submit sends (ATT703, tapped again), and its counter
        await(() -> text(a, R.id.net_total).equals("1"));
        shadowOf(a).clickMenuItem(R.id.delete_all);
        await(() -> text(a, R.id.net_total).equals("0"));
    }

    @Test
    public void editAPeriod() throws Exception {
        signInAdmin();
        Admin_Sc_Edit_Attendance a = Robolectric.buildActivity(Admin_Sc_Edit_Attendance.class).setup().get();
        settle();
        // Class, section and period lists are tapped in that order, each opening the next.
        tap(a, R.id.listview, "VII");
        tap(a, R.id.listview3, "B");
        tap(a, R.id.listview4, "FIRST");
        assertEquals("FIRST", text(a, R.id.period_name));
        // Before the edit, VII B's first period has one present student (recycler_view2) and one
        // absent (recycler_view).
        assertEquals(1, count((RecyclerView) a.findViewById(R.id.recycler_view2)));
        tap(a, R.id.recycler_view, "ATT705");
        yes();
        assertEquals("Changed as Present...!", ShadowToast.getTextOfLatestToast());
        // Answering Yes on an absent student stores PRESENT and moves the student from the absent
        // list to the present list.
        assertEquals("ATT704:PRESENT ATT705:PRESENT", stored("VII", "B", "FIRST"));
        assertEquals(2, count((RecyclerView) a.findViewById(R.id.recycler_view2)));
        assertEquals(0, count((RecyclerView) a.findViewById(R.id.recycler_view)));
    }

    @Test
    public void deleteAPeriod() throws Exception {
        signInAdmin();
        Admin_Sc_Delete_Attendance a = Robolectric.buildActivity(Admin_Sc_Delete_Attendance.class).setup().get();
        settle();
        tap(a, R.id.listview, "VII");
        tap(a, R.id.listview3, "B");
        tap(a, R.id.listview4, "THIRD");
        // back shows the class list again, not the period list
        a.findViewById(R.id.back).performClick();
        settle();
        // Back returns to the class list container and hides the period container, so the same
        // three taps are needed again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.listview_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.listview_view2).getVisibility());
        tap(a, R.id.listview, "VII");
        tap(a, R.id.listview3, "B");
        tap(a, R.id.listview4, "THIRD");
        // The seeded third period exists before the delete, so the empty result below comes from
        // the delete itself.
        assertEquals("ATT704:ABSENT ATT705:PRESENT", stored("VII", "B", "THIRD"));
        a.findViewById(R.id.delete_attendance).performClick();
        settle();
        assertEquals("Attendance Deleted...", ShadowToast.getTextOfLatestToast());
        // A successful delete finishes the screen.
        assertTrue(a.isFinishing());
        assertEquals("", stored("VII", "B", "THIRD"));
    }

    @Test
    public void monitorTodaysAttendance() throws Exception {
        signInAdmin();
        Admin_Sc_Today_Attendance a = Robolectric.buildActivity(Admin_Sc_Today_Attendance.class).setup().get();
        settle();
        tap(a, R.id.listview, "V");
        // class V today: ATT501 and ATT502 absent in a period, ATT503 present
        assertEquals("2", text(a, R.id.next_token_num));
        assertEquals("1", text(a, R.id.next_token_mobile));
        assertEquals("3", text(a, R.id.next_token_code));
        // 33 is 1 present of 3 students as a whole percentage.
        assertEquals("33", a.percentage.getText().toString());
        // a section tapped while Back is reloading the classes still opens that section of V
        a.findViewById(R.id.back).performClick();
        // Runs the queued reload of the classes before the looper delivers its result, so the
        // section tap below races with that reload.
        executor.runAll();
        tap(a, R.id.listview3, "A");
        assertEquals("V A", text(a, R.id.class_name) + " " + text(a, R.id.section_name));
        tap(a, R.id.listview3, "A");
        // each student's first, second and third period
        String students = shown(a, R.id.listview2);
        // Three V A students are listed, one line each.
        assertEquals(3, rows(students, "ATT"));
        // ATT501 was present in one period and absent in another, so its line shows both.
        assertTrue(students, line(students, "ATT501").contains("|PRESENT|") && line(students, "ATT501").contains("|ABSENT|"));
        assertFalse(students, line(students, "ATT502").contains("|PRESENT|"));
        assertFalse(students, line(students, "ATT503").contains("|ABSENT|"));
        // a row hidden for an empty second and third period shows their labels again for filled ones
        String[] x = {"", ""}, p = {"", "PRESENT"};
        List_Adapter_Today_Period_Attendance_Admin ad = new List_Adapter_Today_Period_Attendance_Admin(a, x, x, x, x, x, p, p);
        List_Adapter_Today_Period_Attendance_Admin.ViewHolder h = ad.createViewHolder((RecyclerView) a.findViewById(R.id.listview2), 0);
        // Binding the empty row and then the filled row into one holder checks that a reused
        // holder shows the period labels again.
        ad.bindViewHolder(h, 0);
        ad.bindViewHolder(h, 1);
        assertEquals(View.VISIBLE, h.periods2_name.getVisibility());
        assertEquals(View.VISIBLE, h.periods3_name.getVisibility());
    }

    @Test
    public void aTeacherMonitorsTheClassesHeTeaches() throws Exception {
        signInTeacher();
        Admin_Sc_Today_Attendance_Teacher a = Robolectric.buildActivity(Admin_Sc_Today_Attendance_Teacher.class).setup().get();
        settle();
        String classes = shown(a, R.id.listview);
        // The teacher sees only the classes taught, V but not VII.
        assertTrue(classes, classes.contains("|V|") && !classes.contains("|VII|"));
        // V A and VIII C: six students, two absent today
        assertEquals("6", text(a, R.id.next_token_code));
        assertEquals("2", text(a, R.id.next_token_num));
        // with VIII C marked too, a section tapped while Back is reloading the classes still opens that section of V
        SchoolServer.update("INSERT INTO attendance (session_num, student_class, student_section, date, period, student_reg_num, status)"
                + " VALUES ('1001', 'VIII', 'C', ?, 'FIRST', 'EXM801', 'PRESENT')", TODAY);
        tap(a, R.id.listview, "V");
        a.findViewById(R.id.back).performClick();
        executor.runAll();
        tap(a, R.id.listview3, "A");
        // Removed before the assertion so a failing assertion does not leave the row in the table
        // for other tests.
        SchoolServer.update("DELETE FROM attendance WHERE student_reg_num = 'EXM801' AND date = ?", TODAY);
        assertEquals("V A", text(a, R.id.class_name) + " " + text(a, R.id.section_name));
    }

    @Test
    public void listAbsentees() throws Exception {
        signInAdmin();
        Admin_Absents_List day = Robolectric.buildActivity(Admin_Absents_List.class).setup().get();
        settle();
        String today = shown(day, R.id.classess);
        // Today's absentees: ATT501 and ATT502 were absent in a period, ATT503 was not.
        assertTrue(today, today.contains("|ATT501|") && today.contains("|ATT502|") && !today.contains("|ATT503|"));
        day.findViewById(R.id.date).performClick();
        day.picker.updateDate(2024, 6, 5);
        yes();
        // The label shows the picked date in dd/MM/yyyy form, and the list reloads for it.
        assertEquals("05/07/2024", text(day, R.id.date));
        String fifth = shown(day, R.id.classess);
        // Exactly two students were absent on that date.
        assertTrue(fifth, fifth.contains("|ATT502|") && fifth.contains("|ATT503|") && rows(fifth, "ATT") == 2);
        // a search that gets no answer shows no list, not the last one
        prefs().edit().putString("utype", UTYPE + "/none").commit();
        day.findViewById(R.id.date).performClick();
        // Confirming the dialog again searches the same date through the unanswered path.
        yes();
        // -1 means the screen removed the list's adapter instead of keeping the previous results.
        assertEquals(-1, count((RecyclerView) day.findViewById(R.id.classess)));
        prefs().edit().putString("utype", UTYPE).commit();

        Admin_Absents_List_Period periods = Robolectric.buildActivity(Admin_Absents_List_Period.class).setup().get();
        settle();
        String rows = shown(periods, R.id.classess);
        // The period view shows ATT501's absent period.
        assertTrue(rows, line(rows, "ATT501").contains("|ABSENT|"));
        // a row shown again for an absent student shows ABSENT, not the green PRESENT it held
        String[] x = {"", ""}, p = {"PRESENT", "ABSENT"};
        // p is PRESENT for row 0 and ABSENT for row 1, in the first-period array and the last two
        // arrays.
        List_Adapter_All_Absents_period ad = new List_Adapter_All_Absents_period(periods, x, x, x, x, p, x, x, x, x, x, p, p);
        List_Adapter_All_Absents_period.ViewHolder h = ad.createViewHolder((RecyclerView) periods.findViewById(R.id.classess), 0);
        ad.bindViewHolder(h, 0);
        // Binding the ABSENT row over the PRESENT one checks that both the text and the colour are
        // reset on reuse.
        ad.bindViewHolder(h, 1);
        assertEquals("ABSENT", h.complaint_counts.getText().toString());
        // None of the three period texts may keep the PRESENT colour after the ABSENT row is
        // bound.
        for (TextView t : new TextView[]{h.complaint_counts, h.periods2, h.periods3}) assertFalse(t.getCurrentTextColor() == 0xff08ae19);
    }

    @Test
    public void listLongAbsentees() throws Exception {
        signInAdmin();
        // before the first sync there is no student: an empty list
        assertEquals(0, count((RecyclerView) Robolectric.buildActivity(Admin_Absents_List_Long.class).setup().get().findViewById(R.id.classess)));
        sync();
        Admin_Absents_List_Long a = Robolectric.buildActivity(Admin_Absents_List_Long.class).setup().get();
        // ATT502 absent in the first period of all six days marked, ATT503 on one of them
        String rows = shown(a, R.id.classess);
        // ATT502 gets the long-absence label, while ATT503's single absence does not qualify.
        assertTrue(rows, rows.contains("|ATT502|") && rows.contains("|LONG ABSENT 5 DAYS|") && !rows.contains("|ATT503|"));
    }

    /** The prefs a sign-in of the V A student Hema Latha (ATT503) leaves. */
    private static void signInHema() {
        // Starts from the seeded student's prefs and overrides only the identity, class and
        // section keys.
        signInStudent();
        prefs().edit().putString("sreg_num", "ATT503").putString("student_reg_num", "ATT503").putString("login_name", "Hema Latha")
                .putString("student_class", "V").putString("class", "V").putString("student_section", "A").putString("sec", "A")
                .putString("sender_id", "ATT503").commit();
    }

    private static <T extends android.support.v4.app.Fragment> T page(android.support.v4.app.FragmentActivity a, Class<T> type) {
        // Returns the first attached support fragment of that type and throws when none is
        // attached, so a missing tab fails with the class name.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aStudentsAttendance() throws Exception {
        signInHema();
        // before the first sync there is no attendance row: no made-up percentage
        assertEquals("", text(Robolectric.buildActivity(Admin_Student_Attendance.class).setup().get(), R.id.percentage));
        sync();
        Admin_Student_Attendance a = Robolectric.buildActivity(Admin_Student_Attendance.class).setup().get();
        settle();
        // the first period of six days: absent on 05/07/2024
        assertEquals("1 5 6 83", text(a, R.id.absents) + " " + text(a, R.id.presents) + " " + text(a, R.id.total_days) + " " + text(a, R.id.percentage));
        String pairs = ""; // each caption stands beside its number
        for (int id : new int[]{R.id.absents, R.id.presents, R.id.total_days}) {
            // Each number's caption is the first child of the same parent row, and the number is
            // the second.
            ViewGroup row = (ViewGroup) a.findViewById(id).getParent();
            pairs += ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText() + "|";
        }
        assertEquals("Absent days 1|Present days 5|Total days 6|", pairs);
        // Nested groups give runs of bars, so these are collapsed to one before comparing; the
        // first tab lists the single absent day.
        assertEquals("|05/07/2024|1|", shown(page(a, Admin_Student_Attendance_Adapter1.class).listview).trim().replaceAll("\\|+", "|"));
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, count(page(a, Admin_Student_Attendance_Adapter3.class).listview));

        // ATT502 was never present: no present days is an empty list, 0 %
        prefs().edit().putString("sreg_num", "ATT502").commit();
        Admin_Student_Attendance g = Robolectric.buildActivity(Admin_Student_Attendance.class).setup().get();
        settle();
        assertEquals("6 0 6 0", text(g, R.id.absents) + " " + text(g, R.id.presents) + " " + text(g, R.id.total_days) + " " + text(g, R.id.percentage));
        // Six absent days fill the first tab; an empty second tab and a 0 percentage come from no
        // present days.
        assertEquals(6, count(page(g, Admin_Student_Attendance_Adapter1.class).listview));
        assertEquals(0, count(page(g, Admin_Student_Attendance_Adapter2.class).listview));
        ((TabLayout) g.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, count(page(g, Admin_Student_Attendance_Adapter3.class).listview));

        // the admin's record of ATT502, ATTENDANCE tab
        signInAdmin();
        Admin_Student_Details_Activity record = Robolectric.buildActivity(Admin_Student_Details_Activity.class).setup().get();
        settle();
        ((TabLayout) record.findViewById(R.id.tab_layout)).getTabAt(3).select();
        settle();
        View v = page(record, Admin_Student_Details_Activity4.class).getView();
        // The tab loads its totals from a thread, so wait for the total before reading the rest.
        await(() -> ((TextView) v.findViewById(R.id.total_days)).getText().toString().equals("6"));
        assertEquals("6 0 0", ((TextView) v.findViewById(R.id.absents)).getText() + " " + ((TextView) v.findViewById(R.id.presents)).getText()
                + " " + ((TextView) v.findViewById(R.id.percentages)).getText());
    }

    @Test
    public void aStudentsTodayAndReport() throws Exception {
        signInHema();
        Student_Today_Attendance today = Robolectric.buildActivity(Student_Today_Attendance.class).setup().get();
        settle();
        String row = shown(today, R.id.listview2);
        // Today's view lists only the signed-in student, with one PRESENT period.
        assertTrue(row, row.contains("|ATT503|") && row.contains("|PRESENT|") && rows(row, "ATT") == 1);

        Student_Attendance_Reports report = Robolectric.buildActivity(Student_Attendance_Reports.class).setup().get();
        settle();
        assertEquals("1", text(report, R.id.next_token_num));
        assertEquals("5", text(report, R.id.next_token_mobile));
        assertEquals("6", text(report, R.id.next_token_code));
        // The same 5 of 6 present days, shown here with a percent sign.
        assertEquals("83 %", text(report, R.id.percentages));
        assertEquals(6, count((RecyclerView) report.findViewById(R.id.listview)));
        // The fifth of the six day rows holds the absent day and must not show PRESENT.
        assertFalse(shown(report, R.id.listview).split("\n")[4].contains("PRESENT"));
        assertEquals("Present days 5|Absent days 1|", slices(report));
        // a student with no attendance gets no made-up chart
        signInStudent();
        Student_Attendance_Reports none = Robolectric.buildActivity(Student_Attendance_Reports.class).setup().get();
        settle();
        // The seeded student has no attendance, so the chart gets no slices.
        assertEquals("", slices(none));
    }

    private static String slices(Student_Attendance_Reports report) {
        String s = "";
        // Each slice reads as its legend label and value truncated to an int, ending with a bar.
        for (org.eazegraph.lib.models.PieModel m : report.mPieChart.getData()) s += m.getLegendLabel() + " " + (int) m.getValue() + "|";
        return s;
    }
}
