/*
 * Keeps class, exam and subject setup records in one SQLite table and tells the three kinds apart
 * by the status column, which each insert method sets to CLASSES, EXAMS or SUBJECTS. Each insert
 * fills only the columns of its own kind and leaves the rest null. Most queries and deletes filter
 * on one status value, so rows of one kind stay out of another kind's lookups. Query methods
 * return open cursors that the caller must close. The delete methods close the database, and
 * SQLiteOpenHelper reopens it on the next getReadableDatabase or getWritableDatabase call.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB_class_sections extends SQLiteOpenHelper {

    /**
     * Database file name; this helper opens or creates the file under the app's database
     * directory.
     */
    private static final String DATABASE_NAME = "class_section";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops and rebuilds the
     * table.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_NAME = "class_section_list";
    /**
     * Autoincrement key; getclasssectionnames returns it as its first column.
     */
    private static final String COLUMN_ID = "id";

    /**
     * The column is named row_id and only insert_subjects fills it, from its row_id argument.
     */
    public static final String CLASS_IDS = "row_id";
    public static final String CLASS_NAME = "class_name";
    public static final String SECTION_NAME = "section_name";
    public static final String TABLE_PASSWORD = "password";
    public static final String SUBJECT_NAME = "subject_name";
    public static final String SUBJECT_CODE = "subject_code";
    public static final String EXAM_NAME = "exam_name";
    public static final String EXAM_CODE = "exam_code";
    public static final String MAX_MARKS = "max_marks";
    public static final String MIN_MARKS = "min_marks";
    public static final String INT_MARKS = "int_marks";
    public static final String EMP_ID = "emp_id";
    public static final String EMP_NAME = "emp_name";
    /**
     * Holds CLASSES, EXAMS or SUBJECTS; the queries and deletes match these exact strings, so any
     * new kind of row needs one value used the same way in inserts, queries and deletes.
     */
    private static final String STATUS = "status";

    Context context;

    SharedPreferences File;


    DB_class_sections(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every data column is TEXT, so marks and ids are stored and compared as strings; for
        // example '100' and '100.0' do not match each other in a WHERE clause.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + CLASS_NAME + " TEXT, " +
                SECTION_NAME + " TEXT, " +
                TABLE_PASSWORD + " TEXT, " +
                CLASS_IDS + " TEXT, " +
                SUBJECT_NAME + " TEXT, " +
                SUBJECT_CODE + " TEXT, " +
                EXAM_NAME + " TEXT, " +
                EXAM_CODE + " TEXT, " +
                MAX_MARKS + " TEXT, " +
                MIN_MARKS + " TEXT, " +
                INT_MARKS + " TEXT, " +
                EMP_ID + " TEXT, " +
                EMP_NAME + " TEXT, " +
                STATUS + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table before onCreate discards every stored row on any version change
        // rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    /**
     * Adds a CLASSES row in which the subject and exam columns stay null. The result is true in
     * every case, whatever db.insert reports.
     */
    public boolean insert_classes(String class_name, String section_name, String password) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(CLASS_NAME, class_name);
        contentvalues.put(SECTION_NAME, section_name);
        contentvalues.put(TABLE_PASSWORD, password);
        contentvalues.put(STATUS, "CLASSES");
        db.insert(TABLE_NAME, null, contentvalues);
        return true;
    }

    /**
     * Adds an EXAMS row with only the exam name and code set; its class and section stay null, so
     * exam rows are tied to no class.
     */
    public boolean insert_eaxms(String exam_name, String exam_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(EXAM_NAME, exam_name);
        contentvalues.put(EXAM_CODE, exam_code);
        contentvalues.put(STATUS, "EXAMS");
        db.insert(TABLE_NAME, null, contentvalues);
        return true;
    }

    /**
     * Adds a SUBJECTS row; the marks arrive as strings and are stored unchanged, and row_id goes
     * into the row_id column.
     */
    public boolean insert_subjects(String class_name, String section_name,
                                   String subject_name, String subject_code,
                                   String max_marks, String min_marks,
                                   String int_marks, String emp_id,
                                   String row_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentvalues = new ContentValues();
        contentvalues.put(CLASS_NAME, class_name);
        contentvalues.put(SECTION_NAME, section_name);
        contentvalues.put(SUBJECT_NAME, subject_name);
        contentvalues.put(SUBJECT_CODE, subject_code);
        contentvalues.put(MAX_MARKS, max_marks);
        contentvalues.put(MIN_MARKS, min_marks);
        contentvalues.put(INT_MARKS, int_marks);
        contentvalues.put(EMP_ID, emp_id);
        contentvalues.put(CLASS_IDS, row_id);
        contentvalues.put(STATUS, "SUBJECTS");
        db.insert(TABLE_NAME, null, contentvalues);
        return true;
    }

    /**
     * Counts rows of every status together; 2 classes, 1 exam and 3 subjects give 6.
     */
    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }
  
  /**
   * Counts subject rows only, without DISTINCT, so duplicate subject names are each counted.
   */
  public int getsubjectscount()
    {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor scount = db.rawQuery("SELECT " + SUBJECT_NAME + " FROM " + TABLE_NAME + " WHERE status='SUBJECTS'", null);
        int Icount = scount.getCount();
        scount.close();

        return Icount;
    }
    /**
     * Counts distinct class names, not class rows: class 5 with sections A and B gives 1.
     */
    public int getclassescount()
    {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor scount = db.rawQuery("SELECT DISTINCT " + CLASS_NAME + " FROM " + TABLE_NAME + " WHERE status='CLASSES'", null);
        int Icount = scount.getCount();
        scount.close();

        return Icount;
    }

    /**
     * One row per distinct class name among CLASSES rows.
     */
    public Cursor getclassnames() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT DISTINCT " + CLASS_NAME + " FROM " + TABLE_NAME + " WHERE status='CLASSES'", null);
        return res;
    }

    /**
     * Not distinct: each CLASSES row appears once with its id, so two rows with the same class and
     * section both appear.
     */
    public Cursor getclasssectionnames() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT id," + CLASS_NAME + "," + SECTION_NAME + " FROM " + TABLE_NAME + " WHERE status='CLASSES'", null);
        return res;
    }


    /**
     * The class name is bound as a parameter, so quotes inside it need no escaping.
     */
    public  Cursor getsection(String cla)
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor sres=db.rawQuery("SELECT DISTINCT "+SECTION_NAME+" FROM "+TABLE_NAME+" WHERE status='CLASSES' AND "+CLASS_NAME+"=?",new String[] {cla});
        return sres;
    }

    /**
     * Returns the matching password column rather than a boolean, and a match exists when the
     * cursor has at least one row. String.valueOf turns a null argument into the text 'null',
     * which is then compared like any other value.
     */
    public Cursor getpassword(String cla, String sec,String pass) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor password_res = db.rawQuery("SELECT " + TABLE_PASSWORD + " FROM " + TABLE_NAME + "  WHERE  "
                + CLASS_NAME + "=? AND " + SECTION_NAME + "=? AND "+TABLE_PASSWORD+"=? AND " + STATUS+"='CLASSES' ",
                new String[]{String.valueOf(cla), String.valueOf(sec), String.valueOf(pass)});
        return password_res;
    }


    /**
     * Returns max, min and int marks, in that order, as text columns. Repeated subject rows for
     * the same class, section and subject yield several rows.
     */
    public Cursor getsubjectmaxmin(String cla, String sec,String subjname)
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor max_min_res=db.rawQuery("SELECT "+MAX_MARKS+","+MIN_MARKS+","+ INT_MARKS +" FROM "+TABLE_NAME+" "+" WHERE  "+
                CLASS_NAME+"=?"+" AND "+SECTION_NAME+"=? AND "+SUBJECT_NAME+"=? AND "+STATUS+"='"+"SUBJECTS"+"' ",
                new String[]{String.valueOf(cla), String.valueOf(sec), String.valueOf(subjname)});
        return max_min_res;
    }
    /**
     * Distinct subject names for one class section.
     */
    public Cursor getsubjects(String cla, String sec) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor subs_res = db.rawQuery("SELECT DISTINCT " + SUBJECT_NAME + " FROM " + TABLE_NAME + "  WHERE  " +
                CLASS_NAME + "=? AND " + SECTION_NAME + "=? AND "+STATUS+"='SUBJECTS'",
                new String[]{String.valueOf(cla), String.valueOf(sec)});
        return subs_res;
    }
    /**
     * Same filter as getsubjects, but it returns every column of every matching row, duplicates
     * included.
     */
    public Cursor getsubjects2(String cla, String sec)
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor subs_res2=db.rawQuery("SELECT * FROM "+TABLE_NAME+"  WHERE  "+
                CLASS_NAME+"=? AND "+SECTION_NAME+"=? AND "+STATUS+"='SUBJECTS'",
                new String[]{String.valueOf(cla), String.valueOf(sec)});
        return subs_res2;
    }

    /**
     * All SUBJECTS rows bound to one employee id, across every class and section.
     */
    public Cursor getemployee_subs(String emp_id)
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor emp_subs=db.rawQuery("SELECT * FROM "+TABLE_NAME+"  WHERE  "+
                EMP_ID+"=? AND "+STATUS+"='SUBJECTS'",new String[]{String.valueOf(emp_id)});
        return emp_subs;
    }
    /**
     * Distinct exam names, read from EXAMS rows only.
     */
    public Cursor getexam_name( )
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor exam_names=db.rawQuery("SELECT DISTINCT "+EXAM_NAME+" FROM "+TABLE_NAME+"  WHERE   "+STATUS+"='EXAMS'",null);
        return exam_names;
    }

    /**
     * Every row of every status, with all columns.
     */
    public Cursor getAllPersons( )
    {
        SQLiteDatabase db= this.getReadableDatabase();
        String qr = "SELECT * from " + TABLE_NAME;
        Cursor cursor = db.rawQuery(qr, null);
        return cursor;
    }

    /**
     * Removes only EXAMS rows; class and subject rows are kept.
     */
    public void deleteexams( )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,STATUS+" = ?" ,new String[]{"EXAMS"}  );
        db.close();
    }
    public void deletesubjects( )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,STATUS+" = ?" ,new String[]{"SUBJECTS"}  );
        db.close();
    }

    public void deleteclass_names( )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,STATUS+" = ?" ,new String[]{"CLASSES"}  );
        db.close();
    }
    /**
     * A null where clause deletes every row but keeps the table and its schema.
     */
    public void deleteAll( )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,null ,null  );
        db.close();
    }
}
