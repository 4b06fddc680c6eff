/*
 * Holds per-student subject marks in a SQLite table with the same columns as add_marks, under its
 * own database "fedora_markss", and turns them into report lists. insertstudents adds rows, which
 * updatesubmarks and updateinternal edit per registration number. calculatemarks gives them totals
 * and rounded percentages. The query methods then pick absentees, failures and low or high
 * performers, overall or split by gender, comparing TEXT values with quoted literals or casting
 * them to REAL for numeric tests.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB_Student_Marks extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "fedora_markss";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "student_marks";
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

    DB_Student_Marks(Context context) {
        super(context , DATABASE_NAME, null , DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // With every column TEXT, a percentage of 75 written by calculatemarks is held as "75".
        // That is why the queries below compare it with '100' as text.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                STU_CLASS + " TEXT, " + STU_SEC + " TEXT, " + STU_EXAM + " TEXT, " + STU_SUBJECT + " TEXT, " +
                TOTAL_MARKS + " TEXT, " + TOTAL_INTERNAL + " TEXT, " + MIN_MARKS + " TEXT, " + STU_NAME + " TEXT, " +
                STU_GENDER + " TEXT, " + STU_REG_NUM + " TEXT, " + INTERNAL + " TEXT, " +  SUB_MARKS + " TEXT," +
                PERCENT + " TEXT," + TOTAL + " TEXT," + STATUS + " TEXT)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops all stored marks.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * The parameter order differs from the column order. True is returned whatever insert reports.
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
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }

    public Cursor getabsents() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Both tests are exact text matches: a row holding "0" counts as absent, but "00" or " 0"
        // does not.
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME+" WHERE subject_marks='AB' OR subject_marks='0' ORDER BY id ASC",  null );
        return res;
    }
    /**
     * ORDER BY percentage sorts the TEXT values as strings, so in descending order "9" comes
     * before "85".
     */
    public Cursor getfailures() {
        SQLiteDatabase db = this.getReadableDatabase();
        // subject_marks and min_marks are both TEXT columns, so both are cast to numbers before
        // comparing; "AB" rows are left out. Rows at exactly "100" percent are excluded.
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME+" WHERE CAST(subject_marks AS REAL) < CAST(min_marks AS REAL) AND subject_marks!='AB' AND percentage != '100' ORDER BY percentage DESC",  null );
        return res;
    }
    /**
     * Example: a percentage of "45" casts to 45.0 and is returned, while "60" is not.
     */
    public Cursor getlowperformance() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The percentage is cast to a number before it is compared with 60. It also excludes
        // total_marks "100", zero marks and "AB".
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME+" WHERE CAST(percentage AS REAL) < 60 AND total_marks!='100'  AND subject_marks!='0' AND subject_marks!='AB' ORDER BY percentage DESC",  null );
        return res;
    }
    /**
     * For each row with a percentage whose marks are neither "0" nor "AB", this method and
     * getlowperformance split the table. Total_marks "100" or 60 percent or more goes here, and
     * anything under 60 goes to getlowperformance.
     */
    public Cursor gettopperformance() {
        SQLiteDatabase db = this.getReadableDatabase();
        // In SQL, AND binds tighter than OR, so the OR is grouped. A row with total_marks '100'
        // is returned unless its marks are zero or "AB".
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME+" WHERE (total_marks='100' OR CAST(percentage AS REAL) >= 60)  AND subject_marks!='0' AND subject_marks!='AB' ORDER BY percentage DESC",  null );
        return res;
    }
    public Cursor getboyslowperformance() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Gender must equal 'MALE' exactly, because = is case-sensitive in SQLite by default.
        // There is no ORDER BY, so the rows come back unsorted.
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME+" WHERE CAST(percentage AS REAL) < 60 AND total_marks!='100' AND student_gender='MALE' AND subject_marks!='0' AND subject_marks!='AB' AND percentage!='100'",  null );
        return res;
    }
    public Cursor getgirlslowperformance() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Uses the same filter as getboyslowperformance, with 'FEMALE' in place of 'MALE'.
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME+" WHERE CAST(percentage AS REAL) < 60 AND total_marks!='100' AND student_gender='FEMALE' AND subject_marks!='0' AND subject_marks!='AB' AND percentage!='100'",  null );
        return res;
    }
    /**
     * The percentage test is strictly above 60, so a row at exactly "60" with another total_marks
     * is not returned here.
     */
    public Cursor getboystopperformance() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The OR is grouped, so the gender and marks filters apply to both the percentage
        // (cast to a number) and the total_marks branches.
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME+" WHERE (CAST(percentage AS REAL) > 60 OR total_marks='100') AND student_gender='MALE' AND subject_marks!='0' AND subject_marks!='AB' ORDER BY percentage DESC",  null );
        return res;
    }
    public Cursor getgirlstopperformance() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Uses the same filter as getboystopperformance, with 'FEMALE' in place of 'MALE'.
        Cursor res =  db.rawQuery( " SELECT * FROM "+TABLE_NAME+" WHERE (CAST(percentage AS REAL) > 60 OR total_marks='100') AND student_gender='FEMALE' AND subject_marks!='0' AND subject_marks!='AB' ORDER BY percentage DESC",  null );
        return res;
    }
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // reg_num is TEXT, so the sort goes by characters: "10" comes before "9".
        Cursor res =  db.rawQuery( " SELECT * FROM "+TABLE_NAME+" ORDER BY reg_num ASC", null );
        return res;
    }
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,null,null);
        db.close();
    }

    /**
     * Only the marks part changes; total and percentage stay stale until calculatemarks runs
     * again. Every row with that reg_num is updated, and true comes back even if none matched.
     */
    public boolean updatesubmarks (String reg, String submarks) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SUB_MARKS,submarks);
        db.update(TABLE_NAME, contentValues, "reg_num = ? ", new String[] { reg } );
        return true;
    }
    public boolean updateinternal (String reg, String intmarks) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(INTERNAL,intmarks);
        // Only the internal part changes; the total and percentage wait for the next
        // calculatemarks call.
        db.update(TABLE_NAME, contentValues, "reg_num = ? ", new String[] { reg } );
        return true;
    }
    /**
     * Example for this table: marks 50, internal 20 and maximum "100" give 70*100/100 = 70.0,
     * stored as "70", with total_marks set to "70".
     */
    public boolean calculatemarks (String total_marks) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Rows holding 'AB' are skipped, so parseInt never sees that value. Any other non-numeric
        // text, or a NULL internal, makes parseInt throw and stops the loop.
        Cursor cursor=db.rawQuery("SELECT reg_num,internal,subject_marks FROM student_marks WHERE subject_marks!='AB' ORDER BY id ASC",null);
        try {
        if (cursor.moveToFirst())
        {
            do {
                int subtotal_marks = Integer.parseInt(cursor.getString(2));
                // Marks of "0" skip the update, leaving that row's total and percentage as
                // inserted; getabsents lists those rows.
                if (subtotal_marks>0) {
                    String reg = cursor.getString(0);
                    int internal_total = Integer.parseInt(cursor.getString(1));
                    int total_marks_ = Integer.parseInt(total_marks);
                    int total_total = subtotal_marks + internal_total;
                    double percent = ((double) total_total * 100) / ((double) total_marks_);
                    int grade_percent = (int) Math.round(percent);
                    contentValues.put(PERCENT, "" + grade_percent);
                    contentValues.put(TOTAL, total_total);
                    // If two rows share a reg_num, each pass updates both of them, so the last
                    // such row processed decides their stored values.
                    db.update(TABLE_NAME, contentValues, "reg_num = ?", new String[] { reg });
                }
            }while (cursor.moveToNext());
        }
        } finally {
            // The cursor is closed in finally even if parsing throws partway; each earlier update
            // has already been written on its own.
            cursor.close();
        }
        return true;
    }
}
