/*
 * Drives the app under Robolectric from MainActivity through one role's sign-in to whatever
 * activity the login starts, printing each screen's visible text on the way. start turns the role
 * property into a tab index and the fragment class hosting that tab's form, clicks through
 * MainActivity, types the credentials and presses sign-in, then builds the started activity only
 * if an intent was recorded. show and print walk a view tree depth-first to produce the output.
 */
package com.eldato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command (not one of the tests): MainActivity, then a sign-in typed into the login tab of
 * -Drole (parent, faculty or admin) with -Dphone and -Dpassword, then the dashboard; prints what each screen holds.
 */
public class StartApp extends AppRun {

    @Test
    public void start() throws Exception {
        String role = System.getProperty("role", "admin");
        // "parent" gives 0 and "faculty" gives 1; any other value, including a misspelt role,
        // gives 2.
        int tab = role.equals("parent") ? 0 : role.equals("faculty") ? 1 : 2;
        Class<?> form = tab == 0 ? New_login_Screen_Adapter_Activity2.class
                : tab == 1 ? New_login_Screen_Adapter_Activity3.class : New_login_Screen_Adapter_Activity5.class;
        Activity main = Robolectric.setupActivity(MainActivity.class);
        show("MainActivity", main.getWindow().getDecorView());
        main.findViewById(R.id.login).performClick();
        // The click only records an intent, so the login activity is built here from the intent
        // MainActivity recorded.
        New_login_Screen login = Robolectric.buildActivity(New_login_Screen.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Idling runs the fragment work that selecting the tab queued, so the page's view exists
        // before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            // Matching is by exact class, so a subclass of form is not picked up; if several
            // match, the last one wins.
            if (f.getClass() == form) page = f.getView();
        }
        EditText phone = page.findViewById(R.id.shoploginphone);
        // The phone field is filled only when the page has one; otherwise only the password is
        // typed.
        if (phone != null) phone.setText(System.getProperty("phone", "9000000001"));
        ((EditText) page.findViewById(R.id.shoploginpass)).setText(System.getProperty("password", "admin123"));
        show("New_login_Screen (" + role + ")", page);
        page.findViewById(R.id.Usigninbtn).performClick();
        settle();
        // Printed before navigating, so a failed sign-in still shows its message.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(login).getNextStartedActivity();
        // No recorded intent means the login stayed put, such as after a wrong password, so output
        // stops at the toast.
        if (next == null) return;
        // The class is resolved from the intent's component name, so whichever dashboard the role
        // led to is built with that same intent.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        settle();
        show(home.getClass().getSimpleName(), home.getWindow().getDecorView());
    }

    private static void show(String screen, View root) {
        System.out.println("== " + screen + " ==");
        print(root);
    }

    private static void print(View v) {
        // Both INVISIBLE and GONE views are skipped along with their whole subtrees.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews too, so their labels and typed values print as well.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
