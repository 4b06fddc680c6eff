/*
 * Robolectric tests drive the app's screens for SMS logs and reports, the activity log, dictated
 * notes, campaigns, the public pages and app sharing, and check what they show against rows
 * queried from the SchoolServer database. Helpers at the top turn query results into single
 * values, flatten views into "|text|" strings, tap rows with synthetic touches, pick spinner
 * values and wait for work posted from threads by repeating pause and settle from AppRun. Each
 * test first signs in or writes preferences, then builds each next activity from the intent the
 * previous screen started. Row counts are compared with SQL counts over the same data.
 */
package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wenchao.cardstack.CardStack;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/** SMS logs and reports, the activity log, voice notes, campaigns, the public pages and sharing the app. */
public class ReportsTest extends AppRun {

    /**
     * Reads the first key of the first row, so queries given to it select one column; a query with
     * no rows makes getJSONObject(0) throw.
     */
    private static String one(String sql, Object... args) throws Exception {
        JSONArray rows = SchoolServer.query(sql, args);
        return rows.getJSONObject(0).getString(rows.getJSONObject(0).keys().next());
    }

    /**
     * The single value must be whole-number text such as a COUNT result, or parseInt throws.
     */
    private static int count(String sql, Object... args) throws Exception {
        return Integer.parseInt(one(sql, args));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next started
     * screen, or null when none is queued.
     */
    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The view must be a TextView (Buttons qualify), or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Uses the decor view of the latest dialog so findViewById reaches the dialog's own fields; it
     * expects a dialog to have been shown.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Answers the open confirmation with Yes and runs what it starts. */
    private void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Flattens a view tree depth first: a TextView gives "text|", and a group gives "|" plus its
     * children's parts. A group holding "a" and "b" gives "|a|b|", and a nested group adds another
     * bar ("||x|"). Any other view, such as an image, gives a lone "|". EditTexts and Buttons
     * count as TextViews.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder("|");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Every row of the list, one a line, each as the texts it shows ("|a|b|"). */
    @SuppressWarnings("unchecked")
    private static String shown(RecyclerView list) {
        // Each line ends in a newline, so split("\n").length counts rows; empty lists are checked
        // against "" instead.
        StringBuilder s = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every position, so rows that were never laid
            // out are listed too.
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            s.append(texts(h.itemView)).append('\n');
        }
        return s.toString();
    }

    /**
     * Passing a null convertView makes the adapter build every row anew.
     */
    private static String shown(ListView list) {
        StringBuilder s = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) s.append(texts(adapter.getView(i, null, list))).append('\n');
        return s.toString();
    }

    /** Like shown, for an adapter that fills its rows from a thread (hlv_Delivery_Reports). */
    @SuppressWarnings("unchecked")
    private String shownLater(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Unlike shown, this expects an adapter to be set.
        View[] rows = new View[adapter.getItemCount()];
        // All rows are bound before any wait, so every thread the adapter starts can fill its own
        // view.
        for (int i = 0; i < rows.length; i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            rows[i] = h.itemView;
        }
        // Takes the last row's text just after binding; once it changes, the rows are taken as
        // filled. An empty list gives "", and the wait then returns at once.
        String unbound = rows.length == 0 ? "" : texts(rows[rows.length - 1]);
        await(() -> rows.length == 0 || !texts(rows[rows.length - 1]).equals(unbound));
        StringBuilder s = new StringBuilder();
        for (View r : rows) s.append(texts(r)).append('\n');
        return s.toString();
    }

    /** The line of the shown rows that holds the text ("" when none does). */
    private static String line(String shown, String text) {
        // Returns the first matching line; the texts are bordered by bars, so a search for "|x|"
        // matches whole fields only.
        for (String l : shown.split("\n")) if (l.contains(text)) return l;
        return "";
    }

    private static int rows(RecyclerView list) {
        // Counts adapter items, not laid-out children; 0 while no adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Settles until the condition holds (what the screens post from a thread). */
    private void await(BooleanSupplier done) {
        // The condition is checked before each round, so one that already holds costs no pause. At
        // most 250 rounds of pause and settle run before the final assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            pause();
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the row showing the text (RecyclerItemClickListener reads single taps). */
    private void tap(RecyclerView list, String text) {
        // Measuring and laying out at 4000 by 4000 makes the RecyclerView create and place child
        // views; without a layout getChildCount is 0. Only the rows that fit are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // The text must be a whole field ("|COMPLAINT|"), not just part of one.
            if (!texts(r).contains("|" + text + "|")) continue;
            // Touches the centre of the row found.
            float x = r.getLeft() + r.getWidth() / 2f, y = r.getTop() + r.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            // DOWN and UP share the down time t and the point, 50 ms apart, which the click
            // listener's gesture reading takes as a single tap.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            settle();
            return;
        }
        fail(text + " is not listed: " + shown(list));
    }

    /**
     * Items are compared with equals against the String, so the spinner's adapter must hold values
     * equal to these strings.
     */
    private void pick(Spinner s, String value) {
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).equals(value)) {
                s.setSelection(i);
                // Moves the main looper's clock on by 100 ms so selection callbacks posted with a
                // delay run before settle.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                settle();
                return;
            }
        }
        fail(value + " is not offered");
    }

    /** Opens the floating menu and picks its item (the stand-in lists the items, then the main button). */
    private void fab(Activity a, int item) {
        ViewGroup menu = (ViewGroup) a.findViewById(R.id.fab_l);
        // Clicking the last child opens the menu; items then count from the first child.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        menu.getChildAt(item).performClick();
        settle();
    }

    /** The fragment added to a plain host; the loads its creation queued are run. */
    private <T extends Fragment> T host(T fragment) {
        // A new host activity is made on each call; commitNow attaches the fragment at once, so
        // getView() is non-null on return.
        FragmentActivity home = Robolectric.setupActivity(FragmentActivity.class);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** A dashboard tile of the fragment (Admin_Activity2, Student_Activity2): the screen it starts. */
    private Intent tile(Fragment tiles, int id) {
        host(tiles);
        // The click runs in the host's activity, so the started intent is read from there.
        tiles.getView().findViewById(id).performClick();
        return started(tiles.getActivity());
    }

    /** The admin dashboard; its own loads are dropped (the screens it opens get a fresh queue). */
    private Admin_Dashboard dashboard() {
        signInAdmin();
        Admin_Dashboard d = Robolectric.buildActivity(Admin_Dashboard.class).setup().get();
        // The new service is also stored in the inherited executor field, so that field and the
        // async tasks use one queue.
        ShadowPausedAsyncTask.overrideExecutor(executor = new PausedExecutorService());
        return d;
    }

    private static Intent drawer(Admin_Dashboard d, int item) {
        ((NavigationView) d.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return started(d);
    }

    /** The prefs a parent of the student leaves after signing in. */
    private static void parentOf(String reg_num) {
        signInStudent();
        // Both keys get the same number, and commit writes them before the screens built next read
        // them.
        prefs().edit().putString("sreg_num", reg_num).putString("student_reg_num", reg_num).commit();
    }

    // the admin's SMS logs count the messages sent per reason; a reason lists its messages. A parent sees only
    // the messages about the child.
    @Test
    public void smsLogs() throws Exception {
        signInAdmin();
        // The admin dashboard's credits tile opens the SMS logs screen with the intent checked
        // below.
        Intent intent = tile(new Admin_Activity2(), R.id.credits_reports);
        assertEquals(Sms_logs.class.getName(), intent.getComponent().getClassName());
        Sms_logs logs = Robolectric.buildActivity(Sms_logs.class, intent).setup().get();
        settle();
        RecyclerView reasons = (RecyclerView) logs.findViewById(R.id.recycler_view);
        // One row per kind of message sent in the session.
        assertEquals(count("SELECT COUNT(DISTINCT kind) FROM sms_sent WHERE session_num = '1001'"), rows(reasons));
        String complaints = one("SELECT SUM(sms_count) FROM sms_sent WHERE session_num = '1001' AND kind = 'COMPLAINT'");
        // A row shows the summed count, then the kind, so a kind with 7 messages reads
        // "|7|COMPLAINT|".
        assertTrue(shown(reasons), shown(reasons).contains("|" + complaints + "|COMPLAINT|"));
        String attendance = one("SELECT SUM(sms_count) FROM sms_sent WHERE session_num = '1001' AND kind = 'ATTENDANCE'");
        assertTrue(shown(reasons), shown(reasons).contains("|" + attendance + "|ATTENDANCE|"));

        // Tapping a kind starts the detail screen with that kind as its reason.
        tap(reasons, "COMPLAINT");
        intent = started(logs);
        assertEquals(Sms_logs2.class.getName(), intent.getComponent().getClassName());
        Sms_logs2 details = Robolectric.buildActivity(Sms_logs2.class, intent).setup().get();
        settle();
        assertEquals("COMPLAINT", text(details, R.id.reason));
        RecyclerView messages = (RecyclerView) details.findViewById(R.id.recycler_view);
        // The detail list has as many rows as the summed count shown for the kind.
        assertEquals(Integer.parseInt(complaints), rows(messages));
        assertTrue(shown(messages), shown(messages).contains("|9100000603|Late to school|11/07/2024 09:05 AM|"));

        parentOf("MSG601");
        // The student dashboard's tile opens the same logs screen, now for the child in the
        // preferences.
        Sms_logs own = Robolectric.buildActivity(Sms_logs.class, tile(new Student_Activity2(), R.id.credits_reports)).setup().get();
        settle();
        String listed = shown((RecyclerView) own.findViewById(R.id.recycler_view));
        // Counted as lines, since the parent's list is read only once it is built.
        assertEquals(listed, count("SELECT COUNT(DISTINCT kind) FROM sms_sent WHERE student_reg_num = 'MSG601'"), listed.split("\n").length);
        assertTrue(listed, listed.contains("|" + one("SELECT SUM(sms_count) FROM sms_sent WHERE student_reg_num = 'MSG601' AND kind = 'COMPLAINT'")
                + "|COMPLAINT|") && listed.contains("|HOMEWORK|16/07/2024 04:00 PM|"));
        // The school-wide complaint total must not appear, so the parent's totals come from the
        // child's messages only.
        assertFalse(listed, listed.contains("|" + complaints + "|COMPLAINT|"));
    }

    // the SMS report pages list the school's attendance, announcement and homework messages of the chosen dates
    // (from_date and to_date, as the report's search leaves them; none chosen: all)
    @Test
    public void smsReports() throws Exception {
        parentOf("MSG601");
        // The dates are written before any page is hosted so that each load reads them.
        prefs().edit().putString("from_date", "15/07/2024").putString("to_date", "16/07/2024").commit();
        Student_Sms_Reports_2 attendance = host(new Student_Sms_Reports_2());
        // Setting the hint after the view exists makes the attendance page load for the chosen
        // dates.
        attendance.setUserVisibleHint(true);
        settle();
        assertEquals("|1|Rahul Verma is absent today (15/07/2024) in the first period|9100000601|\n",
                shown((ListView) attendance.getView().findViewById(R.id.listview)));
        // The homework page is read straight after hosting, with no visibility hint set.
        String homework = shown((ListView) host(new Student_Sms_Reports_4()).getView().findViewById(R.id.listview));
        assertEquals(homework, 3, homework.split("\n").length);
        assertTrue(homework, homework.contains("|2|Homework: exercise 4.2 of the maths book|9100000602|"));
        // No announcements fall in the chosen dates, so the list stays empty.
        assertEquals("", shown((ListView) host(new Student_Sms_Reports_3()).getView().findViewById(R.id.listview)));

        // Empty dates lift the date filter.
        prefs().edit().putString("from_date", "").putString("to_date", "").commit();
        String announcements = shown((ListView) host(new Student_Sms_Reports_3()).getView().findViewById(R.id.listview));
        // Counted against every announcement row of the session.
        assertEquals(announcements, count("SELECT COUNT(*) FROM sms_sent WHERE session_num = '1001' AND kind = 'ANNOUCEMENT'"),
                announcements.split("\n").length);
        assertTrue(announcements, announcements.contains("|Staff meeting today at 3 PM in the library|9000000004|"));
    }

    // a pager marks its first tab visible before the tab's view exists; the page loads once the view is made. Shown
    // again, a load that fails lists nothing, not the rows of the earlier load.
    @Test
    public void smsReportTab() throws Exception {
        parentOf("MSG601");
        prefs().edit().putString("from_date", "").putString("to_date", "").commit();
        Student_Sms_Reports_2 attendance = new Student_Sms_Reports_2();
        // The hint is set before the fragment is hosted, while it has no view yet.
        attendance.setUserVisibleHint(true);
        host(attendance);
        ListView list = (ListView) attendance.getView().findViewById(R.id.listview);
        // Rows are already there, so the load ran when the view was made.
        assertFalse(shown(list).isEmpty());
        // Appending "x" to the user type makes the next load fail.
        prefs().edit().putString("utype", UTYPE + "x").commit();
        attendance.setUserVisibleHint(true);
        settle();
        // The same list view now shows nothing, not the earlier rows.
        assertEquals("", shown(list));
    }

    // a teacher's complaint and the admin's scheduled message are in today's activity log, each under its tab;
    // the complaint first sent without text is refused and not logged
    @Test
    public void activityLog() throws Exception {
        signInTeacher();
        Robolectric.buildService(MyBackgroundService.class).create();
        settle();
        Admin_Sc_Student_Complaint c = Robolectric.buildActivity(Admin_Sc_Student_Complaint.class).setup().get();
        settle();
        // The class and section narrow the students listed by the search.
        pick((Spinner) c.findViewById(R.id.classes), "VI");
        pick((Spinner) c.findViewById(R.id.sections), "B");
        c.findViewById(R.id.search_students).performClick();
        // Tapping a student opens the complaint dialog that the steps below use.
        tap((RecyclerView) c.findViewById(R.id.listview), "Vikram Singh");
        View d = dialog();
        // The log count is taken before submitting so the refused attempt can be checked against
        // it.
        int before = count("SELECT COUNT(*) FROM activity_log");
        d.findViewById(R.id.submit_complaint).performClick();
        settle();
        assertEquals("Complaint Not Marked...", ShadowToast.getTextOfLatestToast());
        // The refused complaint adds no log row.
        assertEquals(before, count("SELECT COUNT(*) FROM activity_log"));
        // The text is typed into the same dialog and submitted again.
        type(d, R.id.complaint_text, "Left the class without leave");
        d.findViewById(R.id.submit_complaint).performClick();
        settle();
        assertEquals("Complaint Marked...", ShadowToast.getTextOfLatestToast());

        signInAdmin();
        // These preferences put the message screen in announcement mode for the session.
        prefs().edit().putString("fab", "announce").putString("announceloginnumber", "1001").commit();
        Admin_Sms_Announce_Dashboard s = Robolectric.buildActivity(Admin_Sms_Announce_Dashboard.class).setup().get();
        pick((Spinner) s.findViewById(R.id.choosegroup), "TEACHERS");
        // The time is typed in the form the screen reads, hours, minutes and am/pm split by
        // colons.
        type(s.getWindow().getDecorView(), R.id.sendingtime, "03:00:Pm");
        type(s.getWindow().getDecorView(), R.id.smscontent, "Collect the science records");
        s.findViewById(R.id.addannouncement).performClick();
        settle();
        assertEquals("Announcement Added...", ShadowToast.getTextOfLatestToast());

        Intent intent = tile(new Admin_Activity2(), R.id.activities);
        assertEquals(Admin_Activities_List.class.getName(), intent.getComponent().getClassName());
        Admin_Activities_List a = Robolectric.buildActivity(Admin_Activities_List.class, intent).setup().get();
        settle();
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // The pager's first child is the page listing all of today's rows.
        String all = shown((RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view2));
        // The log stores dates as dd/MM/yyyy text, so today's rows are matched by formatting the
        // current date the same way.
        assertEquals(all, count("SELECT COUNT(*) FROM activity_log WHERE session_num = '1001' AND date = FORMATDATETIME(CURRENT_DATE,"
                + " 'dd/MM/yyyy')"), all.split("\n").length);
        // The teacher's complaint shows the sender as name and role and the action COMPLAINT.
        assertTrue(all, line(all, "|MSG603: Left the class without leave|").contains("|Ravi Shankar - TEACHER|")
                && line(all, "|MSG603: Left the class without leave|").contains("|COMPLAINT|"));
        // The admin's scheduled message is logged with the action HOMEWORK.
        assertTrue(all, line(all, "|TEACHERS: Collect the science records|").contains("|Green Valley School - ADMIN|")
                && line(all, "|TEACHERS: Collect the science records|").contains("|HOMEWORK|"));

        // the other tabs show the day's rows of their kind (each page loads when its tab is picked, also a distant one)
        String complaints = "", homework = "";
        // Pages are visited out of order so some are reached from a distant tab; false switches
        // without scrolling.
        for (int page : new int[]{2, 6, 4, 1, 5, 3}) {
            pager.setCurrentItem(page, false);
            settle();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // && binds tighter than ||, so only page 2's complaints fragment and page 6's
                // homework fragment are read.
                if (page == 2 && f instanceof Admin_View_Activities_Activity3 || page == 6 && f instanceof Admin_View_Activities_Activity7) {
                    String listed = shown((RecyclerView) f.getView().findViewById(R.id.recycler_view2));
                    if (page == 2) complaints = listed;
                    else homework = listed;
                }
            }
        }
        assertTrue(complaints, complaints.contains("|MSG603: Left the class without leave|") && !complaints.contains("|HOMEWORK|"));
        assertTrue(homework, homework.contains("|TEACHERS: Collect the science records|") && !homework.contains("|COMPLAINT|"));
        // The homework page lists every HOMEWORK row of today in the session.
        assertEquals(homework, count("SELECT COUNT(*) FROM activity_log WHERE session_num = '1001' AND action_done = 'HOMEWORK'"
                + " AND date = FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy')"), homework.split("\n").length);
    }

    private static void speak(String... words) {
        // The words form the recognizer's list of candidate results; the tests pass one candidate
        // each.
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    // the admin dictates a note (the recognizer's results), which is saved on the device, then uploads it,
    // e-mails it and shares it
    @Test
    public void dictateAndSendANote() throws Exception {
        // The audio permission is granted before the screen starts so its permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = drawer(dashboard(), R.id.speech);
        assertEquals(Speech_To_Text3.class.getName(), intent.getComponent().getClassName());
        Speech_To_Text3 s = Robolectric.buildActivity(Speech_To_Text3.class, intent).setup().get();
        // The save button starts listening; the recognizer intent carries the language asked for.
        s.findViewById(R.id.save).performClick();
        assertEquals("en-IN", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        speak("sports day is on friday");
        // Each result is appended followed by a space.
        await(() -> text(s, R.id.txtSpeechInput).equals("sports day is on friday "));
        speak("bring the white uniform dot");
        // The spoken "dot" is written as a full stop in the note.
        String note = "sports day is on friday bring the white uniform . ";
        await(() -> text(s, R.id.txtSpeechInput).equals(note));
        RecyclerView saved = (RecyclerView) s.findViewById(R.id.mRecyclerView);
        // The dictated note is saved on the device as one entry.
        await(() -> rows(saved) == 1);

        // Menu item 2 asks for confirmation before the note is uploaded.
        fab(s, 2);
        yes();
        assertEquals("Saved Online.", ShadowToast.getTextOfLatestToast());
        // The newest note row of the session holds the text, then the login name and user type.
        assertEquals(note + "Green Valley School shopuser", one("SELECT content || login_name || ' ' || usertype FROM speech_note"
                + " WHERE session_num = '1001' ORDER BY id DESC"));

        // Menu item 0 opens the e-mail dialog.
        fab(s, 0);
        type(dialog(), R.id.email_name, "office@school.example");
        dialog().findViewById(R.id.send_email).performClick();
        settle();
        assertEquals("Saved Online.", ShadowToast.getTextOfLatestToast());
        // The outbound message stores the e-mail address in its phone_num column, found by the
        // note text.
        assertEquals("office@school.example", one("SELECT phone_num FROM outbound_message WHERE kind = 'EMAIL' AND message = ?", note));

        fab(s, 1);
        // Menu item 1 starts a chooser whose inner intent carries the note as its text.
        Intent share = started(s);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(note, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    // the language button switches the next dictation to Tamil; "backspace" takes back the last words; an e-mail without
    // an address is not sent
    @Test
    public void dictationCommandsAndMistakes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        signInAdmin();
        Speech_To_Text3 s = Robolectric.buildActivity(Speech_To_Text3.class).setup().get();
        // After one press the button reads "Language English" while the next dictation asks for
        // ta-IN.
        s.findViewById(R.id.generate).performClick();
        assertEquals("Language English", text(s, R.id.generate));
        s.findViewById(R.id.save).performClick();
        assertEquals("ta-IN", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        speak("first line");
        speak("second line");
        await(() -> text(s, R.id.txtSpeechInput).equals("first line second line "));
        // "backspace" removes the words of the last result: "first line second line " becomes
        // "first line ".
        speak("backspace");
        await(() -> text(s, R.id.txtSpeechInput).equals("first line "));

        // E-mails are counted first to show that the failed send adds no row.
        int emails = count("SELECT COUNT(*) FROM outbound_message WHERE kind = 'EMAIL'");
        fab(s, 0);
        // Sending with an empty address field is refused with the toast below.
        dialog().findViewById(R.id.send_email).performClick();
        settle();
        assertEquals("Email id..?", ShadowToast.getTextOfLatestToast());
        assertEquals(emails, count("SELECT COUNT(*) FROM outbound_message WHERE kind = 'EMAIL'"));
    }

    // a user's completed campaign shows as paid and completed with each contact's call attempts; its text is
    // changed and its audio played. Another user's unpaid campaign gets one free SMS and one voice demo.
    @Test
    public void campaigns() throws Exception {
        // The campaign is marked paid before the screen loads so it shows as paid.
        SchoolServer.update("UPDATE campaign SET pay_status = '1' WHERE campaign_id = 'CMP101'");
        // The phone number in the preferences chooses whose campaign the screen loads.
        prefs().edit().putString("phone_num", "9000000006").commit();
        Campaigns c = Robolectric.buildActivity(Campaigns.class).setup().get();
        settle();
        // The shown fields are joined by spaces and compared as one string.
        assertEquals("PAID CAMPAIGN COMPLETED 90 3 25/09/2024 09:30 AM +919000000006", text(c, R.id.payment_status) + " "
                + text(c, R.id.campaign_status) + " " + text(c, R.id.pay_amount) + " " + text(c, R.id.contacts_count) + " "
                + text(c, R.id.send_date) + " " + text(c, R.id.send_time) + " " + text(c, R.id.from_number));
        // The demo buttons are hidden for a paid campaign.
        assertEquals(View.GONE, c.findViewById(R.id.demo_btns).getVisibility());
        RecyclerView deliveries = (RecyclerView) c.findViewById(R.id.recycler_view);
        assertEquals(3, rows(deliveries));
        // The delivery rows are filled from a thread, so they are read through shownLater.
        String attempts = shownLater(deliveries);
        // A contact's row shows its answer state, the attempt count and each attempt's result,
        // then the contact's name and number.
        assertTrue(attempts, attempts.contains("||Answered|2|NO ANSWER|BUSY|ANSWERED||||Iyer K|9100000602|"));

        type(c.getWindow().getDecorView(), R.id.campaign_sms, "Second term fees are due on 5 October");
        // The typed text replaces the campaign's stored SMS text.
        c.findViewById(R.id.make_changes).performClick();
        settle();
        assertEquals("Text Updated..", ShadowToast.getTextOfLatestToast());
        assertEquals("Second term fees are due on 5 October", one("SELECT sms_text FROM campaign WHERE campaign_id = 'CMP101'"));

        c.findViewById(R.id.play_audio).performClick();
        settle();
        Intent play = started(c);
        assertEquals("audio/*", play.getType());
        assertTrue(play.getData().getPath(), play.getData().getPath().endsWith("/LiveAUD101"));

        prefs().edit().putString("phone_num", "9000000010").commit();
        // A second user's campaign, which is not paid.
        Campaigns other = Robolectric.buildActivity(Campaigns.class).setup().get();
        // the two loads share one reply field: one after the other, as the serial executor runs them
        while (executor.hasQueuedTasks()) {
            // Idling the main looper after each task lets one load's reply be handled before the
            // next task runs.
            executor.runNext();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Campaign Not Completed...", ShadowToast.getTextOfLatestToast());
        assertEquals("NOT PAID PAY TO BROADCAST REMINDER", text(other, R.id.payment_status) + " " + text(other, R.id.campaign_status));
        other.findViewById(R.id.get_demo_sms).performClick();
        settle();
        assertEquals("You Will Get Demo Sms Shortly...", ShadowToast.getTextOfLatestToast());
        // A second demo SMS is refused: only one is free.
        other.findViewById(R.id.get_demo_sms).performClick();
        settle();
        assertEquals("Your Free Demo Completed...", ShadowToast.getTextOfLatestToast());
        other.findViewById(R.id.get_demo_voice).performClick();
        settle();
        assertEquals("You Will Get Demo Voice Call Shortly...", ShadowToast.getTextOfLatestToast());
        // Rows of that phone in id order: one DEMO_SMS with voice 0 and one DEMO_VOICE with voice
        // 1, so the refused second SMS added nothing.
        assertEquals("DEMO_SMS 0 Parents meeting on Saturday at 10 AM,DEMO_VOICE 1 AUD102", one("SELECT LISTAGG(kind || ' ' || voice"
                + " || ' ' || message, ',') WITHIN GROUP (ORDER BY id) FROM outbound_message WHERE phone_num = '9000000010'"));
    }

    // from the start screen, the placements page leads to the company form, which posts a hiring requirement
    // without any sign-in
    @Test
    public void postAHiringRequirement() throws Exception {
        // Cleared preferences leave no one signed in.
        prefs().edit().clear().commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.placements).performClick();
        // The placements button starts the page built from its intent here.
        Z_Main_Six six = Robolectric.buildActivity(Z_Main_Six.class, started(main)).setup().get();
        six.findViewById(R.id.two).performClick();
        Intent intent = started(six);
        assertEquals(Z_Main_Company_View.class.getName(), intent.getComponent().getClassName());
        Z_Main_Company_View form = Robolectric.buildActivity(Z_Main_Company_View.class, intent).setup().get();
        View root = form.getWindow().getDecorView();
        type(root, R.id.name, "Lotus Textiles");
        type(root, R.id.person, "Mr. Anand");
        type(root, R.id.requirement, "Three machine operators");
        type(root, R.id.salary, "15000");
        type(root, R.id.phone, "9000000401");
        type(root, R.id.email, "hr@lotus.example");
        type(root, R.id.location, "Tiruppur");
        // The submit button asks for confirmation, which yes answers.
        form.findViewById(R.id.Generatetokenbtn).performClick();
        yes();
        assertEquals("Request Received We Will Contact You Shortly...", ShadowToast.getTextOfLatestToast());
        // The enquiry is stored as PENDING with the typed fields.
        String id = one("SELECT id FROM enquiry WHERE session_num = '1001' AND name = 'Lotus Textiles' AND status = 'PENDING'"
                + " AND requirements = 'Three machine operators' AND phone_num = '9000000401'");
        // The dialog shown afterwards displays the new enquiry's id as the token.
        assertEquals(id, ((TextView) dialog().findViewById(R.id.tok_num)).getText().toString());
        // The form's fields are cleared after posting.
        assertEquals("", ((EditText) root.findViewById(R.id.name)).getText().toString());
    }

    // the start screen opens each public page; the gallery shows a picture card and the feedback page the
    // school's feedbacks; the admin's drawer opens About us and Contact us
    @Test
    public void browsePublicPages() throws Exception {
        prefs().edit().clear().commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The buttons and pages are parallel arrays: each button opens the page at the same index.
        int[] buttons = {R.id.gallery, R.id.information, R.id.feedbacks, R.id.more_information, R.id.about};
        Class<?>[] pages = {Z_Main_Two.class, Z_Main_Three.class, Z_Main_Four.class, Z_Main_Eight.class, Z_Main_About.class};
        Activity[] opened = new Activity[pages.length];
        for (int i = 0; i < pages.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Each intent is taken before the next click, so the queue yields the matching page.
            Intent intent = started(main);
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            opened[i] = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
        }
        // One settle after all pages are built runs the loads they queued.
        settle();
        // The gallery's card stack holds one card.
        assertEquals(1, ((CardStack) opened[0].findViewById(R.id.container)).getChildCount());
        RecyclerView feedbacks = (RecyclerView) opened[2].findViewById(R.id.recycler_view);
        // One row per feedback of the session.
        assertEquals(count("SELECT COUNT(*) FROM feedback WHERE session_num = '1001'"), rows(feedbacks));
        opened[4].findViewById(R.id.img_tool_back).performClick();
        // The back button finishes the About page.
        assertTrue(opened[4].isFinishing());

        Admin_Dashboard d = dashboard();
        assertEquals(ZAbout_us.class.getName(), drawer(d, R.id.aboutus).getComponent().getClassName());
        assertEquals(Z_Contact_us.class.getName(), drawer(d, R.id.contactus).getComponent().getClassName());
        // Built without an intent, these screens are only checked to set up without throwing.
        Robolectric.buildActivity(ZAbout_us.class).setup();
        Robolectric.buildActivity(Z_Contact_us.class).setup();
    }

    // the drawer's share item offers the app's store link to the share sheet
    @Test
    public void shareTheApp() {
        Admin_Dashboard d = dashboard();
        Intent chooser = drawer(d, R.id.nav_send);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent that carries the store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Action, type and text are joined with spaces and compared as one string.
        assertEquals(Intent.ACTION_SEND + " text/plain https://play.google.com/store/apps/details?id=com.eldato",
                send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        // The share item also shows a wait toast.
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
    }
}
