/*
 * Stores question-and-answer sets per class, section, subject and unit in one SQLite table, and
 * lets a caller narrow them down step by step. inset_questions writes one row. getclassnames,
 * getsection, getsubjects and getunitname each return the distinct values of the next level, given
 * the levels already chosen. getquestions returns the full rows for a complete choice, while
 * numberOfRows, getAllPersons and deleteAll work on the whole table.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB_Imp_Ques extends SQLiteOpenHelper {

    Context context;
    SharedPreferences File ;
    private static final String DATABASE_NAME = "fedora_imp_ques";
    /**
     * At version 2, a device holding a version 1 database has its questions table dropped and
     * recreated on first open.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_NAME = "questions";
    private static final String STATUS = "status";


    public static final String COLUMN_ID = "id";
    public static final String CLASS_IDS = "row_id";
    public static final String DATE = "date";
    public static final String EMP_NAME = "emp_name";
    public static final String TIME = "time";
    public static final String STUDENT_CLASS = "student_class";
    public static final String STUDENT_SECTION = "student_section";
    public static final String UNIT_NAME = "unit_name";
    public static final String SUBJECT_NAME = "subject_name";
    public static final String SUBJECT_CODE = "subject_code";
    public static final String SUBJECT_MARKS = "subject_marks";
    public static final String SYLLABUS = "syllabus";
    public static final String ANSWERS = "answers";
    public static final String QUESTION = "question";
    public static final String IMAGES = "images";
    public static final String TSESSION = "tsession";

    DB_Imp_Ques(Context context) {
        super(context , DATABASE_NAME, null , DATABASE_VERSION);
        this.context  = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ANSWERS, QUESTION and IMAGES are declared BLOB, but a String put into them is kept as
        // text, because a BLOB-affinity column does not convert values.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DATE + " TEXT, " + TIME + " TEXT, " + STUDENT_CLASS + " TEXT, " + STUDENT_SECTION + " TEXT, " + SUBJECT_NAME + " TEXT, "
                + CLASS_IDS + " TEXT, " + UNIT_NAME + " TEXT, " + SUBJECT_CODE + " TEXT, "
                + SYLLABUS + " TEXT, " + SUBJECT_MARKS + " TEXT, " + ANSWERS + " BLOB, " + QUESTION + " BLOB, "
                + IMAGES + " BLOB, "+ TSESSION + " TEXT, "+ EMP_NAME + " TEXT, "+ STATUS + " TEXT)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Every row it adds gets status "1", and the images column is left NULL. True is returned
     * whatever insert reports.
     */
    public boolean inset_questions(String rowid, String date, String session,String student_class,String student_section,String unit_name,String subject_name,String subject_code,String syllabus, String subject_marks, String time, String emp_name,String status,String questions,String answers) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CLASS_IDS ,rowid);
        contentValues.put(DATE ,date);
        contentValues.put(TSESSION ,session);
        contentValues.put(STUDENT_CLASS ,student_class);
        contentValues.put(STUDENT_SECTION,student_section);
        contentValues.put(UNIT_NAME,unit_name);
        contentValues.put(SUBJECT_NAME,subject_name);
        contentValues.put(SUBJECT_MARKS,subject_marks);
        contentValues.put(SUBJECT_CODE,subject_code);
        contentValues.put(QUESTION ,questions);
        contentValues.put(ANSWERS ,answers);
        contentValues.put(STATUS,"1");
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }
    public Cursor getclassnames() {
        SQLiteDatabase db2 = this.getReadableDatabase();
        // DISTINCT collapses the many question rows of a class into one entry per class name.
        // There is no ORDER BY, so the order is not defined.
        Cursor res2 =  db2.rawQuery( "SELECT DISTINCT "+STUDENT_CLASS+" FROM "+TABLE_NAME,null );
        return res2;
    }
    public Cursor getsection(String class_name) {
        SQLiteDatabase db2 = this.getReadableDatabase();
        // The class name is bound as a parameter, so quotes in it are matched literally rather
        // than ending the SQL string.
        Cursor res2 =  db2.rawQuery( "SELECT DISTINCT "+STUDENT_SECTION+" FROM "+TABLE_NAME+ " WHERE student_class=?",new String[] {class_name });
        return res2;
    }
    public Cursor getsubjects(String class_name,String section_name) {
        SQLiteDatabase db2 = this.getReadableDatabase();
        Cursor res2 =  db2.rawQuery( "SELECT DISTINCT "+SUBJECT_NAME+" FROM "+TABLE_NAME+ " WHERE student_class=? AND student_section=?",
                new String[] { String.valueOf(class_name), String.valueOf(section_name) } );
        return res2;
    }
    public Cursor getunitname(String class_name, String section_name, String subject_name) {
        SQLiteDatabase db2 = this.getReadableDatabase();
        // Takes the class, section and subject chosen in the earlier steps. All three must match
        // exactly, case included, for a unit to be listed.
        Cursor res2 =  db2.rawQuery( "SELECT DISTINCT "+UNIT_NAME+" FROM "+TABLE_NAME+ " WHERE  student_class=? AND student_section=? AND subject_name=?",
                new String[] { String.valueOf(class_name), String.valueOf(section_name), String.valueOf(subject_name) } );
        return res2;
    }
    public Cursor getquestions(String class_name,String section_name,String subject_name,String unit_name) {
        SQLiteDatabase db2 = this.getReadableDatabase();
        // Returns every column, including the question and answer values, for one unit. The caller
        // owns the cursor and must close it.
        Cursor res2 =  db2.rawQuery( "SELECT * FROM "+TABLE_NAME+ " WHERE  student_class=? AND student_section=? AND subject_name=? AND unit_name=?",
                new String[] { String.valueOf(class_name), String.valueOf(section_name), String.valueOf(subject_name), String.valueOf(unit_name) } );
        return res2;
    }
    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // There is no ORDER BY, so rows come back in whatever order SQLite scans them.
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME,  null );
        return res;
    }
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,null,null);
        // The helper reopens the database on the next getReadableDatabase or getWritableDatabase
        // call.
        db.close();
    }
}
