/*
 * Keeps one SQLite table of per-student exam marks, with class, exam, subject and the maximum and
 * pass marks, all stored as TEXT. insertstudents adds whole rows, which are then edited in place
 * by registration number. updatesubmarks and updateinternal set one part of the mark, while
 * updatemarks and calculatemarks derive the total and the rounded percentage from the two parts.
 * getAllPersons reads rows back in insertion order, and deleteAll empties the table and closes the
 * connection.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Each instance opens the "fedora_marks" database; the helper creates the table on the first
 * getReadableDatabase or getWritableDatabase call, not in the constructor.
 */
public class DB_Add_Marks  extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "fedora_marks";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "add_marks";
    private static final String COLUMN_ID = "id";


    public static final String STU_NAME = "student_name";
    public static final String STU_GENDER = "student_gender";
    public static final String STU_REG_NUM = "reg_num";
    public static final String INTERNAL = "internal";
    public static final String SUB_MARKS = "subject_marks";
    public static final String PERCENT = "percentage";
    public static final String TOTAL = "total_marks";

    public static final String STU_CLASS = "student_class";
    public static final String STU_SEC = "student_section";
    public static final String STU_EXAM = "exam_name";
    public static final String STU_SUBJECT = "subject_name";
    public static final String TOTAL_MARKS = "subject_total";
    public static final String TOTAL_INTERNAL= "internal_total";
    public static final String MIN_MARKS = "min_marks";
    public static final String STATUS = "status";

    DB_Add_Marks(Context context) {
        super(context , DATABASE_NAME, null , DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is TEXT, so numbers put as Integer are stored by SQLite as text.
        // Comparisons on them in SQL are text comparisons unless they are cast.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                STU_CLASS + " TEXT, " + STU_SEC + " TEXT, " + STU_EXAM + " TEXT, " + STU_SUBJECT + " TEXT, " +
                TOTAL_MARKS + " TEXT, " + TOTAL_INTERNAL + " TEXT, " + MIN_MARKS + " TEXT, " + STU_NAME + " TEXT, " +
                STU_GENDER + " TEXT, " + STU_REG_NUM + " TEXT, " + INTERNAL + " TEXT, " +  SUB_MARKS + " TEXT," +
                PERCENT + " TEXT," + TOTAL + " TEXT," + STATUS + " TEXT)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so stored marks are lost on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * The fifteen strings arrive in a different order from the columns they are written to, so
     * callers must follow the parameter order. True is returned whatever insert reports.
     */
    public boolean insertstudents  (String sname , String sgender , String regnum, String internal, String submarks, String percent,
                                    String total, String sclss, String ssection, String examname, String subject, String sttlmarks,
                                    String inttlmarks, String minmarks, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(STU_CLASS ,sclss);
        contentValues.put(STU_SEC ,ssection);
        contentValues.put(STU_EXAM ,examname);
        contentValues.put(STU_SUBJECT ,subject);
        contentValues.put(TOTAL_MARKS ,sttlmarks);
        contentValues.put(TOTAL_INTERNAL ,inttlmarks);
        contentValues.put(MIN_MARKS ,minmarks);
        contentValues.put(STU_NAME ,sname);
        contentValues.put(STU_GENDER ,sgender);
        contentValues.put(STU_REG_NUM ,regnum);
        contentValues.put(INTERNAL ,internal);
        contentValues.put(SUB_MARKS ,submarks);
        contentValues.put(PERCENT ,percent);
        contentValues.put(TOTAL ,total);
        contentValues.put(STATUS ,status);
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }
    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long row count, which is narrowed to int here.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }

    public boolean updatesubmarks (String reg, String submarks) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SUB_MARKS,submarks);
        // Matches on reg_num, so every row with that registration number is changed. A number with
        // no row changes nothing and still returns true.
        db.update(TABLE_NAME, contentValues, "reg_num = ? ", new String[] { reg } );
        return true;
    }
    public boolean updateinternal (String reg, String intmarks) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(INTERNAL,intmarks);
        db.update(TABLE_NAME, contentValues, "reg_num = ? ", new String[] { reg } );
        return true;
    }
    /**
     * Recomputes from the two given parts and the given maximum, which must all parse as ints;
     * otherwise parseInt throws NumberFormatException before anything is written. For example, 40
     * and 18 out of 80 give a total of 58, and 58*100/80 = 72.5, which Math.round turns into 73.
     */
    public boolean updatemarks (String reg, String subtotal, String intttlmarks, String tttlmarks) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        int subtotal_marks = Integer.parseInt(subtotal);
        int internal_total = Integer.parseInt(intttlmarks);
        int total_marks = Integer.parseInt(tttlmarks);
        int total = subtotal_marks + internal_total;
        double percent = ((double) total *100) / ((double) total_marks);
        int grade_percent = (int) Math.round(percent);
        contentValues.put(SUB_MARKS,subtotal);
        contentValues.put(INTERNAL,intttlmarks);
        contentValues.put(PERCENT , ""+grade_percent);
        // The total is put as an Integer, but the TEXT column stores it as text such as "58".
        contentValues.put(TOTAL,total);
        db.update(TABLE_NAME, contentValues, "reg_num = ? ", new String[] { reg } );
        return true;
    }
    /**
     * Recomputes the total and percentage for every qualifying row, using one maximum for all of
     * them. Rows are walked in id order, and each update is keyed by reg_num.
     */
    public boolean calculatemarks (String total_marks) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Excluding 'AB' keeps absent marks away from parseInt. A NULL subject_marks is also
        // excluded, because NULL != 'AB' is not true in SQL.
        Cursor cursor=db.rawQuery("SELECT reg_num,internal,subject_marks FROM add_marks WHERE subject_marks!='AB' ORDER BY id ASC",null);
        try {
        if (cursor.moveToFirst())
        {
            do {
                int subtotal_marks = Integer.parseInt(cursor.getString(2));
                // Zero or negative marks are skipped, so their stored total and percentage stay as
                // they were.
                if (subtotal_marks>0) {
                    String reg = cursor.getString(0);
                    int internal_total = Integer.parseInt(cursor.getString(1));
                    // The maximum is parsed inside the loop, so an unparseable maximum only throws
                    // once at least one row passes the filter.
                    int total_marks_ = Integer.parseInt(total_marks);
                    int total_total = subtotal_marks + internal_total;
                    // Example: marks 45, internal 15 and maximum "80" give 60*100/80 = 75.0,
                    // stored as "75".
                    double percent = ((double) total_total * 100) / ((double) total_marks_);
                    int grade_percent = (int) Math.round(percent);
                    // The single ContentValues is reused, but both keys are overwritten on each
                    // pass, so no value from a previous row carries into the next update.
                    contentValues.put(PERCENT, "" + grade_percent);
                    contentValues.put(TOTAL, total_total);
                    db.update(TABLE_NAME, contentValues, "reg_num = ?", new String[] { reg });
                }
            }while (cursor.moveToNext());
        }
        } finally {
            // The finally block closes the cursor even when parseInt throws partway through the
            // loop; updates already made stay written.
            cursor.close();
        }
        return true;
    }
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The caller owns the returned cursor and must close it.
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME+" ORDER BY id ASC" ,  null );
        return res;
    }
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,null,null);
        // Later calls still work, because the helper reopens the database on the next
        // getWritableDatabase or getReadableDatabase.
        db.close();
    }
}
