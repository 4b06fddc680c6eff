/*
 * Robolectric tests that drive the enquiry, placement, CCTV, location and feedback screens against
 * the SchoolServer database and check toasts, dialogs, list rows and the stored rows that result.
 * Each test signs in through the inherited helpers, builds activities or hosts tile fragments in a
 * bare FragmentActivity, fills forms, taps list rows with synthetic touch events and answers
 * confirmations through yes. tap waits through await on rows, which lays a RecyclerView out at a
 * fixed size and flattens its text with texts, so rows are only read after they have been bound.
 * After the dashboard or a tile host is set up, a fresh PausedExecutorService is swapped in, so
 * the screens opened afterwards load only as pause and settle drive them. Expected values are read
 * straight from the tables through one, not written into the tests.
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
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/** Enquiries, placements, CCTV, location and teacher feedback. */
// the JDK's own TLS for the https hosts (school-server.example, backend.example): with Robolectric's Conscrypt the
// server's handshake fails (Conscrypt's EC parameters reject the JDK's binary-field curves) and the connection is reset
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EnquiriesTest extends AppRun {

    /**
     * Returns the value under the first key of the first row, or null when the query returns no
     * rows. Every call here selects a single column or one concatenated expression, so that key is
     * the only one; a COUNT(*) of two comes back as the string "2".
     */
    private static String one(String sql, Object... args) throws Exception {
        JSONArray rows = SchoolServer.query(sql, args);
        return rows.length() == 0 ? null : rows.getJSONObject(0).getString(rows.getJSONObject(0).keys().next());
    }

    /**
     * Robolectric hands out each started intent once, so a second call for the same start gets the
     * next intent or null.
     */
    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view, each between bars. */
    private static String texts(View v) {
        // Button and EditText are TextViews too, so their text counts. Wrapping each text in bars
        // lets callers match a whole field, for example "|Coral Foods|", rather than part of a
        // longer text. Groups join their children depth first, and any other view adds nothing.
        if (v instanceof TextView) return "|" + ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Settles until the condition holds (rows the adapters bind from a thread). */
    private void await(BooleanSupplier done) {
        // The condition is tested before each round, so a condition that already holds costs no
        // round. After 250 rounds of pause and settle the final assertTrue fails the test.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            pause();
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The rows of the list, laid out and bound. */
    private String rows(RecyclerView list) {
        // Without a measure and layout pass the list has no child views to read. A 20000-pixel
        // exact height lets it bind every row that fits, not just one screen's worth.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return texts(list);
    }

    /** Waits until the list shows the text, then taps its row (RecyclerItemClickListener reads single taps). */
    private void tap(RecyclerView list, String shown) {
        // The wait asserts that a matching row exists, so the loop below always finds it. Only the
        // first child row whose texts contain the value is tapped.
        await(() -> rows(list).contains("|" + shown + "|"));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!texts(row).contains("|" + shown + "|")) continue;
            // getLeft and getTop are relative to the list, which is the frame in which
            // dispatchTouchEvent reads x and y, so this is the centre of the row.
            float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            // Both events share the down time t, and the up comes 50 ms later, which makes a short
            // single tap rather than a long press.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            return;
        }
    }

    /** Answers the open confirmation with Yes and runs what it starts. */
    private void yes(String message) {
        // The cast needs the most recent dialog to be an AlertDialog. The message is checked
        // first, so a different confirmation fails the test instead of being accepted.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        // The class must match exactly, so a subclass of the requested fragment type is skipped.
        // If no fragment matches, the test fails.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (f.getClass() == type) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The admin dashboard; its own loads stay queued and unrun (the screens it opens get a fresh queue). */
    private Admin_Dashboard dashboard() {
        signInAdmin();
        // The executor is swapped only after setup(), so the tasks the dashboard queued while it
        // was created stay on the previous executor.
        Admin_Dashboard d = Robolectric.buildActivity(Admin_Dashboard.class).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(executor = new PausedExecutorService());
        return d;
    }

    /** Picks the drawer item and returns the screen it starts. */
    private static Intent drawer(Admin_Dashboard d, int item) {
        ((NavigationView) d.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction runs the item's selection handling as a tap would, and any
        // activity that handling starts is what comes back; null means nothing was started.
        return started(d);
    }

    /** Fills the company form (Z_Main_Company_View) and confirms it. */
    private Z_Main_Company_View enquire(Intent intent, String name, String requirement, String phone) {
        Z_Main_Company_View form = Robolectric.buildActivity(Z_Main_Company_View.class, intent).setup().get();
        type(form, R.id.name, name);
        type(form, R.id.person, "Mr. " + name.split(" ")[0]);
        type(form, R.id.requirement, requirement);
        type(form, R.id.salary, "18000");
        type(form, R.id.phone, phone);
        type(form, R.id.email, "hr@" + name.split(" ")[0].toLowerCase() + ".example");
        type(form, R.id.location, "Chennai");
        form.findViewById(R.id.Generatetokenbtn).performClick();
        yes("Are you sure you..?");
        return form;
    }

    /** Fills the placement form (Student_Tracking) for a student and confirms it. */
    private Student_Tracking place(Intent intent, String student, String reg_num, String company) {
        Student_Tracking form = Robolectric.buildActivity(Student_Tracking.class, intent).setup().get();
        // The company goes into R.id.name. Every other field except the student's name,
        // registration number and company is fixed, so two placements differ only in those.
        type(form, R.id.name, company);
        type(form, R.id.person, "Priya Nair");
        type(form, R.id.salary, "25000");
        type(form, R.id.phone, "9000000301");
        type(form, R.id.email, "jobs@company.example");
        type(form, R.id.location, "Bengaluru");
        type(form, R.id.Student_name, student);
        type(form, R.id.Student_Reg, reg_num);
        type(form, R.id.passedout, "2024");
        form.findViewById(R.id.Generatetokenbtn).performClick();
        yes("Are you sure you..?");
        return form;
    }

    // the dashboard's floating menu opens the company form; the enquiry is stored and listed as pending
    @Test
    public void addAnEnquiryFromTheDashboard() throws Exception {
        Admin_Dashboard d = dashboard();
        ViewGroup fab = (ViewGroup) d.findViewById(R.id.fab_l);
        // The last child is clicked first, before the menu items are searched. Each child must be
        // a Button, or the cast in the loop throws.
        fab.getChildAt(fab.getChildCount() - 1).performClick();
        for (int i = 0; i < fab.getChildCount(); i++) {
            if (((Button) fab.getChildAt(i)).getText().toString().equals("Add enquiry")) fab.getChildAt(i).performClick();
        }
        Intent intent = started(d);
        assertEquals(Z_Main_Company_View.class.getName(), intent.getComponent().getClassName());

        Z_Main_Company_View form = enquire(intent, "Apex Motors", "Two welders", "9000000201");
        assertEquals("Request Received We Will Contact You Shortly...", ShadowToast.getTextOfLatestToast());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The id is read back from the table, so the check does not depend on how ids are
        // assigned.
        String id = one("SELECT id FROM enquiry WHERE name = 'Apex Motors'");
        // The token dialog reuses its fields: tok_num shows the enquiry id, tok_code the name and
        // paid_status the phone.
        assertEquals(id, text(dialog, R.id.tok_num));
        assertEquals("Apex Motors", text(dialog, R.id.tok_code));
        assertEquals("9000000201", text(dialog, R.id.paid_status));
        assertEquals("", text(form.getWindow().getDecorView(), R.id.name));
        // A new enquiry is stored with the signed-in session 1001 and status PENDING.
        assertEquals("1001|Two welders|9000000201|PENDING", one("SELECT session_num || '|' || requirements || '|' || phone_num"
                + " || '|' || status FROM enquiry WHERE id = ?", id));
        dialog.findViewById(R.id.cancel_button).performClick();
        assertTrue(form.isFinishing());

        Z_Main_Enquiry_view enquiries = Robolectric.buildActivity(Z_Main_Enquiry_view.class).setup().get();
        settle();
        RecyclerView pending = (RecyclerView) page(enquiries, Admin_Enquiries_Activity1.class).getView().findViewById(R.id.recycler_view);
        // The expected text follows the order in which each row binds its fields: name, contact,
        // phone, location, requirement, email, salary.
        await(() -> rows(pending).contains("|Apex Motors||Mr. Apex||9000000201||Chennai||Two welders||hr@apex.example||18000|"));
    }

    // from the A2 tile, pending enquiries are marked completed, then deleted from the completed tab
    @Test
    public void handleEnquiries() throws Exception {
        signInAdmin();
        enquire(null, "Bright Textiles", "Four tailors", "9000000202");
        enquire(null, "Coral Foods", "A cook", "9000000203");

        FragmentActivity home = Robolectric.setupActivity(FragmentActivity.class);
        Admin_Activity2 tiles = new Admin_Activity2();
        // commitNow attaches the fragment at once, so getView() below already has a view.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tiles).commitNow();
        ShadowPausedAsyncTask.overrideExecutor(executor = new PausedExecutorService());
        tiles.getView().findViewById(R.id.enquiries).performClick();
        Intent intent = started(home);
        assertEquals(Z_Main_Enquiry_view.class.getName(), intent.getComponent().getClassName());

        Z_Main_Enquiry_view screen = Robolectric.buildActivity(Z_Main_Enquiry_view.class, intent).setup().get();
        settle();
        RecyclerView pending = (RecyclerView) page(screen, Admin_Enquiries_Activity1.class).getView().findViewById(R.id.recycler_view);
        await(() -> rows(pending).contains("|Coral Foods|"));
        // while the server can't be reached no status change is reported
        prefs().edit().putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        tap(pending, "Bright Textiles");
        yes("Change Status ..?");
        assertEquals("No Datas Found", ShadowToast.getTextOfLatestToast());
        prefs().edit().putString("utype", UTYPE).commit();
        // The pause puts the second tap's down event 500 ms after the first one's.
        SystemClock.sleep(500); // not a double tap
        tap(pending, "Bright Textiles");
        yes("Change Status ..?");
        assertEquals("Deleted...", ShadowToast.getTextOfLatestToast());
        assertEquals("COMPLETED", one("SELECT status FROM enquiry WHERE name = 'Bright Textiles'"));
        // Both conditions are needed: the changed enquiry leaves the pending list while the other
        // enquiry stays.
        await(() -> rows(pending).contains("|Coral Foods|") && !rows(pending).contains("|Bright Textiles|"));

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        RecyclerView completed = (RecyclerView) page(screen, Admin_Enquiries_Activity2.class).getView().findViewById(R.id.recycler_view);
        tap(completed, "Bright Textiles");
        // Coral Foods is still pending, so only the completed enquiry appears under the second
        // tab.
        assertFalse(rows(completed).contains("|Coral Foods|"));
        yes("Delete ..?");
        assertEquals("Deleted...", ShadowToast.getTextOfLatestToast());
        assertNull(one("SELECT id FROM enquiry WHERE name = 'Bright Textiles'"));
        assertEquals("PENDING", one("SELECT status FROM enquiry WHERE name = 'Coral Foods'"));
        // The adapter is checked before rows are read, so a moment with no adapter set makes the
        // wait go on instead of throwing.
        await(() -> completed.getAdapter() != null && !rows(completed).contains("|Bright Textiles|"));
    }

    // the drawer's tracking item opens the placement form; each student's placement is stored
    @Test
    public void recordPlacements() throws Exception {
        Intent intent = drawer(dashboard(), R.id.tracking);
        assertEquals(Student_Tracking.class.getName(), intent.getComponent().getClassName());
        // A saved placement finishes the form.
        Student_Tracking form = place(intent, "Arun Kumar", "STU001", "Zenith Software");
        assertEquals("Placement Added...", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The same intent builds a second, separate form.
        place(intent, "Divya Menon", "STU101", "Zenith Software");
        assertEquals("Placement Added...", ShadowToast.getTextOfLatestToast());
        // The stored row takes usertype "student", the session 1001 and every field typed by
        // place.
        assertEquals("1001|student|Arun Kumar|2024|Priya Nair|25000|9000000301|Bengaluru", one("SELECT session_num || '|' || usertype"
                + " || '|' || student_name || '|' || passedout || '|' || person || '|' || salary || '|' || phone_num || '|' || location"
                + " FROM placement WHERE reg_num = 'STU001' AND name = 'Zenith Software'"));
        // Two rows for one company show that different students at the same company are both kept.
        assertEquals("2", one("SELECT COUNT(*) FROM placement WHERE name = 'Zenith Software'"));
    }

    // the drawer's placement records list the placements; the admin deletes one
    @Test
    public void viewAndDeletePlacements() throws Exception {
        Admin_Dashboard d = dashboard();
        Intent tracking = drawer(d, R.id.tracking);
        place(tracking, "Nisha Kumari", "STU002", "Orbit Labs");
        place(tracking, "Arun Kumar", "STU001", "Harbour Logistics");

        // The drawer's alert item is the one that opens the placement list.
        Intent intent = drawer(d, R.id.alert);
        assertEquals(Z_Main_Student_View.class.getName(), intent.getComponent().getClassName());
        Z_Main_Student_View screen = Robolectric.buildActivity(Z_Main_Student_View.class, intent).setup().get();
        settle();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        await(() -> rows(list).contains("|Orbit Labs||Priya Nair||9000000301||Bengaluru|"));
        assertTrue(rows(list).contains("|Harbour Logistics|"));
        // The adapter holds one item for each row in the placement table.
        assertEquals(one("SELECT COUNT(*) FROM placement"), "" + list.getAdapter().getItemCount());
        tap(list, "Orbit Labs");
        yes("Delete ..?");
        assertEquals("Deleted...", ShadowToast.getTextOfLatestToast());
        assertNull(one("SELECT id FROM placement WHERE name = 'Orbit Labs'"));
        await(() -> list.getAdapter() != null && rows(list).contains("|Harbour Logistics|") && !rows(list).contains("|Orbit Labs|"));
    }

    // the cameras are fetched when the dashboard's stamp is new, listed, and a tapped camera's video is cued
    @Test
    public void watchTheCameras() throws Exception {
        Admin_Dashboard d = dashboard();
        // the stamp the dashboard's check_datas leaves (Admin_Activity1 / MyBackgroundService)
        prefs().edit().putString("check_cctv1", one("SELECT check_cctv FROM institution WHERE session_num = '1001'")).commit();
        Intent intent = drawer(d, R.id.cctvlive);
        assertEquals(Admin_Cctv_Live2.class.getName(), intent.getComponent().getClassName());
        Admin_Cctv_Live2 screen = Robolectric.buildActivity(Admin_Cctv_Live2.class, intent).setup().get();
        settle();
        // After the fetch, the screen has stored the stamp it fetched for under check_cctv.
        assertEquals(prefs().getString("check_cctv1", "x"), prefs().getString("check_cctv", ""));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.classess);
        assertEquals(one("SELECT COUNT(*) FROM cctv_camera WHERE session_num = '1001'"), "" + list.getAdapter().getItemCount());
        String shown = rows(list);
        // The shown text is the assertion message, so a failure prints what the list held.
        assertTrue(shown, shown.contains("|CAM01||Class X A||Block A, first floor|") && shown.contains("|Back of the class room|"));
        tap(list, "CAM02");
        yes("Play this Video ..?");
        // The confirmed camera's value is read as the text of R.id.youtube_view.
        assertEquals("cam02IXB002", text(screen.getWindow().getDecorView(), R.id.youtube_view));
        // a newer stamp while the server can't be reached: the stored cameras stay listed
        prefs().edit().putString("check_cctv1", "99").putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        // A second instance is built from the same intent, so it reads the changed stamp and the
        // failing server address.
        RecyclerView again = (RecyclerView) Robolectric.buildActivity(Admin_Cctv_Live2.class, intent).setup().get().findViewById(R.id.classess);
        settle();
        assertEquals(one("SELECT COUNT(*) FROM cctv_camera WHERE session_num = '1001'"), "" + again.getAdapter().getItemCount());
    }

    // the drawer's location item shows the signed-in institution
    @Test
    public void openTheLocationScreen() {
        Intent intent = drawer(dashboard(), R.id.location);
        Admin_Location2 screen = Robolectric.buildActivity(Admin_Location2.class, intent).setup().get();
        // The name comes from the institution the admin signed in with.
        assertEquals("Green Valley School", text(screen.getWindow().getDecorView(), R.id.location_name));
        screen.findViewById(R.id.img_tool_back).performClick();
        assertTrue(screen.isFinishing());
    }

    // the teacher's T1 tile opens the feedbacks
    @Test
    public void teacherSeesFeedback() throws Exception {
        signInTeacher();
        FragmentActivity home = Robolectric.setupActivity(FragmentActivity.class);
        Teacher_Activity1 tiles = new Teacher_Activity1();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tiles).commitNow();
        ShadowPausedAsyncTask.overrideExecutor(executor = new PausedExecutorService());
        // The teacher's credits_view tile is the one that opens the feedback screen.
        tiles.getView().findViewById(R.id.credits_view).performClick();
        Intent intent = started(home);
        assertEquals(Z_Main_Four.class.getName(), intent.getComponent().getClassName());
        Z_Main_Four screen = Robolectric.buildActivity(Z_Main_Four.class, intent).setup().get();
        settle();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // Only feedback rows of session 1001 are expected in the list.
        assertEquals(one("SELECT COUNT(*) FROM feedback WHERE session_num = '1001'"), "" + list.getAdapter().getItemCount());
        String shown = rows(list);
        // Rows show the date as day/month/year and the time in 12-hour form with AM or PM.
        assertTrue(shown, shown.contains("|19/09/2024||Thank you for the extra coaching before the quarterly exams.||04:30 PM|"));
    }

    // the forms send nothing without a name and a phone; the same student's placement with the same company is not
    // added twice; a student sees the placement records but cannot delete them
    @Test
    public void formRulesAndReadOnlyLists() throws Exception {
        signInAdmin();
        Z_Main_Company_View company = Robolectric.buildActivity(Z_Main_Company_View.class).setup().get();
        type(company, R.id.name, "Delta Prints");
        // Only the name is filled, so the form stops at its own check before any confirmation.
        company.findViewById(R.id.Generatetokenbtn).performClick();
        assertEquals("Fill all fields...", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown yet in this test, so null proves the check opened none.
        assertNull(ShadowDialog.getLatestDialog());

        place(null, "Karthik Raja", "STU003", "Nova Systems");
        assertEquals("Placement Added...", ShadowToast.getTextOfLatestToast());
        // place still answers the confirmation, so the duplicate is caught after confirming. The
        // form stays open and only one row is kept for STU003.
        Student_Tracking again = place(null, "Karthik Raja", "STU003", "Nova Systems");
        assertEquals("Already Added...", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals("1", one("SELECT COUNT(*) FROM placement WHERE reg_num = 'STU003'"));

        signInStudent();
        Z_Main_Student_View screen = Robolectric.buildActivity(Z_Main_Student_View.class).setup().get();
        settle();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // The dialog open before the tap is kept, so the check below catches any new one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(list, "Nova Systems");
        settle();
        // Comparing the same instance shows that the tap opened no delete confirmation for a
        // student.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }
}
