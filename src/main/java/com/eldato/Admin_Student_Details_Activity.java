/*
 * Shows one student's profile screen and lets staff send that student's reports to the server.
 * onCreate sets the theme before inflating the layout, binds the header views and fonts, and
 * builds five tabs kept in step with a ViewPager; each tab change swaps the title text.
 * showstudents fills the header from the local database using the "sreg_num" preference. The
 * floating menu writes the chosen report type into preferences and opens one shared confirm
 * dialog, whose send button runs sendreports. That task posts preference values to the URL stored
 * under "utype" and reports the result through the value field and a toast.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import de.hdodenhof.circleimageview.CircleImageView;

import devlight.io.library.ArcProgressStackView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Admin_Student_Details_Activity extends AppCompatActivity {
    private Intent Changeactivity=new Intent();
    /**
     * Shared preferences "shopuser"; it carries the selected student, the login details, the
     * server URL and the report type chosen in the floating menu, all read later by showstudents
     * and sendreports.
     */
    private SharedPreferences File;
    BottomNavigationView bottomNavigationView;
    DBHandler_students_list db;
    ProgressDialog progressDialog;
    String student_class,student_section,student_reg_num,student_gender,student_name,student_photo;
    /**
     * Result code set by sendreports in the background and read in onPostExecute: 1 means sent, 2
     * means nothing to send, 0 means no usable reply.
     */
    int value;
    TextView title2;
    JSONParser jsonParser;
    /**
     * A single dialog built once in initFabActionMenu and shown again for every menu choice.
     */
    AlertDialog diaBox;
    Typeface facess,facess2;
    CircleImageView profile_image;
    TextView student_names,class_text,sec_text,student_regnum;
    TabLayout tabLayout;
    View profile,settings;
    TextView shopname;
    String hos_name,credits_value;
    View dashboard,credits;
    TextView credits_text;
    OptionsFabLayout fabWithOptions;

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated views pick up its styles.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.admin_student_details_activity);
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        db=new DBHandler_students_list(getApplicationContext());
        File=getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser=new JSONParser();
        profile_image=(CircleImageView)findViewById(R.id.profile_image);
        student_names=(TextView)findViewById(R.id.student_names);
        class_text=(TextView)findViewById(R.id.class_text);
        sec_text=(TextView)findViewById(R.id.sec_text);
        student_regnum=(TextView)findViewById(R.id.student_regnum);
        TextView reg_text = (TextView) findViewById(R.id.reg_text);
        tabLayout=(TabLayout) findViewById(R.id.tab_layout);
        // Tab order fixes the positions 0 to 4 that onTabSelected maps to titles and that the
        // pager adapter maps to pages.
        tabLayout.addTab(tabLayout.newTab().setText("PROFILE"));
        tabLayout.addTab(tabLayout.newTab().setText("COMPLAINTS"));
        tabLayout.addTab(tabLayout.newTab().setText("PERFORMANCE"));
        tabLayout.addTab(tabLayout.newTab().setText("ATTENDANCE"));
        tabLayout.addTab(tabLayout.newTab().setText("FEES"));
        facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        facess2 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        reg_text.setTypeface(facess);
        title2=(TextView)findViewById(R.id.title2);
        title2.setText("STUDENT PROFILE");
        title2.setTypeface(facess2);
        student_names.setTypeface(facess2);
        class_text.setTypeface(facess2);
        sec_text.setTypeface(facess2);
        student_regnum.setTypeface(facess2);

        ArcProgressStackView apsv = (ArcProgressStackView)findViewById(R.id.apsv);
        ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
        // Progress values 35, 50, 75 and 100 are fixed here and do not come from the student's
        // data.
        models.add(new ArcProgressStackView.Model("obedience", 35, Color.parseColor("#00FFFFFF"), Color.parseColor("#9D4265")));
        models.add(new ArcProgressStackView.Model("Academics", 50, Color.parseColor("#00FFFFFF"), Color.parseColor("#CF4F66")));
        models.add(new ArcProgressStackView.Model("Attendance", 75, Color.parseColor("#00FFFFFF"), Color.parseColor("#EF8B73")));
        models.add(new ArcProgressStackView.Model("", 100, Color.parseColor("#00FFFFFF"), Color.parseColor("#773863")));
        apsv.setModels(models);
        apsv.animateProgress();

        final ViewPager viewPager = (ViewPager)findViewById(R.id.pager);
        // The pager gets the tab count so it has exactly one page per tab.
        final PagerAdapter adapter = new Admin_Student_Details_Activity_Adapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // This listener moves the tab indicator when the page is swiped, and onTabSelected below
        // moves the page when a tab is tapped, which keeps the two in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    viewPager.setCurrentItem(tab.getPosition());
                    // Positions match the addTab order above; a position outside 0 to 4 would
                    // change the page but keep the old title.
                    if (tab.getPosition() == 0) {
                        title2.setText("STUDENT PROFILE");
                    }
                    else if (tab.getPosition() == 1) {
                        title2.setText("COMPLAINTS");
                    }
                    else if (tab.getPosition() == 2) {
                        title2.setText("PERFORMANCE");
                    }
                    else if (tab.getPosition() == 3) {
                        title2.setText("ATTENDANCE");
                    }
                    else if (tab.getPosition() == 4) {
                        title2.setText("FEES DETAILS");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab){

            }
        });
        // Run after all five tabs exist, so getTabAt never returns null inside the loop; each tab
        // gets its own inflated TextView using the bold font.
        for(int i = 0; i < tabLayout.getTabCount();i++) {
            TextView tab2 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab2, null);
            tab2.setTypeface(facess2);
            tabLayout.getTabAt(i).setCustomView(tab2);
        }
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);


        // The floating menu is set up before the student data loads; neither step depends on the
        // other.
        initFabActionMenu();

        showstudents();

    }

    /**
     * The four mini buttons differ only in the report type they store; each saves "types" with
     * apply, shows the confirm dialog and closes the menu, and sendreports reads the stored type
     * only once the user confirms.
     */
    private void initFabActionMenu() {
        fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
        fabWithOptions.setMiniFabsColors(
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary
        );
        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the main button only closes an open menu; opening is left to the
                // OptionsFabLayout library's own handling.
                if (fabWithOptions.isOptionsMenuOpened())
                    fabWithOptions.closeOptionsMenu();
            }
        });
        diaBox = AskOption();
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    case R.id.overall:
                        File.edit().putString("types","overall").apply();
                        diaBox.show();
                        fabWithOptions.closeOptionsMenu();
                        break;
                    case R.id.marks:
                        File.edit().putString("types","marks").apply();
                        diaBox.show();
                        fabWithOptions.closeOptionsMenu();
                        break;
                    case R.id.attendance:
                        File.edit().putString("types","attendance").apply();
                        diaBox.show();
                        fabWithOptions.closeOptionsMenu();
                        break;
                    case R.id.compliants:
                        File.edit().putString("types","compliants").apply();
                        diaBox.show();
                        fabWithOptions.closeOptionsMenu();
                        break;
                }
            }
        });
    }

    /**
     * Returns the confirm dialog without showing it; "Send Now" starts a new sendreports task each
     * time, since an AsyncTask instance can run only once, and "Cancel" only closes the dialog.
     */
    private AlertDialog AskOption()
    {
        AlertDialog myQuittingDialogBox =new AlertDialog.Builder(Admin_Student_Details_Activity.this)
                .setTitle("Send Reports")
                .setMessage("Sure to Send..?")
                .setIcon(R.drawable.ic_textsms_white_24dp)
                .setPositiveButton("Send Now", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        new sendreports().execute();
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .create();
        return myQuittingDialogBox;
    }

    /**
     * The toolbar's up arrow counts as going back: onBackPressed followed by finish closes this
     * screen and returns true so no other handler acts on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public  void showstudents(){
        Cursor student = null;
        try
        {
            student=db.searchsinglestudent(File.getString("sreg_num",""));
            if(student.moveToFirst()){
                do
                {
                    student_class=student.getString(student.getColumnIndex("student_class"));
                    student_section=student.getString(student.getColumnIndex("student_section"));
                    student_reg_num=student.getString(student.getColumnIndex("student_reg_num"));
                    student_name=student.getString(student.getColumnIndex("student_name"));
                    student_gender=student.getString(student.getColumnIndex("student_gender"));
                    student_photo=student.getString(student.getColumnIndex("student_photo"));
                } while(student.moveToNext());
            }
            // The Handler is built on the main thread during onCreate, so the posted runnable
            // decodes and sets the photo on the UI thread even though it is posted from a new
            // thread; it runs after the text fields below are set.
            final Handler mHandler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run(){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try
                            {
                                // A null photo makes length throw, which the inner catch swallows,
                                // so the default image stays; an empty string also skips decoding.
                                if(student_photo.length() > 0) {
                                    // Base64.DEFAULT decodes the stored text into raw image bytes,
                                    // which BitmapFactory turns into a Bitmap.
                                    byte[] decodedString = Base64.decode(student_photo, Base64.DEFAULT);
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    profile_image.setImageBitmap(decodedByte);}
                            }
                            catch(Exception e){

                            }

                        }});
                }}).start();

            // With no matching row these fields stay null and the TextViews show empty text.
            student_names.setText(student_name);
            class_text.setText(student_class);
            sec_text.setText(student_section);
            student_regnum.setText(student_reg_num);
        }
        catch(Exception e)
        {

        }
        finally
        {
            // The values are already copied into fields, so closing the cursor here does not
            // affect the photo decode posted earlier.
            if(student != null) student.close();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class sendreports extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before each run so a reply from an earlier send can't decide which toast this
            // one shows.
            value = 0;
            progressDialog = new ProgressDialog(Admin_Student_Details_Activity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> dataToSend = new ArrayList<>();
            dataToSend.add(new BasicNameValuePair("action_perform","send_student_reports"));
            // The server's "session_num" parameter is filled from the "sphonenumber" preference,
            // not from a key named session_num.
            dataToSend.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            dataToSend.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            dataToSend.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            dataToSend.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num","")));
            dataToSend.add(new BasicNameValuePair("types", File.getString("types","")));
            // The status parameter is always "marks", whatever report type was chosen; the choice
            // itself travels in "types".
            dataToSend.add(new BasicNameValuePair("status","marks"));
            dataToSend.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            dataToSend.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            dataToSend.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            dataToSend.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            dataToSend.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // The request URL comes from the "utype" preference, and makeHttpRequest may return
            // null, which the check below treats as no reply.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", dataToSend);
            try {
                if(json != null)
                {
                    if(!json.isNull("value"))
                    {
                        // value is an activity field that is cleared before each run, so a
                        // failed or empty response leaves it at 0 and no message is shown.
                        value = json.getInt("value");
                    }
                }
            }
            catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The dialog is dismissed on every outcome before the result is checked.
            progressDialog.dismiss();
            // Only codes 1 and 2 get a message; 0 from a failed request, or any other code, ends
            // silently, and both messages use the Dangertoast style.
            if(value == 1) {
                StyleableToast.makeText(getApplicationContext(), "Reports Sent to Parent", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
            else if(value == 2) {
                StyleableToast.makeText(getApplicationContext(), "No Reports Found", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }
}
