/*
 * Shows a list of CCTV cameras stored in a local table and plays a selected camera's YouTube
 * stream in an embedded player. On creation the list is drawn at once from the local table. If the
 * two version strings in preferences differ, a background task also posts to the server, replaces
 * the table's rows and redraws the list. The YouTube view initializes asynchronously and hands
 * back a player through the listener callbacks. Tapping a row asks for confirmation, turns its
 * stored watch URL into a video id and cues it on that player.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own YouTube initialization listener, so the activity is passed straight to
 * initialize and receives the player or the failure.
 */
public class Admin_Cctv_Live2 extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Request code given to the recoverable-error dialog and matched in onActivityResult to
     * trigger a retry.
     */
    private static final int RECOVERY_REQUEST = 1;

    /**
     * Preferences file holding the phone number, database name, request URL and the two version
     * keys that decide whether a refresh runs.
     */
    SharedPreferences File;
    CoordinatorLayout coordinatorLayout;
    private YouTubePlayerView youTubeView;
    private MyPlaybackEventListener playbackEventListener;
    private MyPlayerStateChangeListener playerStateChangeListener;
    /**
     * Stays null until onInitializationSuccess stores it, and tap handling checks for that.
     */
    private YouTubePlayer player;
    String video = "";
    /**
     * These arrays run in parallel with the list: index i in each refers to the same camera row.
     */
    String[] names,snos,datess,datesss,timess,student_photo;
    RecyclerView classess,sectionss;
    RecyclerView mRecyclerView3;
    /**
     * Set on the worker thread from the server's "value" field and read in onPostExecute on the UI
     * thread to decide whether the refresh succeeded.
     */
    int value;
    String[] imageId,doc_name,doc_codes,descriptions,sessions1,sessions2,complaint_count;
    String[] idss,tname,emp_type,status,idsss;
    String[] reg_nums,exam_name2,student_classses,student_sectiones;
    String[] comclass,section,reg_num,name,gender,percentage,grade,marks;
    String[] exam_names,subjectss,serial;
    RecyclerView.Adapter mAdapter4,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager2,mLayoutManager3;
    /**
     * Local camera table that both the list and the background refresh go through.
     */
    DB_cctv_cameras dbcameras;
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    ArrayList<String> tokentable, tokentable2,tokentable3,tokentable4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.blacktheme);
        setContentView(R.layout.mycctv);
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        tokentable4 = new ArrayList<String>();
        // The application context is used so the table helper does not depend on this activity.
        dbcameras = new DB_cctv_cameras(getApplicationContext());
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        classess = (RecyclerView) findViewById(R.id.classess);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        classess.setLayoutManager(mLayoutManager2);
        // Only refresh the camera list from the server when the stored version differs
        if (File.getString("check_cctv","").equals(File.getString("check_cctv1",""))){

        }else {
            // Runs in the background while the cached list is shown right away below; on success
            // the list is redrawn.
            new searchcctv().execute();
        }
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Initialization is asynchronous and ends in one of the two listener methods below.
        youTubeView.initialize(getString(R.string.youtube_api), this);
        playerStateChangeListener = new MyPlayerStateChangeListener();
        playbackEventListener = new MyPlaybackEventListener();
        // Fills the list from the local table before loading() attaches the click handler that
        // reads the arrays filled here.
        showcomplaints();
        loading();
    }
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        this.player = player;
        player.setPlayerStateChangeListener(playerStateChangeListener);
        player.setPlaybackEventListener(playbackEventListener);

        // When the player state was restored, the default video is not cued so the restored one is
        // kept.
        if (!wasRestored) {
            // Cueing loads the video without starting playback, leaving play to the user.
            player.cueVideo("fhWaJi1Hsfo");
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Recoverable errors get the library's dialog, whose result comes back through
        // onActivityResult with RECOVERY_REQUEST.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage =
                    String.format(
                            "error: %s",
                            errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the recovery dialog's code triggers a second initialize; other results are ignored.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(getString(R.string.youtube_api), this);
        }
    }

    /**
     * Returns the view itself, because YouTubePlayerView is the provider that initialize is called
     * on.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    private void showMessage(String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Adds a touch listener to the list instead of per-item click handlers, so the tapped position
     * indexes the arrays built in showcomplaints.
     */
    public void loading() {
        classess.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        new AlertDialog.Builder(Admin_Cctv_Live2.this)
                                .setTitle("")
                                .setMessage("Play this Video ..?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int dd)
                                    {
                                        String youtube_url="";
                                        // complaint_count holds each row's youtube_url, in the
                                        // same order the adapter shows the rows.
                                        youtube_url = complaint_count[position];
                                        video = youtube_url.replace("https://www.youtube.com/watch?v=", "");
                                        // The player field is set only in onInitializationSuccess,
                                        // so the video is cued only once initialization has
                                        // succeeded.
                                        if (player != null) {
                                            player.cueVideo(video);
                                        }
                                    }
                                })
                                .setNegativeButton("No",null)
                                .show();

                    }
                })
        );
    }

    /**
     * Rebuilds every list array from the full local table and sets a new adapter, so it can be
     * called again after a refresh.
     */
    public void showcomplaints() {
        tokentable4.clear();
        tokentable3.clear();
        // Detaches the old adapter before the arrays it uses are replaced.
        classess.setAdapter(null);
        Cursor cursor = dbcameras.getAllPersons();
        // The row count sizes every array; with zero rows the arrays are empty and the adapter
        // shows nothing.
        int counts = cursor.getCount();
        imageId = new String[counts];
        doc_name = new String[counts];
        doc_codes = new String[counts];
        descriptions = new String[counts];
        sessions1 = new String[counts];
        sessions2 = new String[counts];
        complaint_count = new String[counts];
        snos = new String[counts];
        datess = new String[counts];
        student_photo = new String[counts];
        timess = new String[counts];
        status = new String[counts];
        tname = new String[counts];
        emp_type = new String[counts];
        if (cursor.moveToFirst()) {
            // i is the array index from zero, while c is the one-based number shown to the user.
            int i = 0, c = 1;
            do {
                snos[i] = cursor.getString(cursor.getColumnIndex("camera_id"));
                doc_name[i] = cursor.getString(cursor.getColumnIndex("student_class"));
                descriptions[i] = cursor.getString(cursor.getColumnIndex("student_section"));
                sessions1[i] = cursor.getString(cursor.getColumnIndex("camera_id"));
                sessions2[i] = cursor.getString(cursor.getColumnIndex("camera_name"));
                doc_codes[i] = cursor.getString(cursor.getColumnIndex("location"));
                complaint_count[i] = cursor.getString(cursor.getColumnIndex("youtube_url"));
                student_photo[i] = cursor.getString(cursor.getColumnIndex("images"));
                datess[i] = cursor.getString(cursor.getColumnIndex("description"));
                timess[i] = cursor.getString(cursor.getColumnIndex("camera_id"));
                status[i] = cursor.getString(cursor.getColumnIndex("camera_id"));
                tname[i] = cursor.getString(cursor.getColumnIndex("camera_id"));
                emp_type[i] = cursor.getString(cursor.getColumnIndex("camera_id"));
                // Row numbers are stored as text, so the first row gets "1", the second "2", and
                // so on.
                imageId[i] = String.valueOf(c);
                i++;
                c++;
            } while (cursor.moveToNext());
        }
        // The cursor is closed once copied, since the adapter only reads the arrays.
        cursor.close();
        mAdapter4 = new List_Adapter_All_Cameras(this, imageId, sessions1, sessions2, doc_codes, complaint_count, student_photo, datess, timess, doc_name, descriptions, status, tname, emp_type);
        classess.setAdapter(mAdapter4);
    }

    /**
     * Reports play, pause and stop through a Snackbar on the coordinator layout; buffering and
     * seeking are ignored.
     */
    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

        @Override
        public void onPlaying() {
            showMessage("Playing");
        }

        @Override
        public void onPaused() {
            showMessage("Paused");
        }

        @Override
        public void onStopped() {
            showMessage("Stopped");
        }

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }
    }

    /**
     * Registered on the player but handles no state changes.
     */
    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {

        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String videoId) {
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
        }
    }
    /**
     * Downloads the camera list, replaces the local table's rows and, on success, records the new
     * version and redraws the list.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchcctv extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the UI thread before the worker starts and dismissed in
            // onPostExecute.
            progressDialog = new ProgressDialog(Admin_Cctv_Live2.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "cctv_live"));
            // The session number sent is the phone number saved in preferences.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("type", "ALL"));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The request URL itself is read from the "utype" preference.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                // The status is stored before the array is read, so onPostExecute sees it even if
                // parsing fails later.
                value = json.getInt("value");
                if (!json.isNull("value")) {
                    JSONArray product = json.getJSONArray("cctv_live");
                    // The local table is emptied only once the camera list has been received.
                    dbcameras.deleteAll();
                    // Arrays are sized to the downloaded list; they only stage values for the
                    // insert and are rebuilt by showcomplaints afterwards.
                    idss = new String[product.length()];
                    comclass = new String[product.length()];
                    section = new String[product.length()];
                    reg_num = new String[product.length()];
                    name = new String[product.length()];
                    gender = new String[product.length()];
                    complaint_count = new String[product.length()];
                    datesss = new String[product.length()];
                    timess = new String[product.length()];
                    student_photo = new String[product.length()];
                    for (int i = 0; i < product.length(); i++) {
                        JSONObject c = product.getJSONObject(i);
                        idss[i] = c.getString("id");
                        comclass[i] = c.getString("student_class");
                        section[i] = c.getString("student_section");
                        name[i] = c.getString("name");
                        gender[i] = c.getString("camera_id");
                        complaint_count[i] = c.getString("description");
                        datesss[i] = c.getString("camera_name");
                        student_photo[i] = c.getString("image");
                        // The URL arrives percent-encoded and is decoded before storing, for
                        // example "watch%3Fv%3Dabc" becomes "watch?v=abc", which the tap handler
                        // can then strip.
                        timess[i] = URLDecoder.decode(c.getString("youtube_url"), "UTF-8");
                        // Each camera is inserted as soon as it is parsed, in server order, which
                        // is the order showcomplaints later reads.
                        dbcameras.insert_cameras(idss[i],comclass[i],section[i],name[i],gender[i],complaint_count[i],datesss[i],timess[i], student_photo[i]);
                    }
                }
            } catch (Exception e) {
                // Errors are only logged; the task still returns and onPostExecute runs.
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed whatever the outcome, since onPreExecute always shows it.
            progressDialog.dismiss();
            // Only on value 1 is check_cctv set equal to check_cctv1. Otherwise the keys still
            // differ and the next onCreate fetches again.
            if (value== 1) {
                File.edit().putString("check_cctv", File.getString("check_cctv1","")).apply();
                showcomplaints();
            }
        }
    }
}
