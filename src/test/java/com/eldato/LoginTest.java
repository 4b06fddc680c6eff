package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The principal login (New_login_Screen_Adapter_Activity4) through JSONParser and the school server replacement. */
public class LoginTest extends AppRun {

    private void login(String phone, String password) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        New_login_Screen_Adapter_Activity4 fragment = new New_login_Screen_Adapter_Activity4();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View v = fragment.getView();
        ((EditText) v.findViewById(R.id.shoploginphone)).setText(phone);
        ((EditText) v.findViewById(R.id.shoploginpass)).setText(password);
        v.findViewById(R.id.Usigninbtn).performClick();
        settle();
    }

    @Test
    public void principalLoginStoresTheSession() {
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
        assertNull(prefs().getString("utype", null));
        assertNull(prefs().getString("sphonenumber", null));
    }
}
