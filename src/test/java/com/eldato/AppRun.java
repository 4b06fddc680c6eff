package com.eldato;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.SchoolServer;

/** Shared setup of the app's tests: the school server replacement, AsyncTasks run on demand, the prefs a sign-in leaves. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    static final String UTYPE = "http://school-server.example/handle/handle.php";
    protected PausedExecutorService executor;

    @BeforeClass
    public static void startServer() throws Exception {
        SchoolServer.start();
        SchoolServer.reset();
    }

    @Before
    public void pauseTasks() {
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void stopTasks() {
        executor.shutdownNow();
    }

    /** Runs the queued AsyncTasks and the main looper until nothing is left to do. */
    protected void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 50 && executor.hasQueuedTasks(); i++) {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the threads the screens start themselves go on for a moment, in real time and in Robolectric's. */
    protected static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        SystemClock.sleep(20);
    }

    /** A list sized by hand to rows × a per-row height shows its last row whole once the screen is laid out. */
    protected static void showsEveryRow(ListView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int n = list.getAdapter().getCount();
        View last = list.getChildAt(n - 1 - list.getFirstVisiblePosition());
        assertTrue("row " + n + (last == null ? " not laid out" : " ends at " + last.getBottom()) + " in " + list.getHeight() + " px",
                last != null && last.getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
    }

    /** The prefs New_login_Screen_Adapter_Activity5 leaves after the seeded admin (9000000001) signs in. */
    protected static void signInAdmin() {
        prefs().edit().putString("sphonenumber", "1001").putString("usertype", "shopuser").putString("sender_id", "1001")
                .putString("reports_view", "0").putString("shop_name", "Green Valley School")
                .putString("session_name", "Green Valley School").putString("session_type", "SCHOOL")
                .putString("login_name", "Green Valley School").putString("sender_name", "Green Valley School")
                .putString("login_pass", "admin123").putString("utype", UTYPE).putString("db_name", "school1001").commit();
    }

    /** The prefs New_login_Screen_Adapter_Activity3 leaves after the seeded teacher (9000000004) signs in. */
    protected static void signInTeacher() {
        prefs().edit().putString("sphonenumber", "1001").putString("tsession_num", "9000000004").putString("mobile", "9000000004")
                .putString("tname", "Ravi Shankar").putString("emp_type", "TEACHER").putString("emp_id", "EMP002")
                .putString("usertype", "teacher").putString("sender_id", "9000000004").putString("reports_view", "0")
                .putString("shop_name", "Green Valley School").putString("session_name", "Green Valley School")
                .putString("session_type", "SCHOOL").putString("login_name", "Ravi Shankar")
                .putString("sender_name", "Ravi Shankar (TEACHER )").putString("login_pass", "teacher123")
                .putString("utype", UTYPE).putString("db_name", "school1001").commit();
    }

    /** The prefs New_login_Screen_Adapter_Activity1 leaves after the seeded student (STU001) signs in. */
    protected static void signInStudent() {
        prefs().edit().putString("sphonenumber", "1001").putString("sreg_num", "STU001").putString("student_reg_num", "STU001")
                .putString("login_name", "Arun Kumar").putString("student_class", "X").putString("class", "X")
                .putString("student_section", "A").putString("sec", "A").putString("sender_id", "STU001")
                .putString("usertype", "student").putString("reports_view", "0").putString("shop_name", "Green Valley School")
                .putString("session_name", "Green Valley School").putString("session_type", "SCHOOL")
                .putString("utype", UTYPE).putString("db_name", "school1001").putString("sender_name", "Arun Kumar(X - A)").commit();
    }
}
