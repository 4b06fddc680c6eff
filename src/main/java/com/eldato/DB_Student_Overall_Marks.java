/*
 * Stores one row per student, exam and subject in a local SQLite table and answers the report
 * queries built on it. Rows are added with insertstudents, and calculatemarks then fills each
 * row's total and percentage from its subject and internal marks. The failure and performance
 * lists all test the percentage, so rows with no percentage drop out of them. Absent rows carry
 * 'AB' in the subject marks column and are left out of the totals and the ranked lists. Each read
 * method returns an open Cursor that the caller owns and must close, while deleteAll and
 * deletecomplaints close the helper's connection after they run.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.Collections;

/**
 * SQLite helper for the per-subject marks table. Every column is TEXT, so marks, percentages and
 * totals are stored as strings; the queries below cast them to numbers where they compare them
 * with numbers.
 */
public class DB_Student_Overall_Marks extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "fedora_marksss";
    // Table name
    private static final String TABLE_NAME = "student_allmarks";
    // Table column names
    private static final String COLUMN_ID = "id";
    /**
     * Public so other classes can look up cursor columns by these names; each value must match the
     * column name used in onCreate.
     */
    public static final String STU_ID = "student_id";
    public static final String STU_CLASS = "student_class";
    public static final String STU_SEC = "student_section";
    public static final String STU_EXAM = "exam_name";
    public static final String STU_SUBJECT = "subject_name";
    public static final String TOTAL_MARKS = "subject_total";
    public static final String TOTAL_INTERNAL = "internal_total";
    public static final String MIN_MARKS = "min_marks";
    public static final String STU_NAME = "student_name";
    public static final String STU_GENDER = "student_gender";
    public static final String STU_REG_NUM = "reg_num";
    public static final String INTERNAL = "internal";
    public static final String SUB_MARKS = "subject_marks";
    public static final String PERCENT = "percentage";
    public static final String TOTAL = "total_marks";
    public static final String STATUS = "status";




    /**
     * SQLiteOpenHelper opens or creates the database file only on the first getReadableDatabase or
     * getWritableDatabase call, and runs onCreate at that point if the file has no schema yet.
     */
    DB_Student_Overall_Marks(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order sets each column's index in SELECT * cursors: id is column 0 and student_id
        // is column 1.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + STU_ID + " TEXT,"
                + STU_CLASS + " TEXT," + STU_SEC + " TEXT," + STU_EXAM + " TEXT," + STU_SUBJECT + " TEXT,"
                + TOTAL_MARKS + " TEXT," + TOTAL_INTERNAL + " TEXT," + MIN_MARKS + " TEXT," + STU_NAME + " TEXT," + STU_GENDER + " TEXT," + STU_REG_NUM + " TEXT," + INTERNAL + " TEXT," + SUB_MARKS + " TEXT," + PERCENT + " TEXT," + TOTAL + " TEXT," + STATUS + " TEXT" + ")";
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
    public boolean insertstudents(String stu_id, String stu_name, String stu_gender, String stu_reg, String stu_internal, String stu_sub_marks, String stu_percnt, String stu_total, String stu_class, String stu_sec, String stu_exam, String stu_sub, String stu_total_marks, String stu_total_internal, String stu_min_marks, String stu_status) {

        // Returns false when insert reports a failure with -1, true otherwise.
        SQLiteDatabase db = this.getWritableDatabase();
        // Each argument goes into the column of the same meaning; a null argument is stored as SQL
        // NULL, which later makes the CAST comparisons NULL and keeps the row out of the filtered
        // lists.
        ContentValues contentValues = new ContentValues();
        contentValues.put(STU_ID, stu_id);
        contentValues.put(STU_CLASS, stu_class);
        contentValues.put(STU_SEC, stu_sec);
        contentValues.put(STU_EXAM, stu_exam);
        contentValues.put(STU_SUBJECT, stu_sub);
        contentValues.put(TOTAL_MARKS, stu_total_marks);
        contentValues.put(TOTAL_INTERNAL, stu_total_internal);
        contentValues.put(MIN_MARKS, stu_min_marks);
        contentValues.put(STU_NAME, stu_name);
        contentValues.put(STU_GENDER, stu_gender);
        contentValues.put(STU_REG_NUM, stu_reg);
        contentValues.put(INTERNAL, stu_internal);
        contentValues.put(SUB_MARKS, stu_sub_marks);
        contentValues.put(PERCENT, stu_percnt);
        contentValues.put(TOTAL, stu_total);

        contentValues.put(STATUS, stu_status);
        return db.insert(TABLE_NAME, null, contentValues) != -1;
    }

    //count num of rows
    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long; the cast to int is exact for any count the table could
        // realistically hold.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }

    //get_exam_names
    public Cursor getexam_name() {
        SQLiteDatabase db = this.getReadableDatabase();
        // DISTINCT collapses the per-student, per-subject rows, so each exam name appears once
        // however many rows share it.
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + STU_EXAM + " FROM " + TABLE_NAME, null);
        return cursor;
    }

    //get_student_class_name
    public Cursor getclassnames() {
        SQLiteDatabase db = this.getReadableDatabase();
        // One row per distinct class text; 'X' and 'x' count as different classes because the
        // match is case-sensitive.
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + STU_CLASS + " FROM " + TABLE_NAME, null);
        return cursor;
    }

    //get_student_section
    public Cursor getsection(String stu_class) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Sections are looked up per class, and a class with no rows gives an empty cursor; a null
        // stu_class makes the bind throw IllegalArgumentException.
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + STU_SEC + " FROM " + TABLE_NAME + " WHERE " + STU_CLASS + "=?", new String[]{stu_class});
        return cursor;
    }

    //get_student subjects
    public Cursor getsubjects(String exam_name, String class_na, String sec) {
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null argument into the text "null" instead of a null bind, so a
        // missing value matches no row instead of throwing.
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + STU_SUBJECT + " FROM " + TABLE_NAME + " WHERE " + STU_EXAM + "=? AND " + STU_CLASS + "=? AND " + STU_SEC + "=?",
                new String[]{String.valueOf(exam_name), String.valueOf(class_na), String.valueOf(sec)});
        return cursor;
    }

    //get_absents
    public Cursor getabsents() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Matching is on the stored text, so only the exact values 'AB' and '0' count as absent;
        // '00' or ' 0' would not match. Rows come back in insertion order by id.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + SUB_MARKS + "='AB' OR " + SUB_MARKS + "='0' ORDER BY " + COLUMN_ID + " ASC", null);


        return cursor;
    }

    //get_failures
    public Cursor getfailures() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Casts both TEXT columns to numbers, so '9' is below '35'; 'AB' rows are not failures.
        // Rows with a percentage of exactly '100' are excluded.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE CAST(" + SUB_MARKS + " AS REAL) < CAST(" + MIN_MARKS + " AS REAL) AND " + SUB_MARKS + "!='AB' AND " + PERCENT + " != '100' ORDER BY " + PERCENT + " DESC";
        // ORDER BY on the percentage sorts the stored text, so in descending order '9' is placed
        // ahead of '85'.
        Cursor cursor = db.rawQuery(query, null);


        return cursor;
    }

    //get_low_performance
    public Cursor getlowperformance() {
        // A non-numeric percentage casts to 0, and a NULL percentage makes the comparison NULL, so
        // rows never given a percentage never appear here.
        SQLiteDatabase db = this.getReadableDatabase();

        // The percentage is cast to a number before comparing against 60, so '9' is low and
        // '100' is not.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " " +
                "WHERE CAST(" + PERCENT + " AS REAL) < 60 AND " + PERCENT + "!='100'  " +
                "AND " + SUB_MARKS + "!='0' AND " + SUB_MARKS + "!='AB' ORDER BY " + PERCENT + " DESC", null);


        return cursor;
    }

    //get_top_performance
    public Cursor gettopperformance() {
        // A total of '100' admits a row by itself. For example, a total of 100 against a maximum
        // of 200 gives 50 percent, and the row is still listed as long as its marks are neither
        // '0' nor 'AB'.
        SQLiteDatabase db = this.getReadableDatabase();

        // Parenthesised, so the marks checks apply to both the total and the percentage branch.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " " +
                "WHERE (" + TOTAL + "='100' OR CAST(" + PERCENT + " AS REAL) >= 60)  " +
                "AND " + SUB_MARKS + "!='0' AND " + SUB_MARKS + "!='AB' ORDER BY " + PERCENT + " DESC", null);


        return cursor;
    }

    //get_boys_low_performance
    public Cursor getboyslowperformance() {
        // Same test as getlowperformance, limited to rows whose gender is exactly 'MALE'
        // (case-sensitive). The added TOTAL != '100' keeps out rows the top lists admit by total
        // alone. With no ORDER BY, the row order is whatever SQLite produces.
        SQLiteDatabase db = this.getReadableDatabase();


        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " " +
                "WHERE CAST(" + PERCENT + " AS REAL) < 60 AND " + TOTAL + "!='100' AND " + STU_GENDER + "='MALE' " +
                "AND " + SUB_MARKS + "!='0' AND " + SUB_MARKS + "!='AB' AND " + PERCENT + "!='100'", null);


        return cursor;
    }

    //get_girls_low_performance
    public Cursor getgirlslowperformance() {
        // Mirror of getboyslowperformance for 'FEMALE'; a row whose gender holds any other text,
        // or NULL, appears in neither gender's list.
        SQLiteDatabase db = this.getReadableDatabase();


        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " " +
                "WHERE CAST(" + PERCENT + " AS REAL) < 60 AND " + TOTAL + "!='100' AND " + STU_GENDER + "='FEMALE' " +
                "AND " + SUB_MARKS + "!='0' AND " + SUB_MARKS + "!='AB' AND " + PERCENT + "!='100'", null);


        return cursor;
    }

    //get_boys_top_performance
    public Cursor getboystopperformance() {
        // The gender check sits outside the parentheses, so a total of '100' still qualifies only
        // MALE rows.
        SQLiteDatabase db = this.getReadableDatabase();


        // Parenthesised, so the marks filters apply to both branches. Uses > 60, as the
        // "BOYS TOPPER >60" tab says, so exactly 60 falls in neither this nor the low list.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " " +
                "WHERE (CAST(" + PERCENT + " AS REAL) > 60 OR " + TOTAL + "='100') AND " + STU_GENDER + "='MALE' " +
                "AND " + SUB_MARKS + "!='0' AND " + SUB_MARKS + "!='AB' ORDER BY " + PERCENT + " DESC", null);


        return cursor;
    }

    //get_girls_top_performance
    public Cursor getgirlstopperformance() {
        // Unlike gettopperformance, which uses >= 60, this uses > 60. A row at exactly 60 percent
        // therefore appears in the overall top list but in neither gender's top list.
        SQLiteDatabase db = this.getReadableDatabase();


        Cursor cursor = db.rawQuery(" SELECT * FROM " + TABLE_NAME + " " +
                "WHERE (CAST(" + PERCENT + " AS REAL) > 60 OR " + TOTAL + "='100') AND " + STU_GENDER + "='FEMALE' " +
                "AND " + SUB_MARKS + "!='0' AND " + SUB_MARKS + "!='AB' ORDER BY " + PERCENT + " DESC", null);


        return cursor;
    }


    /**
     * Returns every column of every row, sorted by registration number as text, so '10' comes
     * before '9'.
     */
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(" SELECT * FROM " + TABLE_NAME + " ORDER BY " + STU_REG_NUM + " ASC", null);
        return res;
    }

    //delete all values from student table
    public void deleteAll() {
        // Removes every row but keeps the table; after the close, the helper reopens the
        // connection on the next get...Database call.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

    //update_subject_marks
    public boolean updatesubmarks(String id, String subm) {

        // Total and percentage are not recomputed here; calculatemarks must run again before they
        // reflect the new marks. The method returns true whether or not a row with that id
        // existed.
        SQLiteDatabase db = this.getWritableDatabase();
        // formatting the ContentValues
        ContentValues contentValues = new ContentValues();
        contentValues.put(SUB_MARKS, subm);


        // Matches on row id, so only that subject's row gets the marks.
        db.update(TABLE_NAME, contentValues, COLUMN_ID + " = ? ", new String[]{id});
        return true;
    }

    //update_internal_marks
    public boolean updateinternal(String id, String subm) {

        // As with updatesubmarks, the stored total and percentage keep their old values until
        // calculatemarks runs again.
        SQLiteDatabase db = this.getWritableDatabase();
        // formatting the ContentValues
        ContentValues contentValues = new ContentValues();
        contentValues.put(INTERNAL, subm);


        // Same matching rule as updatesubmarks: only the row with this id is updated.
        db.update(TABLE_NAME, contentValues, COLUMN_ID + " = ? ", new String[]{id});
        return true;
    }

    //get_ids
    public Cursor getAllids() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Returns one student_id per subject row, so a student's id repeats once for each of that
        // student's subject and exam rows.
        String query = "SELECT student_id FROM " + TABLE_NAME + " ORDER BY " + COLUMN_ID + " ASC";

        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    //delete rows whose student id is not in the given list
    public void deletecomplaints(String[] arr) {
        // Example: arr {"4","7"} builds "student_id NOT IN (?,?)" and keeps only the rows for
        // students 4 and 7. Rows with a NULL student_id are never deleted, because NOT IN gives
        // NULL for them. arr must not be null, since its length is read first.
        SQLiteDatabase db = this.getWritableDatabase();

        // one "?" placeholder per id
        db.delete(TABLE_NAME, STU_ID + " NOT IN (" + TextUtils.join(",", Collections.nCopies(arr.length, "?")) + ")", arr);
        db.close();
    }

    //calculate total marks and percentage against the given maximum
    public boolean calculatemarks(String id) {

        String subtot, reg;
        // One ContentValues serves every row; both keys are overwritten on each pass, so no value
        // from one row carries over to the next.
        SQLiteDatabase db = this.getWritableDatabase();
        // formatting the ContentValues
        ContentValues contentValues = new ContentValues();


        // Reads only rows whose marks are not 'AB'. The columns come back as reg, internal, marks
        // and id, in the order the getString indexes below rely on.
        String aa = "SELECT " + STU_REG_NUM + "," + INTERNAL + "," + SUB_MARKS + "," + COLUMN_ID + " FROM " + TABLE_NAME + " WHERE " + SUB_MARKS + "!='AB' ORDER BY " + COLUMN_ID + " ASC";
        Cursor cc = db.rawQuery(aa, null);
        try {
        if (cc.moveToFirst()) {
            do {

                subtot = cc.getString(2);
                // parseInt throws NumberFormatException on marks text that is not a whole number,
                // including NULL or blank; the finally block still closes the cursor first.
                int a = Integer.parseInt(subtot);
                // Rows with 0 or negative marks are skipped and keep whatever total and percentage
                // they had before.
                if (a > 0) {
                    reg = cc.getString(0);
                    String intm = cc.getString(1);
                    int b = Integer.parseInt(intm);
                    // The id argument is the maximum mark that the percentage is taken against,
                    // not a row id.
                    int c = Integer.parseInt(id);
                    int tot = a + b;

                    // Example: marks 40, internal 10 and id "80" give tot 50 and 62.5 percent,
                    // which Math.round turns into 63, stored as "63".
                    double percnt = (double) tot * 100 / (double) c;
                    int prrr = (int) Math.round(percnt);

                    String pr = prrr + "";
                    contentValues.put(PERCENT, pr);
                    // The total goes in as an Integer, and the column's TEXT affinity stores it as
                    // text such as '50', which is why the queries compare it with '100'.
                    contentValues.put(TOTAL, a + b);
                    // Updates by row id, so each subject row keeps its own total and
                    // percentage.
                    db.update(TABLE_NAME, contentValues, COLUMN_ID + "=?", new String[]{cc.getString(3)});
                }
            } while (cc.moveToNext());
        }
        } finally {
            cc.close();
        }

        // Returns true whenever the loop finishes; a parse failure leaves the method as an
        // exception, not as false.
        return true;
    }
}
