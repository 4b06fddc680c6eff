/*
 * Records activity entries in one SQLite table and reads class, section, password, subject and
 * exam lookups from a table named class_section_list in the same database. The action_done column
 * tells row kinds apart. insert_eaxms tags rows 'EXAMS' and insert_subjects tags them 'SUBJECTS',
 * both reusing general columns for other values. The delete methods remove rows by that same tag.
 * Every query returns an open Cursor that the caller must close.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB_Activities extends SQLiteOpenHelper {
    SharedPreferences File;

    private static final String DATABASE_NAME = "fedora_activities";

    private static final int DATABASE_VERSION = 1;

    Context context;

    private static final String TABLE_NAME = "acivities";
    private static final String COLUMN_ID = "id";
    public static final String DATE = "date";
    public static final String TIME = "time";
    public static final String STUDENT_CLASS = "student_class";
    public static final String STUDENT_SECTION = "student_section";
    public static final String CONTENT = "content";
    public static final String NAME = "name";
    public static final String TSESSION_NUM = "tsession_num";
    public static final String EMP_TYPE = "emp_type";
    public static final String ACTION_DONE = "action_done";
    public static final String STATUS = "status";

    DB_Activities(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The context is kept on the instance as well as being passed to the helper.
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except the autoincrement id is TEXT, so dates, times and numbers are stored
        // and compared as strings.
        String CREATE_CHAT_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + DATE + " TEXT, "
                + TIME + " TEXT, " + STUDENT_CLASS + " TEXT, " + STUDENT_SECTION + " TEXT, " + CONTENT + " TEXT, "
                + NAME + " TEXT, " + TSESSION_NUM + " TEXT, " + EMP_TYPE + " TEXT, "
                + ACTION_DONE + " TEXT, " + STATUS + " TEXT)";
        db.execSQL(CREATE_CHAT_TABLE);
    }

    /**
     * Any version change drops the table and its rows, then recreates it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }

    public boolean insert_activities(String date, String time, String studentClass, String studentSection, String content, String name, String tsessionNum, String empType, String actionDone) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DATE, date);
        contentValues.put(TIME, time);
        contentValues.put(STUDENT_CLASS, studentClass);
        contentValues.put(STUDENT_SECTION, studentSection);
        contentValues.put(CONTENT, content);
        contentValues.put(NAME, name);
        contentValues.put(TSESSION_NUM, tsessionNum);
        contentValues.put(EMP_TYPE, empType);
        contentValues.put(ACTION_DONE, actionDone);
        // Rows from this method always get status "1"; the other two insert methods leave status
        // NULL.
        contentValues.put(STATUS, "1");

        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }
    public boolean insert_eaxms(String roomid, String sendername) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The room id goes into tsession_num and the sender name into emp_type. Every other column
        // except the 'EXAMS' tag and the id stays NULL.
        contentValues.put(TSESSION_NUM, roomid);
        contentValues.put(EMP_TYPE, sendername);
        contentValues.put(ACTION_DONE, "EXAMS");
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }
    public boolean insert_subjects(String sendername, String senderid, String receivername, String receiverid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Columns are reused regardless of their names: date holds sendername, time holds
        // senderid, content holds receivername and name holds receiverid. Readers must take them
        // back from those same columns.
        contentValues.put(DATE, sendername);
        contentValues.put(TIME, senderid);
        contentValues.put(CONTENT, receivername);
        contentValues.put(NAME, receiverid);
        contentValues.put(ACTION_DONE, "SUBJECTS");
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts every row in the table whatever its tag, narrowing the long count to int.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }
    public Cursor getclassnames() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns each class_name once among rows whose status is 'CLASSES'.
        Cursor res = db.rawQuery("SELECT DISTINCT class_name FROM class_section_list WHERE status='CLASSES'", null);
        return res;
    }
    public Cursor getsection(String ad) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns the distinct sections of class ad.
        Cursor res = db.rawQuery("SELECT DISTINCT section_name FROM class_section_list WHERE status='CLASSES' AND class_name=?", new String[]{ad});
        return res;
    }
    public Cursor getpassword(String ad, String ad2,String ad3) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Selects only rows where class, section and password all match. An empty cursor therefore
        // means the password did not match that class and section. A null argument is bound as the
        // text "null".
        Cursor res = db.rawQuery("SELECT password FROM class_section_list  WHERE  class_name=? AND section_name=? AND password=? AND status='CLASSES' ",
                new String[]{String.valueOf(ad), String.valueOf(ad2), String.valueOf(ad3)});
        return res;
    }
    public Cursor getsubjects(String ad, String ad2) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Subject rows are marked with status 'SUBJECTS' in class_section_list and filtered by
        // class and section.
        Cursor res = db.rawQuery("SELECT DISTINCT subject_name FROM class_section_list  WHERE  class_name=? AND section_name=? AND status='SUBJECTS'",
                new String[]{String.valueOf(ad), String.valueOf(ad2)});
        return res;
    }

    public Cursor getexam_name() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT DISTINCT exam_name FROM class_section_list  WHERE   status='EXAMS'", null);
        return res;
    }

    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every row of the table, with all tags mixed together.
        Cursor res = db.rawQuery("SELECT * FROM acivities", null);
        return res;
    }
    public Cursor getactivities(String ad) {
        SQLiteDatabase db = this.getReadableDatabase();
        // ad is compared with action_done, so passing "EXAMS" or "SUBJECTS" returns the rows
        // written by insert_eaxms or insert_subjects.
        Cursor res = db.rawQuery("SELECT * FROM acivities WHERE  action_done=?", new String[]{String.valueOf(ad)});
        return res;
    }
    public void deleteexams() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, ACTION_DONE + " = ?",
                new String[]{"EXAMS"});
        db.close();
    }
    public void deletesubjects() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, ACTION_DONE + " = ?",
                new String[]{"SUBJECTS"});
        db.close();
    }
    public void deleteclass_names() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes rows tagged 'CLASSES'. Among this class's inserts, only insert_activities writes
        // that tag, and only when actionDone is "CLASSES".
        db.delete(TABLE_NAME, ACTION_DONE + " = ?",
                new String[]{"CLASSES"});
        db.close();
    }

    //delete whole table
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row of every tag; the table stays in place.
        db.delete(TABLE_NAME, null, null);
        db.close();
    }
}
