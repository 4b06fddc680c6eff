/*
 * Keeps a local SQLite table of staff records and hands callers cursors or counts over it. The
 * Android open helper calls onCreate once, when the database file is first opened, and builds one
 * wide table. That table has an autoincrement id, a BLOB photo column and TEXT columns for
 * everything else. insertPerson writes one row. Each query method opens a readable connection per
 * call; the cursor-returning ones leave closing to the caller, while tyes_count and numberOfRows
 * return plain ints. deleteAll empties the table and closes the connection, which the helper
 * reopens on the next get call.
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
 * The constructor is package-private, so only classes in com.eldato can create this helper.
 */
public class DBHandler_Faculties_list extends SQLiteOpenHelper {
    private static DBHandler_Faculties_list db;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops the
     * table and every row in it.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * onCreate runs only when this file does not exist yet, so renaming the table alone, without a
     * version bump, leaves existing databases without the new table.
     */
    private static final String DATABASE_NAME = "fedora_empl";
    private static final String TABLE_CHATS = "employee_list";

    /**
     * Every SQL string below is assembled from these names, so a renamed constant changes both the
     * created column and every query that uses it.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_IDS = "ids";
    public static final String DATE = "date";
    public static final String TIME = "time";
    public static final String STUDENT_PIN = "student_pin";
    public static final String STUDENT_FINGER = "student_finger";
    public static final String PHOTO = "photo";
    public static final String EMPLOYEE_ADDESS = "address";
    public static final String EMPLOYEE_MOBILE = "employee_mobile";
    public static final String EMPLOYEE_EMAIL = "employee_email";
    public static final String STU_ID_CARD = "id_card";
    public static final String EMPLOYEE_ACCESS = "employee_access";
    public static final String PROOF = "proof";
    public static final String EMPLOYEE_NAME = "name";
    public static final String EMPLOYEE_TYPE = "employee_type";
    public static final String EXPERIENCE = "experience";
    public static final String AC_NO = "ac_no";
    public static final String IFSC = "ifsc";
    public static final String MARITIAL = "maritial_status";
    public static final String STUDENT_SECTION = "student_section";
    public static final String EMPLOYEE_GENDER = "gender";
    public static final String STU_DOB = "dob";
    public static final String PARENT_NAME = "parent_name";
    public static final String PROOF_NUM = "proof_num";
    public static final String SALARY = "salary";
    public static final String PARENT_NAME2 = "parent_name_2";
    public static final String PARENT_MOBILE = "parent_num_2";
    public static final String PARENT_EMAIL = "parent_email";
    public static final String WAGE = "wage";
    public static final String STUDENT_PASS = "pass";
    public static final String AADHAR = "aadhar";
    public static final String BLOOD = "blood";
    public static final String CASTE = "caste";
    public static final String STUDENT_EMIS = "emis";
    public static final String JOIN_DATE = "join_date";
    public static final String SERVICE = "service";
    public static final String TOKEN = "token";
    public static final String STATUS = "status";
    public static final String STATUS2 = "status2";
    public static final String STATUS3 = "status3";
    public static final String REG_DATE= "reg_date";
    public static final String STUDENT_CLASS= "student_class";






    SharedPreferences File;
    Context context;



    /**
     * super only records the name and version; the file is created or upgraded lazily, on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    DBHandler_Faculties_list(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    // Creating Table
    @Override

    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the column positions in the SELECT * cursors from
        // getemloyeedetails, singlefaculty and getAllPersons.
        String CREATE_PERSONS_TABLE = "CREATE TABLE " +TABLE_CHATS+ "("
                +KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                +KEY_IDS+" TEXT,"
                +DATE+" TEXT,"
                +TIME+" TEXT,"
                +STUDENT_PIN+" TEXT,"
                +STUDENT_FINGER+" TEXT,"
                +PHOTO+" BLOB,"
                +EMPLOYEE_ADDESS+" TEXT,"
                +EMPLOYEE_MOBILE+" TEXT,"
                +EMPLOYEE_EMAIL+" TEXT,"
                +STU_ID_CARD+" TEXT,"
                +EMPLOYEE_ACCESS+" TEXT,"
                +PROOF+" TEXT,"
                +EMPLOYEE_NAME+" TEXT,"
                +EMPLOYEE_TYPE+" TEXT,"
                +EXPERIENCE+" TEXT,"
                +AC_NO+" TEXT,"
                +IFSC+" TEXT,"
                +MARITIAL+" TEXT,"
                +STUDENT_SECTION+" TEXT,"
                +EMPLOYEE_GENDER+" TEXT,"
                +STU_DOB+" TEXT,"
                +PARENT_NAME+" TEXT,"
                +PROOF_NUM+" TEXT,"
                +SALARY+" TEXT,"
                +PARENT_NAME2+" TEXT,"
                +PARENT_MOBILE+" TEXT,"
                +PARENT_EMAIL+" TEXT,"
                +WAGE+" TEXT,"
                +STUDENT_PASS+" TEXT,"
                +AADHAR+" TEXT,"
                +BLOOD+" TEXT,"
                +CASTE+" TEXT,"
                +STUDENT_EMIS+" TEXT,"
                +JOIN_DATE+" TEXT,"
                +SERVICE+" TEXT,"
                +TOKEN+" TEXT,"
                +STATUS+" TEXT,"
                +STATUS2+" TEXT,"
                +STATUS3+" TEXT,"
                +REG_DATE+" TEXT"
                +")";
        // The helper runs onCreate inside a transaction, so if this statement throws, the database
        // is left uncreated and the next open tries again.
        db.execSQL(CREATE_PERSONS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHATS);
        // Create tables again
        onCreate(db);
    }



    // Adding new person
    public boolean insertPerson(String ids,String date,  String employee_name, String employee_mobile,  String employee_gender, String employee_pass,
                                String employee_email, String employee_type, String employee_access, String employee_dob,String employee_aadhar,String employee_blood,String employee_caste,String employee_address,
                                String parent_name,String employee_proof,String employee_proof_num,String employee_salary,String employee_wage,String employee_status,String employee_token,String employee_photo,String employee_joinig_date,
                                String own_mobile,String own_email,String employee_ac_no,String employee_maritial,String employee_experience,String employee_ifsc
    ) {
        // Columns without a matching parameter are never put into values. They stay NULL for
        // every inserted row.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_IDS, ids);
        values.put(DATE, date); // Date
        values.put(EMPLOYEE_NAME, employee_name); // Name
        values.put(EMPLOYEE_GENDER, employee_gender);
        values.put(EMPLOYEE_MOBILE, employee_mobile);
        values.put(EMPLOYEE_EMAIL, employee_email);
        values.put(EMPLOYEE_ADDESS, employee_address);
        values.put(EMPLOYEE_TYPE,employee_type);
        values.put(BLOOD,employee_blood);
        values.put(EMPLOYEE_ACCESS,employee_access );
        values.put(PROOF,employee_proof );
        values.put(PARENT_NAME,parent_name);
        values.put(PROOF_NUM,employee_proof_num );
        values.put(SALARY,employee_salary );
        values.put(WAGE,employee_wage);
        values.put(STUDENT_PASS,employee_pass );
        values.put(AADHAR,employee_aadhar );
        values.put(STU_DOB,employee_dob);
        values.put(CASTE,employee_caste );
        // The photo is a String, and SQLite keeps a string put into a BLOB-declared column as
        // TEXT, so readers get it back with getString.
        values.put(PHOTO,employee_photo );
        // own_email and own_mobile are stored in the parent_email and parent_num_2 columns, which
        // are the names to read them back by.
        values.put(PARENT_EMAIL,own_email);
        values.put(PARENT_MOBILE,own_mobile);
        values.put(AC_NO,employee_ac_no);
        values.put(MARITIAL,employee_maritial);
        values.put(IFSC,employee_ifsc);
        values.put(TOKEN,employee_token);
        values.put(STATUS,employee_status);
        values.put(JOIN_DATE,employee_joinig_date);
        values.put(EXPERIENCE,employee_experience);



        // Inserting Row
        db.insert(TABLE_CHATS, null, values);
        // db.insert returns the new row id or -1; that value is not looked at, and true is
        // returned in both cases.
        return true;
    }

    // Employees of the given type
    public Cursor getemloyeedetails(String type_of_employee) {
        // The match is exact and case-sensitive under SQLite's default binary collation.
        // String.valueOf turns a null argument into the text "null", which matches only rows
        // holding that text. The caller must close the returned cursor.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_CHATS + " WHERE "+EMPLOYEE_TYPE+"=?";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, new String[]{String.valueOf(type_of_employee)});
        return mcor;
    }

    // Employee with the given mobile number
    public Cursor singlefaculty(String type_of_employee) {
        // Filters on employee_mobile with the argument. Rows sharing a number all come back, in no
        // fixed order, since there is no ORDER BY.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_CHATS + " WHERE "+EMPLOYEE_MOBILE+"=?";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, new String[]{String.valueOf(type_of_employee)});
        return mcor;
    }

    public Cursor gettypescount() {
        Cursor cursor=null;
        // DISTINCT folds repeats into one row per type; all rows with a NULL type show up together
        // as a single NULL row.
        String selectQuery = "SELECT  DISTINCT "+EMPLOYEE_TYPE+" FROM " + TABLE_CHATS ;
        SQLiteDatabase db = this.getReadableDatabase();
        cursor=db.rawQuery(selectQuery,null);
        return cursor;
    }
    public int tyes_count(String list) {
        // count() always yields exactly one row, so the loop below runs once and cunt ends as that
        // count; a type with no rows gives 0. id is never NULL, so count(id) counts every matching
        // row.
        String countQuery = "SELECT  count("+KEY_ID+") FROM " + TABLE_CHATS + " WHERE "+EMPLOYEE_TYPE+"=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(list)});
        int cunt=0;
        if (cursor.moveToFirst()) {
            do {
                cunt+=cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        // The cursor is created and read here, so it is closed before returning.
        cursor.close();
        return cunt;
    }




    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries runs a COUNT(*) and returns a long; the cast keeps it exact up to
        // Integer.MAX_VALUE rows.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_CHATS);
        return numRows;
    }

    // Getting All Person Data
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Autoincrement ids only grow, so ascending id is the order in which rows were inserted.
        String selectQuery = "SELECT * FROM " + TABLE_CHATS + " ORDER BY "+KEY_ID+" ASC";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, null);
        return mcor;
    }


    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CHATS, null, null);
        // The helper reopens the connection on the next getReadableDatabase or getWritableDatabase
        // call.
        db.close();
    }
}
