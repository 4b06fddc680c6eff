/*
 * Keeps a weekly class timetable in its own SQLite database. Each row holds one class, section and
 * day, with eight periods plus a break, and each slot stores a subject value with its from and to
 * times. insert_subjects writes one such row, getsubjects fetches the rows for a given class,
 * section and day, getAllPersons returns them all, and deleteAll empties the table. Cursors
 * returned by the read methods belong to the caller, who must close them. Each slot's teacher id,
 * teacher name and session columns are part of the schema, but insert_subjects leaves them null.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper compares the stored schema version with DATABASE_VERSION on first access and
 * calls onCreate or onUpgrade to match.
 */
public class DB_Subject_Timetable extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 2;
    // Database Name
    private static final String DATABASE_NAME = "fedora_subtime";
    // Table name
    private static final String TABLE_NAME = "subject_timetable";


    // Table column names
    private static final String COLUMN_ID = "id";

    //columns
    private static final String IDS = "ids";
    /**
     * Public column names that callers use to read cursor columns. The same group of subject,
     * empid, empname, from, to and tsession repeats for periods 1 to 8 and for the break slot
     * BREAKT.
     */
    public static final String CLASS_NAME = "class_name";
    public static final String SECTION_NAME = "section_name";
    public static final String DAY = "day";
    public static final String BREAKT = "breakt";
    public static final String PERIOD1 = "period1";
    public static final String PERIOD1_EMPID = "period1_empid";
    public static final String PERIOD1_EMPNAME = "period1_empname";
    public static final String PERIOD1_FROM = "period1_from";
    public static final String PERIOD1_TO = "period1_to";
    public static final String PERIOD1_TSESSION = "period1_tsession";
    public static final String PERIOD2 = "period2";
    public static final String PERIOD2_EMPID = "period2_empid";
    public static final String PERIOD2_EMPNAME = "period2_empname";
    public static final String PERIOD2_FROM = "period2_from";
    public static final String PERIOD2_TO = "period2_to";
    public static final String PERIOD2_TSESSION = "period2_tsession";
    public static final String PERIOD3 = "period3";
    public static final String PERIOD3_EMPID = "period3_empid";
    public static final String PERIOD3_FROM = "period3_from";
    public static final String PERIOD3_TO = "period3_to";
    public static final String PERIOD3_TSESSION = "period3_tsession";
    public static final String PERIOD3_EMPNAME = "period3_empname";
    public static final String PERIOD4 = "period4";
    public static final String PERIOD4_EMPID = "period4_empid";
    public static final String PERIOD4_FROM = "period4_from";
    public static final String PERIOD4_TO = "period4_to";
    public static final String PERIOD4_TSESSION = "period4_tsession";
    public static final String PERIOD4_EMPNAME = "period4_empname";
    public static final String PERIOD5 = "period5";
    public static final String PERIOD5_EMPID = "period5_empid";
    public static final String PERIOD5_FROM = "period5_from";
    public static final String PERIOD5_TO = "period5_to";
    public static final String PERIOD5_TSESSION = "period5_tsession";
    public static final String PERIOD5_EMPNAME = "period5_empname";
    public static final String PERIOD6 = "period6";
    public static final String PERIOD6_EMPID = "period6_empid";
    public static final String PERIOD6_FROM = "period6_from";
    public static final String PERIOD6_TO = "period6_to";
    public static final String PERIOD6_TSESSION = "period6_tsession";
    public static final String PERIOD6_EMPNAME = "period6_empname";
    public static final String PERIOD7 = "period7";
    public static final String PERIOD7_EMPID = "period7_empid";
    public static final String PERIOD7_FROM = "period7_from";
    public static final String PERIOD7_TO = "period7_to";
    public static final String PERIOD7_TSESSION = "period7_tsession";
    public static final String PERIOD7_EMPNAME = "period7_empname";
    public static final String PERIOD8 = "period8";
    public static final String PERIOD8_EMPID = "period8_empid";
    public static final String PERIOD8_FROM = "period8_from";
    public static final String PERIOD8_TO = "period8_to";
    public static final String PERIOD8_TSESSION = "period8_tsession";
    public static final String PERIOD8_EMPNAME = "period8_empname";
    public static final String BREAKT_EMPID = "breakt_empid";
    public static final String BREAKT_FROM = "breakt_from";
    public static final String BREAKT_TO = "breakt_to";
    public static final String BREAKT_TSESSION = "breakt_tsession";
    public static final String BREAKT_EMPNAME = "breakt_empname";
    private static final String STATUS = "status";

    Context context;
    SharedPreferences File;

    /**
     * Passes version 2 to the helper, so a device that holds a version 1 file gets onUpgrade,
     * which drops the timetable and recreates it empty, losing every stored row.
     */
    DB_Subject_Timetable(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    //Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order sets SELECT * cursor indexes: id 0, ids 1, class 2, section 3, day 4, then
        // six columns per slot as subject, from, to, empid, tsession, empname. Period n starts at
        // 5 + 6 × (n − 1), so period 1 spans 5 to 10 and period 8 starts at 47. The break starts
        // at 53 and status is 59.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + IDS + " TEXT,"
                + CLASS_NAME + " TEXT," + SECTION_NAME + " TEXT," + DAY + " TEXT,"
                + PERIOD1 + " TEXT," + PERIOD1_FROM + " TEXT," + PERIOD1_TO + " TEXT," + PERIOD1_EMPID + " TEXT," + PERIOD1_TSESSION + " TEXT," + PERIOD1_EMPNAME + " TEXT,"
                + PERIOD2 + " TEXT," + PERIOD2_FROM + " TEXT," + PERIOD2_TO + " TEXT," + PERIOD2_EMPID + " TEXT," + PERIOD2_TSESSION + " TEXT," + PERIOD2_EMPNAME + " TEXT,"
                + PERIOD3 + " TEXT," + PERIOD3_FROM + " TEXT," + PERIOD3_TO + " TEXT," + PERIOD3_EMPID + " TEXT," + PERIOD3_TSESSION + " TEXT," + PERIOD3_EMPNAME + " TEXT,"
                + PERIOD4 + " TEXT," + PERIOD4_FROM + " TEXT," + PERIOD4_TO + " TEXT," + PERIOD4_EMPID + " TEXT," + PERIOD4_TSESSION + " TEXT," + PERIOD4_EMPNAME + " TEXT,"
                + PERIOD5 + " TEXT," + PERIOD5_FROM + " TEXT," + PERIOD5_TO + " TEXT," + PERIOD5_EMPID + " TEXT," + PERIOD5_TSESSION + " TEXT," + PERIOD5_EMPNAME + " TEXT,"
                + PERIOD6 + " TEXT," + PERIOD6_FROM + " TEXT," + PERIOD6_TO + " TEXT," + PERIOD6_EMPID + " TEXT," + PERIOD6_TSESSION + " TEXT," + PERIOD6_EMPNAME + " TEXT,"
                + PERIOD7 + " TEXT," + PERIOD7_FROM + " TEXT," + PERIOD7_TO + " TEXT," + PERIOD7_EMPID + " TEXT," + PERIOD7_TSESSION + " TEXT," + PERIOD7_EMPNAME + " TEXT,"
                + PERIOD8 + " TEXT," + PERIOD8_FROM + " TEXT," + PERIOD8_TO + " TEXT," + PERIOD8_EMPID + " TEXT," + PERIOD8_TSESSION + " TEXT," + PERIOD8_EMPNAME + " TEXT,"
                + BREAKT + " TEXT," + BREAKT_FROM + " TEXT," + BREAKT_TO + " TEXT," + BREAKT_EMPID + " TEXT," + BREAKT_TSESSION + " TEXT," + BREAKT_EMPNAME + " TEXT," + STATUS + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    //add
    public boolean insert_subjects(String ids_, String stusec, String stusession, String ttcontents, String period1, String period1fr, String period1to, String period2, String period2fr, String period2to, String period3, String period3fr, String period3to, String period4, String period4fr, String period4to, String period5, String period5fr, String period5to, String period6, String period6fr, String period6to, String period7, String period7fr, String period7to, String period8, String period8fr, String period8to, String breakft, String breakfrom, String breaktto, String status_) {

        // The parameter names do not match their columns: stusec fills CLASS_NAME, stusession
        // fills SECTION_NAME and ttcontents fills DAY. getsubjects later matches these three as
        // class, section and day.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(IDS, ids_);
        contentValues.put(CLASS_NAME, stusec);
        contentValues.put(SECTION_NAME, stusession);
        contentValues.put(DAY, ttcontents);
        // Each period takes three arguments in the order subject, from, to, and the same triple
        // repeats for periods 2 to 8.
        contentValues.put(PERIOD1, period1);
        contentValues.put(PERIOD1_FROM, period1fr);
        contentValues.put(PERIOD1_TO, period1to);
        contentValues.put(PERIOD2, period2);
        contentValues.put(PERIOD2_FROM, period2fr);
        contentValues.put(PERIOD2_TO, period2to);
        contentValues.put(PERIOD3, period3);
        contentValues.put(PERIOD3_FROM, period3fr);
        contentValues.put(PERIOD3_TO, period3to);
        contentValues.put(PERIOD4, period4);
        contentValues.put(PERIOD4_FROM, period4fr);
        contentValues.put(PERIOD4_TO, period4to);
        contentValues.put(PERIOD5, period5);
        contentValues.put(PERIOD5_FROM, period5fr);
        contentValues.put(PERIOD5_TO, period5to);
        contentValues.put(PERIOD6, period6);
        contentValues.put(PERIOD6_FROM, period6fr);
        contentValues.put(PERIOD6_TO, period6to);
        contentValues.put(PERIOD7, period7);
        contentValues.put(PERIOD7_FROM, period7fr);
        contentValues.put(PERIOD7_TO, period7to);
        contentValues.put(PERIOD8, period8);
        contentValues.put(PERIOD8_FROM, period8fr);
        contentValues.put(PERIOD8_TO, period8to);
        // breakft, breakfrom and breaktto fill the break slot's subject, from and to; like every
        // period, its empid, empname and tsession stay null.
        contentValues.put(BREAKT, breakft);
        contentValues.put(BREAKT_FROM, breakfrom);
        contentValues.put(BREAKT_TO, breaktto);
        contentValues.put(STATUS, status_);
        // The row id returned by insert, or -1 on failure, is discarded; the method reports true
        // in every case.
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }

    //count num of rows
    public int numberOfRows() {
        // Counts every stored row across all classes, sections and days; the long count from
        // queryNumEntries is cast to int.
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }

    //get timetable rows for class, section and day
    public Cursor getsubjects(String classs, String sec_name, String day) {
        // All three filters are exact, case-sensitive text matches against the stored values.
        // String.valueOf turns a null argument into the text "null" instead of a null bind, which
        // rawQuery would reject. If the same class, section and day were inserted more than once,
        // every copy is returned.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + CLASS_NAME + "=? AND " + SECTION_NAME + "=? AND " + DAY + "=?",
                new String[]{String.valueOf(classs), String.valueOf(sec_name), String.valueOf(day)});
        return cursor;
    }

    //show all timetable rows
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // No ORDER BY, so callers cannot rely on the row order.
        Cursor res = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        return res;
    }

    //delete all values from timetable table
    public void deleteAll() {
        // Empties the table but keeps its schema, then closes the connection; the helper reopens
        // it on the next getReadableDatabase or getWritableDatabase call.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

}
