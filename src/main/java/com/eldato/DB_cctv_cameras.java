/*
 * Stores a list of CCTV cameras in a separate SQLite database, one row per camera tagged with a
 * class and a section. insert_cameras adds a row with its status fixed at "1", getAllPersons
 * returns every row in a cursor the caller must close, numberOfRows counts the rows, and deleteAll
 * empties the table.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB_cctv_cameras extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 2;
    // Database Name
    private static final String DATABASE_NAME = "fedora_cctvs";
    // Table name
    private static final String TABLE_NAME = "cameras_list";


    // Table column names
    public static final String COLUMN_ID = "id";
    public static final String EMP_ID = "emp_id";
    public static final String EMP_NAME = "emp_name";
    public static final String STUDENT_CLASS = "student_class";
    public static final String STUDENT_SECTION = "student_section";

    public static final String TABLE_PASSWORD = "password";
    public static final String CLASS_IDS = "row_id";
    public static final String CAMERA_NAME = "camera_name";
    public static final String CAMERA_ID = "camera_id";
    public static final String CAMERA_NO = "camera_no";
    public static final String LOCATION = "location";
    public static final String YOUTUBE_URL = "youtube_url";
    public static final String DESCRIPTION = "description";
    public static final String IMAGES = "images";
    private static final String STATUS = "status";

    Context context;

    SharedPreferences File;


    /**
     * Version 2: opening a file from an earlier version triggers onUpgrade, which drops the camera
     * table and recreates it empty.
     */
    DB_cctv_cameras(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    //Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IMAGES is declared BLOB, but insert_cameras puts a String into it; SQLite keeps that
        // value as text, because a BLOB column applies no type conversion.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + STUDENT_CLASS + " TEXT," + STUDENT_SECTION + " TEXT," + TABLE_PASSWORD + " TEXT,"
                + CLASS_IDS + " TEXT," + CAMERA_NAME + " TEXT," + CAMERA_ID + " TEXT," + CAMERA_NO + " TEXT," + LOCATION + " TEXT," + YOUTUBE_URL + " TEXT," + DESCRIPTION + " TEXT," + IMAGES + " BLOB," + EMP_ID + " TEXT," + EMP_NAME + " TEXT," + STATUS + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop the older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    //add camera
    public boolean insert_cameras(String rw_id, String class_st, String sec_st, String cctv_name, String cctv_id, String descrip, String loc, String url, String imgs) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // rw_id is stored in the row_id column, which is separate from the autoincrement id
        // primary key.
        contentValues.put(CLASS_IDS, rw_id);
        contentValues.put(STUDENT_CLASS, class_st);
        contentValues.put(STUDENT_SECTION, sec_st);
        contentValues.put(CAMERA_NAME, cctv_name);
        contentValues.put(CAMERA_ID, cctv_id);
        contentValues.put(DESCRIPTION, descrip);
        contentValues.put(LOCATION, loc);
        contentValues.put(YOUTUBE_URL, url);
        contentValues.put(YOUTUBE_URL, url);
        contentValues.put(IMAGES, imgs);
        // Every inserted camera gets status "1". emp_id, emp_name, password and camera_no are not
        // set and stay null.
        contentValues.put(STATUS, "1");
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }

    //count num of rows
    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }

    //show all cameras
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every column with no ORDER BY; the caller closes the cursor.
        Cursor res = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        return res;
    }

    //delete all values from cameras table
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every camera row and closes the connection; the next read or write call reopens
        // it.
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

}
