/*
 * Runs the complaint, announcement, news, circular and chat screens end to end under Robolectric
 * against the SchoolServer database. A test signs in as a role, builds an activity and drives its
 * spinners, dialogs, floating menu and list rows. It then compares what the lists show with values
 * read back by SQL through one(). shown() and texts() flatten list rows into bar-separated
 * strings, and tap() reuses that flattening to find a row and touch it. Session state lives in
 * shared preferences, so tests alter utype to make server calls fail and restore it afterwards.
 */
package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/**
 * Complaints, announcements, news, circulars and chat on the seeded class VI (A: MSG601 Rahul Verma with two
 * complaints, MSG602 Sneha Iyer; B: MSG603 Vikram Singh with one, MSG604 Asha Nair with none; password 6060).
 */
public class MessagesTest extends AppRun {

    /** Runs the dashboard's sync (MyBackgroundService), which fills the local class and student caches. */
    private void sync() {
        // Only create() is driven on the service, so the sync must start from its onCreate;
        // settle() then drains the work it queued before screens read the caches.
        Robolectric.buildService(MyBackgroundService.class).create();
        settle();
    }

    /** Runs the looper with the clock moving (spinner selections, layout), then the queued tasks. */
    private void frame() {
        // idleFor advances the main looper's clock by 100 ms, so delayed posts such as spinner
        // selection callbacks run, which draining alone without moving time would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    private void pick(Spinner s, String value) {
        // Each adapter item is compared with equals, so value must match an item exactly; the
        // first match wins, and a missing value fails the test naming it.
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).equals(value)) {
                // setSelection does not call the listener synchronously here, so frame() runs it
                // before the caller goes on to the next spinner or button.
                s.setSelection(i);
                frame();
                return;
            }
        }
        fail(value + " is not offered");
    }

    /** Every row of the list's adapter, one a line, each as the texts it shows ("|a|b|"). */
    @SuppressWarnings("unchecked")
    private static String shown(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        // Rows are built straight from the adapter, not read from laid-out children, so rows off
        // screen count too; a list with no adapter gives an empty string.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each row gets a fresh holder bound at position i; the holder is never attached to
            // the list, so the list's own children stay as they were.
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            s.append(texts(h.itemView)).append('\n');
        }
        return s.toString();
    }

    private static String texts(View v) {
        // A TextView (including buttons and edit boxes) adds its text and a bar only when VISIBLE,
        // so hidden labels never appear; a group starts with a bar, so texts A and B read "|A|B|".
        if (v instanceof TextView) return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "";
        StringBuilder s = new StringBuilder("|");
        // Any other leaf, such as an image, adds a lone bar, which can double bars ("||A|");
        // lookups for "|A|" still match because every text is followed by a bar and preceded by
        // one.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static int count(RecyclerView list) {
        // Counts adapter items rather than visible children, and treats a list with no adapter as
        // empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the row showing the text (RecyclerItemClickListener reads single taps). */
    private void tap(RecyclerView list, String text) {
        // Measuring and laying out at 4000 px square makes the list create children for the rows
        // that fit, which the loop below needs because it walks getChildCount(), not the adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // Requiring bars on both sides matches a whole cell only, so "A" is not found inside a
            // cell reading "VI A".
            if (!texts(r).contains("|" + text + "|")) continue;
            // Touches the row centre in list coordinates; DOWN then UP 50 ms later on the same
            // spot is read as a single tap rather than a long press.
            float x = r.getLeft() + r.getWidth() / 2f, y = r.getTop() + r.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            // The loop stops at the first matching child, so when several rows show the same text
            // the topmost one is tapped.
            settle();
            return;
        }
        // The failure message carries every row the adapter would show, so a mistyped text or a
        // missing row is easy to see.
        fail(text + " is not listed: " + shown(list));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Presses a button of the latest dialog (support AlertDialog), then lets its message run. */
    private void press(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Draining after the click lets the button's handler and its queued work finish before the
        // caller asserts; the cast only holds for a support-library dialog.
        settle();
    }

    private static View dialog() {
        // Looked up afresh on each call, so after a new dialog opens it returns that dialog's
        // views; finds work on custom dialog layouts because they sit under the decor view.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens the floating menu and picks its item (the stand-in lists the items, then the main button). */
    private void fab(Activity a, int item) {
        // The last child of fab_l is clicked first to open the menu, then the item is clicked by
        // its index among the children.
        ViewGroup menu = (ViewGroup) a.findViewById(R.id.fab_l);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        menu.getChildAt(item).performClick();
        settle();
    }

    /** Picks "Remove", the one item of the popup menu a row tap opened. */
    private void remove() {
        // The latest popup's content view is taken to be a ListView; performItemClick at position
        // 0 with no view selects its first item.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, 0, 0);
        settle();
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Returns the first column of the first row as text; keys().next() picks just one column, so
     * the SQL must select a single value, and an empty result makes getJSONObject(0) throw.
     */
    private static String one(String sql, Object... args) throws Exception {
        JSONArray rows = SchoolServer.query(sql, args);
        return rows.getJSONObject(0).getString(rows.getJSONObject(0).keys().next());
    }

    private static void student(String reg_num, String student_class, String section) {
        // Signs a student in first, then writes one registration number under three keys plus
        // class and section, so any screen reading one of them sees the same student; commit()
        // writes at once.
        signInStudent();
        prefs().edit().putString("sreg_num", reg_num).putString("student_reg_num", reg_num).putString("sender_id", reg_num)
                .putString("student_class", student_class).putString("student_section", section).commit();
    }

    // a teacher picks class and section, taps a student and marks a complaint; the student's complaints follow
    @Test
    public void recordAComplaint() throws Exception {
        signInTeacher();
        sync();
        // setup() takes the activity through create, start and resume; settle() then lets its
        // loads finish before the spinners are read.
        Admin_Sc_Student_Complaint a = Robolectric.buildActivity(Admin_Sc_Student_Complaint.class).setup().get();
        settle();
        pick((Spinner) a.findViewById(R.id.classes), "VI");
        pick((Spinner) a.findViewById(R.id.sections), "A");
        a.findViewById(R.id.search_students).performClick();
        RecyclerView students = (RecyclerView) a.findViewById(R.id.listview);
        // Class VI section A is seeded with two students, and both must be listed after the
        // search.
        assertEquals(2, count(students));
        assertTrue(shown(students), shown(students).contains("|Rahul Verma|") && shown(students).contains("|Sneha Iyer|"));
        // Three summary labels are joined with spaces so one assertion checks them together; the
        // expected "1 2 1" is compared as it stands.
        assertEquals("1 2 1", text(a, R.id.next_token_time) + " " + text(a, R.id.next_token_code) + " " + text(a, R.id.girls));

        // a photo taken for one student's complaint goes with that complaint only
        tap(students, "Rahul Verma");
        // The photo button starts an activity for a result; receiveResult answers that same intent
        // with RESULT_OK and a 4x4 bitmap under the "data" extra.
        dialog().findViewById(R.id.profile_image).performClick();
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        type(dialog(), R.id.complaint_text, "Ran in the corridor");
        dialog().findViewById(R.id.submit_complaint).performClick();
        settle();
        // the search icon looks up what the box holds, however short
        type(a.getWindow().getDecorView(), R.id.edt_tool_search, "Sneha");
        a.findViewById(R.id.search_student).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap time of the first row tap
        // After the search only one student row remains; the list is the failure message if not.
        assertEquals(shown(students), 1, count(students));

        tap(students, "Sneha Iyer");
        type(dialog(), R.id.complaint_text, "Forgot the homework diary");
        dialog().findViewById(R.id.submit_complaint).performClick();
        settle();
        assertEquals("Complaint Marked...", ShadowToast.getTextOfLatestToast());
        RecyclerView complaints = (RecyclerView) a.findViewById(R.id.recycler_view);
        // The expected count comes from the server, so it includes any complaints this student
        // already had, not only the one just marked.
        assertEquals(Integer.parseInt(one("SELECT COUNT(*) FROM complaint WHERE reg_num = 'MSG602'")), count(complaints));
        assertTrue(shown(complaints), shown(complaints).contains("|Forgot the homework diary|"));
        // SQLite joins the stored class, section, teacher name and employee type with spaces, so
        // one string checks all four columns of the new complaint.
        assertEquals("VI A Ravi Shankar TEACHER", one("SELECT student_class || ' ' || student_section || ' ' || tname || ' ' || emp_type"
                + " FROM complaint WHERE reg_num = 'MSG602' AND complaint_text = 'Forgot the homework diary'"));
        // Marking a complaint also queues an outbound message of kind COMPLAINT to the student's
        // phone number with the complaint text.
        assertEquals("9100000602", one("SELECT phone_num FROM outbound_message WHERE kind = 'COMPLAINT' AND message = 'Forgot the homework diary'"));
        // The photo was taken for the first student's dialog, so this second complaint's image
        // column stays empty.
        assertEquals("", one("SELECT complaint_image FROM complaint WHERE complaint_text = 'Forgot the homework diary'"));
    }

    // the admin drills from the class summary to a section's complaints, then deletes one of a student's complaints
    @Test
    public void reviewAndDeleteComplaints() throws Exception {
        signInAdmin();
        sync();
        All_complaints_list list = Robolectric.buildActivity(All_complaints_list.class).setup().get();
        RecyclerView all = (RecyclerView) list.findViewById(R.id.classess);
        // The all-complaints list must show one row per complaint of session 1001.
        assertEquals(Integer.parseInt(one("SELECT COUNT(*) FROM complaint WHERE session_num = '1001'")), count(all));
        assertTrue(shown(all).contains("|Talking during the assembly|"));
        // a row's dialog: either button keeps the row's id
        Cursor top = new DBHandler_complaints_list(list).getlimitedcomplaints(0, 1);
        top.moveToFirst();
        tap(all, top.getString(top.getColumnIndex("complaint_note")));
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button stores the tapped row's id in prefs under "id".
        assertEquals(top.getString(top.getColumnIndex("id")), prefs().getString("id", ""));
        // Clearing id first proves that the negative-then-positive presses write it afresh instead
        // of leaving the first value behind.
        prefs().edit().putString("id", "").commit();
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(top.getString(top.getColumnIndex("id")), prefs().getString("id", ""));

        Admin_Sc_Student_Complaint a = Robolectric.buildActivity(Admin_Sc_Student_Complaint.class).setup().get();
        settle();
        RecyclerView classes = (RecyclerView) a.findViewById(R.id.classess);
        // vi becomes "students|complaints" for class VI, the two counts the class row shows after
        // its name and section list.
        String vi = one("SELECT COUNT(DISTINCT reg_num) || '|' || COUNT(*) FROM complaint WHERE student_class = 'VI'");
        // The class row reads class, its sections "A, B", then the two counts as separate cells.
        assertTrue(shown(classes), shown(classes).contains("|VI|A, B|" + vi + "|"));
        tap(classes, "VI");
        RecyclerView sections = (RecyclerView) a.findViewById(R.id.sectionss);
        // a long press on a class or section row does nothing
        classes.getAdapter().onCreateViewHolder(classes, 0).itemView.performLongClick();
        sections.getAdapter().onCreateViewHolder(sections, 0).itemView.performLongClick();
        assertEquals(2, count(sections));
        String b = one("SELECT COUNT(DISTINCT reg_num) || '|' || COUNT(*) FROM complaint WHERE student_class = 'VI' AND student_section = 'B'");
        assertTrue(shown(sections), shown(sections).contains("|VI|B|" + b + "|"));
        // After the tap the same section list holds that section's complaints, so its count is
        // compared with the complaints of VI A.
        tap(sections, "A");
        String listed = shown(sections);
        assertEquals(listed, Integer.parseInt(one("SELECT COUNT(*) FROM complaint WHERE student_class = 'VI' AND student_section = 'A'")),
                count(sections));
        assertTrue(listed, listed.contains("|Talking during the assembly|") && listed.contains("|Did not bring the textbook|"));
        // a complaint row there is no section: a tap leaves the list as it is
        tap(sections, "Did not bring the textbook");
        assertEquals(listed, shown(sections));

        // a student's complaints (the dialog's second button), then delete one with the class password
        pick((Spinner) a.findViewById(R.id.classes), "VI");
        pick((Spinner) a.findViewById(R.id.sections), "A");
        a.findViewById(R.id.search_students).performClick();
        tap((RecyclerView) a.findViewById(R.id.listview), "Rahul Verma");
        // The student dialog's second button opens that student's complaints in recycler_view
        // instead of marking one.
        dialog().findViewById(R.id.submit_complaint2).performClick();
        settle();
        RecyclerView complaints = (RecyclerView) a.findViewById(R.id.recycler_view);
        int before = count(complaints);
        assertEquals(Integer.parseInt(one("SELECT COUNT(*) FROM complaint WHERE reg_num = 'MSG601'")), before);
        // The class password is typed into the activity's password box before the row tap and the
        // confirm press.
        type(a.getWindow().getDecorView(), R.id.shoploginpass, "6060");
        tap(complaints, "Talking during the assembly");
        // The delete confirmation is a framework AlertDialog, so it is reached through
        // ShadowAlertDialog instead of press(), which expects the support one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Complaint Deleted..!", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 1, count(complaints));
        assertFalse(shown(complaints).contains("|Talking during the assembly|"));
        // The row must be gone on the server too, not just from the list.
        assertEquals("0", one("SELECT COUNT(*) FROM complaint WHERE complaint_text = 'Talking during the assembly'"));
    }

    // an empty complaint is not marked; a wrong class password does not delete
    @Test
    public void complaintMistakes() throws Exception {
        signInAdmin();
        // no class stored yet: showing students shows none
        Admin_Sc_Student_Complaint none = Robolectric.buildActivity(Admin_Sc_Student_Complaint.class).setup().get();
        settle();
        none.findViewById(R.id.search_students).performClick();
        // With no class stored, the search yields no rows.
        assertEquals(0, count((RecyclerView) none.findViewById(R.id.listview)));
        sync();
        Admin_Sc_Student_Complaint a = Robolectric.buildActivity(Admin_Sc_Student_Complaint.class).setup().get();
        settle();
        pick((Spinner) a.findViewById(R.id.classes), "VI");
        pick((Spinner) a.findViewById(R.id.sections), "B");
        a.findViewById(R.id.search_students).performClick();
        tap((RecyclerView) a.findViewById(R.id.listview), "Vikram Singh");
        View d = dialog();
        // The complaint box is still empty when submitted, which gives the not-marked toast.
        d.findViewById(R.id.submit_complaint).performClick();
        settle();
        assertEquals("Complaint Not Marked...", ShadowToast.getTextOfLatestToast());

        // The same dialog view d is reused; its second button opens this student's complaint list.
        d.findViewById(R.id.submit_complaint2).performClick();
        settle();
        String before = one("SELECT COUNT(*) FROM complaint WHERE reg_num = 'MSG603'");
        // "1111" is not the class password 6060, so the delete must be refused.
        type(a.getWindow().getDecorView(), R.id.shoploginpass, "1111");
        tap((RecyclerView) a.findViewById(R.id.recycler_view), "Late to school");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Complaint Not Deleted...", ShadowToast.getTextOfLatestToast());
        // Counts are compared as strings read before and after, so the check holds whatever the
        // seeded number is.
        assertEquals(before, one("SELECT COUNT(*) FROM complaint WHERE reg_num = 'MSG603'"));
    }

    // a student (or parent) sees the student's own complaints
    @Test
    public void seeMyComplaints() throws Exception {
        student("MSG601", "VI", "A");
        Student_Sc_Student_Complaint a = Robolectric.buildActivity(Student_Sc_Student_Complaint.class).setup().get();
        settle();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // A student sees exactly the complaints stored under the student's own registration
        // number.
        assertEquals(Integer.parseInt(one("SELECT COUNT(*) FROM complaint WHERE reg_num = 'MSG601'")), count(list));
        assertTrue(shown(list), shown(list).contains("|Did not bring the textbook|"));

        // A student with no complaints gets a toast instead of rows.
        student("MSG604", "VI", "B");
        Robolectric.buildActivity(Student_Sc_Student_Complaint.class).setup();
        settle();
        assertEquals("No Complaints Found...", ShadowToast.getTextOfLatestToast());

        // A utype other than UTYPE makes this screen's request fail, and it answers with its error
        // toast.
        prefs().edit().putString("utype", UTYPE + "x").commit();
        Robolectric.buildActivity(Student_Sc_Student_Complaint.class).setup();
        settle();
        assertEquals("Error...!", ShadowToast.getTextOfLatestToast());
    }

    // the admin sends an SMS announcement to the parents from a template, sees it tracked, and deletes it
    @Test
    public void sendTrackAndDeleteAnAnnouncement() throws Exception {
        signInAdmin();
        Admin_Sms_Announce_login a = Robolectric.buildActivity(Admin_Sms_Announce_login.class).setup().get();
        settle();
        // Item 0 of the floating menu opens the announcement dialog with group and template
        // spinners.
        fab(a, 0);
        View d = dialog();
        pick((Spinner) d.findViewById(R.id.choosegroup), "PARENTS");
        pick((Spinner) d.findViewById(R.id.choosetemplate), "TomorrowHoliday");
        // Choosing a template fills the message box with the template's text.
        assertEquals("Dear Parent, tomorrow is a holiday for the school.", text(d, R.id.complaint_text));
        type(d, R.id.complaint_text2, "admin123");
        // With utype altered, submitting gives "No Datas Found"; restoring it lets the same dialog
        // submit successfully.
        prefs().edit().putString("utype", UTYPE + "x").commit();
        d.findViewById(R.id.submit_complaint).performClick();
        settle();
        assertEquals("No Datas Found", ShadowToast.getTextOfLatestToast());
        prefs().edit().putString("utype", UTYPE).commit();
        d.findViewById(R.id.submit_complaint).performClick();
        settle();
        assertEquals("Announcement Added..", ShadowToast.getTextOfLatestToast());

        // parents counts students of the session with a parent number; "<> ''" also skips NULL
        // numbers, since a comparison with NULL is never true.
        String parents = one("SELECT COUNT(*) FROM student WHERE session_num = '1001' AND parent_num <> ''");
        // One outbound message per such parent, with the kind written exactly as it is stored.
        assertEquals(parents, one("SELECT COUNT(*) FROM outbound_message WHERE kind = 'ANNOUCEMENT' AND message = ?",
                "Dear Parent, tomorrow is a holiday for the school."));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view2);
        int before = count(list);
        // The new announcement is the first row; its text joins group, message and SMS count, and
        // the row's last cell reads 1.
        String first = shown(list).split("\n")[0];
        assertTrue(first, first.contains("|PARENTS: Dear Parent, tomorrow is a holiday for the school. (" + parents + " SMS)|")
                && first.endsWith("|1|"));
        // A seeded teachers' announcement stays listed beside the new one.
        assertTrue(shown(list), shown(list).contains("TEACHERS: Staff meeting today at 3 PM in the library (2 SMS)"));

        // tap() picks the topmost row with a cell reading "1", which is the new first row;
        // remove() then chooses the popup's single item.
        tap(list, "1");
        remove();
        assertEquals("Announcements Deleted...", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 1, count(list));
        assertEquals("0", one("SELECT COUNT(*) FROM announcement WHERE content = 'Dear Parent, tomorrow is a holiday for the school.'"));
    }

    // the announcement screen's sign-in opens the scheduling dashboard, which adds an announcement for the signed-in school
    @Test
    public void signInToScheduleAnAnnouncement() throws Exception {
        signInAdmin();
        Admin_Sms_Announce_login a = Robolectric.buildActivity(Admin_Sms_Announce_login.class).setup().get();
        settle();
        // With only the phone typed, the click is refused at once by a toast, so no draining is
        // needed before the check.
        type(a.getWindow().getDecorView(), R.id.shoploginphone, "9000000001");
        a.findViewById(R.id.Usigninbtn).performClick();
        assertEquals("Enter Mobile & Password", ShadowToast.getTextOfLatestToast());
        type(a.getWindow().getDecorView(), R.id.shoploginpass, "admin123");
        // With utype altered, a full sign-in attempt gives "No Datas Found" and starts nothing.
        prefs().edit().putString("utype", UTYPE + "x").commit();
        a.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("No Datas Found", ShadowToast.getTextOfLatestToast());
        assertNull(started(a));
        prefs().edit().putString("utype", UTYPE).commit();
        // A wrong password gives the mismatch toast; the typed phone stays in the box for the next
        // try.
        type(a.getWindow().getDecorView(), R.id.shoploginpass, "admin999");
        a.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("Phone & Password Not Match...", ShadowToast.getTextOfLatestToast());
        type(a.getWindow().getDecorView(), R.id.shoploginpass, "admin123");
        a.findViewById(R.id.Usigninbtn).performClick();
        settle();
        // The started intent is handed to buildActivity below so the dashboard gets whatever
        // extras the sign-in put in it.
        Intent next = started(a);
        assertEquals(Admin_Sms_Announce_Dashboard.class.getName(), next.getComponent().getClassName());

        // The dashboard is built with fab set to "announce", and with that value the layout2 block
        // must be GONE.
        prefs().edit().putString("fab", "announce").commit();
        Admin_Sms_Announce_Dashboard s = Robolectric.buildActivity(Admin_Sms_Announce_Dashboard.class, next).setup().get();
        assertEquals(View.GONE, s.findViewById(R.id.layout2).getVisibility());
        pick((Spinner) s.findViewById(R.id.choosegroup), "TEACHERS");
        s.findViewById(R.id.sendingtime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime then the positive button deliver 12:30 to the picker's listener, which writes
        // it into the field as "12:30:Pm".
        time.updateTime(12, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("12:30:Pm", text(s, R.id.sendingtime));
        // The field is then overwritten by typing, so the stored sending time comes from this
        // text, not from the picker.
        type(s.getWindow().getDecorView(), R.id.sendingtime, "04:30:Pm");
        type(s.getWindow().getDecorView(), R.id.smscontent, "Submit the term reports by Friday");
        s.findViewById(R.id.addannouncement).performClick();
        settle();
        assertEquals("Announcement Added...", ShadowToast.getTextOfLatestToast());
        assertEquals(Admin_Sms_Announce_login.class.getName(), started(s).getComponent().getClassName());
        // announce_date is taken from what the screen shows in announcedate, so the check needs no
        // fixed clock.
        assertEquals("1001 TEACHERS " + text(s, R.id.announcedate) + " 04:30:Pm", one("SELECT session_num || ' ' || choose_persons || ' '"
                + " || announce_date || ' ' || sending_time FROM announcement WHERE content = 'Submit the term reports by Friday'"));
        // A TEACHERS announcement queues one message per employee of session 1001.
        assertEquals(one("SELECT COUNT(*) FROM employee WHERE session_num = '1001'"),
                one("SELECT COUNT(*) FROM outbound_message WHERE message = 'Submit the term reports by Friday'"));
        prefs().edit().putString("utype", UTYPE + "x").commit();
        s.findViewById(R.id.addannouncement).performClick();
        settle();
        // With utype altered, adding again is refused with "No Datas Found".
        assertEquals("No Datas Found", ShadowToast.getTextOfLatestToast());
    }

    // the admin publishes news, sees it first in the list, and deletes it; a wrong password publishes nothing
    @Test
    public void publishAndDeleteNews() throws Exception {
        signInAdmin();
        Admin_Sms_Announce_login a = Robolectric.buildActivity(Admin_Sms_Announce_login.class).setup().get();
        settle();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        int before = count(list);

        // Item 1 of the floating menu opens the news dialog; complaint_text2 takes the password.
        fab(a, 1);
        type(dialog(), R.id.complaint_text, "Parents meeting on Friday at 4 PM");
        type(dialog(), R.id.complaint_text2, "wrong");
        dialog().findViewById(R.id.submit_complaint).performClick();
        settle();
        // A wrong password publishes nothing, which the before + 1 check below confirms.
        assertEquals("Wrong Password...", ShadowToast.getTextOfLatestToast());

        fab(a, 1);
        type(dialog(), R.id.complaint_text, "Parents meeting on Friday at 4 PM");
        type(dialog(), R.id.complaint_text2, "admin123");
        dialog().findViewById(R.id.submit_complaint).performClick();
        settle();
        assertEquals("News / Events Added...", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, count(list));
        // The new item must be the first row, as the list puts the newest first.
        assertTrue(shown(list), shown(list).split("\n")[0].contains("|Parents meeting on Friday at 4 PM|"));
        assertEquals("1", one("SELECT COUNT(*) FROM news WHERE content = 'Parents meeting on Friday at 4 PM'"));

        // With utype altered, the delete is refused with "No Datas Found" and the row stays, so it
        // can be tapped again below.
        prefs().edit().putString("utype", UTYPE + "x").commit();
        tap(list, "Parents meeting on Friday at 4 PM");
        remove();
        assertEquals("No Datas Found", ShadowToast.getTextOfLatestToast());
        prefs().edit().putString("utype", UTYPE).commit();
        tap(list, "Parents meeting on Friday at 4 PM");
        remove();
        assertEquals("News / Events Deleted...", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count(list));
        assertEquals("0", one("SELECT COUNT(*) FROM news WHERE content = 'Parents meeting on Friday at 4 PM'"));
    }

    // students, teachers and the public page read the school's news, newest first
    @Test
    public void readNewsAndCirculars() throws Exception {
        // Expected values are read from the server before any screen runs; one() returns the first
        // row, so ORDER BY id DESC gives the newest content.
        int news = Integer.parseInt(one("SELECT COUNT(*) FROM news WHERE session_num = '1001'"));
        String newest = one("SELECT content FROM news WHERE session_num = '1001' ORDER BY id DESC");

        signInStudent();
        Activity s = Robolectric.buildActivity(Student_Sms_Announce_login.class).setup().get();
        settle();
        RecyclerView list = (RecyclerView) s.findViewById(R.id.recycler_view);
        assertEquals(news, count(list));
        assertTrue(shown(list), shown(list).split("\n")[0].contains("|" + newest + "|"));
        assertTrue(shown(list).contains("|Annual sports day on 15 August at the school ground|"));

        signInTeacher();
        Activity t = Robolectric.buildActivity(Teacher_Circular.class).setup().get();
        settle();
        // The teacher's circular list must show the same rows in the same order as the student's
        // list.
        assertEquals(shown(list), shown((RecyclerView) t.findViewById(R.id.recycler_view)));

        // The public page is opened with the intent MainActivity's news button started, so it gets
        // the same extras a real tap would pass.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.news).performClick();
        Activity p = Robolectric.buildActivity(Z_Main_Five.class, started(main)).setup().get();
        settle();
        RecyclerView pub = (RecyclerView) p.findViewById(R.id.recycler_view);
        assertEquals(news, count(pub));
        assertTrue(shown(pub), shown(pub).split("\n")[0].contains("|" + newest + "|"));
        assertEquals(shown(list), shown(pub));
    }

    // the circulars' sign-in that gets no answer says so
    @Test
    public void circularSignInFails() throws Exception {
        signInTeacher();
        Activity t = Robolectric.buildActivity(Teacher_Circular.class).setup().get();
        settle();
        type(t.getWindow().getDecorView(), R.id.shoploginpass, "teacher123");
        prefs().edit().putString("utype", UTYPE + "x").commit();
        t.findViewById(R.id.Usigninbtn).performClick();
        settle();
        // With utype altered, the circular screen's sign-in gets "No Datas Found".
        assertEquals("No Datas Found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Set by chats() to the dashboard it built; tests read started(home) after a chat row tap, and
     * each chats() call replaces it.
     */
    private FragmentActivity home;

    /** The CHATS tab of a dashboard (kept in home): its fragment's chat list. */
    private RecyclerView chats(Class<? extends FragmentActivity> dashboard, Class<? extends Fragment> tab) {
        // Tab index 2 is the CHATS tab; frame() lets the pager create its fragment before the
        // fragment list is searched.
        home = Robolectric.buildActivity(dashboard).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        frame();
        // The tab is matched by exact class with ==, so a subclass would not match; when none
        // matches the error names the expected tab.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) return (RecyclerView) f.getView().findViewById(R.id.chat_list_view);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Opens the conversation the tap on the chat list started, writes the messages and sends each. */
    private Watsapp_chat open(Intent started, String... messages) {
        // Built from the intent the list tap started; settle() after each send keeps the messages
        // stored in the order given.
        Watsapp_chat chat = Robolectric.buildActivity(Watsapp_chat.class, started).setup().get();
        settle();
        for (String m : messages) {
            type(chat.getWindow().getDecorView(), R.id.chat_edit_text1, m);
            chat.findViewById(R.id.enter_chat1).performClick();
            settle();
        }
        return chat;
    }

    /** Another device: a fresh local chat store. */
    private static void otherDevice() {
        // deleteAll empties the local chat table, so later screens must get their chats from the
        // server as a second device would.
        new DBHandler_watsapp_chat3(RuntimeEnvironment.getApplication()).deleteAll();
    }

    // a teacher writes to the "Admin" conversation; the admin reads it on the CHATS tab and answers; the teacher reads
    // the answer
    @Test
    public void chatBetweenTeacherAndAdmin() throws Exception {
        // Storage is granted first so the chat tab does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signInTeacher();
        RecyclerView teacherChats = chats(Teacher_Dashboard.class, Teacher_Activity3.class);
        tap(teacherChats, "Admin");
        open(started(home), "Good morning", "The VI A tests are corrected");
        // Both messages are stored with the teacher's phone as sender and "Admin" as receiver.
        assertEquals("2", one("SELECT COUNT(*) FROM chat_message WHERE sender_id = '9000000004' AND receiver_id = 'Admin'"));

        otherDevice();
        signInAdmin();
        RecyclerView adminChats = chats(Admin_Dashboard.class, Admin_Activity3.class);
        String admin = shown(adminChats);
        // The admin's chat list row shows the contact, the last message and a cell reading 2.
        assertTrue(admin, admin.contains("|Admin|The VI A tests are corrected|2|"));
        tap(adminChats, "Admin");
        Watsapp_chat chat = open(started(home), "Thank you, please send the marks");
        String thread = shown((RecyclerView) chat.findViewById(R.id.chat_list_view));
        // Each teacher message carries the sender label exactly as the thread shows it, including
        // the space before the bracket.
        assertTrue(thread, thread.contains("|Ravi Shankar (TEACHER )|Good morning|")
                && thread.contains("|Ravi Shankar (TEACHER )|The VI A tests are corrected|") && thread.contains("|Thank you, please send the marks|"));

        otherDevice();
        signInTeacher();
        // Instead of a list tap, the receiver is written to prefs and a plain intent opens the
        // conversation, with no messages to send.
        prefs().edit().putString("receiver_id", "Admin").putString("receiver_name", "Admin").commit();
        Watsapp_chat reply = open(new Intent(RuntimeEnvironment.getApplication(), Watsapp_chat.class));
        RecyclerView got = (RecyclerView) reply.findViewById(R.id.chat_list_view);
        // On the fresh store only the admin's answer is fetched for the teacher, shown under the
        // school name.
        assertEquals(shown(got), 1, count(got));
        assertTrue(shown(got), shown(got).contains("|Green Valley School|Thank you, please send the marks|"));
    }

    // a tap on the chat list opens the contact the list shows now, after the tab was shown again with a renamed institute
    @Test
    public void chatListOpensTheContactShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signInTeacher();
        RecyclerView teacherChats = chats(Teacher_Dashboard.class, Teacher_Activity3.class);
        // The institute name changes after the list was built; moving to tab 1 and back re-shows
        // the list, which must show the new name and store it as receiver_name when tapped.
        prefs().edit().putString("shop_name", "Green Valley Public School").commit();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        frame();
        tabs.getTabAt(2).select();
        frame();
        tap(teacherChats, "Green Valley Public School");
        assertEquals("Green Valley Public School", prefs().getString("receiver_name", null));
    }

    // storage not granted: the chat tab asks once; the resume after the permission dialog is closed does not ask again
    @Test
    public void chatTabAsksForStorageOnce() {
        // Storage is not granted here, so selecting the chat tab must request it.
        signInTeacher();
        ActivityController<Teacher_Dashboard> dashboard = Robolectric.buildActivity(Teacher_Dashboard.class).setup();
        ((TabLayout) dashboard.get().findViewById(R.id.tab_layout)).getTabAt(2).select();
        frame();
        ShadowActivity.PermissionsRequest asked = shadowOf(dashboard.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // pause then resume stands for the resume after the permission dialog closes; assertSame
        // on the request object proves no second request was made.
        dashboard.pause().resume();
        frame();
        assertSame(asked, shadowOf(dashboard.get()).getLastRequestedPermission());
    }

    // the student's chat tab: a tap opens the contact shown now, and denied storage is asked for once
    @Test
    public void studentChatListOpensTheContactShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Same flow as the teacher's renamed-institute test, for a student's dashboard and chat
        // tab.
        student("MSG602", "VI", "A");
        RecyclerView studentChats = chats(Student_Dashboard.class, Student_Activity3.class);
        prefs().edit().putString("shop_name", "Green Valley Public School").commit();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        frame();
        tabs.getTabAt(2).select();
        frame();
        tap(studentChats, "Green Valley Public School");
        assertEquals("Green Valley Public School", prefs().getString("receiver_name", null));
    }

    @Test
    public void studentChatTabAsksForStorageOnce() {
        // Storage is not granted, so the student's chat tab must ask once and not again after the
        // resume.
        student("MSG602", "VI", "A");
        ActivityController<Student_Dashboard> dashboard = Robolectric.buildActivity(Student_Dashboard.class).setup();
        ((TabLayout) dashboard.get().findViewById(R.id.tab_layout)).getTabAt(2).select();
        frame();
        ShadowActivity.PermissionsRequest asked = shadowOf(dashboard.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        dashboard.pause().resume();
        frame();
        assertSame(asked, shadowOf(dashboard.get()).getLastRequestedPermission());
    }

    // the dashboard is left while the chat tab fetches new chats: their arrival does not crash the closed tab
    @Test
    public void chatTabFetchEndsAfterTheDashboardIsLeft() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signInTeacher();
        // Both roles run the same leave-while-fetching sequence in turn, each with its own
        // sign-in.
        leaveWhileFetching(Robolectric.buildActivity(Teacher_Dashboard.class));
        student("MSG602", "VI", "A");
        leaveWhileFetching(Robolectric.buildActivity(Student_Dashboard.class));
    }

    private void leaveWhileFetching(ActivityController<? extends FragmentActivity> dashboard) throws Exception {
        ((TabLayout) dashboard.setup().get().findViewById(R.id.tab_layout)).getTabAt(2).select();
        frame();
        // Inserts a chat straight into the server so the next fetch has a new row to deliver.
        SchoolServer.update("INSERT INTO chat_message (session_num, sender_id, receiver_id, message) VALUES (?, ?, ?, ?)",
                "1001", "1001", "1001", "School closes early today");
        dashboard.pause().resume(); // the tab fetches again: the new chat, value 1
        // The dashboard is destroyed before settle() lets the fetch result arrive; the test passes
        // if nothing throws.
        dashboard.pause().stop().destroy();
        settle();
    }

    // the student's report channels are read-only; a message the school writes reaches the student's school conversation
    @Test
    public void chatChannels() throws Exception {
        student("MSG602", "VI", "A");
        // The receiver is set to the ATTENDANCE channel, and images gets a drawable id turned into
        // text.
        prefs().edit().putString("receiver_id", "ATTENDANCE").putString("receiver_name", "ATTENDANCE")
                .putString("images", String.valueOf(R.drawable.saloonatmicon)).commit();
        open(new Intent(RuntimeEnvironment.getApplication(), Watsapp_chat.class), "Absent yesterday, was unwell");
        // Sending to that channel is refused with a toast.
        assertEquals("Can't Send Message to this Group", ShadowToast.getTextOfLatestToast());

        signInAdmin();
        // The admin writes to receiver id 1001, the session number, which is the student's school
        // conversation.
        prefs().edit().putString("receiver_id", "1001").putString("receiver_name", "Green Valley School").commit();
        open(new Intent(RuntimeEnvironment.getApplication(), Watsapp_chat.class), "School reopens on Monday");
        otherDevice();
        student("MSG602", "VI", "A");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the local store is cleared, the student's chat list must show the school's message
        // fetched from the server.
        String list = shown(chats(Student_Dashboard.class, Student_Activity3.class));
        assertTrue(list, list.contains("|Green Valley School|School reopens on Monday|"));
    }
}
