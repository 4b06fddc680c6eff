package com.eldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.messaging.RemoteMessage;

import server.SchoolServer;

/**
 * Access and session: the OTP sign-in and its profile, extra institute accounts, the account switch,
 * logout, and the dashboards' sync with the SMS and push receivers. Seed rows of this area: institutes 1002 (Blue Hill
 * College, admin 9000000301) and 1003 (Bright Skills Academy, admin 9000000302); students ACC301, ACC302 of XI A with
 * three complaints; the OTP user 9000000006 (profile filled).
 */
public class AccessTest extends AppRun {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Leaves the AsyncTasks queued so far unrun (a dashboard's own loads): later settles run only what follows. */
    private void dropQueued() {
        ShadowPausedAsyncTask.overrideExecutor(executor = new PausedExecutorService());
    }

    /** Settles until the condition holds (the account spinners are filled from a thread). */
    private void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            pause();
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the drawer item, as the navigation drawer does. */
    private void drawer(Activity a, int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle();
    }

    /** The account spinner once it is filled, its entries joined. */
    private Spinner accounts(View root, int count) {
        Spinner s = (Spinner) root.findViewById(R.id.institutes);
        await(() -> s.getAdapter() != null && s.getAdapter().getCount() == count);
        return s;
    }

    private static String entries(Spinner s) {
        List<String> e = new ArrayList<>();
        for (int i = 0; i < s.getCount(); i++) e.add(s.getItemAtPosition(i).toString());
        return String.join(" ", e);
    }

    /** Picks an entry, as a tap on the spinner does. */
    private void pick(Spinner s, int position) {
        s.setSelection(position);
        settle();
    }

    /** The first column of every row of a local cache. */
    private static String cached(SQLiteOpenHelper db, String sql, String... args) {
        List<String> out = new ArrayList<>();
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return String.join(",", out);
    }

    /** The OTP the server sent to the phone (recorded in outbound_message). */
    private static String sentOtp(String phone) throws Exception {
        return SchoolServer.query("SELECT message FROM outbound_message WHERE phone_num = ? AND kind = 'OTP' ORDER BY id DESC", phone)
                .getJSONObject(0).getString("message").replaceAll("[^0-9]", "");
    }

    /** MainActivity → the OTP sign-in (RECEIVE_SMS granted, as it asks); types the phone and asks for the OTP. */
    private Main_Login askOtp(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.otp_login).performClick();
        Main_Login login = Robolectric.buildActivity(Main_Login.class, started(main)).setup().get();
        type(login, R.id.shoploginphone, phone);
        login.findViewById(R.id.Usigninbtn).performClick();
        settle();
        return login;
    }

    /** A GSM SMS-DELIVER PDU (7-bit text), as the radio hands an incoming SMS to SMS_RECEIVED. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no service centre
        out.write(0x04); // SMS-DELIVER
        out.write(from.length());
        out.write(0x91);
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        out.write(0x00); // protocol
        out.write(0x00); // 7-bit default alphabet
        out.write(new byte[]{0x42, 0x70, 0x10, 0x21, 0x43, 0x50, 0x00}, 0, 7);
        out.write(text.length());
        int bits = 0, acc = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7f) << bits;
            bits += 7;
            for (; bits >= 8; bits -= 8, acc >>>= 8) out.write(acc & 0xff);
        }
        if (bits > 0) out.write(acc);
        return out.toByteArray();
    }

    /** The prefs the admin sign-in leaves, with its account in DB_Multiple_Accounts (as the admin tab inserts it). */
    private static DB_Multiple_Accounts adminWithAccount() {
        signInAdmin();
        DB_Multiple_Accounts db = new DB_Multiple_Accounts(app());
        db.insert_classes("1001", "Green Valley School", "admin123", "SCHOOL");
        return db;
    }

    private void sync() {
        Robolectric.buildService(MyBackgroundService.class).create();
        settle();
    }

    // MainActivity → Main_Login: a new number gets an OTP, signs in with it, fills the profile and reaches the dashboard
    @Test
    public void signInWithOtpAndFillTheProfile() throws Exception {
        Main_Login login = askOtp("9000000310");
        assertEquals("Otp Sent..", toast());
        assertEquals(View.GONE, login.findViewById(R.id.view1).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.view2).getVisibility());
        assertEquals("Login", ((Button) login.findViewById(R.id.Usigninbtn)).getText().toString());
        type(login, R.id.shoploginpass, sentOtp("9000000310"));
        login.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("Fill Your Profile.", toast());
        assertEquals("user", prefs().getString("usertype", null));

        Intent toProfile = started(login);
        assertEquals(Update_Profile.class.getName(), toProfile.getComponent().getClassName());
        Update_Profile profile = Robolectric.buildActivity(Update_Profile.class, toProfile).setup().get();
        settle();
        assertEquals("", text(profile, R.id.username));
        type(profile, R.id.username, "Sangeetha Iyer");
        type(profile, R.id.email, "sangeetha@mail.example");
        type(profile, R.id.pincode, "600042");
        ((Spinner) profile.findViewById(R.id.gender_details)).setSelection(1);
        profile.findViewById(R.id.registerbtn).performClick();
        settle();
        assertEquals("Profile Updated...", toast());
        assertEquals(Admin_Dashboard.class.getName(), started(profile).getComponent().getClassName());
        assertEquals("{\"name\":\"Sangeetha Iyer\",\"email\":\"sangeetha@mail.example\",\"pincode\":\"600042\",\"gender\":\"FEMALE\",\"otp\":\"\"}",
                SchoolServer.query("SELECT name, email, pincode, gender, otp FROM otp_user WHERE phone_num = ?", "9000000310")
                        .getJSONObject(0).toString());

        // opened again, the profile shows what the server stored
        Update_Profile again = Robolectric.buildActivity(Update_Profile.class).setup().get();
        settle();
        assertEquals("Sangeetha Iyer", text(again, R.id.username));
        assertEquals("600042", text(again, R.id.pincode));
        assertEquals("FEMALE", ((Spinner) again.findViewById(R.id.gender_details)).getSelectedItem());
    }

    // saving the profile keeps the state and district the server holds (the form has no fields for them)
    @Test
    public void savingTheProfileKeepsStateAndDistrict() throws Exception {
        SchoolServer.update("UPDATE otp_user SET district = 'Madurai' WHERE phone_num = ?", "9000000006");
        prefs().edit().putString("usertype", "user").putString("phone_num", "9000000006").commit();
        Update_Profile profile = Robolectric.buildActivity(Update_Profile.class).setup().get();
        settle();
        profile.findViewById(R.id.registerbtn).performClick();
        settle();
        assertEquals("Profile Updated...", toast());
        assertEquals("Madurai", SchoolServer.query("SELECT district FROM otp_user WHERE phone_num = ?", "9000000006")
                .getJSONObject(0).getString("district"));
    }

    // the incoming SMS (SMS_RECEIVED → SmsReceiver) fills the OTP and signs a known user straight in
    @Test
    public void incomingSmsFillsTheOtpAndSignsIn() throws Exception {
        Main_Login login = askOtp("9000000006");
        String otp = sentOtp("9000000006");
        app().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu("9000000999", "Your OTP is " + otp)}));
        settle();
        assertEquals(otp, text(login, R.id.shoploginpass));
        assertEquals("Logged In...", toast());
        assertEquals(Admin_Dashboard.class.getName(), started(login).getComponent().getClassName());
        assertEquals("", SchoolServer.query("SELECT otp FROM otp_user WHERE phone_num = ?", "9000000006").getJSONObject(0).getString("otp"));
    }

    // an SMS that arrives while the OTP is still being sent leaves no wait dialog on the screen
    @Test
    public void smsDuringTheOtpSendLeavesNoDialog() {
        Main_Login login = Robolectric.buildActivity(Main_Login.class).setup().get();
        type(login, R.id.shoploginphone, "9000000006");
        login.findViewById(R.id.Usigninbtn).performClick();
        app().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu("9000000999", "Your OTP is 1234")}));
        settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    // drawer add_multiple → Add_Multiple_Accounts signs two more institutes' admins in; the dashboard's spinner lists all three
    @Test
    public void addAccountsFromTheDrawer() {
        adminWithAccount();
        Admin_Dashboard home = Robolectric.buildActivity(Admin_Dashboard.class).setup().get();
        dropQueued();
        drawer(home, R.id.add_multiple);
        Add_Multiple_Accounts add = Robolectric.buildActivity(Add_Multiple_Accounts.class, started(home)).setup().get();
        type(add, R.id.shoploginphone, "9000000301");
        type(add, R.id.shoploginpass, "college123");
        add.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("Account Added", toast());
        type(add, R.id.shoploginphone, "9000000302");
        type(add, R.id.shoploginpass, "skills123");
        add.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("Account Added", toast());
        assertEquals("Green Valley School/SCHOOL,Blue Hill College/COLLEGE,Bright Skills Academy/TRAINING",
                cached(new DB_Multiple_Accounts(app()), "SELECT section_name || '/' || status FROM multiple_accounts ORDER BY id"));

        Admin_Dashboard again = Robolectric.buildActivity(Admin_Dashboard.class).setup().get();
        View header = ((NavigationView) again.findViewById(R.id.nav_view)).getHeaderView(0);
        Spinner s = accounts(header, 3);
        assertEquals("1001 1002 1003", entries(s));
        assertEquals(0, s.getSelectedItemPosition());

        // a session the list lacks (the OTP sign-in's, no institute) is kept: the spinner switches to no account by itself
        prefs().edit().putString("usertype", "user").remove("sphonenumber").commit();
        Admin_Dashboard otp = Robolectric.buildActivity(Admin_Dashboard.class).setup().get();
        accounts(((NavigationView) otp.findViewById(R.id.nav_view)).getHeaderView(0), 3);
        settle();
        assertEquals("user", prefs().getString("usertype", "") + prefs().getString("sphonenumber", ""));
    }

    // the dashboard's header spinner switches to another institute (caches emptied, dashboard restarted); a fee screen's switches again
    @Test
    public void switchTheActiveAccount() {
        DB_Multiple_Accounts accounts = adminWithAccount();
        // the two accounts Add_Multiple_Accounts adds
        accounts.insert_classes("1002", "Blue Hill College", "college123", "COLLEGE");
        accounts.insert_classes("1003", "Bright Skills Academy", "skills123", "TRAINING");
        sync();
        assertTrue(new DBHandler_students_list(app()).numberOfRows() > 0);
        Admin_Dashboard home = Robolectric.buildActivity(Admin_Dashboard.class).setup().get();
        dropQueued();
        pick(accounts(((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0), 3), 1);
        assertEquals("Account ChangedBlue Hill College", toast());
        assertEquals(Admin_Dashboard.class.getName(), started(home).getComponent().getClassName());
        assertEquals("1002 Blue Hill College COLLEGE Department Year shopuser", prefs().getString("sphonenumber", "") + " "
                + prefs().getString("shop_name", "") + " " + prefs().getString("session_type", "") + " "
                + prefs().getString("class_type", "") + " " + prefs().getString("section_type", "") + " "
                + prefs().getString("usertype", ""));
        // the server URL of the sign-in is kept; the password is stored where the screens read it
        assertEquals(UTYPE + " college123", prefs().getString("utype", "") + " " + prefs().getString("login_pass", ""));
        assertEquals(0, new DBHandler_students_list(app()).numberOfRows());
        assertEquals(0, new DBHandler_complaints_list(app()).numberOfRows());

        // the fee screens' drawers carry the same spinner: Admin_Sc_Pay_Fees_Details switches again and restarts itself
        Admin_Sc_Pay_Fees_Details fees = Robolectric.buildActivity(Admin_Sc_Pay_Fees_Details.class).setup().get();
        dropQueued();
        Spinner s = accounts(((NavigationView) fees.findViewById(R.id.nav_view)).getHeaderView(0), 3);
        assertEquals(1, s.getSelectedItemPosition());
        pick(s, 2);
        assertEquals("Account ChangedBright Skills Academy", toast());
        assertEquals(Admin_Sc_Pay_Fees_Details.class.getName(), started(fees).getComponent().getClassName());
        assertEquals("1003 Course Duration", prefs().getString("sphonenumber", "") + " " + prefs().getString("class_type", "")
                + " " + prefs().getString("section_type", ""));
        assertEquals(UTYPE + " skills123", prefs().getString("utype", "") + " " + prefs().getString("login_pass", ""));
        // so do the fee details' and the other fees' drawers
        Activity details = Robolectric.buildActivity(Admin_Sc_Fees_Details.class).setup().get();
        dropQueued();
        pick(accounts(((NavigationView) details.findViewById(R.id.nav_view)).getHeaderView(0), 3), 1);
        assertEquals(Admin_Sc_Fees_Details.class.getName(), started(details).getComponent().getClassName());
        assertEquals(UTYPE + " college123", prefs().getString("utype", "") + " " + prefs().getString("login_pass", ""));
        Activity other = Robolectric.buildActivity(Admin_Sc_Other_Fees_Details.class).setup().get();
        dropQueued();
        pick(accounts(((NavigationView) other.findViewById(R.id.nav_view)).getHeaderView(0), 3), 2);
        assertEquals(Admin_Sc_Other_Fees_Details.class.getName(), started(other).getComponent().getClassName());
        assertEquals(UTYPE + " skills123", prefs().getString("utype", "") + " " + prefs().getString("login_pass", ""));
    }

    // the drawer's logout empties the prefs and caches and goes to MainActivity; the OTP user's logout goes to Main_Login
    @Test
    public void logOut() {
        adminWithAccount();
        sync();
        assertTrue(new DBHandler_complaints_list(app()).numberOfRows() > 0);
        Admin_Dashboard home = Robolectric.buildActivity(Admin_Dashboard.class).setup().get();
        dropQueued();
        drawer(home, R.id.nav_logout);
        assertEquals("Logged Out...!", toast());
        assertEquals(MainActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(0, new DBHandler_students_list(app()).numberOfRows());
        assertEquals(0, new DBHandler_complaints_list(app()).numberOfRows());
        assertEquals("", cached(new DB_class_sections(app()), "SELECT class_name FROM class_section_list"));

        prefs().edit().putString("usertype", "user").putString("phone_num", "9000000006").commit();
        Update_Profile profile = Robolectric.buildActivity(Update_Profile.class).setup().get();
        settle();
        profile.findViewById(R.id.log_out).performClick();
        assertEquals("Logged Out...!", toast());
        assertEquals(Main_Login.class.getName(), started(profile).getComponent().getClassName());
        assertTrue(prefs().getAll().isEmpty());
    }

    // the admin's and the teacher's dashboards start MyBackgroundService; its check_datas pass fills the caches
    @Test
    public void dashboardsSyncTheCaches() {
        signInAdmin();
        Robolectric.buildActivity(Admin_Dashboard.class).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyBackgroundService.class.getName(), service.getComponent().getClassName());
        dropQueued();
        Robolectric.buildService(MyBackgroundService.class, service).create();
        settle();
        DBHandler_students_list students = new DBHandler_students_list(app());
        assertEquals("Farah Khan,Gokul Nath", cached(students, "SELECT student_name FROM students WHERE student_class = 'XI' ORDER BY student_reg_num"));
        assertEquals("Late to class,No uniform,Phone in class", cached(new DBHandler_complaints_list(app()),
                "SELECT complaint_note FROM complaints WHERE student_class = 'XI' ORDER BY student_id"));
        assertEquals("30/06/2025", prefs().getString("end_date", null));
        assertEquals(prefs().getString("check_students_list1", null), prefs().getString("check_students_list", null));
        assertEquals(prefs().getString("check_complaints1", null), prefs().getString("check_complaints", null));

        signInTeacher();
        Robolectric.buildActivity(Teacher_Dashboard.class).setup();
        assertEquals(MyBackgroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    // only the caches whose stamp changed are downloaded again
    @Test
    public void onlyChangedStampsAreDownloadedAgain() throws Exception {
        signInAdmin();
        sync();
        DBHandler_students_list students = new DBHandler_students_list(app());
        DBHandler_complaints_list complaints = new DBHandler_complaints_list(app());
        students.deleteAll();
        complaints.deleteAll();
        prefs().edit().putString("check_complaints", "0").commit();
        sync();
        assertEquals(0, students.numberOfRows());
        assertEquals("Late to class,No uniform,Phone in class", cached(complaints,
                "SELECT complaint_note FROM complaints WHERE student_class = 'XI' ORDER BY student_id"));

        // an institute's only complaint is deleted on the server: the next complaints download drops the stored one too
        complaints.deleteAll();
        SchoolServer.update("INSERT INTO complaint (session_num, reg_num, complaint_text) VALUES ('1003', 'SKL001', 'Late')");
        prefs().edit().putString("sphonenumber", "1003").putString("check_complaints", "0").commit();
        sync();
        assertEquals(1, complaints.numberOfRows());
        SchoolServer.update("DELETE FROM complaint WHERE session_num = '1003'");
        prefs().edit().putString("check_complaints", "0").commit();
        sync();
        assertEquals(0, complaints.numberOfRows());
    }

    // a download that fails after check_datas keeps its old stamp, so the next sync fetches it again
    @Test
    public void failedDownloadIsFetchedAgain() {
        signInAdmin();
        Robolectric.buildService(MyBackgroundService.class).create();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        prefs().edit().putString("utype", UTYPE + "x").commit();
        settle();
        assertNull(prefs().getString("check_students_list", null));
        prefs().edit().putString("utype", UTYPE).commit();
        sync();
        assertTrue(new DBHandler_students_list(app()).numberOfRows() > 0);
    }

    // a student list or fees download that fails keeps the rows stored before
    @Test
    public void failedDownloadKeepsTheStoredRows() {
        signInAdmin();
        sync();
        String students = cached(new DBHandler_students_list(app()), "SELECT COUNT(*) FROM students");
        String fees = cached(new DBHandler_fees_list2(app()), "SELECT COUNT(*) FROM fees_list");
        assertFalse(students.equals("0") || fees.equals("0"));
        prefs().edit().putString("check_students_list", "0").putString("check_admission", "0").commit();
        Robolectric.buildService(MyBackgroundService.class).create();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        prefs().edit().putString("utype", UTYPE.replace("handle.php", "gone.php")).commit();
        settle();
        assertEquals(students, cached(new DBHandler_students_list(app()), "SELECT COUNT(*) FROM students"));
        assertEquals(fees, cached(new DBHandler_fees_list2(app()), "SELECT COUNT(*) FROM fees_list"));
    }

    // a student's dashboard (Student_Activity1) syncs only the student's own row and complaints
    @Test
    public void studentSyncTakesOnlyItsOwn() {
        signInStudent();
        prefs().edit().putString("sreg_num", "ACC301").putString("student_reg_num", "ACC301").putString("student_class", "XI")
                .putString("student_section", "A").commit();
        Robolectric.buildActivity(Student_Dashboard.class).setup();
        settle();
        assertEquals("ACC301", cached(new DBHandler_students_list(app()), "SELECT student_reg_num FROM students"));
        assertEquals("", cached(new DBHandler_students_list(app()), "SELECT student_pass || student_aadhar FROM students"));
        assertEquals("Late to class,No uniform", cached(new DBHandler_complaints_list(app()),
                "SELECT complaint_note FROM complaints ORDER BY student_id"));
    }

    // a student's sync whose downloads fail is not recorded as done, so the next start downloads again
    @Test
    public void aFailedStudentSyncIsTriedAgain() {
        signInStudent();
        Robolectric.buildActivity(Student_Dashboard.class).setup();
        executor.runAll(); // check_datas, whose reply queues the downloads
        shadowOf(Looper.getMainLooper()).idle();
        prefs().edit().putString("utype", UTYPE + "x").commit();
        settle();
        prefs().edit().putString("utype", UTYPE).commit();
        Robolectric.buildActivity(Student_Dashboard.class).setup();
        settle();
        assertEquals("STU001", cached(new DBHandler_students_list(app()), "SELECT student_reg_num FROM students"));
    }

    // a push message (MESSAGING_EVENT) reaches YourFirebaseMessagingService, which shows it
    @Test
    public void pushMessageIsShown() throws Exception {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "Fees due on Monday").putExtra("title", "Reminder");
        Robolectric.buildService(YourFirebaseMessagingService.class, push).create().startCommand(0, 1);
        assertEquals("Msg..Fees due on Monday    Reminder", toast());

        // Firebase hands a message in on its own thread, which has no Looper
        YourFirebaseMessagingService service = Robolectric.buildService(YourFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("body", "Holiday tomorrow");
        data.put("title", "Notice");
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        worker.start();
        worker.join();
        settle();
        assertEquals("Msg..Holiday tomorrow    Notice", toast());
    }

    // mistakes the screens check for: a short phone, a wrong OTP, a wrong or missing account password
    @Test
    public void mistakesAreRefused() throws Exception {
        Main_Login login = askOtp("90000");
        assertEquals("Mobie...?", toast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.view1).getVisibility());
        assertEquals(0, SchoolServer.query("SELECT id FROM outbound_message WHERE phone_num = ?", "90000").length());

        login = askOtp("9000000311");
        String wrong = sentOtp("9000000311").equals("1000") ? "1001" : "1000";
        type(login, R.id.shoploginpass, wrong);
        login.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("Wrong Otp.", toast());
        assertNull(started(login));

        adminWithAccount();
        Add_Multiple_Accounts add = Robolectric.buildActivity(Add_Multiple_Accounts.class).setup().get();
        type(add, R.id.shoploginphone, "9000000301");
        type(add, R.id.shoploginpass, "wrong");
        add.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("Username & Password Not Match..!", toast());
        type(add, R.id.shoploginpass, "");
        add.findViewById(R.id.Usigninbtn).performClick();
        settle();
        assertEquals("Username & Password..?", toast());
        assertEquals(1, new DB_Multiple_Accounts(app()).numberOfRows());
    }
}
