/*
 * Shows model question paper images for the class, section and subject stored in the "shopuser"
 * preferences, keeping them as JPEG files in a matching folder on external storage. onCreate
 * builds that folder path and starts searchmodel_questions. That task posts the ids of papers
 * already on disk to the server address stored under "utype" and parses any new papers into the
 * shared arrays. When the reply's value is 1, it writes each decoded image to the folder. Every
 * outcome then ends in loadfiles, which lists the folder and hands numbered file paths to the card
 * stack, while a horizontal progress dialog shows elapsed seconds during the request.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.wenchao.cardstack.CardStack;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Model_question_Papers1 extends AppCompatActivity {
    ImageView img_tool_back,profile_image;
    TextView shoptitle,creditsavailable,price_view,credits_view,total_view,gateway,trans_id,curency;
    TextView tax,actual_cost,
            sms_costs,voice_costs,rental_cost,miscall_costs;

    View dashboard,listviewshow,transaction_layout,credits,settings,profile;
    BottomNavigationView bottomNavigationView;
    CardStack mCardStack;
    Button buycreditsbtn,purchase_credits;
    ProgressDialog progressDialog;
    /**
     * Preferences file "shopuser"; supplies the session values sent to the server, the request URL
     * under "utype", and the class, section and subject that name the storage folder.
     */
    private SharedPreferences Files;
    private Intent Changeactivity=new Intent();;
    Intent intent;
    String credits_value,pay_amount,amt,call_cost,miscall_cost,sms_cost,number_cost,new_amount,hos_name,usernumber;
    /**
     * Holds the server's "value" flag; it stays 0 until a reply is fully parsed, and only 1 makes
     * onPostExecute save images.
     */
    int value,pay_amounts;
    JSONParser jsonParser;
    String random,paymentId,url;
    /**
     * These arrays are filled per paper by doInBackground; loadfiles later replaces sno and
     * student_photo, so student_photo then holds file paths instead of Base64 image data.
     */
    String[] sno,status,student_class,student_section,student_photo,
            student_reg_num,creditss,doc_names,subject_name;
    /**
     * Folder of saved papers, ending in a slash, built once in onCreate and read by both the
     * background task and loadfiles.
     */
    String path;
    /**
     * Drives the progress bar while the HTTP request is pending and is cancelled as soon as the
     * request returns.
     */
    CountDownTimer timers;
    File[] listOfFiles;
    String[] inrlist,session1,price;
    ListView listview;
    RecyclerView mRecyclerView;
    RadioGroup paymentradio;
    RadioButton pay100,pay500,pay1000,pay2500,pay5000;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    Integer[] images,images2;
    ArrayList<String> tokentable;
    @Override
    @SuppressLint("StaticFieldLeak")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.blacktheme);
        setContentView(R.layout.admin_model_questions);
        Files =getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        img_tool_back=findViewById(R.id.img_tool_back);
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            { finish();
            }
        });
        TextView shoptitle=findViewById(R.id.titles);
        Typeface myCustomFont=Typeface.createFromAsset(getAssets(),"font/Aharoni Bold.ttf");
            shoptitle.setTypeface(myCustomFont);
        TextView shopname=findViewById(R.id.shopname);
        shopname.setTextColor(getResources().getColor(R.color.whites));
        mCardStack = (CardStack) findViewById(R.id.container);
        try {
            // Example: class 10, section A, subject Maths gives <external
            // storage>/fedora/modelquestions/10/A/Maths/; missing preference values become empty
            // path segments.
            path= Environment.getExternalStorageDirectory().toString()+"/fedora/modelquestions/"+Files.getString("sclass",
                    "")+"/"+Files.getString("ssec","")+"/"+Files.getString("subject_name","")+"/";
            // The folder is created before the task runs so the listing and later writes find it;
            // failures are swallowed here and loadfiles calls mkdirs again.
            new File(path).mkdirs();
        }catch (Exception ignored){}
        // Started last so that path is already set when the background thread reads it.
        new searchmodel_questions().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class searchmodel_questions extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog =new ProgressDialog(Admin_Model_question_Papers1.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            // Counts up to 90 seconds in one-second ticks; after 5 ticks millisUntilFinished is
            // about 85000, so (90000-85000)/1000 gives 5 as the progress shown.
            timers=new CountDownTimer(90000,1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    long Seconds = (90000-millisUntilFinished)/1000;
                        onProgressUpdates(Seconds + "");
                }
                // When 90 seconds pass without a reply the bar is reset to 0.
                public void onFinish() {
                    onProgressUpdates("0");
                }
            }.start();
        }
        @Override
        protected String doInBackground(String... args)
        {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform","model_question_papers"));
            params.add(new BasicNameValuePair("session_num",Files.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype",Files.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num",Files.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type",Files.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name",Files.getString("login_name", "")));
            params.add(new BasicNameValuePair("student_class",Files.getString("sclass","")));
            params.add(new BasicNameValuePair("student_section",Files.getString("ssec","")));
            params.add(new BasicNameValuePair("subject_name",Files.getString("subject_name","")));
            // An empty ids[] entry is always sent first, so the list is present even when no
            // papers are stored.
            params.add(new BasicNameValuePair("ids[]", ""));
            // Send the ids of the question papers already saved locally
            try {
                // If the folder cannot be listed, listFiles returns null, the loop throws and the
                // catch leaves only the empty ids[] entry in the request.
                File f = new File(path);
                listOfFiles = f.listFiles();
                for (File file : listOfFiles) {
                    if (file.isFile()) {
                        // The id is the file name without its extension, e.g. 42.jpg becomes 42,
                        // matching the name onPostExecute gives saved images.
                        final String fileName = file.getName().substring(0, file.getName().lastIndexOf("."));
                        params.add(new BasicNameValuePair("ids[]", fileName));
                        // Toasts must be shown on the UI thread, so each id is posted there from
                        // this background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StyleableToast.makeText(Admin_Model_question_Papers1.this.getApplicationContext(), fileName, Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                            }
                        });
                    }
                }
            }catch (Exception ignored){}
            // Blocking POST to the address saved under "utype", run on the worker thread.
            JSONObject json = jsonParser.makeHttpRequest(Files.getString("utype", ""), "POST", params);
            // Stops the elapsed-time display and resets the bar once the request call has
            // returned.
            timers.cancel();onProgressUpdates("0");
            try {
                // Only a reply carrying "value" is parsed; otherwise value keeps its earlier
                // number.
                if(!json.isNull("value")){
                    int newValue = json.getInt("value");
                    JSONArray jsonarray = json.getJSONArray("student_details");
                    // The dialog's maximum becomes the number of returned papers.
                    progressDialog.setMax(jsonarray.length());
                    student_reg_num=new String[jsonarray.length()];
                    student_class=new String[jsonarray.length()];
                    student_section=new String[jsonarray.length()];
                    student_photo=new String[jsonarray.length()];
                    subject_name=new String[jsonarray.length()];
                    sno=new String[jsonarray.length()];
                    status=new String[jsonarray.length()];
                    int count=1;
                    for (int i =0; i<jsonarray.length();i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                            // sno is 1-based: the first paper gets "1", the third "3".
                            sno[i]=count + "";
                            student_reg_num[i] = jsonobject.getString("id");
                            student_class[i] = jsonobject.getString("student_class");
                            student_section[i] = jsonobject.getString("student_section");
                            subject_name[i] = jsonobject.getString("subject_name");
                            student_photo[i] = jsonobject.getString("question_image");
                            // status comes from the top-level reply, not from the row, so every
                            // row gets the same URL-decoded text.
                            status[i] = URLDecoder.decode(json.getString("status"), "UTF-8");
                        count++;
                    }
                    // Assigned after the loop so that a JSON error partway through leaves value
                    // unchanged and the half-filled arrays are not saved.
                    value = newValue;
                }
            } catch (Exception e) {
                Log.d("ERROR",e.getMessage());}
            return null;
        }
        void onProgressUpdates(String value)
        {
            // Expects a whole number in text form, as produced by the timer callbacks.
            progressDialog.setProgress(Integer.parseInt(value));
        }
        @Override
        protected void onPostExecute(String file_url)
        {
            super.onPostExecute(file_url);
                progressDialog.dismiss();
                // Value 1 means new papers arrived and are written to disk; any other value only
                // reloads what is already stored.
                if (value == 1) {
                    for(int i=0;i<student_reg_num.length;i++){
                        try {
                            // Flag 0 is Base64.DEFAULT; data that does not form an image yields a
                            // null bitmap and that paper is skipped.
                            byte[] barr = Base64.decode(student_photo[i], 0);
                            Bitmap bitmap  = BitmapFactory.decodeByteArray(barr, 0, barr.length);
                            if (bitmap == null) {
                                Log.w("TAG", "Error saving image file: image could not be decoded");
                                continue;
                            }
                            File dir = new File(path);
                            dir.mkdirs();
                            // The server id becomes the file name, so the next request reports it
                            // back through ids[].
                            String fileName = "/" + student_reg_num[i] + ".jpg";
                            File target = new File(dir.toString() + fileName);
                            // Rejects ids that resolve outside the folder; for example an id of
                            // ../x would place the file one level up, so it is skipped.
                            if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                                Log.w("TAG", "Error saving image file: invalid file name");
                                continue;
                            }
                            FileOutputStream out = new FileOutputStream(target);
                            BufferedOutputStream oStream = new BufferedOutputStream(out);
                            try {
                                // Quality 100 re-encodes the decoded bitmap at the highest JPEG
                                // setting; closing in finally releases the file even if compress
                                // or flush throws.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                                oStream.flush();
                            } finally {
                                oStream.close();
                            }
                            // Shown once for each paper saved.
                            StyleableToast.makeText(Admin_Model_question_Papers1.this.getApplicationContext(), "Files Saved", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                        } catch (FileNotFoundException e) {
                            Log.w("TAG", "Error saving image file: " + e.getMessage());
                        } catch (IOException e) {
                            Log.w("TAG", "Error saving image file: " + e.getMessage());
                        }
                    }
                    loadfiles();
                } else if (value == 2) {
                    loadfiles();
                } else {
                    loadfiles();
                }
        }
    }
    /**
     * Rebuilds the card list from disk, so the display reflects stored files rather than the
     * server reply itself.
     */
    public void loadfiles() {
        File f2 = new File(path);
        f2.mkdirs();
        File[] listOfFiles2 = f2.listFiles();
        // listFiles gives null when the folder cannot be read; the empty array then yields an
        // empty card stack.
        if (listOfFiles2 == null) {
            listOfFiles2 = new File[0];
        }
        // Arrays are sized to all entries but only regular files fill them, so with two files and
        // one subfolder the last slot of each stays null.
        sno = new String[listOfFiles2.length];
        student_photo = new String[listOfFiles2.length];
        int i = 0;
        for (File file : listOfFiles2) {
            if (file.isFile()) {
                // i counts only files, serving as both the array slot and the 1-based label.
                sno[i] = (i+1)+"";
                student_photo[i] = file.getAbsolutePath();
                i++;
            }
        }
        // The adapter receives the labels and absolute paths in whatever order listFiles returned
        // them.
        mCardStack.setAdapter(new List_Adapter_questions2(this,sno,student_photo));
    }
}
