/*
 * Robolectric tests that drive the academic screens and check what they show against the
 * SchoolServer's own SQL. Each test signs in through AppRun, builds activities, taps views and
 * runs the main looper with settle or frame before asserting; the helper one turns a query's first
 * value into a string to compare with. Many tests also switch the app's script with offline to
 * prove that an unanswered request leaves the stored data and the previous screen in place.
 */
package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/**
 * Academic content and setup: exam and weekly timetables, syllabus, important questions, model question
 * papers, classes and sections, subjects. Seeded: class X A (the student STU001) and VIII C; the tests that add
 * something delete it again.
 */
public class AcademicTest extends AppRun {

    /** Signs the admin in and runs the dashboard's sync (MyBackgroundService): classes, subjects, the check stamps. */
    private void adminWithSync() {
        signInAdmin();
        // Creating the service runs its onCreate, which starts the sync; settle then lets the
        // queued work finish.
        Robolectric.buildService(MyBackgroundService.class).create();
        settle();
    }

    /** Runs the looper with the clock moving (layout passes, spinner selections), then the queued tasks. */
    private void frame() {
        // Moving the looper's clock by 100 ms lets delayed posts run, such as spinner selection
        // callbacks, before settle drains what they queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    private void pick(Spinner s, String value) {
        // Items are compared by their string form, so an adapter of any item type works; the first
        // match wins, and fail reports a value the spinner does not offer.
        for (int i = 0; i < s.getCount(); i++) {
            if (String.valueOf(s.getItemAtPosition(i)).equals(value)) {
                // frame follows setSelection so the selection listener has run before the next
                // pick or click.
                s.setSelection(i);
                frame();
                return;
            }
        }
        fail(value + " is not offered");
    }

    private void pick(Activity a, int spinner, String value) {
        pick((Spinner) a.findViewById(spinner), value);
    }

    /** Every text shown under the view, each followed by "|". */
    private static String texts(View v) {
        // A TextView gives its text plus "|"; any other view gives a leading "|" and then its
        // children's parts, so every text ends up between bars, e.g. a layout holding texts A and
        // B gives "|A|B|". Tests search for "|text|" so that one text cannot match inside a longer
        // one.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder("|");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every row of a RecyclerView's adapter, one a line. */
    @SuppressWarnings("unchecked")
    private static String shown(RecyclerView list) {
        // Every position gets a fresh holder bound outside the layout, so rows beyond the visible
        // ones count too and the line count equals getItemCount.
        StringBuilder s = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            s.append(texts(h.itemView)).append('\n');
        }
        return s.toString();
    }

    /** Taps the row of a ListView that shows the text. */
    private void tapItem(ListView list, String text) {
        // getView is called with no convertView so each row is inflated fresh, and the position is
        // passed as both position and id to performItemClick.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains("|" + text + "|")) {
                list.performItemClick(row, i, i);
                settle();
                return;
            }
        }
        fail(text + " is not listed");
    }

    /** The laid-out row of a RecyclerView that shows the text (some adapters set their texts from a thread). */
    private View row(RecyclerView list, String text) {
        // Tries up to 250 rounds; each measures and lays out the list at 4000 by 4000 px so that
        // many rows become children, searches those laid-out children, then pauses and drains the
        // looper while a thread may still be filling in texts.
        for (int attempt = 0; attempt < 250; attempt++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 4000, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains("|" + text + "|")) return list.getChildAt(i);
            }
            pause();
            settle();
        }
        throw new AssertionError(text + " is not listed");
    }

    /** Taps the row that shows the text (RecyclerItemClickListener reads single taps). */
    private void tapRow(RecyclerView list, String text) {
        View r = row(list, text);
        // The touch lands at the row's centre in the list's coordinates, so findChildViewUnder in
        // RecyclerItemClickListener picks this row.
        float x = r.getLeft() + r.getWidth() / 2f, y = r.getTop() + r.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms later at the same point make a single tap for the
        // GestureDetector, which reports the click on the UP.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Opens the floating menu and picks its item (the stand-in lists the items, then the main button). */
    private void fab(Activity a, int item) {
        // The menu's last child is its main button, which opens the menu; the item index then
        // counts from the first child.
        ViewGroup menu = (ViewGroup) a.findViewById(R.id.fab_l);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        menu.getChildAt(item).performClick();
        settle();
    }

    /** The card a CardStack shows now. */
    private static View card(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0);
    }

    /** Answers the confirmation dialog with its positive button. */
    private void confirm() {
        // The latest dialog may be a support or a framework AlertDialog depending on the screen,
        // and the two share no getButton type, hence the two casts.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        settle();
    }

    private static Intent started(Activity a) {
        // Each call takes the next recorded startActivity intent off the queue, so a second call
        // sees a different intent or null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String one(String sql, Object... args) throws Exception {
        JSONArray rows = SchoolServer.query(sql, args);
        // Returns the first value of the first row as text, or null when there are no rows; the
        // queries here select one column, so a COUNT gives a string such as "3" and a lookup of a
        // deleted row gives null.
        return rows.length() == 0 ? null : rows.getJSONObject(0).getString(rows.getJSONObject(0).keys().next());
    }

    private static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        // Compares exact classes, so a subclass of the wanted page does not match, and the first
        // such fragment of the host is returned.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (f.getClass() == type) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Points the app at a script the server doesn't know (its requests come back empty), or back at the server. */
    private static void offline(boolean off) {
        // commit writes at once, so the very next request already uses the changed utype; every
        // offline(true) in these tests is followed by offline(false).
        prefs().edit().putString("utype", off ? UTYPE + "x" : UTYPE).commit();
    }

    private static void grantStorage() {
        // Granted before the screens that write files to external storage, such as the saved
        // question papers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // pick an exam, then a class and section: the exam's dates, subject by subject
    @Test
    public void examTimetableOfAClass() throws Exception {
        signInAdmin();
        Admin_Sc_Student_Exam_Timetable a = Robolectric.buildActivity(Admin_Sc_Student_Exam_Timetable.class).setup().get();
        settle();
        ListView exams = (ListView) a.findViewById(R.id.examnames);
        // The expected count comes from the server's exam table for session 1001, so the check
        // follows the seeded data rather than a fixed number.
        assertEquals(Integer.parseInt(one("SELECT COUNT(DISTINCT exam_name) FROM exam WHERE session_num = '1001'")),
                exams.getAdapter().getCount());
        showsEveryRow(exams);
        tapItem(exams, "QUARTERLY");
        // Tapping an exam brings up the class and section panel, view2.
        assertEquals(View.VISIBLE, a.findViewById(R.id.view2).getVisibility());
        pick(a, R.id.classnames, "VIII");
        pick(a, R.id.sectionnames, "C");
        a.findViewById(R.id.search_students).performClick();
        settle();
        View v = a.getWindow().getDecorView();
        assertEquals("QUARTERLY EXAM DATES", text(v, R.id.exam_title));
        assertEquals("VIII", text(v, R.id.doc_name));
        String rows = shown((RecyclerView) a.findViewById(R.id.marks_listview));
        // Each line of rows is one bound row, so VIII C must have three papers in this exam.
        assertEquals(rows, 3, rows.split("\n").length);
        assertTrue(rows, rows.contains("|MATHS|") && rows.contains("|23/09/2024|") && rows.contains("|M8|"));
        assertTrue(rows, rows.contains("|ENGLISH|") && rows.contains("|25/09/2024|") && rows.contains("|02:00 PM|"));

        // back to the classes: X A has five papers in the same exam
        a.findViewById(R.id.back).performClick();
        pick(a, R.id.classnames, "X");
        pick(a, R.id.sectionnames, "A");
        a.findViewById(R.id.search_students).performClick();
        settle();
        rows = shown((RecyclerView) a.findViewById(R.id.marks_listview));
        assertEquals(rows, 5, rows.split("\n").length);
        assertTrue(rows, rows.contains("|SOCIAL|") && rows.contains("|27/09/2024|") && rows.contains("|SS10|"));

        // a search that gets no answer leaves the class panel up, not the last timetable under another class
        a.findViewById(R.id.back).performClick();
        pick(a, R.id.classnames, "VIII");
        // offline is switched back before the assertion, so a failing check cannot leave later
        // steps pointed at the unknown script.
        offline(true);
        a.findViewById(R.id.search_students).performClick();
        settle();
        offline(false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.view2).getVisibility());
    }

    // the student's timetable tile downloads the week once; the day tabs then show each day's periods
    @Test
    public void weeklyTimetableInDayTabs() throws Exception {
        signInStudent();
        Student_Dashboard home = Robolectric.buildActivity(Student_Dashboard.class).setup().get();
        settle();
        // The timetable tile sits on the first dashboard page; its click only records an intent,
        // which started then reads.
        page(home, Student_Activity1.class).getView().findViewById(R.id.timetable).performClick();
        Intent opened = started(home);
        assertEquals(Student_Subject_TimeTable.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(Student_Subject_TimeTable.class, opened).setup();
        settle();
        // The first launch downloads the week and toasts the number of rows fetched, compared here
        // with the server's count for session 1001.
        assertEquals(one("SELECT COUNT(*) FROM subject_timetable WHERE session_num = '1001'"), ShadowToast.getTextOfLatestToast());

        // The tabs are checked on a second instance, built after the first download has finished.
        Student_Subject_TimeTable t = Robolectric.buildActivity(Student_Subject_TimeTable.class, opened).setup().get();
        settle();
        TabLayout tabs = (TabLayout) t.findViewById(R.id.tab_layout);
        // One tab per weekday page; selecting a tab and running frame lets the pager attach that
        // day's fragment.
        assertEquals(7, tabs.getTabCount());
        tabs.getTabAt(0).select();
        frame();
        View monday = page(t, Admin_Subject_TimeTable_Adapter1.class).getView();
        assertEquals("TAMIL", text(monday, R.id.sub1));
        assertEquals("09:00 AM", text(monday, R.id.from1));
        assertEquals("04:15 PM", text(monday, R.id.to8));
        // Tuesday's page is found without selecting its tab because the ViewPager also creates the
        // page next to the current one.
        View tuesday = page(t, Admin_Subject_TimeTable_Adapter2.class).getView();
        assertEquals("ENGLISH", text(tuesday, R.id.sub1));
        assertEquals("COMPUTER", text(tuesday, R.id.sub7));
        tabs.getTabAt(2).select();
        frame();
        assertEquals("MATHS", text(page(t, Admin_Subject_TimeTable_Adapter3.class).getView(), R.id.sub1));
        tabs.getTabAt(5).select();
        frame();
        View saturday = page(t, Admin_Subject_TimeTable_Adapter6.class).getView();
        assertEquals("TAMIL", text(saturday, R.id.sub4));
        assertEquals("", text(saturday, R.id.sub5));

        // a new download that gets no answer keeps the week stored on the phone
        prefs().edit().putString("check_subject_timetable", "changed").commit();
        // The changed check stamp makes the next launch download again, so the request actually
        // goes out while the script is unknown.
        offline(true);
        Robolectric.buildActivity(Student_Subject_TimeTable.class, opened).setup();
        settle();
        offline(false);
        assertEquals(one("SELECT COUNT(*) FROM subject_timetable WHERE session_num = '1001'"), "" + new DB_Subject_Timetable(t).numberOfRows());
    }

    // staff: pick a day, then a class and section: one card per period with its teacher
    @Test
    public void dayTimetableOfAClass() {
        signInTeacher();
        Admin_Sc_Subject_Timetable a = Robolectric.buildActivity(Admin_Sc_Subject_Timetable.class).setup().get();
        showsEveryRow((ListView) a.findViewById(R.id.examnames));
        tapItem((ListView) a.findViewById(R.id.examnames), "MONDAY");
        pick(a, R.id.classnames, "VIII");
        pick(a, R.id.sectionnames, "C");
        // a search that gets no answer shows no timetable
        offline(true);
        a.findViewById(R.id.search_students).performClick();
        settle();
        offline(false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.view2).getVisibility());
        a.findViewById(R.id.search_students).performClick();
        settle();
        // The second search, now answered, replaces the panel with the card stack.
        assertEquals(View.VISIBLE, a.findViewById(R.id.stackview).getVisibility());
        String cards = shown((RecyclerView) a.findViewById(R.id.recycler_view));
        String[] rows = cards.split("\n");
        // Each card's line carries the period number, subject, start time, teacher and day, and
        // VIII C has four such cards for Monday.
        assertEquals(cards, 4, rows.length);
        assertTrue(cards, rows[0].contains("|1|") && rows[0].contains("|MATHS|") && rows[0].contains("|09:00 AM|")
                && rows[0].contains("|Ravi Shankar|") && rows[0].contains("|MONDAY|"));
        assertTrue(cards, rows[1].contains("|ENGLISH|") && rows[1].contains("|Meena Raman|"));
    }

    // the seven days show whole at a phone's density too (xxhdpi: a row lays out at 89 px, a divider at 4)
    @Test
    @Config(qualifiers = "xxhdpi")
    public void everyDayShowsOnADensePhone() {
        signInTeacher();
        // The qualifier repeats the same check at xxhdpi, where each dp is three px, so rows and
        // dividers take more pixels than at the default density.
        showsEveryRow((ListView) Robolectric.buildActivity(Admin_Sc_Subject_Timetable.class).setup().get().findViewById(R.id.examnames));
    }

    // class, section and subject picked from the local lists open the subject's syllabus, unit by unit
    @Test
    public void readASubjectsSyllabus() {
        adminWithSync();
        grantStorage();
        Admin_Sc_Subject_Syllabus picker = Robolectric.buildActivity(Admin_Sc_Subject_Syllabus.class).setup().get();
        // frame rather than settle, so the spinners are laid out and their first selections fire
        // before pick.
        frame();
        pick(picker, R.id.classnames, "X");
        pick(picker, R.id.sectionnames, "A");
        pick(picker, R.id.subjects_spinner, "MATHS");
        // The search only records an intent; the syllabus screen is then built from that same
        // intent.
        picker.findViewById(R.id.search_students).performClick();
        Intent opened = started(picker);
        assertEquals(Admin_Sc_Subject_Syllabus1.class.getName(), opened.getComponent().getClassName());
        Admin_Sc_Subject_Syllabus1 a = Robolectric.buildActivity(Admin_Sc_Subject_Syllabus1.class, opened).setup().get();
        settle();
        View stack = a.findViewById(R.id.container);
        String first = texts(card(a));
        assertTrue(first, first.contains("|UNIT I|") && first.contains("|Real numbers|") && first.contains("|MATHS|")
                && first.contains("|X|") && first.contains("|A|"));
        // A click on the container moves the stack to its next card, so the units show in the
        // order I, II, III.
        stack.performClick();
        assertTrue(texts(card(a)).contains("|Polynomials|"));
        stack.performClick();
        assertTrue(texts(card(a)).contains("|UNIT III|"));
        // the class's subject list
        pick(a, R.id.classnames, "X");
        pick(a, R.id.sectionnames, "A");
        a.findViewById(R.id.search_students).performClick();
        settle();
        showsEveryRow((ListView) a.findViewById(R.id.examnames));
        // a subject of another class searched here opens that class's syllabus
        pick(a, R.id.classnames, "VIII");
        pick(a, R.id.sectionnames, "C");
        a.findViewById(R.id.search_students).performClick();
        settle();
        tapItem((ListView) a.findViewById(R.id.examnames), "SCIENCE");
        assertTrue(texts(card(a)), texts(card(a)).contains("|Crop production and management|"));
    }

    // the floating menu's dialog adds a unit to the shown subject; the card's delete removes it
    @Test
    public void addAndDeleteASyllabusEntry() throws Exception {
        signInAdmin();
        // as Admin_Sc_Subject_Syllabus leaves them for VIII C SCIENCE
        prefs().edit().putString("student_class", "VIII").putString("class", "VIII").putString("sec", "C")
                .putString("student_section", "C").putString("subject_name", "SCIENCE").commit();
        Admin_Sc_Subject_Syllabus1 a = Robolectric.buildActivity(Admin_Sc_Subject_Syllabus1.class).setup().get();
        // tapped before the classes have loaded, search and add do nothing
        a.findViewById(R.id.search_students).performClick();
        // No settle has run since launch, so the classes are not loaded yet and the menu opens no
        // dialog; the card shown comes from the prefs stored above.
        fab(a, 0);
        assertTrue(texts(card(a)).contains("|Crop production and management|"));
        pick(a, R.id.classnames, "VIII");
        pick(a, R.id.sectionnames, "C");
        fab(a, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's heading joins the picked class and section with " - ".
        assertEquals("VIII - C", ((TextView) d.findViewById(R.id.textviews2)).getText().toString());
        pick((Spinner) d.findViewById(R.id.subject), "SCIENCE");
        pick((Spinner) d.findViewById(R.id.unit), "UNIT III");
        ((EditText) d.findViewById(R.id.complaint_text)).setText("Force and pressure");
        ((EditText) d.findViewById(R.id.complaint_text2)).setText("12");
        d.findViewById(R.id.submit_complaint).performClick();
        settle();
        assertEquals("Syllabus Added...", ShadowToast.getTextOfLatestToast());
        // The query matches every field entered in the dialog, so the row found proves all of them
        // were stored.
        assertEquals("12", one("SELECT marks FROM syllabus_item WHERE student_class = 'VIII' AND student_section = 'C'"
                + " AND subject_name = 'SCIENCE' AND unit_name = 'UNIT III' AND question = 'Force and pressure'"));

        // A new instance reloads the syllabus; two container clicks reach the third card, the unit
        // just added.
        Admin_Sc_Subject_Syllabus1 again = Robolectric.buildActivity(Admin_Sc_Subject_Syllabus1.class).setup().get();
        settle();
        again.findViewById(R.id.container).performClick();
        again.findViewById(R.id.container).performClick();
        View third = card(again);
        assertTrue(texts(third), texts(third).contains("|UNIT III|") && texts(third).contains("|Force and pressure|"));
        third.findViewById(R.id.delete).performClick();
        confirm();
        assertEquals("Syllabus Deleted...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, one("SELECT id FROM syllabus_item WHERE question = 'Force and pressure'"));
        // a later delete that gets no answer is not reported as deleted
        offline(true);
        // Tapping the same card again targets a row that is already gone, so only the missing
        // answer decides the toast.
        third.findViewById(R.id.delete).performClick();
        confirm();
        offline(false);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    // the question bank is downloaded once; class, section, subject and unit then pick its cards
    @Test
    public void readImportantQuestions() throws Exception {
        adminWithSync();
        Admin_Sc_Subject_Important_ques early = Robolectric.buildActivity(Admin_Sc_Subject_Important_ques.class).setup().get();
        fab(early, 0); // tapped before the first download has filled the pickers: no dialog
        // The first launch downloads the bank and toasts its size, the number of session 1001
        // questions on the server.
        assertEquals("Questions " + one("SELECT COUNT(*) FROM important_question WHERE session_num = '1001'"),
                ShadowToast.getTextOfLatestToast());
        frame();
        // Picking a class right after the download checks that the pickers were filled from it.
        pick(early, R.id.classnames, "X");

        // a download that gets no answer keeps the questions stored on the phone
        String stamp = prefs().getString("check_questions1", "");
        // The real stamp is kept so it can be put back; the changed one makes the next launch
        // download, which offline leaves unanswered.
        prefs().edit().putString("check_questions1", "changed").commit();
        offline(true);
        Robolectric.buildActivity(Admin_Sc_Subject_Important_ques.class).setup();
        settle();
        offline(false);
        // With the stamp restored, the next screen works from the questions kept on the phone.
        prefs().edit().putString("check_questions1", stamp).commit();
        Admin_Sc_Subject_Important_ques a = Robolectric.buildActivity(Admin_Sc_Subject_Important_ques.class).setup().get();
        frame();
        pick(a, R.id.classnames, "X");
        pick(a, R.id.sectionnames, "A");
        pick(a, R.id.subjects_spinner, "MATHS");
        pick(a, R.id.units_names, "UNIT I");
        a.findViewById(R.id.search_students).performClick();
        String first = texts(card(a));
        assertTrue(first, first.contains("|Prove that the square root of 2 is irrational.|") && first.contains("|5|"));
        a.findViewById(R.id.container).performClick();
        String second = texts(card(a));
        assertTrue(second, second.contains("|Find the HCF of 96 and 404 by prime factorisation.|") && second.contains("|HCF is 4.|"));
    }

    // the dialog adds a question to the picked class's subject; the card's delete removes it
    @Test
    public void addAndDeleteAnImportantQuestion() throws Exception {
        adminWithSync();
        // The first launch downloads the bank; the pickers are used on a second instance.
        Robolectric.buildActivity(Admin_Sc_Subject_Important_ques.class).setup();
        settle();
        Admin_Sc_Subject_Important_ques a = Robolectric.buildActivity(Admin_Sc_Subject_Important_ques.class).setup().get();
        frame();
        pick(a, R.id.classnames, "X");
        pick(a, R.id.sectionnames, "A");
        fab(a, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("X - A", ((TextView) d.findViewById(R.id.textviews2)).getText().toString());
        pick((Spinner) d.findViewById(R.id.subject), "MATHS");
        pick((Spinner) d.findViewById(R.id.unit), "UNIT II");
        ((EditText) d.findViewById(R.id.complaint_text)).setText("State the division algorithm for polynomials.");
        ((EditText) d.findViewById(R.id.complaint_text2)).setText("3");
        // The institution's check_questions stamp is read before the add, to check that the add
        // raises it.
        String stamp = one("SELECT check_questions FROM institution WHERE session_num = '1001'");
        d.findViewById(R.id.submit_complaint).performClick();
        settle();
        assertEquals("Question Added...", ShadowToast.getTextOfLatestToast());
        // The new question's number equals the unit's question count after the add, so it is
        // numbered last, e.g. a unit holding two questions gives the new one 3; its subject code
        // comes from the subject, not from the dialog.
        String no = one("SELECT COUNT(*) FROM important_question WHERE student_class = 'X' AND student_section = 'A'"
                + " AND subject_name = 'MATHS' AND unit_name = 'UNIT II'");
        assertEquals("M10|3|" + no, one("SELECT subject_code || '|' || subject_marks || '|' || question_no FROM important_question"
                + " WHERE question = 'State the division algorithm for polynomials.'"));
        // The stamps are parsed as integers, so both values must be numeric text.
        assertTrue(Integer.parseInt(one("SELECT check_questions FROM institution WHERE session_num = '1001'")) > Integer.parseInt(stamp));

        // the changed stamp downloads the bank again; the new question's card deletes it
        adminWithSync();
        Robolectric.buildActivity(Admin_Sc_Subject_Important_ques.class).setup();
        settle();
        Admin_Sc_Subject_Important_ques b = Robolectric.buildActivity(Admin_Sc_Subject_Important_ques.class).setup().get();
        frame();
        pick(b, R.id.classnames, "X");
        pick(b, R.id.sectionnames, "A");
        pick(b, R.id.subjects_spinner, "MATHS");
        pick(b, R.id.units_names, "UNIT II");
        b.findViewById(R.id.search_students).performClick();
        // One container click moves to the card after the first, where the added question is
        // shown.
        b.findViewById(R.id.container).performClick();
        View card = card(b);
        assertTrue(texts(card), texts(card).contains("|State the division algorithm for polynomials.|"));
        card.findViewById(R.id.delete).performClick();
        confirm();
        assertEquals("Question Deleted...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, one("SELECT id FROM important_question WHERE question = 'State the division algorithm for polynomials.'"));
        // a later delete that gets no answer is not reported as deleted
        offline(true);
        card.findViewById(R.id.delete).performClick();
        confirm();
        offline(false);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    // the subject's papers are saved as JPEGs in its folder and shown as cards; a second visit fetches nothing new
    @Test
    public void modelQuestionPapersAreSavedAndShown() throws Exception {
        adminWithSync();
        grantStorage();
        Admin_Model_question_Papers picker = Robolectric.buildActivity(Admin_Model_question_Papers.class).setup().get();
        frame();
        pick(picker, R.id.classnames, "X");
        pick(picker, R.id.sectionnames, "A");
        pick(picker, R.id.subjects_spinner, "MATHS");
        picker.findViewById(R.id.search_students).performClick();
        Intent opened = started(picker);
        assertEquals(Admin_Model_question_Papers1.class.getName(), opened.getComponent().getClassName());
        Admin_Model_question_Papers1 a = Robolectric.buildActivity(Admin_Model_question_Papers1.class, opened).setup().get();
        settle();
        // The toast appears once the papers have been fetched and written.
        assertEquals("Files Saved", ShadowToast.getTextOfLatestToast());
        // Papers are written under fedora/modelquestions/class/section/subject on external
        // storage, one file named by its server id with .jpg for each row.
        File folder = new File(Environment.getExternalStorageDirectory(), "fedora/modelquestions/X/A/MATHS");
        JSONArray papers = SchoolServer.query("SELECT id FROM model_question_paper WHERE student_class = 'X' AND student_section = 'A'"
                + " AND subject_name = 'MATHS' ORDER BY id");
        assertEquals(2, papers.length());
        for (int i = 0; i < papers.length(); i++) {
            assertTrue(new File(folder, papers.getJSONObject(i).getString("id") + ".jpg").length() > 0);
        }
        // The cards are numbered in gde from 1, and a container click moves to the next.
        assertEquals("1", text(card(a), R.id.gde));
        a.findViewById(R.id.container).performClick();
        assertEquals("2", text(card(a), R.id.gde));

        // Cleared so that only the second visit's toasts are checked.
        ShadowToast.reset();
        Admin_Model_question_Papers1 again = Robolectric.buildActivity(Admin_Model_question_Papers1.class, opened).setup().get();
        settle();
        assertTrue(ShadowToast.showedToast("1") && ShadowToast.showedToast("2") && !ShadowToast.showedToast("Files Saved"));
        again.findViewById(R.id.container).performClick();
        assertEquals("2", text(card(again), R.id.gde));
    }

    // the dialog adds a class and section; the class's sections are listed; a row's delete removes it
    @Test
    public void addAndDeleteClassSections() throws Exception {
        adminWithSync();
        Admin_Add_Course_List a = Robolectric.buildActivity(Admin_Add_Course_List.class).setup().get();
        settle();
        // Two sections of a new class, UKG, are added through the dialog, each with its name in
        // lower case as the password.
        for (String sec : new String[]{"ROSE", "LILY"}) {
            fab(a, 0);
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.subject_name)).setText("UKG");
            ((EditText) d.findViewById(R.id.subject_code)).setText(sec);
            ((EditText) d.findViewById(R.id.password)).setText(sec.toLowerCase());
            d.findViewById(R.id.add_subjects).performClick();
            settle();
            assertEquals("Course Added...", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("lily", one("SELECT password FROM class_section WHERE class = 'UKG' AND sec = 'LILY'"));
        // a refresh that gets no answer keeps the classes stored on the phone
        offline(true);
        // The refresh goes through the options menu handler while the script is unknown.
        shadowOf(a).clickMenuItem(R.id.refresh_all);
        settle();
        offline(false);
        frame();
        pick(a, R.id.classes, "UKG");
        a.findViewById(R.id.search_students).performClick();
        frame();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView2);
        // UKG lists two sections, and total_fee shows the same count.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.total_fee));
        // The name and count views hold values but neither is shown on screen.
        assertFalse(a.findViewById(R.id.student_name).isShown() || a.findViewById(R.id.total_fee).isShown());

        for (String sec : new String[]{"LILY", "ROSE"}) {
            // LILY is deleted first, then ROSE; each tap on a row asks for confirmation before the
            // delete.
            tapRow(list, sec);
            confirm();
            assertEquals("Course Deleted", ShadowToast.getTextOfLatestToast());
            assertEquals(null, one("SELECT id FROM class_section WHERE class = 'UKG' AND sec = ?", sec));
        }
    }

    // the dialog adds a subject to a class and section; after a refresh it is listed there; its row deletes it
    @Test
    public void addAndDeleteASubject() throws Exception {
        adminWithSync();
        // The count before the add is kept, to check that the delete brings VIII C back to it.
        String before = one("SELECT COUNT(*) FROM subject WHERE student_class = 'VIII' AND student_section = 'C'");
        Admin_Add_Subjects_List a = Robolectric.buildActivity(Admin_Add_Subjects_List.class).setup().get();
        settle();
        fab(a, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        pick((Spinner) d.findViewById(R.id.classes2), "VIII");
        pick((Spinner) d.findViewById(R.id.sections2), "C");
        ((EditText) d.findViewById(R.id.subject_name)).setText("COMPUTER");
        ((EditText) d.findViewById(R.id.subject_code)).setText("C8");
        ((EditText) d.findViewById(R.id.maxmarks)).setText("50");
        ((EditText) d.findViewById(R.id.minmarks)).setText("18");
        ((EditText) d.findViewById(R.id.internal_marks)).setText("0");
        d.findViewById(R.id.add_subjects).performClick();
        settle();
        assertEquals("Subject Added...", ShadowToast.getTextOfLatestToast());
        // Code, maximum and minimum marks are joined in one query so all three are checked
        // together.
        assertEquals("C8|50|18", one("SELECT subject_code || '|' || max_marks || '|' || min_marks FROM subject"
                + " WHERE student_class = 'VIII' AND student_section = 'C' AND subject_name = 'COMPUTER'"));

        // The refresh reloads the local subject list so the new subject can be listed.
        shadowOf(a).clickMenuItem(R.id.refresh_all);
        settle();
        pick(a, R.id.classes, "VIII");
        pick(a, R.id.sections, "C");
        a.findViewById(R.id.search_students).performClick();
        frame();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView2);
        // total_fee shows the class's subject count, read from the server after the add.
        assertEquals(one("SELECT COUNT(*) FROM subject WHERE student_class = 'VIII' AND student_section = 'C'"),
                text(a.getWindow().getDecorView(), R.id.total_fee));
        assertFalse(a.findViewById(R.id.student_name).isShown() || a.findViewById(R.id.total_fee).isShown());
        // Waiting for MATHS first makes sure the rows are filled before COMPUTER is tapped.
        row(list, "MATHS");
        tapRow(list, "COMPUTER");
        confirm();
        assertEquals("Subject Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(null, one("SELECT id FROM subject WHERE subject_name = 'COMPUTER'"));
        assertEquals(before, one("SELECT COUNT(*) FROM subject WHERE student_class = 'VIII' AND student_section = 'C'"));
        assertEquals("the deleted subject is no longer listed", before, "" + list.getAdapter().getItemCount());

        // a refresh that gets no answer keeps the subjects stored on the phone
        offline(true);
        // After an unanswered refresh, a new search must still show the count from before the add.
        shadowOf(a).clickMenuItem(R.id.refresh_all);
        settle();
        offline(false);
        a.findViewById(R.id.search_students).performClick();
        frame();
        assertEquals(before, text(a.getWindow().getDecorView(), R.id.total_fee));
    }

    // a student reads the own class's syllabus without delete; a class or subject given twice, or a syllabus topic
    // left empty, is refused
    @Test
    public void studentsReadOnlyAndRefusedEntries() throws Exception {
        signInStudent();
        Student_Sc_Subject_Syllabus s = Robolectric.buildActivity(Student_Sc_Subject_Syllabus.class).setup().get();
        settle();
        ListView subjects = (ListView) s.findViewById(R.id.examnames);
        // The list holds the subjects of class X A, the signed-in student's class.
        assertEquals(one("SELECT COUNT(*) FROM subject WHERE student_class = 'X' AND student_section = 'A'"),
                "" + subjects.getAdapter().getCount());
        showsEveryRow(subjects);
        tapItem(subjects, "ENGLISH");
        assertTrue(texts(card(s)).contains("|A letter to God|"));
        assertEquals(View.GONE, card(s).findViewById(R.id.delete).getVisibility());
        tapItem(subjects, "TAMIL");
        // A subject with no syllabus rows gets a toast instead of cards.
        assertEquals("No Syllabus Found...", ShadowToast.getTextOfLatestToast());

        // The same test then signs in as admin to try the duplicate entries.
        adminWithSync();
        Admin_Add_Course_List courses = Robolectric.buildActivity(Admin_Add_Course_List.class).setup().get();
        settle();
        fab(courses, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.subject_name)).setText("X");
        ((EditText) d.findViewById(R.id.subject_code)).setText("A");
        d.findViewById(R.id.add_subjects).performClick();
        settle();
        // X A is already among the stored classes, so this add is refused.
        assertEquals("Course Name Already Added...", ShadowToast.getTextOfLatestToast());

        Admin_Add_Subjects_List list = Robolectric.buildActivity(Admin_Add_Subjects_List.class).setup().get();
        settle();
        fab(list, 0);
        d = ShadowDialog.getLatestDialog();
        pick((Spinner) d.findViewById(R.id.classes2), "X");
        pick((Spinner) d.findViewById(R.id.sections2), "A");
        ((EditText) d.findViewById(R.id.subject_name)).setText("MATHS");
        d.findViewById(R.id.add_subjects).performClick();
        settle();
        // MATHS already exists for X A, so the add is refused even with the other fields left
        // empty.
        assertEquals("Subject Name Already Added...", ShadowToast.getTextOfLatestToast());

        prefs().edit().putString("student_class", "X").putString("class", "X").putString("sec", "A")
                .putString("student_section", "A").putString("subject_name", "ENGLISH").commit();
        Admin_Sc_Subject_Syllabus1 syllabus = Robolectric.buildActivity(Admin_Sc_Subject_Syllabus1.class).setup().get();
        settle();
        fab(syllabus, 0);
        d = ShadowDialog.getLatestDialog();
        pick((Spinner) d.findViewById(R.id.subject), "ENGLISH");
        d.findViewById(R.id.submit_complaint).performClick();
        settle();
        // Submitting with the topic and marks left empty is refused, and the subject keeps its
        // single stored syllabus item.
        assertEquals("Syllabus Not Added...", ShadowToast.getTextOfLatestToast());
        assertEquals("1", one("SELECT COUNT(*) FROM syllabus_item WHERE student_class = 'X' AND subject_name = 'ENGLISH'"));
    }
}
