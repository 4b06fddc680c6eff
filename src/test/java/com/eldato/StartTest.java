/*
 * Robolectric tests of the sign-in path for each role against SchoolServer, which is started once
 * for the class. Each test routes AsyncTask work into a PausedExecutorService, so background
 * requests run only when a test calls runAll and their results arrive when the main looper is
 * idled. signIn is the shared driver, and parent, faculty and admin feed it seeded credentials.
 * opens checks the dashboard a sign-in started and then swaps in a fresh queue for the next
 * sign-in.
 */
package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/** The start: MainActivity → New_login_Screen → each role's login tab → its dashboard, against the school server replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Holds queued AsyncTask work until runAll; replaced in setUp and again at the end of opens.
     */
    private PausedExecutorService executor;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class.
        SchoolServer.start();
    }

    @Before
    public void setUp() {
        executor = new PausedExecutorService();
        // Installed before any activity is built, so every task the screens start lands in this
        // queue.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /** Opens the login screen from MainActivity, picks the tab, types into its fields and signs in; returns what the login started. */
    private Intent signIn(int tab, Class<? extends Fragment> page, String phone, String password) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.login).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        // Confirms the click aimed at the login screen before building that screen from the same
        // intent.
        assertEquals(New_login_Screen.class.getName(), toLogin.getComponent().getClassName());
        New_login_Screen login = Robolectric.buildActivity(New_login_Screen.class, toLogin).setup().get();
        TabLayout tabs = (TabLayout) login.findViewById(R.id.tab_layout);
        // The index picks the expected label, so tab 2 must read "ADMIN".
        assertEquals(new String[]{"PARENT", "FACULTY", "ADMIN"}[tab], title(tabs, tab));
        tabs.getTabAt(tab).select();
        // Lets the selected tab's fragment attach, so its view can be found below.
        shadowOf(Looper.getMainLooper()).idle();
        View v = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == page) v = f.getView();
        }
        // A null phone leaves that field untouched; the parent case uses this.
        if (phone != null) ((EditText) v.findViewById(R.id.shoploginphone)).setText(phone);
        ((EditText) v.findViewById(R.id.shoploginpass)).setText(password);
        v.findViewById(R.id.Usigninbtn).performClick();
        // Order matters: runAll performs the queued login request, and idling then delivers its
        // result on the main thread, where the toast and any startActivity happen; skipping either
        // step leaves nothing recorded.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the login did not navigate.
        return shadowOf(login).getNextStartedActivity();
    }

    /** The title a tab shows: its visible label, the custom view where the screen sets one. */
    private static String title(TabLayout tabs, int i) {
        // Relies on the TabLayout's first child being the strip that holds one view per tab, in
        // tab order.
        ViewGroup tab = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
        for (int c = 0; c < tab.getChildCount(); c++) {
            View label = tab.getChildAt(c);
            // The first visible TextView wins, so a hidden default label is passed over in favour
            // of the custom view's text.
            if (label instanceof TextView && label.getVisibility() == View.VISIBLE) return ((TextView) label).getText().toString();
        }
        // Empty when the tab has no visible text label.
        return "";
    }

    private Intent parent() {
        return signIn(0, New_login_Screen_Adapter_Activity2.class, null, "9000000005");
    }

    private Intent faculty() {
        return signIn(1, New_login_Screen_Adapter_Activity3.class, "9000000004", "teacher123");
    }

    private Intent admin() {
        return signIn(2, New_login_Screen_Adapter_Activity5.class, "9000000001", "admin123");
    }

    @Test
    public void signInByRole() {
        // The latest toast is overwritten by each sign-in, so it is checked right after each role;
        // the parent's wording differs from the other two.
        assertEquals(Student_Dashboard.class.getName(), parent().getComponent().getClassName());
        assertEquals("Login Success...!", ShadowToast.getTextOfLatestToast());
        assertEquals(Teacher_Dashboard.class.getName(), faculty().getComponent().getClassName());
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        assertEquals(Admin_Dashboard.class.getName(), admin().getComponent().getClassName());
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheMessage() {
        // Each tab reports a failed match with its own message, and none starts an activity.
        assertNull(signIn(2, New_login_Screen_Adapter_Activity5.class, "9000000001", "wrong"));
        assertEquals("Username & Password Not Match..!", ShadowToast.getTextOfLatestToast());
        assertNull(signIn(1, New_login_Screen_Adapter_Activity3.class, "9000000004", "wrong"));
        assertEquals("Phone & Password Not Match..!", ShadowToast.getTextOfLatestToast());
        assertNull(signIn(0, New_login_Screen_Adapter_Activity2.class, null, "9999999999"));
        assertEquals("Phone Not Match...!", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the dashboard the login started; checks its tabs, its institute name, the first tab's fragment and its attendance tile's word. */
    private void opens(Intent started, Class<? extends FragmentActivity> dashboard, Class<? extends Fragment> firstTab) {
        // The dashboard gets the intent the login built, so whatever that intent carries reaches
        // it.
        FragmentActivity home = Robolectric.buildActivity(dashboard, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab_layout);
        // The first two tabs share the title "DASHBOARD"; only the third differs.
        assertEquals(3, tabs.getTabCount());
        assertEquals("DASHBOARD", title(tabs, 0));
        assertEquals("DASHBOARD", title(tabs, 1));
        assertEquals("CHATS", title(tabs, 2));
        assertEquals("Green Valley School", ((TextView) home.findViewById(R.id.shopname)).getText().toString());
        boolean hosted = false;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Once a match is found the flag stays true across the remaining fragments.
            hosted |= f.getClass() == firstTab;
        }
        assertTrue(hosted);
        assertEquals("Attendance", ((TextView) home.findViewById(R.id.manage_tokens)).getText().toString());
        // The dashboard's own loads stay queued and unrun: the next sign-in gets a fresh queue.
        ShadowPausedAsyncTask.overrideExecutor(executor = new PausedExecutorService());
    }

    @Test
    public void openMyDashboard() {
        // The three roles run in sequence within one test, relying on opens to give each later
        // sign-in an empty queue.
        opens(parent(), Student_Dashboard.class, Student_Activity1.class);
        opens(faculty(), Teacher_Dashboard.class, Teacher_Activity1.class);
        opens(admin(), Admin_Dashboard.class, Admin_Activity1.class);
    }

    /** The subscription check stays in force: the seeded school's account ended on 30/06/2025, and a parent is told. */
    @Test
    public void anExpiredAccountIsTold() {
        // Building the dashboard queues its loads, and nothing runs until the loop below.
        Robolectric.buildActivity(Student_Dashboard.class, parent()).setup();
        // Tasks can queue more tasks when their results arrive, so queues are drained in rounds,
        // capped at 20 so a task that keeps re-queuing cannot loop forever.
        for (int i = 0; i < 20 && executor.hasQueuedTasks(); i++) {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        }
        String shown = "";
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            // Every dialog message is joined with "|", so a failure shows them all, and the
            // trailing "|" in the expected text requires the message to end right after the date.
            if (message != null) shown += message.getText() + "|";
        }
        assertTrue(shown, shown.contains("Account Expired on 30/06/2025 Contact Admin|"));
    }
}
