/*
 * Keeps one row per student in a single SQLite table. Each row holds identity, contact, class and
 * section, a photo, and attendance columns for eight periods. Writes build ContentValues and go
 * through getWritableDatabase. Most lookups return a raw Cursor that the caller must step through
 * and close; the count and percentage helpers read their own cursor and close it. Most single-row
 * lookups and updates match on class, section and registration number together, bound through
 * args. update_attendance stores a per-student percentage, which getclassattpercentage and
 * getallatt later average; an upgrade drops the table with all its rows and rebuilds it empty.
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
 * As a SQLiteOpenHelper, nothing is opened by construction: the database file is created or opened
 * on the first getReadableDatabase or getWritableDatabase call, and onCreate or onUpgrade run at
 * that moment.
 */
public class DBHandler_students_list_attendance extends SQLiteOpenHelper {

    SharedPreferences File;


    /**
     * Raising this number makes onUpgrade run on devices that already have the file, and that
     * drops every stored student row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "fedorasattendance";

    /**
     * The raw queries below spell the table as the literal students, so renaming this constant
     * alone would leave them pointing at the old name.
     */
    private static final String TABLE_CHATS = "students";

    /**
     * Autoincrementing primary key; the count helpers count this column, and getAllPersons orders
     * by it, which gives insertion order.
     */
    private static final String KEY_ID = "id";
    public static final String KEY_IDS = "ids";
    public static final String DATE = "date";
    private static final String TIME = "time";
    private static final String TOKEN = "token";
    private static final String PARENT_TOKEN = "parent_token";

    private static final String STATUS = "status";
    private static final String STATUS2 = "status2";
    private static final String STATUS3 = "status3";


    /**
     * Declared BLOB but written and read as a String. A BLOB-declared column keeps the stored
     * value's own type, so the text stays text and getphoto can read it with getString.
     */
    public static final String STUENT_PHOTO = "student_photo";
    public static final String STUDENT_REG_NUM = "student_reg_num";
    public static final String STUDENT_NUM = "student_num";
    public static final String STUDENT_NUM2 = "student_num2";
    public static final String PARENT_NAME = "parent_name";
    public static final String PARENT_NUM = "parent_num";
    public static final String PARENT_EMAIL = "parent_email_1";
    public static final String PARENT_NAME2 = "parent_name_2";
    public static final String PARENT_NUM2 = "parent_num_2";
    public static final String PARENT_EMAIL2 = "parent_email_2";
    public static final String STUDENT_NAME2 = "student_name2";
    public static final String STUDENT_NAME = "student_name";
    public static final String STUDENT_PASS = "student_pass";
    public static final String STUDENT_AADHAR = "student_aadhar";
    public static final String STUDENT_BLOOD = "student_blood";
    public static final String STUDENT_EMIS = "student_emis";
    public static final String STUDENT_CASTE = "student_caste";
    public static final String STUDENT_CLASS = "student_class";
    public static final String STUDENT_SECTION = "student_section";
    public static final String STUDENT_PRESENT = "student_present";
    public static final String STUDENT_ABSENT = "student_absent";
    public static final String STUDENT_ATT_COUNT = "student_attendance_count";

    private static final String STU_ID_CARD = "student_idcard_num";
    private static final String STUDENT_FINGER = "student_finger";
    private static final String STUDENT_ACA_YEAR = "student_academic_year";
    private static final String STUDENT_ACA_YEAR_TO = "student_academic_year_to";
    public static final String STUDENT_GENDER = "student_gender";
    private static final String SON_DAUGHTER = "son_daughter";
    public static final String STUDENT_PIN = "student_pin";
    public static final String RANDOM_ADMISSION = "random_admission";
    public static final String STUDENT_ADDRESS = "student_address";
    private static final String SERVICE = "service";
    private static final String STU_ID = "student_id";

    public static final String STU_DOB = "student_date_of_birth";

    public static final String ADMISSION_NO = "admission_no";

    private static final String REG_DATE = "reg_date";

    private static final String COMPLAINT_COUNT = "complaint_count";
    private static final String COMPLAINT_NOTE = "complaint_note";
    private static final String COMPLAINT_NOTE1 = "complaint_note1";
    private static final String COMPLAINT_NOTE2 = "complaint_note2";
    private static final String COMPLAINT_NOTE3 = "complaint_note3";

    private static final String JOIN_DATE = "join_date";

    /**
     * Holds the integer written by update_attendance; only rows where this value is above 0 enter
     * the averages in getclassattpercentage and getallatt.
     */
    public static final String PERCENTAGE = "percentage";

    /**
     * Each period has three columns: the period value and its present and absent lists.
     * update_attendance counts the pieces of the first two, split on the character <, to derive
     * the percentage.
     */
    public static final String PERIOD = "period";
    public static final String PERIOD_PRESENT = "period_present";
    public static final String PERIOD_ABSENT = "period_absent";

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

    private static DBHandler_students_list_attendance db;
    Context context;

    /**
     * Only stores the context and passes the fixed name and version to the helper; callers inside
     * this package create the handler this way.
     */
    DBHandler_students_list_attendance(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // Selection arguments; a null value is bound as the text "null"
    private static String[] args(String... values) {
        // One output slot per input, in the same order, so the placeholders in each WHERE clause
        // line up with the values passed.
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Apart from id, no column has a constraint or default. A column an insert does not set
        // reads back as null, and the same registration number can appear in several rows. SELECT
        // * cursors return the columns in this order.
        String CREATE_CINEMA_TABLE = "CREATE TABLE " + TABLE_CHATS + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DATE + " TEXT,"
                + TIME + " TEXT,"
                + STU_ID + " TEXT,"
                + ADMISSION_NO + " TEXT,"
                + RANDOM_ADMISSION + " TEXT,"
                + STUDENT_PIN + " TEXT,"
                + STUDENT_FINGER + " TEXT,"
                + STUENT_PHOTO + " BLOB,"
                + STUDENT_ADDRESS + " TEXT,"
                + STUDENT_REG_NUM + " TEXT,"
                + STU_ID_CARD + " TEXT,"
                + STUDENT_NUM + " TEXT,"
                + STUDENT_NUM2 + " TEXT,"
                + STUDENT_NAME + " TEXT,"
                + STUDENT_NAME2 + " TEXT,"
                + STUDENT_CLASS + " TEXT,"
                + STUDENT_SECTION + " TEXT,"
                + STUDENT_PRESENT + " TEXT,"
                + STUDENT_ABSENT + " TEXT,"
                + STUDENT_ATT_COUNT + " TEXT,"

                + PERIOD + " BLOB,"
                + PERIOD_PRESENT + " BLOB,"
                + PERIOD_ABSENT + " BLOB,"

                + PERIOD2 + " BLOB,"
                + PERIOD2_PRESENT + " BLOB,"
                + PERIOD2_ABSENT + " BLOB,"

                + PERIOD3 + " BLOB,"
                + PERIOD3_PRESENT + " BLOB,"
                + PERIOD3_ABSENT + " BLOB,"

                + PERIOD4 + " BLOB,"
                + PERIOD4_PRESENT + " BLOB,"
                + PERIOD4_ABSENT + " BLOB,"

                + PERIOD5 + " BLOB,"
                + PERIOD5_PRESENT + " BLOB,"
                + PERIOD5_ABSENT + " BLOB,"

                + PERIOD6 + " BLOB,"
                + PERIOD6_PRESENT + " BLOB,"
                + PERIOD6_ABSENT + " BLOB,"

                + PERIOD7 + " BLOB,"
                + PERIOD7_PRESENT + " BLOB,"
                + PERIOD7_ABSENT + " BLOB,"

                + PERIOD8 + " BLOB,"
                + PERIOD8_PRESENT + " BLOB,"
                + PERIOD8_ABSENT + " BLOB,"

                + PERCENTAGE + " BLOB,"

                + STUDENT_ACA_YEAR + " TEXT,"
                + STUDENT_ACA_YEAR_TO + " TEXT,"
                + STUDENT_GENDER + " TEXT,"
                + SON_DAUGHTER + " TEXT,"
                + STU_DOB+ " TEXT,"

                + PARENT_NAME + " TEXT,"
                + PARENT_NUM + " TEXT,"
                + PARENT_EMAIL + " TEXT,"
                + PARENT_NAME2 + " TEXT,"
                + PARENT_NUM2 + " TEXT,"
                + PARENT_EMAIL2 + " TEXT,"
                + STUDENT_PASS + " TEXT,"
                + STUDENT_AADHAR + " TEXT,"
                + STUDENT_BLOOD + " TEXT,"
                + STUDENT_CASTE + " TEXT,"
                + STUDENT_EMIS + " TEXT,"
                + JOIN_DATE + " TEXT,"
                + COMPLAINT_COUNT + " TEXT,"
                + COMPLAINT_NOTE + " TEXT,"
                + COMPLAINT_NOTE1 + " TEXT,"
                + COMPLAINT_NOTE2 + " TEXT,"
                + COMPLAINT_NOTE3 + " TEXT,"
                + SERVICE + " TEXT,"
                + TOKEN + " TEXT,"
                + PARENT_TOKEN + " TEXT,"
                + STATUS + " TEXT,"
                + STATUS2 + " TEXT,"
                + STATUS3 + " TEXT,"
                + REG_DATE + " TEXT"
                + ")";
        // Runs only when the database file is first created; adding a column here does not reach
        // existing installs unless DATABASE_VERSION is raised.
        db.execSQL(CREATE_CINEMA_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // No migration: all existing rows are discarded before the schema is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHATS);


        // Recreates the table empty with the current schema.
        onCreate(db);
    }


    /**
     * Adds a new row from positional arguments. By the mapping below, the argument named photo is
     * stored in STUDENT_PASS, activity in STU_ID and photob64 in the photo column, so callers must
     * pass values in this order. Columns not listed, such as the second parent name and all period
     * columns, start as null.
     */
    public boolean insertPerson(String date, String admission, String ran_addmission, String stu_admission, String name, String address,
                                String classs, String section, String academicyear, String gender, String son, String dob, String num1,
                                String num2, String parent, String parentnum1, String pemail, String parentnum2, String pemail2, String photo,
                                String aadhar, String blood, String emis, String caste, String activity, String photob64) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DATE, date);
        values.put(ADMISSION_NO, admission);
        values.put(RANDOM_ADMISSION, ran_addmission);
        values.put(STUDENT_REG_NUM, stu_admission);
        values.put(STUDENT_NAME, name);
        values.put(STUDENT_ADDRESS, address);

        values.put(STUDENT_CLASS, classs);
        values.put(STUDENT_SECTION, section);
        values.put(STUDENT_ACA_YEAR, academicyear);
        values.put(STUDENT_GENDER, gender);
        values.put(SON_DAUGHTER, son);
        values.put(STU_DOB, dob); // Student dob
        values.put(STUDENT_NUM, num1); // Student num1
        values.put(STUDENT_NUM2, num2); // Student num2
        values.put(PARENT_NAME, parent); // Student parent
        values.put(PARENT_NUM, parentnum1); // Student parentnum1
        values.put(PARENT_EMAIL, pemail); // Student pemail
        values.put(PARENT_NUM2, parentnum2);
        values.put(PARENT_EMAIL2, pemail2); // Student pemail2
        values.put(STUDENT_PASS, photo);
        values.put(STUDENT_AADHAR, aadhar);
        values.put(STUDENT_BLOOD, blood);
        values.put(STUDENT_EMIS, emis);
        values.put(STUDENT_CASTE, caste);
        values.put(STU_ID, activity);
        values.put(STUENT_PHOTO, photob64); // Student photo

        // insert gives -1 when the row was not written, and this then returns false.
        return db.insert(TABLE_CHATS, null, values) != -1;
    }

    /**
     * Adds a minimal row with only registration number, name, class, section, gender and photo.
     * Its percentage stays null, so the row is left out of the averages until update_attendance
     * writes one.
     */
    public boolean insertPerson2(String stu_admission, String name,
                                 String classs, String section, String gender, String photob64) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(STUDENT_REG_NUM, stu_admission);
        values.put(STUDENT_NAME, name);
        values.put(STUDENT_CLASS, classs);
        values.put(STUDENT_SECTION, section);
        values.put(STUDENT_GENDER, gender);
        values.put(STUENT_PHOTO, photob64); // Student photo

        return db.insert(TABLE_CHATS, null, values) != -1;
    }

    /**
     * Overwrites all 24 period columns and the percentage on every row matching class, section and
     * registration number. It returns true when at least one row changed and false when no row
     * matched.
     */
    public boolean update_attendance(String reg, String classs, String secton, String period, String period_present, String period_absent,
                                     String period2, String period2_present, String period2_absent,
                                     String period3, String period3_present, String period3_absent,
                                     String period4, String period4_present, String period4_absent,
                                     String period5, String period5_present, String period5_absent,
                                     String period6, String period6_present, String period6_absent,
                                     String period7, String period7_present, String period7_absent,
                                     String period8, String period8_present, String period8_absent, String upda) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(PERIOD, period);
        values.put(PERIOD_PRESENT, period_present);
        values.put(PERIOD_ABSENT, period_absent);

        values.put(PERIOD2, period2);
        values.put(PERIOD2_PRESENT, period2_present);
        values.put(PERIOD2_ABSENT, period2_absent);

        values.put(PERIOD3, period3);
        values.put(PERIOD3_PRESENT, period3_present);
        values.put(PERIOD3_ABSENT, period3_absent);

        values.put(PERIOD4, period4);
        values.put(PERIOD4_PRESENT, period4_present);
        values.put(PERIOD4_ABSENT, period4_absent);

        values.put(PERIOD5, period5);
        values.put(PERIOD5_PRESENT, period5_present);
        values.put(PERIOD5_ABSENT, period5_absent);

        values.put(PERIOD6, period6);
        values.put(PERIOD6_PRESENT, period6_present);
        values.put(PERIOD6_ABSENT, period6_absent);

        values.put(PERIOD7, period7);
        values.put(PERIOD7_PRESENT, period7_present);
        values.put(PERIOD7_ABSENT, period7_absent);

        values.put(PERIOD8, period8);
        values.put(PERIOD8_PRESENT, period8_present);
        values.put(PERIOD8_ABSENT, period8_absent);

        // The present list and the period list are split on <, and the piece counts give the
        // ratio. For example, period a<b<c<d has 4 pieces and period_present a<b<c has 3. split
        // drops trailing empty pieces, and a null argument here throws before any update runs.
        String wordList[] = period_present.split("<");
        String wordList2[] = period.split("<");
        int wordcoutn = wordList.length;
        int wordcouta = wordList2.length;

        double coutn = wordcoutn;
        double couta = wordcouta;
        // Math.round gives a long, which the cast narrows to int. For example, 3 of 4 gives 75,
        // and 2 of 3 gives 66.67, which rounds to 67.
        int per = (int) Math.round((coutn / couta) * 100);

        // Stored as an integer, so the SUM and the > 0 test in the averaging queries compare it as
        // a number.
        values.put(PERCENTAGE, per);


        // The placeholders are bound in the order class, section, registration number, matching
        // the order passed to args.
        return db.update(TABLE_CHATS, values, "student_class=? AND student_section=? AND student_reg_num=?", args(classs, secton, reg)) > 0;
    }

    /**
     * Updates only the first period's three columns; the other periods and the stored percentage
     * are left as they were.
     */
    public boolean update_attendance2(String reg, String classs, String secton, String period, String period_present, String period_absent
    ) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(PERIOD, period);
        values.put(PERIOD_PRESENT, period_present);
        values.put(PERIOD_ABSENT, period_absent);
        return db.update(TABLE_CHATS, values, "student_class=? AND student_section=? AND student_reg_num=?", args(classs, secton, reg)) > 0;
    }

    /**
     * Despite the name, this updates the photo of existing matching rows. It adds no row and
     * returns false when nothing matches.
     */
    public boolean insertPerson_photos(String reg, String classs, String secton, String photo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(STUENT_PHOTO, photo); // Student photo
        return db.update(TABLE_CHATS, values, "student_class=? AND student_section=? AND student_reg_num=?", args(classs, secton, reg)) > 0;
    }

    /**
     * The cursor columns come back as class, section, registration number, name and gender, in
     * that order, sorted by registration number as text.
     */
    public Cursor getstudents(String refresh, String sec) {
        return this.getReadableDatabase().rawQuery("SELECT  student_class,student_section,student_reg_num,student_name,student_gender" +
                " FROM students  WHERE  student_class=? AND student_section=? ORDER BY  student_reg_num ASC", args(refresh, sec));
    }

    /**
     * Same rows and order as getstudents, with the photo added as the sixth column.
     */
    public Cursor getstudentswihtphoto(String refresh, String sec) {
        return this.getReadableDatabase().rawQuery("SELECT  student_class,student_section,student_reg_num,student_name,student_gender,student_photo" +
                " FROM students  WHERE  student_class=? AND student_section=? ORDER BY  student_reg_num ASC", args(refresh, sec));
    }
    /**
     * SQLite reads LIMIT a, b as offset a and count b, so page is a row offset and not a page
     * number. For example, page 20 with limit 10 returns the 21st to 30th rows.
     */
    public Cursor getstudentswihtphotolimit(String refresh, String sec,int page,int limit) {
        return this.getReadableDatabase().rawQuery("SELECT  student_class,student_section,student_reg_num,student_name,student_gender,student_photo" +
                " FROM students  WHERE  student_class=? AND student_section=? ORDER BY  student_reg_num ASC " +
                " LIMIT "+page+", "+limit, args(refresh, sec));
    }

    /**
     * The array is bound as it stands, without going through args, and each entry matches one
     * exact registration number.
     */
    public Cursor getstudentslongabsents(String[] studet) {
        // n-1 "?," pieces plus a final "?" give one placeholder per entry (3 entries give
        // "?,?,?"); an empty array gives "IN ()", which matches no row.
        return this.getReadableDatabase().rawQuery("SELECT  student_class,student_section,student_reg_num,student_name,student_gender,student_photo" +
                " FROM students  WHERE  student_reg_num IN (" +
                (studet.length == 0 ? "" : new String(new char[studet.length - 1]).replace("\0", "?,") + "?") + ")", studet);
    }

    /**
     * Returns 25 columns, indexes 0 to 24: the three columns of each of the eight periods in
     * order, then percentage.
     */
    public Cursor getsingleattendance(String refresh, String sec, String stu) {

        return this.getReadableDatabase().rawQuery("SELECT" +
                " period,period_present,period_absent," +
                "period2,period2_present,period2_absent," +
                "period3,period3_present,period3_absent," +
                "period4,period4_present,period4_absent," +
                "period5,period5_present,period5_absent," +
                "period6,period6_present,period6_absent," +
                "period7,period7_present,period7_absent," +
                "period8,period8_present,period8_absent,percentage " +
                "FROM students  WHERE  student_class=? AND student_section=? AND student_reg_num=? ORDER BY  student_reg_num ASC", args(refresh, sec, stu));
    }

    /**
     * Same columns as getstudentswihtphoto, but sorted by student name.
     */
    public Cursor getstudentsbynames(String refresh, String sec) {
        return this.getReadableDatabase().rawQuery("SELECT  student_class,student_section,student_reg_num,student_name,student_gender,student_photo" +
                " FROM students  WHERE  student_class=? AND student_section=? ORDER BY  student_name ASC", args(refresh, sec));
    }

    /**
     * Returns one row per student in the section, holding only gender, so the caller counts or
     * classifies rows itself.
     */
    public Cursor getstudentscount(String refresh, String sec) {
        return this.getReadableDatabase().rawQuery("SELECT  student_gender" +
                " FROM students  WHERE  student_class=? AND student_section=?", args(refresh, sec));
    }

    /**
     * A count query returns exactly one row, so moveToLast and the loop read that single value.
     * The cursor is closed before returning.
     */
    public int getclasscount(String refre) {

        int count = 0;
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT  count(id)" +
                " FROM students  WHERE  student_class=? ", args(refre));
        if (cursor.moveToLast()) {
            do {
                count = count + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return count;
    }

    /**
     * Same single-row count pattern as getclasscount, narrowed to one section.
     */
    public int getseccount(String refre, String refresh) {

        int count = 0;
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT  count(id)" +
                " FROM students  WHERE  student_class=? AND student_section=? ", args(refre, refresh));
        if (cursor.moveToLast()) {
            do {
                count = count + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return count;
    }

    /**
     * The gender comparison is an exact, case-sensitive text match, so only rows stored as MALE
     * are counted.
     */
    public int getclasscountboys(String refre) {
        int count = 0;

        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT  count(id)" +
                " FROM students  WHERE  student_class=? AND student_gender='MALE'", args(refre));
        if (cursor.moveToLast()) {
            do {
                count = count + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * Counts boys in one section of a class, using the same exact MALE match.
     */
    public int getseccountboys(String refre, String refresh) {
        int count = 0;

        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT  count(id)" +
                " FROM students  WHERE  student_class=? AND student_section=? AND student_gender='MALE'", args(refre, refresh));
        if (cursor.moveToLast()) {
            do {
                count = count + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * Counts girls in one section, matching the text FEMALE exactly.
     */
    public int getsecountgirls(String refre, String refresh) {
        int count2 = 0;


        Cursor cursor2 = this.getReadableDatabase().rawQuery("SELECT  count(id)" +
                " FROM students  WHERE  student_class=? AND student_section=? AND student_gender='FEMALE'", args(refre, refresh));
        if (cursor2.moveToLast()) {
            do {
                count2 = count2 + cursor2.getInt(0);
            } while (cursor2.moveToNext());
        }
        cursor2.close();
        return count2;
    }

    /**
     * Counts girls across all sections of one class.
     */
    public int getclasscountgirls(String refre) {
        int count2 = 0;

        Cursor cursor2 = this.getReadableDatabase().rawQuery("SELECT  count(id)" +
                " FROM students  WHERE  student_class=? AND student_gender='FEMALE'", args(refre));
        if (cursor2.moveToLast()) {
            do {
                count2 = count2 + cursor2.getInt(0);
            } while (cursor2.moveToNext());
        }
        cursor2.close();
        return count2;
    }

    /**
     * Matches the search text anywhere in the name or the registration number; for example, 12
     * matches A123. SQLite LIKE ignores ASCII case, and % or _ typed by the user act as wildcards.
     * At most 5 rows come back.
     */
    public Cursor searchstudents(String search) {
        return this.getReadableDatabase().rawQuery("SELECT  student_class,student_section,student_reg_num,student_name,student_gender,student_photo" +
                " FROM students  WHERE  student_name LIKE ? OR student_reg_num LIKE ? ORDER BY  student_reg_num ASC LIMIT 5",
                args("%" + search + "%", "%" + search + "%"));
    }

    /**
     * Classes are compared as text, so 10 sorts before 9.
     */
    public Cursor getclassstudents() {
        return this.getReadableDatabase().rawQuery("SELECT DISTINCT student_class" +
                " FROM students ORDER BY student_class ASC", null);
    }

    /**
     * Returns each distinct section of one class once, sorted as text.
     */
    public Cursor getsection(String refr) {
        return this.getReadableDatabase().rawQuery("SELECT DISTINCT student_section" +
                " FROM students WHERE student_class=? ORDER BY student_section ASC", args(refr));
    }

    /**
     * Returns registration number and photo for each student in the section.
     */
    public Cursor getallphoto(String ref, String sc) {
        return this.getReadableDatabase().rawQuery("SELECT student_reg_num,student_photo" +
                " FROM students WHERE  student_class=? AND student_section=? ORDER BY student_reg_num ASC", args(ref, sc));
    }

    /**
     * The parameters are bound by position: refresh to student_class, classs to student_section
     * and section to student_reg_num, despite their names.
     */
    public Cursor getsingleattendance2(String refresh, String classs, String section) {

        return this.getReadableDatabase().rawQuery("SELECT" +
                " *" +
                " FROM students WHERE  student_class=? AND student_section=? AND  student_reg_num=?", args(refresh, classs, section));
    }

    /**
     * Reads every row with no filter, giving period, period_absent and registration number.
     */
    public Cursor getallattendance() {
        return this.getReadableDatabase().rawQuery("SELECT" +
                " period,period_absent,student_reg_num" +
                " FROM students", null);
    }
    /**
     * Uses the same positional binding as getsingleattendance2. The loop keeps the last matching
     * row's value, and the method returns 0 when no row matches.
     */
    public int getsingleattper(String refresh, String classs, String section) {

        int count = 0;
        Cursor cursor2 = this.getReadableDatabase().rawQuery("SELECT" +
                " percentage" +
                " FROM students WHERE  student_class=? AND student_section=? AND  student_reg_num=?", args(refresh, classs, section));
        if (cursor2.moveToFirst()) {
            do {
                count = cursor2.getInt(0);
            } while (cursor2.moveToNext());
        }
        cursor2.close();
        return count;
    }

    /**
     * Same binding as getsingleattendance2, returning the 24 period columns without the
     * percentage.
     */
    public Cursor getsingleattendance3(String refresh, String classs, String section) {

        return this.getReadableDatabase().rawQuery("SELECT " +
                "period,period_present,period_absent," +
                "period2,period2_present,period2_absent," +
                "period3,period3_present,period3_absent,  " +
                "period4,period4_present,period4_absent, " +
                "period5,period5_present,period5_absent, " +
                "period6,period6_present,period6_absent," +
                "period7,period7_present,period7_absent," +
                "period8,period8_present,period8_absent" +
                " FROM students WHERE  student_class=? AND student_section=? AND student_reg_num=?", args(refresh, classs, section));
    }

    /**
     * Returns every column of all rows with this registration number; with no unique constraint,
     * there can be more than one.
     */
    public Cursor searchsinglestudent(String search) {
        return this.getReadableDatabase().rawQuery("SELECT * FROM students WHERE student_reg_num=?", args(search));
    }

    /**
     * Returns an empty string when no row matches. LIMIT 1 means the loop reads at most one row,
     * and the column is found by name, so column order does not matter here.
     */
    public String getphoto(String search) {
        String barcodeImage = "";
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM students WHERE student_reg_num=?" + " LIMIT 1", args(search));
        if (cursor.moveToLast()) {
            do {
                barcodeImage = cursor.getString(cursor.getColumnIndex(STUENT_PHOTO));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return barcodeImage;
    }

    public int numberOfRowsclasssecgirls(String classs, String sec) {
        // Gives the same count as getsecountgirls, but through DatabaseUtils.queryNumEntries with
        // a selection instead of a hand-written query.
        int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), TABLE_CHATS, "student_gender='FEMALE' AND student_class=?" + " AND student_section=?", args(classs, sec));
        return numRows;
    }

    public int numberOfRowsclasssecboys(String classs, String sec) {
        // Counts rows whose gender is exactly MALE within the given class and section.
        int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), TABLE_CHATS, "student_gender='MALE' AND student_class=?" + " AND student_section=?", args(classs, sec));
        return numRows;
    }

    public int numberOfRowsclasssec(String classs, String sec) {
        // Counts every row in the given class and section, with no gender test.
        int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), TABLE_CHATS, "student_class=?" + " AND student_section=?", args(classs, sec));
        return numRows;
    }

    public int numberOfRowsgirls() {
        // The WHERE clause rides inside the table argument, so the count covers only rows whose
        // gender is exactly FEMALE.
        int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), TABLE_CHATS + " WHERE student_gender='FEMALE'");
        return numRows;
    }

    public int numberOfRowsboys() {
        // Counts all rows whose gender is exactly MALE, by the same table-plus-clause form.
        int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), TABLE_CHATS + " WHERE student_gender='MALE'");
        return numRows;
    }

    public int numberOfRows() {
        // Counts every row in the table.
        int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), TABLE_CHATS);
        return numRows;
    }

    /**
     * limit is the row offset and limit2 the row count; for example, 0 and 50 give the first 50
     * rows by class.
     */
    public Cursor getlimitinvoices(int limit, int limit2) {
        return this.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_CHATS + " ORDER BY  student_class ASC" +
                " LIMIT " + limit + ", " + limit2, null);

    }

    /**
     * Returns all columns of every row, in id order.
     */
    public Cursor getAllPersons() {

        return this.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_CHATS
                + " ORDER BY  id ASC", null);
    }

    /**
     * A count with no GROUP BY always yields one row, so the loop reads that single value; the
     * result equals numberOfRowsboys.
     */
    public int getmalecount() {
        int count = 0;

        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT" +
                " count(id)" +
                " FROM students WHERE student_gender='MALE'" , null);
        if (cursor.moveToLast()) {
            do {
                count = count + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return count;
    }

    /**
     * Same single-row count as getmalecount, for rows stored as FEMALE.
     */
    public int getfemalecount() {
        int count = 0;

        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT" +
                " count(id)" +
                " FROM students WHERE student_gender='FEMALE'" , null);
        if (cursor.moveToLast()) {
            do {
                count = count + cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return count;
    }

    /**
     * Averages the stored percentages of the section's students, skipping rows at 0 or null. The
     * aggregate query always returns one row, and an empty match gives a count of 0.
     */
    public int getclassattpercentage(String classs, String sec) {
        int percentage=0;
        int count = 0;
        int count2 = 0;

        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT" +
                " SUM(percentage),count(id)" +
                " FROM students WHERE student_class=? AND student_section=? AND " +
                " percentage > 0 ", args(classs, sec));
        if (cursor.moveToFirst()) {
            do {
                count = count + cursor.getInt(0);
                count2 = count2 + cursor.getInt(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Both values are scaled by 100, which cancels out, so the result is sum divided by count,
        // truncated. For example, 75, 80 and 90 give 24500 / 300 = 81.
        int calcu=count*100;
        int calcu2=count2*100;
        // No recorded attendance yet
        if (calcu2 == 0) {
            return 0;
        }
        percentage=calcu/calcu2;

        return percentage;
    }

    /**
     * Same average as getclassattpercentage, taken over every student with a percentage above 0.
     */
    public int getallatt() {
        int percentage=0;
        int count = 0;
        int count2 = 0;

        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT" +
                " SUM(percentage),count(id)" +
                " FROM students WHERE " +
                " percentage > 0 ", null);
        if (cursor.moveToFirst()) {
            do {
                count = count + cursor.getInt(0);
                count2 = count2 + cursor.getInt(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        int calcu=count*100;
        int calcu2=count2*100;
        // No recorded attendance yet
        if (calcu2 == 0) {
            return 0;
        }
        percentage= calcu/calcu2;

        return percentage;
    }

    /**
     * Deletes every row with this registration number in any class. It returns true whether or not
     * a row was removed, and it closes the database, which the next get*Database call reopens.
     */
    public boolean deleteid(String id) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("students", "student_reg_num=? ", args(id));
        db.close();

        return true;
    }

    /**
     * Removes all rows but keeps the table. Because of AUTOINCREMENT, new ids continue after the
     * highest id used before.
     */
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("students", null, null);
        db.close();
    }

}
