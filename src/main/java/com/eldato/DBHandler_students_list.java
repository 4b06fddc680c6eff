/*
 * Keeps one SQLite table of student records on the device, with identity, contact, parent and
 * photo columns alongside eight periods of attendance text and a computed attendance percentage.
 * insertPerson creates each row. After that, rows are found by the triple of class, section and
 * registration number, which all three update methods and most single-student reads match on.
 * update_attendance rewrites every attendance column and recomputes the percentage from the first
 * period's strings, while update_attendance2 and insertPerson_photos change only their own
 * columns. The other methods only read: some return cursors that the caller must close, and others
 * return an int count or average after closing any cursor they opened.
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
 * An SQLiteOpenHelper subclass. Creating it does not touch disk: the file is opened on the first
 * getReadableDatabase or getWritableDatabase call, and onCreate builds the table at that point if
 * the file is new. Each method fetches its handle from the helper instead of keeping one in a
 * field.
 */
public class DBHandler_students_list extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper call onUpgrade on the next open, which drops and
     * rebuilds the table and so discards every stored student.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "fedoras";

    /**
     * Name of the only table this class reads and writes; each row holds one student.
     */
    private static final String TABLE_CHATS = "students";

    SharedPreferences File;

    /**
     * Autoincrement primary key. It orders getAllPersons, is counted in the count() aggregates and
     * is the first column of getstudentswihtphotolimit; student lookups use the registration
     * number instead.
     */
    private static final String KEY_ID = "id";

    public static final String DATE = "date";

    private static final String TIME = "time";

    private static final String STU_ID = "student_id";

    public static final String ADMISSION_NO = "admission_no";

    public static final String RANDOM_ADMISSION = "random_admission";

    public static final String STUDENT_ADDRESS = "student_address";

    /**
     * Registration number. Together with class and section it is the match key for every update
     * and for most single-student reads; on its own it keys searchsinglestudent, getphoto and
     * getstudentslongabsents.
     */
    public static final String STUDENT_REG_NUM = "student_reg_num";

    private static final String STU_ID_CARD = "student_idcard_num";

    public static final String STUDENT_NUM = "student_num";

    public static final String STUDENT_NUM2 = "student_num2";

    public static final String STUDENT_NAME = "student_name";

    public static final String STUDENT_NAME2 = "student_name2";

    public static final String STUDENT_CLASS = "student_class";

    public static final String STUDENT_SECTION = "student_section";

    public static final String STUDENT_PRESENT = "student_present";

    public static final String STUDENT_ABSENT = "student_absent";

    public static final String STUDENT_ATT_COUNT = "student_attendance_count";

    /**
     * First-period group. update_attendance divides the number of "<"-separated entries in
     * PERIOD_PRESENT by the number in PERIOD to get PERCENTAGE. The columns are declared BLOB but
     * receive strings, which SQLite keeps as TEXT because BLOB affinity converts nothing.
     */
    public static final String PERIOD = "period";

    public static final String PERIOD_PRESENT = "period_present";

    public static final String PERIOD_ABSENT = "period_absent";

    /**
     * Periods 2 to 8 repeat the same three-column pattern; they are stored and read back but never
     * enter the percentage.
     */
    public static final String PERIOD2 = "period2";

    public static final String PERIOD2_PRESENT = "period2_present";

    public static final String PERIOD2_ABSENT = "period2_absent";

    public static final String PERIOD3 = "period3";

    public static final String PERIOD3_PRESENT = "period3_present";

    public static final String PERIOD3_ABSENT = "period3_absent";

    public static final String PERIOD4 = "period4";

    public static final String PERIOD4_PRESENT = "period4_present";

    public static final String PERIOD4_ABSENT = "period4_absent";

    public static final String PERIOD5 = "period5";

    public static final String PERIOD5_PRESENT = "period5_present";

    public static final String PERIOD5_ABSENT = "period5_absent";

    public static final String PERIOD6 = "period6";

    public static final String PERIOD6_PRESENT = "period6_present";

    public static final String PERIOD6_ABSENT = "period6_absent";

    public static final String PERIOD7 = "period7";

    public static final String PERIOD7_PRESENT = "period7_present";

    public static final String PERIOD7_ABSENT = "period7_absent";

    public static final String PERIOD8 = "period8";

    public static final String PERIOD8_PRESENT = "period8_present";

    public static final String PERIOD8_ABSENT = "period8_absent";

    /**
     * Declared BLOB, but update_attendance puts an Integer, so SQLite keeps an INTEGER value that
     * SUM and the "> 0" filters compare numerically. A row never passed through update_attendance
     * keeps NULL here.
     */
    public static final String PERCENTAGE = "percentage";

    public static final String PARENT_NAME = "parent_name";

    public static final String PARENT_NUM = "parent_num";

    public static final String PARENT_EMAIL = "parent_email_1";

    public static final String STUDENT_PIN = "student_pin";

    private static final String STUDENT_FINGER = "student_finger";

    /**
     * Declared BLOB, yet insertPerson and insertPerson_photos store a String and getphoto reads it
     * back with getString.
     */
    public static final String STUENT_PHOTO = "student_photo";

    private static final String STUDENT_ACA_YEAR = "student_academic_year";

    private static final String STUDENT_ACA_YEAR_TO = "student_academic_year_to";

    /**
     * The gender counts compare with the exact literals 'MALE' and 'FEMALE'. SQLite '=' on text is
     * case-sensitive by default, so a value such as "Male" is counted in neither.
     */
    public static final String STUDENT_GENDER = "student_gender";

    private static final String SON_DAUGHTER = "son_daughter";

    public static final String STU_DOB = "student_date_of_birth";

    public static final String PARENT_NAME2 = "parent_name_2";

    public static final String PARENT_NUM2 = "parent_num_2";

    public static final String PARENT_EMAIL2 = "parent_email_2";

    public static final String STUDENT_PASS = "student_pass";

    public static final String STUDENT_AADHAR = "student_aadhar";

    public static final String STUDENT_BLOOD = "student_blood";

    public static final String STUDENT_CASTE = "student_caste";

    public static final String STUDENT_EMIS = "student_emis";

    private static final String JOIN_DATE = "join_date";

    private static final String COMPLAINT_COUNT = "complaint_count";

    private static final String COMPLAINT_NOTE = "complaint_note";

    private static final String COMPLAINT_NOTE1 = "complaint_note1";

    private static final String COMPLAINT_NOTE2 = "complaint_note2";

    private static final String COMPLAINT_NOTE3 = "complaint_note3";

    public static final String KEY_IDS = "ids";

    private static final String SERVICE = "service";

    private static final String TOKEN = "token";

    private static final String PARENT_TOKEN = "parent_token";

    private static final String STATUS = "status";

    private static final String STATUS2 = "status2";

    private static final String STATUS3 = "status3";

    private static final String REG_DATE = "reg_date";

    Context context;

    private static DBHandler_students_list db;

    /**
     * Package-private, and passes a null cursor factory so the default cursors are used.
     */
    DBHandler_students_list(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.context = context;

    }

    // Query arguments are bound as text; a null value is bound as the text "null"
    private static String[] whereArgs(String... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The statement lists every column at once. A column added here reaches existing installs
        // only if the version is raised, and that path goes through onUpgrade, which wipes the
        // data.
        String CREATE_CONTACT_TABLE = "CREATE TABLE " + TABLE_CHATS + "("

                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"

                + DATE + " TEXT," + TIME + " TEXT,"

                + STU_ID + " TEXT," + ADMISSION_NO + " TEXT," + RANDOM_ADMISSION + " TEXT," + STUDENT_PIN + " TEXT,"

                + STUDENT_FINGER + " TEXT," + STUENT_PHOTO + " BLOB," + STUDENT_ADDRESS + " TEXT,"

                + STUDENT_REG_NUM + " TEXT," + STU_ID_CARD + " TEXT,"

                + STUDENT_NUM + " TEXT," + STUDENT_NUM2 + " TEXT,"

                + STUDENT_NAME + " TEXT," + STUDENT_NAME2 + " TEXT," + STUDENT_CLASS + " TEXT,"
                + STUDENT_SECTION + " TEXT,"

                + STUDENT_PRESENT + " TEXT," + STUDENT_ABSENT + " TEXT,"

                + STUDENT_ATT_COUNT + " TEXT," + PERIOD + " BLOB," + PERIOD_PRESENT + " BLOB," + PERIOD_ABSENT + " BLOB," + PERIOD2 + " BLOB,"

                + PERIOD2_PRESENT + " BLOB," + PERIOD2_ABSENT + " BLOB," + PERIOD3 + " BLOB,"

                + PERIOD3_PRESENT + " BLOB," + PERIOD3_ABSENT + " BLOB," + PERIOD4 + " BLOB,"

                + PERIOD4_PRESENT + " BLOB," + PERIOD4_ABSENT + " BLOB," + PERIOD5 + " BLOB,"

                + PERIOD5_PRESENT + " BLOB," + PERIOD5_ABSENT + " BLOB," + PERIOD6 + " BLOB,"

                + PERIOD6_PRESENT + " BLOB," + PERIOD6_ABSENT + " BLOB," + PERIOD7 + " BLOB,"

                + PERIOD7_PRESENT + " BLOB," + PERIOD7_ABSENT + " BLOB," + PERIOD8 + " BLOB,"

                + PERIOD8_PRESENT + " BLOB," + PERIOD8_ABSENT + " BLOB," + PERCENTAGE + " BLOB,"

                + STUDENT_ACA_YEAR + " TEXT," + STUDENT_ACA_YEAR_TO + " TEXT,"

                + STUDENT_GENDER + " TEXT," + SON_DAUGHTER + " TEXT," + STU_DOB + " TEXT,"

                + PARENT_NAME + " TEXT," + PARENT_NUM + " TEXT," + PARENT_EMAIL + " TEXT,"

                + PARENT_NAME2 + " TEXT," + PARENT_NUM2 + " TEXT," + PARENT_EMAIL2 + " TEXT,"

                + STUDENT_PASS + " TEXT," + STUDENT_AADHAR + " TEXT," + STUDENT_BLOOD + " TEXT,"

                + STUDENT_CASTE + " TEXT," + STUDENT_EMIS + " TEXT,"

                + JOIN_DATE + " TEXT," + COMPLAINT_COUNT + " TEXT," + COMPLAINT_NOTE + " TEXT,"

                + COMPLAINT_NOTE1 + " TEXT," + COMPLAINT_NOTE2 + " TEXT," + COMPLAINT_NOTE3 + " TEXT,"

                + SERVICE + " TEXT," + TOKEN + " TEXT," + PARENT_TOKEN + " TEXT,"

                + STATUS + " TEXT," + STATUS2 + " TEXT," + STATUS3 + " TEXT,"
                + REG_DATE + " TEXT" + ")";

        // The helper calls onCreate only for a database whose version is still 0, so this CREATE
        // never meets an existing table.
        db.execSQL(CREATE_CONTACT_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Upgrades do not migrate rows; the table is dropped and then rebuilt empty by the call
        // below.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHATS);

        onCreate(db);
    }

    /**
     * Maps each argument to one column. Columns with no matching argument, such as time,
     * student_pin, student_finger, the complaint, token and status columns, and every attendance
     * column, start as NULL. The attendance columns stay NULL until an update_attendance call
     * reaches this row.
     */
    public boolean insertPerson(String date, String addno, String addnum, String idcard, String name, String add,
                                String studentclass, String section, String aayear, String gender, String son,
                                String sondob, String num, String num2,
                                String pname1, String pnum1, String pemail1, String pnum2, String pemail2,
                                String pass, String aadhar, String blood, String emis, String caste,
                                String studentid, String studentphoto) {

        // On the very first call in a fresh install, this open also runs onCreate.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(DATE, date);

        contentValues.put(ADMISSION_NO, addno);
        contentValues.put(RANDOM_ADMISSION, addnum);
        // The value passed as idcard becomes the registration number. Later updates and lookups
        // must pass the same string as regnum, stuid or sid to find this row.
        contentValues.put(STUDENT_REG_NUM, idcard);
        contentValues.put(STUDENT_NAME, name);

        contentValues.put(STUDENT_ADDRESS, add);

        contentValues.put(STUDENT_CLASS, studentclass);
        contentValues.put(STUDENT_SECTION, section);

        contentValues.put(STUDENT_ACA_YEAR, aayear);

        contentValues.put(STUDENT_GENDER, gender);
        contentValues.put(SON_DAUGHTER, son);
        contentValues.put(STU_DOB, sondob);

        contentValues.put(STUDENT_NUM, num);

        contentValues.put(STUDENT_NUM2, num2);

        contentValues.put(PARENT_NAME, pname1);
        contentValues.put(PARENT_NUM, pnum1);
        contentValues.put(PARENT_EMAIL, pemail1);

        contentValues.put(PARENT_NUM2, pnum2);
        contentValues.put(PARENT_EMAIL2, pemail2);

        contentValues.put(STUDENT_PASS, pass);
        contentValues.put(STUDENT_AADHAR, aadhar);
        contentValues.put(STUDENT_BLOOD, blood);
        contentValues.put(STUDENT_EMIS, emis);
        contentValues.put(STUDENT_CASTE, caste);

        // The studentid argument lands in student_id, which no query in this class filters on.
        contentValues.put(STU_ID, studentid);

        // The photo is stored as text, however it was encoded by the caller.
        contentValues.put(STUENT_PHOTO, studentphoto);

        // The result of insert is checked, so this returns false when the row was not
        // written. Duplicate registration numbers are accepted, since the schema has no unique
        // constraint on them.
        long rowId = db.insert(TABLE_CHATS, null, contentValues);

        return rowId != -1;
    }

    /**
     * Overwrites all 24 period columns. A null argument for periods 2 to 8, or for any absent
     * list, therefore sets that column to NULL, so the caller must pass the student's full
     * attendance state rather than only the changes.
     */
    public boolean update_attendance(String regnum, String studentclass, String section,
                                     String period, String period_all, String periodincom,
                                     String period2, String period2_all, String period2incom,
                                     String period3, String period3_all, String period3incom,
                                     String period4, String period4_all, String period4incom,
                                     String period5, String period5_all, String period5incom,
                                     String period6, String period6_all, String period6incom,
                                     String period7, String period7_all, String period7incom,
                                     String period8, String period8_all, String period8incom, String startdate) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(PERIOD, period);
        contentValues.put(PERIOD_PRESENT, period_all);
        contentValues.put(PERIOD_ABSENT, periodincom);

        contentValues.put(PERIOD2, period2);
        contentValues.put(PERIOD2_PRESENT, period2_all);
        contentValues.put(PERIOD2_ABSENT, period2incom);

        contentValues.put(PERIOD3, period3);
        contentValues.put(PERIOD3_PRESENT, period3_all);
        contentValues.put(PERIOD3_ABSENT, period3incom);

        contentValues.put(PERIOD4, period4);
        contentValues.put(PERIOD4_PRESENT, period4_all);
        contentValues.put(PERIOD4_ABSENT, period4incom);

        contentValues.put(PERIOD5, period5);
        contentValues.put(PERIOD5_PRESENT, period5_all);
        contentValues.put(PERIOD5_ABSENT, period5incom);

        contentValues.put(PERIOD6, period6);
        contentValues.put(PERIOD6_PRESENT, period6_all);
        contentValues.put(PERIOD6_ABSENT, period6incom);

        contentValues.put(PERIOD7, period7);
        contentValues.put(PERIOD7_PRESENT, period7_all);
        contentValues.put(PERIOD7_ABSENT, period7incom);

        contentValues.put(PERIOD8, period8);
        contentValues.put(PERIOD8_PRESENT, period8_all);
        contentValues.put(PERIOD8_ABSENT, period8incom);

        // Both strings are "<d1<d2..." lists: the leading "<" is dropped and one appended, so that
        // "<d1<d2" splits into 2 dates and an empty list ("<") into none.
        String[] splitted_att = (period_all.replaceFirst("<", "") + "<").split("<");
        String[] splitted_per = (period.replaceFirst("<", "") + "<").split("<");
        int n1 = splitted_att.length;
        // n3 is the entry count of period and is the divisor below; n1 counts the entries of
        // period_all.
        int n3 = splitted_per.length;
        // Percentage is marks in period_all over marks in period; e.g. 9 present entries of 12
        // gives round(9 / 12 * 100) = 75. Neither string may be null, or split throws. An empty
        // period gives 0 / 0, which Math.round turns into 0.
        int n = (int) Math.round((double) n1 / n3 * 100);
        // Put as an Integer. An empty period list stores 0, and such a row then drops out of the
        // class and school averages, which keep only percentage > 0.
        contentValues.put(PERCENTAGE, n);

        // Updates every row matching all three keys. The result is true when at least one row
        // matched; when none matched, nothing is written and the result is false.
        int rows = db.update(TABLE_CHATS, contentValues, "student_class=? AND student_section=?"
                + " AND student_reg_num=?", whereArgs(studentclass, section, regnum));

        return rows > 0;

    }

    /**
     * Writes only the first-period columns and leaves PERCENTAGE as the last update_attendance
     * call computed it, so after this call the stored percentage can disagree with PERIOD.
     */
    public boolean update_attendance2(String regnum, String studentclass, String section,
                                      String period, String period_all, String periodincom) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(PERIOD, period);
        contentValues.put(PERIOD_PRESENT, period_all);
        contentValues.put(PERIOD_ABSENT, periodincom);

        int rows = db.update(TABLE_CHATS, contentValues, "student_class=? AND student_section=?"
                + " AND student_reg_num=?", whereArgs(studentclass, section, regnum));

        return rows > 0;

    }

    /**
     * Only updates an existing row. If no row matches the class, section and registration number,
     * no row is created and the method returns false.
     */
    public boolean insertPerson_photos(String stuid, String studentclass, String section, String photo) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(STUENT_PHOTO, photo);

        int rows = db.update(TABLE_CHATS, contentValues, "student_class=? AND student_section=?"
                + " AND student_reg_num=?", whereArgs(studentclass, section, stuid));

        return rows > 0;
    }

    /**
     * Result columns by index are: 0 class, 1 section, 2 registration number, 3 name, 4 gender.
     * The registration numbers are compared as text, so "10" sorts before "9". The caller owns the
     * returned cursor and must close it.
     */
    public Cursor getstudents(String classname, String sectionname) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  " + STUDENT_CLASS + "," + STUDENT_SECTION + "," + STUDENT_REG_NUM + ","
                + STUDENT_NAME + "," + STUDENT_GENDER + " FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=? ORDER BY " + STUDENT_REG_NUM + " ASC", whereArgs(classname, sectionname));
        return cursor;
    }

    /**
     * Same columns and order as getstudents, with the photo added at index 5.
     */
    public Cursor getstudentswihtphoto(String classname, String sectionname) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  " + STUDENT_CLASS + "," + STUDENT_SECTION + "," + STUDENT_REG_NUM + ","
                + STUDENT_NAME + "," + STUDENT_GENDER + "," + STUENT_PHOTO + " FROM " + TABLE_CHATS + "  WHERE  " +
                STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=? ORDER BY " + STUDENT_REG_NUM + " ASC", whereArgs(classname, sectionname));
        return cursor;
    }

    /**
     * SQLite reads LIMIT a, b as skipping a rows and then returning at most b. For example, start
     * 20 and num 10 gives the 21st to the 30th students by registration number. The id comes
     * first, so the registration number sits at index 3 and the photo at index 6.
     */
    public Cursor getstudentswihtphotolimit(String classname, String sectionname, int start, int num) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  " + KEY_ID + "," + STUDENT_CLASS + "," + STUDENT_SECTION + "," + STUDENT_REG_NUM + ","
                + STUDENT_NAME + "," + STUDENT_GENDER + "," + STUENT_PHOTO + " FROM " + TABLE_CHATS + "  WHERE  " +
                STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=?"
                + " ORDER BY " + STUDENT_REG_NUM + " ASC LIMIT " + start + ", " + num, whereArgs(classname, sectionname));
        return cursor;
    }

    public Cursor getstudentslongabsents(String[] sqllist) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Builds one placeholder per array element: for 3 numbers, two NUL chars become "?,?," and
        // a final "?" is appended, giving "?,?,?". An empty array produces "IN ()", which SQLite
        // accepts and which matches no rows. Matching ignores class and section.
        Cursor cursor = db.rawQuery("SELECT  " + STUDENT_CLASS + "," + STUDENT_SECTION + "," + STUDENT_REG_NUM + ","
                + STUDENT_NAME + "," + STUDENT_GENDER + ","  + STUENT_PHOTO  + " FROM " + TABLE_CHATS + "  WHERE  " +
                STUDENT_REG_NUM + " IN (" + (sqllist.length == 0 ? "" : new String(new char[sqllist.length - 1]).replace("\0", "?,") + "?") + ")", sqllist);
        return cursor;
    }

    public Cursor getsingleattendance(String classname, String sectionname, String sid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Indexes 0 to 23 hold the three columns of periods 1 to 8 in turn (list, present,
        // absent), and index 24 holds the percentage. The ORDER BY only matters when several rows
        // share the same three keys.
        Cursor cursor = db.rawQuery("SELECT  " + PERIOD + "," + PERIOD_PRESENT + "," + PERIOD_ABSENT + ","
                + PERIOD2 + "," + PERIOD2_PRESENT + "," + PERIOD2_ABSENT + "," + PERIOD3 + "," + PERIOD3_PRESENT + "," + PERIOD3_ABSENT + ","
                + PERIOD4 + "," + PERIOD4_PRESENT + "," + PERIOD4_ABSENT + "," + PERIOD5 + "," + PERIOD5_PRESENT + "," + PERIOD5_ABSENT + ","
                + PERIOD6 + "," + PERIOD6_PRESENT + "," + PERIOD6_ABSENT + "," + PERIOD7 + "," + PERIOD7_PRESENT + "," + PERIOD7_ABSENT + ","
                + PERIOD8 + "," + PERIOD8_PRESENT + "," + PERIOD8_ABSENT + "," + PERCENTAGE + " FROM " + TABLE_CHATS + "  WHERE  " +
                STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=?"
                + " AND " + STUDENT_REG_NUM + "=?"
                + " ORDER BY " + STUDENT_REG_NUM + " ASC", whereArgs(classname, sectionname, sid));
        return cursor;
    }

    /**
     * Same columns as getstudentswihtphoto, but sorted by name as text.
     */
    public Cursor getstudentsbynames(String classname, String sectionname) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  " + STUDENT_CLASS + "," + STUDENT_SECTION + "," + STUDENT_REG_NUM + ","
                + STUDENT_NAME + "," + STUDENT_GENDER + "," + STUENT_PHOTO + " FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=? ORDER BY " + STUDENT_NAME + " ASC", whereArgs(classname, sectionname));
        return cursor;
    }

    public Cursor getstudentscount(String classname, String sectionname) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns only the gender column, so the row count is the section size and the caller can
        // tally genders from the rows.
        Cursor cursor = db.rawQuery("SELECT  " + STUDENT_GENDER + " FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=?", whereArgs(classname, sectionname));
        return cursor;
    }

    /**
     * An aggregate without GROUP BY returns exactly one row, so moveToLast lands on it and the
     * loop adds a single count. A class with no students gives 0.
     */
    public int getclasscount(String classname) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  count(" + KEY_ID + ") FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_CLASS + "=? ", whereArgs(classname));
        int tottodaysale = 0;
        if (cursor.moveToLast()) {
            do {
                tottodaysale = tottodaysale + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tottodaysale;
    }

    public int getseccount(String classname, String sec) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Same single-row count as getclasscount, narrowed to one section.
        Cursor cursor = db.rawQuery("SELECT  count(" + KEY_ID + ") FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=? ", whereArgs(classname, sec));
        int tottodaysale = 0;
        if (cursor.moveToLast()) {
            do {
                tottodaysale = tottodaysale + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tottodaysale;
    }

    public int getclasscountboys(String classname) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts the whole class, but only rows whose gender is exactly 'MALE'.
        Cursor cursor = db.rawQuery("SELECT  count(" + KEY_ID + ") FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_CLASS + "=? AND " + STUDENT_GENDER + "='MALE'", whereArgs(classname));
        int tottodaysale = 0;
        if (cursor.moveToLast()) {
            do {
                tottodaysale = tottodaysale + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tottodaysale;
    }

    public int getseccountboys(String classname, String sec) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Narrows getclasscountboys to one section.
        Cursor cursor = db.rawQuery("SELECT  count(" + KEY_ID + ") FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=? AND " + STUDENT_GENDER + "='MALE'", whereArgs(classname, sec));
        int tottodaysale = 0;
        if (cursor.moveToLast()) {
            do {
                tottodaysale = tottodaysale + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tottodaysale;
    }

    public int getsecountgirls(String classname, String sec) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Section count of rows whose gender is exactly 'FEMALE'.
        Cursor cursor = db.rawQuery("SELECT  count(" + KEY_ID + ") FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=? AND " + STUDENT_GENDER + "='FEMALE'", whereArgs(classname, sec));
        int tottodaysale = 0;
        if (cursor.moveToLast()) {
            do {
                tottodaysale = tottodaysale + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tottodaysale;
    }

    public int getclasscountgirls(String classname) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts the whole class, but only rows whose gender is exactly 'FEMALE'.
        Cursor cursor = db.rawQuery("SELECT  count(" + KEY_ID + ") FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_CLASS + "=? AND " + STUDENT_GENDER + "='FEMALE'", whereArgs(classname));
        int tottodaysale = 0;
        if (cursor.moveToLast()) {
            do {
                tottodaysale = tottodaysale + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tottodaysale;
    }

    public Cursor searchstudents(String items) {
        SQLiteDatabase db = this.getReadableDatabase();
        // A contains-match on name or registration number across all classes, capped at 5 rows.
        // The same argument is bound to both placeholders. SQLite LIKE ignores ASCII case, so
        // "ram" matches "Sriram" and "RAMESH". Any % or _ inside items also act as wildcards.
        Cursor cursor = db.rawQuery("SELECT  " + STUDENT_CLASS + "," + STUDENT_SECTION + "," + STUDENT_REG_NUM + ","
                + STUDENT_NAME + "," + STUDENT_GENDER + "," + STUENT_PHOTO + " FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_NAME + " LIKE '%' || ? || '%' OR " + STUDENT_REG_NUM + " LIKE '%' || ? || '%'" + " ORDER BY " + STUDENT_REG_NUM + " ASC LIMIT 5", whereArgs(items, items));
        return cursor;
    }

    public Cursor getclassstudents() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Distinct classes sorted as text, for example "10", "11", "9". The query has no
        // arguments, so null is passed.
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + STUDENT_CLASS + " FROM " + TABLE_CHATS + " ORDER BY " + STUDENT_CLASS + " ASC", null);
        return cursor;
    }

    /**
     * Distinct sections present in one class; a class with no rows gives an empty cursor.
     */
    public Cursor getsection(String classname) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Every row in this result has the same class, so the sections are ordered by their own
        // value.
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + STUDENT_SECTION + " FROM " + TABLE_CHATS + " WHERE " + STUDENT_CLASS + "=? ORDER BY " + STUDENT_SECTION + " ASC", whereArgs(classname));
        return cursor;
    }

    public Cursor getallphoto(String studentclass, String section) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns one registration number and photo pair per student in the section, in the same
        // order as getstudents.
        Cursor cursor = db.rawQuery("SELECT " + STUDENT_REG_NUM + "," + STUENT_PHOTO + " FROM " + TABLE_CHATS + " WHERE  " +
                STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=?" + " ORDER BY " + STUDENT_REG_NUM + " ASC", whereArgs(studentclass, section));
        return cursor;
    }

    public Cursor getsingleattendance2(String classname, String sectionname, String sid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every column of the matching row. Callers must find columns with getColumnIndex
        // and the public name constants, because the position follows the CREATE statement.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_CHATS + "  WHERE  "
                + STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=?"
                + " AND " + STUDENT_REG_NUM + "=?", whereArgs(classname, sectionname, sid));
        return cursor;
    }

    public Cursor getallattendance() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Covers every student in every class. Index 0 is the first-period list, 1 is its absent
        // list and 2 is the registration number.
        Cursor cursor = db.rawQuery("SELECT "
                + PERIOD + "," + PERIOD_ABSENT + "," + STUDENT_REG_NUM + " FROM " + TABLE_CHATS, null);
        return cursor;
    }

    public int getsingleattper(String studentclass, String section, String stuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads back the integer stored by update_attendance. The loop keeps the last matching
        // row's value, and the result is 0 when no row matches.
        Cursor cursor = db.rawQuery("SELECT " + PERCENTAGE + " FROM " + TABLE_CHATS + " WHERE " + STUDENT_CLASS + "=?"
                + " AND " + STUDENT_SECTION + "=?" + " AND " + STUDENT_REG_NUM + "=?", whereArgs(studentclass, section, stuid));
        int tottodaysale = 0;
        if (cursor.moveToFirst()) {
            do {
                tottodaysale = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tottodaysale;
    }

    public Cursor getsingleattendance3(String classname, String sectionname, String sid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Same 24 period columns in the same order as getsingleattendance, but without the
        // percentage and without ordering.
        Cursor cursor = db.rawQuery("SELECT  " + PERIOD + "," + PERIOD_PRESENT + "," + PERIOD_ABSENT + ","
                + PERIOD2 + "," + PERIOD2_PRESENT + "," + PERIOD2_ABSENT + "," + PERIOD3 + "," + PERIOD3_PRESENT + "," + PERIOD3_ABSENT + ","
                + PERIOD4 + "," + PERIOD4_PRESENT + "," + PERIOD4_ABSENT + "," + PERIOD5 + "," + PERIOD5_PRESENT + "," + PERIOD5_ABSENT + ","
                + PERIOD6 + "," + PERIOD6_PRESENT + "," + PERIOD6_ABSENT + "," + PERIOD7 + "," + PERIOD7_PRESENT + "," + PERIOD7_ABSENT + ","
                + PERIOD8 + "," + PERIOD8_PRESENT + "," + PERIOD8_ABSENT + " FROM " + TABLE_CHATS + "  WHERE  " +
                STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=?"
                + " AND " + STUDENT_REG_NUM + "=?", whereArgs(classname, sectionname, sid));
        return cursor;
    }

    public Cursor searchsinglestudent(String sid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Matches on registration number alone, so students in different classes who share a
        // number all come back.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CHATS + " WHERE " + STUDENT_REG_NUM + "=?", whereArgs(sid));
        return cursor;
    }

    public String getphoto(String sid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // LIMIT 1 means the loop body runs at most once. When no row matches, the empty string set
        // above is returned.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CHATS + " WHERE " + STUDENT_REG_NUM + "=? LIMIT 1", whereArgs(sid));
        String photo = "";
        if (cursor.moveToLast()) {
            do {
                photo = cursor.getString(cursor.getColumnIndex(STUENT_PHOTO));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return photo;
    }

    public int numberOfRowsclasssecgirls(String classname, String secname) {

        SQLiteDatabase db = this.getReadableDatabase();

        // The gender literal comes first in the selection; the two placeholders are then bound in
        // order to the class and the section. queryNumEntries returns a long, which is narrowed to
        // int.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_CHATS, STUDENT_GENDER + "='FEMALE' AND " + STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=?", whereArgs(classname, secname));
        return numRows;
    }

    public int numberOfRowsclasssecboys(String classname, String secname) {

        SQLiteDatabase db = this.getReadableDatabase();

        // The same pattern as the previous method, filtered on exactly 'MALE'.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_CHATS, STUDENT_GENDER + "='MALE' AND " + STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=?", whereArgs(classname, secname));
        return numRows;
    }

    public int numberOfRowsclasssec(String classname, String secname) {

        SQLiteDatabase db = this.getReadableDatabase();

        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_CHATS, STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=?", whereArgs(classname, secname));
        return numRows;
    }

    public int numberOfRowsgirls() {

        SQLiteDatabase db = this.getReadableDatabase();

        // queryNumEntries builds "select count(*) from " followed by the table argument, so the
        // WHERE text appended to the table name becomes part of that query.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_CHATS + " " + "WHERE " + STUDENT_GENDER + "='FEMALE'");
        return numRows;
    }

    public int numberOfRowsboys() {

        SQLiteDatabase db = this.getReadableDatabase();

        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_CHATS + " " + "WHERE " + STUDENT_GENDER + "='MALE'");
        return numRows;
    }

    public int numberOfRows() {

        SQLiteDatabase db = this.getReadableDatabase();

        // Total number of students across all classes.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_CHATS);
        return numRows;
    }

    public Cursor getlimitinvoices(int start, int last) {

        SQLiteDatabase db = this.getReadableDatabase();

        // LIMIT start, last skips start rows and then returns at most last rows, so last is a page
        // size and not an end index. For example, 0, 50 and then 50, 50 walk the table in pages of
        // fifty, ordered by class as text.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CHATS + " " + "ORDER BY " + STUDENT_CLASS + " ASC" + " " + "LIMIT " + start + ", " + last, null);

        return cursor;
    }

    public Cursor getAllPersons() {

        SQLiteDatabase db = this.getReadableDatabase();

        // Every column of every row, in insertion order by id.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CHATS + " ORDER BY " + KEY_ID + " ASC", null);

        return cursor;
    }

    public int getmalecount() {
        SQLiteDatabase db = this.getReadableDatabase();
        // School-wide count for exactly 'MALE'. It gives the same figure as numberOfRowsboys,
        // reached through a cursor instead.
        Cursor cursor = db.rawQuery("SELECT  count(" + KEY_ID + ") FROM " + TABLE_CHATS + " WHERE " + STUDENT_GENDER + "='MALE'", null);

        int tottodaysale = 0;
        if (cursor.moveToLast()) {
            do {
                tottodaysale = tottodaysale + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tottodaysale;
    }

    public int getfemalecount() {
        SQLiteDatabase db = this.getReadableDatabase();
        // School-wide count for exactly 'FEMALE'.
        Cursor cursor = db.rawQuery("SELECT  count(" + KEY_ID + ") FROM " + TABLE_CHATS + " WHERE " + STUDENT_GENDER + "='FEMALE'", null);

        int tottodaysale = 0;
        if (cursor.moveToLast()) {
            do {
                tottodaysale = tottodaysale + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tottodaysale;
    }

    public int getclassattpercentage(String classname, String section) {
        SQLiteDatabase db = this.getReadableDatabase();
        // One aggregate row holds the sum of percentages and the number of students counted. Rows
        // whose percentage is NULL or 0 are left out of both the sum and the count.
        Cursor cursor = db.rawQuery("SELECT  SUM(" + PERCENTAGE + ")," + "count(" + KEY_ID + ")" + " FROM " + TABLE_CHATS + " WHERE " + STUDENT_CLASS + "=?"
                + " AND " + STUDENT_SECTION + "=?" + " AND " + " " + PERCENTAGE + " > 0 ", whereArgs(classname, section));

        int tottodaysale = 0;
        int tottodaysale1 = 0;
        if (cursor.moveToFirst()) {
            do {
                tottodaysale = tottodaysale + cursor.getInt(0);
                tottodaysale1 = tottodaysale1 + cursor.getInt(1);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // No student with recorded attendance yet
        if (tottodaysale1 == 0) {
            return 0;
        }

        // The factors of 100 cancel, so this is the integer mean, with the fraction dropped. For
        // example, percentages 75 and 80 give 15500 / 200 = 77.
        int nk = tottodaysale * 100 / (tottodaysale1 * 100);
        return nk;
    }

    public int getallatt() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The same average as getclassattpercentage, taken over every class and section.
        Cursor cursor = db.rawQuery("SELECT  SUM(" + PERCENTAGE + ")," + "count(" + KEY_ID + ")" + " FROM " + TABLE_CHATS + " WHERE "
                + PERCENTAGE + " > 0 ", null);

        int tottodaysale = 0;
        int tottodaysale1 = 0;
        if (cursor.moveToFirst()) {
            do {
                tottodaysale = tottodaysale + cursor.getInt(0);
                tottodaysale1 = tottodaysale1 + cursor.getInt(1);


            } while (cursor.moveToNext());
        }
        cursor.close();

        // No student with recorded attendance yet
        if (tottodaysale1 == 0) {
            return 0;
        }

        // Same integer mean as the per-class average. For example, 90, 70 and 71 give 23100 / 300
        // = 77.
        int nk = tottodaysale * 100 / (tottodaysale1 * 100);

        return nk;
    }

    /**
     * Empties the table but keeps its schema. Because the table uses AUTOINCREMENT, SQLite keeps
     * counting ids up from the highest id already issued rather than restarting at 1.
     */
    public void deleteAll() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_CHATS, null, null);

        // Closes the helper's handle. A later call reopens it through getReadableDatabase or
        // getWritableDatabase.
        db.close();

    }
}
