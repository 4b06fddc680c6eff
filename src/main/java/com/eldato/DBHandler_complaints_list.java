/*
 * Keeps complaints about students in a local SQLite table and answers list, search, photo and
 * count queries on it. insertPerson adds one row per complaint, tied to a student id and a
 * register number, so one register number can appear in many rows. Methods returning a Cursor
 * leave closing it to the caller; the count and photo helpers close their own cursors.
 * deletecomplaints prunes rows against a list of student ids, updatestatus marks rows whose status
 * is empty, and onUpgrade drops every row when the version rises.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHandler_complaints_list extends SQLiteOpenHelper {
    private static DBHandler_complaints_list db;
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "fedora_complaints";
    private static final String TABLE_CHATS = "complaints";

    /**
     * Private names appear only in onCreate and in queries inside this class; public ones can also
     * be used to look up columns in returned cursors.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_IDS = "ids";
    public static final String DATE = "date";
    public static final String TIME = "time";
    public static final String STU_ID = "student_id";
    public static final String RANDOM_ADMISSION = "random_admission";
    public static final String ADMISSION_NO = "admission_no";
    public static final String STUDENT_PIN = "student_pin";
    private static final String STUDENT_FINGER = "student_finger";
    public static final String STUENT_PHOTO = "student_photo";
    public static final String STUDENT_ADDRESS = "student_address";
    public static final String STUDENT_REG_NUM = "student_reg_num";
    private static final String STU_ID_CARD = "student_idcard_num";
    public static final String STUDENT_NUM = "student_num";
    public static final String STUDENT_NUM2 = "student_num2";
    public static final String STUDENT_NAME = "student_name";
    public static final String STUDENT_NAME2 = "student_name2";
    private static final String STUDENT_ACA_YEAR = "student_academic_year";
    private static final String STUDENT_ACA_YEAR_TO= "student_academic_year_to";
    public static final String STUDENT_CLASS = "student_class";
    public static final String STUDENT_SECTION = "student_section";
    private static final String STUDENT_PRESENT = "student_present";
    private static final String STUDENT_ABSENT = "student_absent" ;
    private static final String STUDENT_ATT_COUNT = "student_attendance_count";
    public static final String STUDENT_GENDER= "student_gender";
    private static final String SON_DAUGHTER= "son_daughter";
    public static final String STU_DOB = "student_date_of_birth";
    public static final String PARENT_NAME= "parent_name";
    public static final String PARENT_NUM = "parent_num";
    public static final String PARENT_EMAIL = "parent_email_1";
    public static final String PARENT_NAME2 = "parent_name_2";
    public static final String PARENT_NUM2 = "parent_num_2";
    public static final String PARENT_EMAIL2= "parent_email_2";
    public static final String STUDENT_PASS = "student_pass";
    public static final String STUDENT_AADHAR="student_aadhar";
    public static final String STUDENT_BLOOD = "student_blood";
    public static final String STUDENT_CASTE = "student_caste";
    public static final String STUDENT_EMIS = "student_emis";
    private static final String JOIN_DATE = "join_date";
    public static final String COMPLAINT_COUNT ="complaint_count";
    public static final String COMPLAINT_NOTE = "complaint_note";
    public static final String COMPLAINT_NOTE1 = "complaint_note1";
    public static final String COMPLAINT_NOTE2 = "complaint_note2";
    public static final String COMPLAINT_NOTE3 = "complaint_note3";
    private static final String SERVICE = "service";
    private static final String TOKEN = "token";
    private static final String PARENT_TOKEN = "parent_token";
    public static final String STATUS = "status";
    private static final String STATUS2 = "status2";
    private static final String STATUS3 = "status3";
    private static final String REG_DATE= "reg_date";









    /**
     * super only records name and version; the file is created on the first get call. The Context
     * is passed on but not kept.
     */
    DBHandler_complaints_list(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }


    // Creating Table
    @Override

    public void onCreate(SQLiteDatabase db) {
        // Column order here sets the positions in the SELECT * cursors from searchsinglestudent,
        // getlimitedcomplaints and getAllPersons.
        String CREATE_PERSONS_TABLE = "CREATE TABLE " +TABLE_CHATS+ "("
                +KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                +DATE+" TEXT,"
                +TIME+" TEXT,"
                +STU_ID+" TEXT,"
                +ADMISSION_NO+" TEXT,"
                +RANDOM_ADMISSION+" TEXT,"
                +STUDENT_PIN+" TEXT,"
                +STUDENT_FINGER+" TEXT,"
                +STUENT_PHOTO+" BLOB,"
                +STUDENT_ADDRESS+" TEXT,"
                +STUDENT_REG_NUM+" TEXT,"
                +STU_ID_CARD+" TEXT,"
                +STUDENT_NUM+" TEXT,"
                +STUDENT_NUM2+" TEXT,"
                +STUDENT_NAME+" TEXT,"
                +STUDENT_NAME2+" TEXT,"
                +STUDENT_CLASS+" TEXT,"
                +STUDENT_SECTION+" TEXT,"
                +STUDENT_PRESENT+" TEXT,"
                +STUDENT_ABSENT+" TEXT,"
                +STUDENT_ATT_COUNT+" TEXT,"
                +STUDENT_ACA_YEAR+" TEXT,"
                +STUDENT_ACA_YEAR_TO+" TEXT,"
                +STUDENT_GENDER+" TEXT,"
                +SON_DAUGHTER+" TEXT,"
                +STU_DOB+" TEXT,"
                +PARENT_NAME+" TEXT,"
                +PARENT_NUM+" TEXT,"
                +PARENT_EMAIL+" TEXT,"
                +PARENT_NAME2+" TEXT,"
                +PARENT_NUM2+" TEXT,"
                +PARENT_EMAIL2+" TEXT,"
                +STUDENT_PASS+" TEXT,"
                +STUDENT_AADHAR+" TEXT,"
                +STUDENT_BLOOD+" TEXT,"
                +STUDENT_CASTE+" TEXT,"
                +STUDENT_EMIS+" TEXT,"
                +JOIN_DATE+" TEXT,"
                +COMPLAINT_COUNT+" TEXT,"
                +COMPLAINT_NOTE+" TEXT,"
                +COMPLAINT_NOTE1+" TEXT,"
                +COMPLAINT_NOTE2+" TEXT,"
                +COMPLAINT_NOTE3+" TEXT,"
                +SERVICE+" TEXT,"
                +TOKEN+" TEXT,"
                +PARENT_TOKEN+" TEXT,"
                +STATUS+" TEXT,"
                +STATUS2+" TEXT,"
                +STATUS3+" TEXT,"
                +REG_DATE+" TEXT"
                +")";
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



    // Adding new complaint
    public boolean insertPerson(String ids,String classe,String section,String regnum,
                                String student_name,String gender,String comp_note,String date,String time,String comp_note1,
                                String comp_note2,String comp_note3,String photo
    ) {
        // Only the columns put below are written. status is never set, so new rows start with a
        // NULL status, which updatestatus does not match.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // ids is stored as the student_id column, which getAllids reads and deletecomplaints
        // filters on.
        values.put(STU_ID, ids);
        values.put(DATE, date); // Date
        values.put(TIME, time); // Time
        values.put(STUDENT_REG_NUM, regnum);
        values.put(STUDENT_NAME, student_name); // Name
        values.put(STUDENT_CLASS, classe);
        values.put(STUDENT_SECTION, section);
        values.put(STUDENT_GENDER, gender);
        values.put(COMPLAINT_NOTE,comp_note);
        values.put(COMPLAINT_NOTE1,comp_note1);
        values.put(COMPLAINT_NOTE2,comp_note2);
        values.put(COMPLAINT_NOTE3,comp_note3);
        // A String put into the BLOB-declared column is kept as TEXT, so getphoto can read it with
        // getString.
        values.put(STUENT_PHOTO,photo);






        // Inserting Row
        db.insert(TABLE_CHATS, null, values);
        // The row id or -1 from insert is ignored; true is returned either way.
        return true;
    }

    ////HERE GET ALL STUDENTS................//
    public Cursor getstudents(String lms_class,String section) {
        // Class and section must both match exactly. Register numbers are TEXT, so they sort as
        // strings, and "10" comes before "9". There is no DISTINCT, so a student with three
        // complaints appears three times.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  "+STUDENT_CLASS+","+STUDENT_SECTION+","+STUDENT_REG_NUM+","+STUDENT_NAME +","+STUDENT_GENDER+ " FROM " + TABLE_CHATS +
                " WHERE  "+STUDENT_CLASS+"=?"+" AND "+STUDENT_SECTION+"=? ORDER BY "+STUDENT_REG_NUM+" ASC";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, new String[]{String.valueOf(lms_class), String.valueOf(section)});
        return mcor;
    }

    ////HERE GET ALL STUDENTS................//
    public Cursor getstudentswihtphoto(String lms_class,String section) {
        // Same rows and order as getstudents, plus the photo column.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  "+STUDENT_CLASS+","+STUDENT_SECTION+","+STUDENT_REG_NUM+","+STUDENT_NAME +","+STUDENT_GENDER+","+STUENT_PHOTO +" FROM " + TABLE_CHATS +
                " WHERE  "+STUDENT_CLASS+"=?"+" AND "+STUDENT_SECTION+"=? ORDER BY "+STUDENT_REG_NUM+" ASC";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, new String[]{String.valueOf(lms_class), String.valueOf(section)});
        return mcor;
    }

    // Students whose name or register number contains the text
    public Cursor searchstudents(String student_name) {
        // LIKE ignores ASCII case in SQLite by default. For example, "ab" is bound as "%ab%" and
        // matches "Abby" or a register number containing "ab". A % or _ typed by the user acts as
        // a wildcard, and an empty string matches every row with a non-NULL name or register
        // number.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  "+STUDENT_CLASS+","+STUDENT_SECTION+","+STUDENT_REG_NUM+","+STUDENT_NAME +","+STUDENT_GENDER+","+STUENT_PHOTO +" FROM " + TABLE_CHATS +
                " WHERE  "+STUDENT_NAME+" LIKE ?"+" OR "+STUDENT_REG_NUM+" LIKE ? ORDER BY "+STUDENT_REG_NUM+" ASC";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, new String[]{"%"+student_name+"%", "%"+student_name+"%"});
        return mcor;
    }

    // Register numbers and photos of a class and section
    public Cursor getallphoto(String lms_class,String section) {
        // Returns one row per complaint in the class and section, so a register number with
        // several complaints repeats.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT "+STUDENT_REG_NUM+","+STUENT_PHOTO +" FROM " + TABLE_CHATS +
                " WHERE  "+STUDENT_CLASS+"=?"+" AND "+STUDENT_SECTION+"=? ORDER BY "+STUDENT_REG_NUM+" ASC";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, new String[]{String.valueOf(lms_class), String.valueOf(section)});
        return mcor;
    }

    public int getsinglecompcount(String lms_class,String section,String regid) {
        SQLiteDatabase db = this. getReadableDatabase();
        String selectQuery = " SELECT "+STUDENT_REG_NUM+" FROM " + TABLE_CHATS +
                " WHERE "+STUDENT_REG_NUM+"=?";

        // Counts the rows whose register number equals regid, that is, how many complaints that
        // register number has; 0 when none.
        Cursor c=db.rawQuery(selectQuery,new String[]{String.valueOf(regid)});

        // getCount makes the cursor read all matching rows before returning.
        int count = c.getCount();
        c.close();
        return count;
    }

    // Complaints for the given register number
    public Cursor searchsinglestudent(String student_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every column of every complaint row for that register number, in no fixed order.
        String selectQuery = " SELECT *" +" FROM " + TABLE_CHATS +
                " WHERE "+STUDENT_REG_NUM+"=?";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, new String[]{String.valueOf(student_name)});
        return mcor;
    }


    public String getphoto(String regid) {
        SQLiteDatabase db=this.getReadableDatabase();
        // LIMIT 1 without ORDER BY leaves open which of a student's complaint rows supplies the
        // photo.
        Cursor crsr = db.rawQuery("SELECT * FROM "+TABLE_CHATS+" WHERE "+STUDENT_REG_NUM+"=? LIMIT 1", new String[]{String.valueOf(regid)});
        // Returned unchanged when no row matches.
        String name="";
        // With at most one row, moveToLast lands on it and the loop body runs once.
        if(crsr.moveToLast())
        {
            do
            {
                // getString returns null for a NULL photo, so callers can get null as well as "".
                name=crsr.getString(crsr.getColumnIndex(STUENT_PHOTO));
            }while (crsr.moveToNext());

        }
        crsr.close();

        return name;
    }





    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        // COUNT(*) over all complaint rows, not distinct students.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_CHATS);
        return numRows;
    }

    // Getting a page of complaints, newest first
    public Cursor getlimitedcomplaints(int f,int l) {
        SQLiteDatabase db = this.getReadableDatabase();
        // With two LIMIT values, SQLite takes the first as the offset and the second as the row
        // count. For example, f=20 and l=10 skip the 20 newest rows and return the next 10. A
        // negative l removes the upper bound. The ints are concatenated into the SQL, so nothing
        // is bound.
        String selectQuery = "SELECT * FROM " + TABLE_CHATS + " ORDER BY "+KEY_ID+" DESC LIMIT "+f+", "+l;

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, null);
        return mcor;
    }

    // Getting all complaints, newest first
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Descending id puts the most recently inserted complaint first.
        String selectQuery = "SELECT * FROM " + TABLE_CHATS + " ORDER BY "+KEY_ID+" DESC";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, null);
        return mcor;
    }


    public Cursor getAllids() {
        SQLiteDatabase db = this.getReadableDatabase();
        // One row per complaint in insertion order, so repeated and NULL student ids appear as
        // often as they were stored.
        String selectQuery = "SELECT "+STU_ID+" FROM " + TABLE_CHATS + " ORDER BY "+KEY_ID+" ASC";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, null);
        return mcor;
    }
    // Deletes every complaint whose student id is not in the given list; an empty list deletes all
    public void deletecomplaints(String[] data) {
        // Builds length-1 copies of "?," plus the final "?". For example, 3 ids give
        // "?,?," + "?" = "?,?,?", one placeholder per bound value; no ids give "".
        String questions = data.length == 0 ? "" : new String(new char[data.length - 1]).replace("\0", "?,") + "?";

        SQLiteDatabase db = this.getWritableDatabase();
        // With ids, rows whose student id is NULL are also kept, because NULL NOT IN (...) is not
        // true in SQL; SQLite takes NOT IN () as true for every row. SQLite caps the number of
        // bound parameters, so a very long list can make the delete fail.
        db.delete(TABLE_CHATS, STU_ID +" NOT IN "+ "(" + questions + ")" , data);
        // The helper reopens the connection on its next get call.
        db.close();
    }


    public void updatestatus(){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv=new ContentValues();
        cv.put(STATUS,"1");

        // Only rows holding exactly the empty string match; NULL is not equal to '' in SQL, so
        // rows whose status was never set stay NULL.
        db.update(TABLE_CHATS,cv,STATUS+"=''",null);

    }
    public int getcomplaintscounts(){
        SQLiteDatabase db = this.getReadableDatabase();

        // Counts students with at least one complaint; DISTINCT treats all NULL register numbers
        // as one value, so they add at most 1.
        Cursor c=db.rawQuery("SELECT DISTINCT "+STUDENT_REG_NUM+" FROM "+TABLE_CHATS,null);

        int count = c.getCount();
        c.close();
        return count;
    }
    public int getcomplaintscountsclass(String classs,String section){
        SQLiteDatabase db = this.getReadableDatabase();

        // Same distinct count, limited to rows whose class and section both match exactly.
        Cursor c=db.rawQuery("SELECT DISTINCT "+STUDENT_REG_NUM+" FROM "+TABLE_CHATS+" WHERE "+STUDENT_CLASS+"=? AND "+STUDENT_SECTION+"=?",new String[]{String.valueOf(classs), String.valueOf(section)});

        int count = c.getCount();
        c.close();
        return count;
    }


    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // null where clause and arguments delete every row; the helper reopens the connection
        // closed below on the next call.
        db.delete(TABLE_CHATS, null, null);
        db.close();
    }
}
