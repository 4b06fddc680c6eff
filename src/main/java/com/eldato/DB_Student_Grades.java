package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the grades table: one row per student and exam with the total, percentage and
 * grade, and up to 16 subjects with their marks, maximum marks and grades.
 */
public class DB_Student_Grades extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "fedora_grades";
    // Table name
    private static final String TABLE_NAME = "student_grades";
    // Table column names
    private static final String COLUMN_ID = "id";
    public static final String STU_ID = "student_id";
    public static final String STU_CLASS = "student_class";
    public static final String STU_SEC = "student_section";
    public static final String STU_EXAM = "exam_name";
    public static final String STU_REG_NUM = "reg_num";
    public static final String PERCENT = "percentage";
    public static final String GRADE = "student_grade";

    /** The columns in the order of insertstudents2's arguments; insertstudents fills the first 11. */
    private static final String[] COLUMNS = {
            "student_name", STU_REG_NUM, "student_gender", STU_CLASS, STU_SEC, "subjects", "total_marks", PERCENT, GRADE,
            STU_EXAM, STU_ID,
            "subject1_name", "subject1_marks", "subject2_name", "subject2_marks", "subject3_name", "subject3_marks",
            "subject4_name", "subject4_marks", "subject5_name", "subject5_marks", "subject6_name", "subject6_marks",
            "subject7_name", "subject7_marks", "subject8_name", "subject8_marks", "subject9_name", "subject9_marks",
            "subject10_name", "subject10_marks", "subject11_name", "subject11_marks", "subject12_name", "subject12_marks",
            "subject13_name", "subject13_marks", "subject14_name", "subject14_marks", "subject15_name", "subject15_marks",
            "subject16_name", "subject16_marks",
            "subject1_max", "subject2_max", "subject3_max", "subject4_max", "subject5_max", "subject6_max",
            "subject7_max", "subject8_max", "subject9_max", "subject10_max", "subject11_max", "subject12_max",
            "subject13_max", "subject14_max", "subject15_max", "subject16_max",
            "subject1_grade", "subject2_grade", "subject3_grade", "subject4_grade", "subject5_grade", "subject6_grade",
            "subject7_grade", "subject8_grade", "subject9_grade", "subject10_grade", "subject11_grade", "subject12_grade",
            "subject13_grade", "subject14_grade", "subject15_grade", "subject16_grade"
    };

    DB_Student_Grades(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns left out by insertstudents read as '', like the empty subject slots the server
        // sends.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT";
        for (String column : COLUMNS) {
            CREATE_CONTACTS_TABLE = CREATE_CONTACTS_TABLE + "," + column + " TEXT DEFAULT ''";
        }
        db.execSQL(CREATE_CONTACTS_TABLE + ")");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    //add: name, reg_num, gender, class, section, subjects, total, percentage, grade, exam, student_id
    public boolean insertstudents(String... values) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < values.length; i++) {
            contentValues.put(COLUMNS[i], values[i]);
        }
        return db.insert(TABLE_NAME, null, contentValues) != -1;
    }

    //add with the 16 subjects' names and marks, maximum marks and grades
    public boolean insertstudents2(String... values) {
        return insertstudents(values);
    }

    //count num of rows
    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }

    //delete all values from student table
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

    //delete rows whose student id is not in the given list
    public void deletecomplaints(String[] arr) {
        SQLiteDatabase db = this.getWritableDatabase();

        // one "?" placeholder per id
        if (arr.length == 0) {
            db.delete(TABLE_NAME, null, null);
        } else {
            db.delete(TABLE_NAME, STU_ID + " NOT IN (" + new String(new char[arr.length - 1]).replace("\0", "?,") + "?)", arr);
        }
        db.close();
    }

    //get_ids
    public Cursor getAllids() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT " + STU_ID + " FROM " + TABLE_NAME + " ORDER BY " + COLUMN_ID + " ASC", null);
    }

    //get_exam_names
    public Cursor getexam_name() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT DISTINCT " + STU_EXAM + " FROM " + TABLE_NAME, null);
    }

    //get_student_class_name
    public Cursor getclassnames() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT DISTINCT " + STU_CLASS + " FROM " + TABLE_NAME, null);
    }

    //get_student_section
    public Cursor getsection(String stu_class) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT DISTINCT " + STU_SEC + " FROM " + TABLE_NAME + " WHERE " + STU_CLASS + "=?", new String[]{stu_class});
    }

    //all grades of a class, section and exam
    public Cursor getGrades(String stu_class, String sec, String exam) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + STU_CLASS + "=? AND " + STU_SEC + "=? AND " + STU_EXAM + "=?"
                + " ORDER BY " + COLUMN_ID + " ASC", new String[]{stu_class, sec, exam});
    }

    //the students of a class, section and exam with one grade
    private Cursor getgrade(String grade, String stu_class, String sec, String exam) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + STU_CLASS + "=? AND " + STU_SEC + "=? AND " + STU_EXAM + "=? AND "
                + GRADE + "=? ORDER BY " + COLUMN_ID + " ASC", new String[]{stu_class, sec, exam, grade});
    }

    public Cursor getA1(String stu_class, String sec, String exam) {
        return getgrade("A1", stu_class, sec, exam);
    }

    public Cursor getA2(String stu_class, String sec, String exam) {
        return getgrade("A2", stu_class, sec, exam);
    }

    public Cursor getB1(String stu_class, String sec, String exam) {
        return getgrade("B1", stu_class, sec, exam);
    }

    public Cursor getB2(String stu_class, String sec, String exam) {
        return getgrade("B2", stu_class, sec, exam);
    }

    public Cursor getC1(String stu_class, String sec, String exam) {
        return getgrade("C1", stu_class, sec, exam);
    }

    public Cursor getC2(String stu_class, String sec, String exam) {
        return getgrade("C2", stu_class, sec, exam);
    }

    public Cursor getD1(String stu_class, String sec, String exam) {
        return getgrade("D1", stu_class, sec, exam);
    }

    public Cursor getD2(String stu_class, String sec, String exam) {
        return getgrade("D2", stu_class, sec, exam);
    }

    public Cursor getE1(String stu_class, String sec, String exam) {
        return getgrade("E1", stu_class, sec, exam);
    }

    public Cursor getE2(String stu_class, String sec, String exam) {
        return getgrade("E2", stu_class, sec, exam);
    }

    /**
     * Every exam of one student, with sub_per1 to sub_per8: the marks of subjects 1 to 8 as a
     * percentage of their maximum marks.
     */
    public Cursor getsinglepersonmarks(String stu_class, String sec, String reg) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT *";
        for (int n = 1; n <= 8; n++) {
            query = query + ",CAST(subject" + n + "_marks AS INTEGER)*100/CAST(subject" + n + "_max AS INTEGER) AS sub_per" + n;
        }
        return db.rawQuery(query + " FROM " + TABLE_NAME + " WHERE " + STU_CLASS + "=? AND " + STU_SEC + "=? AND " + STU_REG_NUM + "=?"
                + " ORDER BY " + COLUMN_ID + " ASC", new String[]{stu_class, sec, reg});
    }

    private int average(String where, String... args) {
        SQLiteDatabase db = this.getReadableDatabase();
        // With no rows AVG is NULL, which reads as 0.
        Cursor cursor = db.rawQuery("SELECT AVG(" + PERCENT + ") FROM " + TABLE_NAME + " WHERE " + where, args);
        int percentage = 0;
        if (cursor.moveToFirst()) {
            percentage = (int) Math.round(cursor.getDouble(0));
        }
        cursor.close();
        return percentage;
    }

    //average percentage of one student over the stored exams
    public int getsinglepercentage(String stu_class, String sec, String reg) {
        return average(STU_CLASS + "=? AND " + STU_SEC + "=? AND " + STU_REG_NUM + "=?", stu_class, sec, reg);
    }

    //average percentage of a class
    public int getclasspercentage(String stu_class) {
        return average(STU_CLASS + "=?", stu_class);
    }

    //average percentage of a section
    public int getsecpercentage(String stu_class, String sec) {
        return average(STU_CLASS + "=? AND " + STU_SEC + "=?", stu_class, sec);
    }
}
