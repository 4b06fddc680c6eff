/*
 * Drives the login fragments under Robolectric. Each test hosts a tab in a bare FragmentActivity,
 * types an account into the phone and password boxes and clicks sign-in. It then judges the
 * outcome from the latest toast, the shared preferences and the next started activity. login()
 * covers only the principal tab and drains the queued request at once. tap() covers any row of
 * PAGES, can swap in another jsonParser, and leaves the request pending so a test can tear the
 * host down first. Nothing the sign-in writes is visible until settle() has run.
 */
package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The principal login (New_login_Screen_Adapter_Activity4), and the login tabs in PAGES, through JSONParser and the school server replacement. */
public class LoginTest extends AppRun {

    /**
     * setupActivity returns a host that is already resumed, and commitNow attaches the fragment
     * synchronously, so getView() on the next line already has the inflated layout.
     */
    private void login(String phone, String password) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        New_login_Screen_Adapter_Activity4 fragment = new New_login_Screen_Adapter_Activity4();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View v = fragment.getView();
        ((EditText) v.findViewById(R.id.shoploginphone)).setText(phone);
        ((EditText) v.findViewById(R.id.shoploginpass)).setText(password);
        v.findViewById(R.id.Usigninbtn).performClick();
        // Drains the request the click queued; without it the toast and the prefs would still hold
        // whatever an earlier step left there.
        settle();
    }

    /** The login tabs with their seeded accounts (phone null where a tab has no phone field). */
    private static final Object[][] PAGES = {
            {New_login_Screen_Adapter_Activity1.class, "STU001", "student123"},
            {New_login_Screen_Adapter_Activity2.class, null, "9000000005"},
            {New_login_Screen_Adapter_Activity3.class, "9000000004", "teacher123"},
            {New_login_Screen_Adapter_Activity4.class, "9000000003", "principal123"},
            {New_login_Screen_Adapter_Activity5.class, "9000000001", "admin123"},
            {New_login_Screen_Adapter_Activity6.class, "9000000002", "accounts123"},
    };

    /** Hosts the tab of PAGES[i], gives it the parser when one is given, types its account and taps sign-in (the request stays queued). */
    private ActivityController<FragmentActivity> tap(int i, JSONParser parser) throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Each PAGES row is {tab class, phone or null, password}, and newInstance needs every tab
        // class to have an accessible no-argument constructor.
        Fragment page = (Fragment) ((Class<?>) PAGES[i][0]).newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // getDeclaredField only sees fields declared on that exact class, not inherited ones, so
        // each tab must declare its own jsonParser field reachable from this package.
        if (parser != null) page.getClass().getDeclaredField("jsonParser").set(page, parser);
        View v = page.getView();
        // Only the row with a null phone skips the phone box; every row types its password.
        if (PAGES[i][1] != null) ((EditText) v.findViewById(R.id.shoploginphone)).setText((String) PAGES[i][1]);
        ((EditText) v.findViewById(R.id.shoploginpass)).setText((String) PAGES[i][2]);
        v.findViewById(R.id.Usigninbtn).performClick();
        // No settle() here, so the caller chooses whether the reply arrives before or after the
        // host's lifecycle moves on.
        return host;
    }

    @Test
    public void principalLoginStoresTheSession() {
        // A successful sign-in writes all of these keys; sphonenumber ends up holding the session
        // number and tsession_num the phone, so the keys are checked by value, not by what their
        // names suggest.
        login("9000000003", "principal123");
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        assertEquals(UTYPE, prefs().getString("utype", null));
        assertEquals("1001", prefs().getString("sphonenumber", null));
        assertEquals("9000000003", prefs().getString("tsession_num", null));
        assertEquals("teacher", prefs().getString("usertype", null));
        assertEquals("Meena Raman", prefs().getString("login_name", null));
        assertEquals("PRINCIPAL", prefs().getString("emp_type", null));
        assertEquals("school1001", prefs().getString("db_name", null));
        assertEquals("principal123", prefs().getString("login_pass", null));
        assertEquals(Teacher_Dashboard.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        login("9000000003", "wrong");
        assertEquals("Phone & Password Not Match..!", ShadowToast.getTextOfLatestToast());
        // A refused sign-in writes neither key, so getString returns the null default.
        assertNull(prefs().getString("utype", null));
        assertNull(prefs().getString("sphonenumber", null));
    }

    /** A success reply that lacks a field (here utype) signs nobody in: no dashboard, no half-stored session. */
    @Test
    public void aReplyLackingAFieldSignsNobodyIn() throws Exception {
        // Wraps the real request and deletes utype from the reply before the tab sees it, so every
        // tab gets an otherwise successful answer that lacks one field.
        JSONParser lacking = new JSONParser() {
            @Override
            public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
                JSONObject json = super.makeHttpRequest(url, method, params);
                json.remove("utype");
                return json;
            }
        };
        for (int i = 0; i < PAGES.length; i++) {
            tap(i, lacking);
            settle();
            // The tab class and the toast go into the message so a failure names its row;
            // startsWith also rejects any longer toast that begins with the success text.
            assertFalse(PAGES[i][0] + ": " + ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Login Success"));
            // getNextStartedActivity removes the intent it returns, so a start from one row cannot
            // satisfy or spoil the next row's check.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertNull(prefs().getString("usertype", null));
        }
    }

    /** Leaving the screen while the sign-in runs closes its wait dialog, and the late reply neither crashes nor opens a dashboard. */
    @Test
    public void leavingWhileSigningInClosesTheDialog() throws Exception {
        for (int i = 0; i < PAGES.length; i++) {
            // A null parser keeps the tab's own one; the host is paused, stopped and destroyed
            // while the request is still queued, before settle() lets the reply arrive.
            tap(i, null).pause().stop().destroy();
            // The reply has not run yet at this point, so the wait dialog must already have been
            // closed by the teardown itself.
            assertFalse(PAGES[i][0] + " dialog left showing", ShadowDialog.getLatestDialog().isShowing());
            settle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
