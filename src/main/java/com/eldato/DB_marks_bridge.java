/*
 * Stores rows of result totals per class, section, exam and subject in its own SQLite database and
 * derives averaged percentages from them. insert_subjects writes these rows, saving the caller's
 * stat2 argument in the status column. The read methods either return open cursors, which callers
 * must close, or average the percentage column over rows selected by class, section, subject or
 * session number. The five percentage methods follow one pattern: sum the matching percentages,
 * divide by the row count, round to two decimals through a string, and return 0 when no row
 * matches.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DB_marks_bridge extends SQLiteOpenHelper
{


    /**
     * Database file name; this helper keeps its own file and version, separate from
     * DB_class_sections.
     */
    private static final String DATABASE_NAME="fedora_mbr";




    /**
     * onUpgrade runs only once this is raised, and it then drops every stored row.
     */
    private static final int DATABASE_VERSION=1;
    private static final String TABLE_NAME="marks_bridge";
    private static final String COLUMN_ID="id";

    public static final String CLASS_NAME="class_name";
    public static final String SECTION_NAME="section_name";
    public static final String TABLE_PASSWORD="password";
    public static final String SUBJECT_NAME="subject_name";
    public static final String SUBJECT_CODE="subject_code";
    public static final String EXAM_NAME="exam_name";
    public static final String EXAM_CODE="exam_code";
    public static final String STATUS2="status2";
    public static final String IDS="ids";
    private static final String DATE="date";
    public static final String TIME="time";
    public static final String TOTAL_STUDENTS="total_students";
    public static final String TOTAL_MARKS="total_marks";
    public static final String TOTAL_PASS="total_pass";
    public static final String TOTAL_FAIL="total_fail";
    public static final String PERCENTAGE="percentage";
    public static final String EMP_ID="emp_id";
    /**
     * Session number column; getsingleemp_percentage selects rows by it.
     */
    public static final String TSESSION_NUM="tsession_num";
    private static final String STATUS="status";

    Context context;

    SharedPreferences File;

    DB_marks_bridge(Context context) {
        super(context,DATABASE_NAME,null, DATABASE_VERSION);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The totals and the percentage are TEXT too; the SUM query and the averages depend on
        // SQLite and Cursor.getFloat reading numeric-looking text as numbers.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                IDS + " TEXT, " +
                DATE + " TEXT, " +
                TIME + " TEXT, " +
                CLASS_NAME + " TEXT, " +
                SECTION_NAME + " TEXT, " +
                TABLE_PASSWORD + " TEXT, " +
                STATUS2 + " TEXT, " +
                SUBJECT_NAME + " TEXT, " +
                SUBJECT_CODE + " TEXT, " +
                EXAM_NAME + " TEXT, " +
                EXAM_CODE + " TEXT, " +
                TOTAL_STUDENTS + " TEXT, " +
                TOTAL_MARKS + " TEXT, " +
                TOTAL_PASS + " TEXT, " +
                TOTAL_FAIL + " TEXT, " +
                PERCENTAGE + " TEXT, " +
                EMP_ID + " TEXT, " +
                TSESSION_NUM + " TEXT, " +
                STATUS + " TEXT)" );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored rows before the table is recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }



    /**
     * Writes a CLASSES row with only class, section and password set, and returns true whatever
     * db.insert reports.
     */
    public boolean insert_classes(String cl,String cs,String pd) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentvalues=new ContentValues();
        contentvalues.put(CLASS_NAME, cl);
        contentvalues.put(SECTION_NAME, cs);
        contentvalues.put(TABLE_PASSWORD, pd);
        contentvalues.put(STATUS, "CLASSES");
        db.insert(TABLE_NAME, null, contentvalues);
        return true;
    }


    /**
     * The parameters run ids, date, time, class, section, exam, subject, then the totals,
     * percentage, stat2, employee id and session number. subject_code and exam_code are not set
     * here and stay null. The result is true in every case.
     */
    public boolean insert_subjects(String ids,String date,String time,String cl,String sec,String exam_name,String subjname,String total_students,String total_marks,String total_pass,
                                   String total_fail,String percentage,String stat2,String emp_id,String tsess_num) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentvalues=new ContentValues();
        contentvalues.put(IDS, ids);
        contentvalues.put(DATE, date);
        contentvalues.put(TIME, time);
        contentvalues.put(CLASS_NAME, cl);
        contentvalues.put(SECTION_NAME, sec);
        contentvalues.put(EXAM_NAME, exam_name);
        contentvalues.put(SUBJECT_NAME, subjname);
        contentvalues.put(TOTAL_STUDENTS, total_students);
        contentvalues.put(TOTAL_MARKS, total_marks);
        contentvalues.put(TOTAL_PASS, total_pass);
        contentvalues.put(TOTAL_FAIL, total_fail);
        contentvalues.put(PERCENTAGE, percentage);
        // stat2 is stored in status, the column that getsubjects2 and the delete methods filter
        // on.
        contentvalues.put(STATUS, stat2);
        contentvalues.put(EMP_ID, emp_id);
        contentvalues.put(TSESSION_NUM, tsess_num);
        db.insert(TABLE_NAME, null, contentvalues);
        return true;
    }

    /**
     * Returns a single row holding three sums over the matching rows. The bind array follows
     * placeholder order (class, section, subject, employee), not the parameter order in which emp
     * comes before sbjc. SUM adds numeric-looking text as numbers, so '30' and '28' give 58; with
     * no matching row each sum is NULL.
     */
    public Cursor getpassfail(String cls,String sec,String emp,String sbjc)
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor ress=db.rawQuery("SELECT SUM("+TOTAL_STUDENTS+"),SUM("+TOTAL_PASS+"),SUM("+TOTAL_FAIL+") FROM "+TABLE_NAME+" WHERE "
                +CLASS_NAME+"=? AND "+SECTION_NAME+"=? AND "+SUBJECT_NAME+"=? AND "+EMP_ID+"=?",
                new String[]{String.valueOf(cls), String.valueOf(sec), String.valueOf(sbjc), String.valueOf(emp)});

        return ress;
    }

    /**
     * Averages the percentage column over rows matching class, section and subject.
     */
    public float  getpercent(String cls,String sec,String emp,String sbjc)
    {
        float res=0.0f, resPercentage;
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor ress=db.rawQuery("SELECT "+PERCENTAGE+" FROM "+TABLE_NAME+" WHERE "
                +CLASS_NAME+"=? AND "+SECTION_NAME+"=? AND "+SUBJECT_NAME+"=?",
                new String[]{String.valueOf(cls), String.valueOf(sec), String.valueOf(sbjc)});
        int numrows=0;
        // moveToFirst is false on an empty cursor, which skips the loop and leaves numrows at 0.
        if (ress.moveToFirst()) {
            do {
                // getFloat reads the TEXT value as a number and adds it to the running float sum.
                res=res+ress.getFloat(0);
                numrows++;
            } while (ress.moveToNext());
        }
        ress.close();
        float single_res_percentage=res;
        float single_res_percentage2=single_res_percentage*100;
        float numrows_percenage=100*numrows;
        // The ×100 on both sides cancels, so this is sum / numrows. For 80 and 90 the result is
        // 170·100 / 200 = 85. With no matching rows it is 0/0 = NaN, and 0 is returned instead.
        resPercentage=single_res_percentage2/numrows_percenage;

        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // The value is rounded to at most two decimals through a string, formatted with a '.'
        // decimal separator so Float.valueOf can parse it in any default locale.
        return numrows == 0 ? 0f : Float.valueOf(df.format(resPercentage));

    }


    /**
     * Averages over every section of the class for one subject: section A at 60 and section B at
     * 90 give 150 / 2 = 75.
     */
    public float  getclasspercentage(String cls,String sbjc)
    {
        float res=0.0f, resPercentage;
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor ress=db.rawQuery("SELECT "+PERCENTAGE+" FROM "+TABLE_NAME+" WHERE "
                +CLASS_NAME+"=? AND "+SUBJECT_NAME+"=?",
                new String[]{String.valueOf(cls), String.valueOf(sbjc)});
        int numrows=0;
        if (ress.moveToFirst()) {
            do {
                res=res+ress.getFloat(0);
                numrows++;
            } while (ress.moveToNext());
        }
        ress.close();
        float single_res_percentage=res;
        float single_res_percentage2=single_res_percentage*100;
        float numrows_percenage=100*numrows;
        resPercentage=single_res_percentage2/numrows_percenage;

        // An average of 250 / 3 = 83.333… is formatted as '83.33' and parsed back, so the returned
        // float keeps at most two decimals.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return numrows == 0 ? 0f : Float.valueOf(df.format(resPercentage));

    }

    /**
     * Uses the same filter and arithmetic as getpercent, covering one class section and one
     * subject.
     */
    public float getsecspercentage(String cls,String sec,String sbjc)
    {
        float res=0.0f, resPercentage;
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor ress=db.rawQuery("SELECT "+PERCENTAGE+" FROM "+TABLE_NAME+" WHERE "
                +CLASS_NAME+"=? AND "+SECTION_NAME+"=? AND "+SUBJECT_NAME+"=?",
                new String[]{String.valueOf(cls), String.valueOf(sec), String.valueOf(sbjc)});
        int numrows=0;
        if (ress.moveToFirst()) {
            do {
                res=res+ress.getFloat(0);
                numrows++;
            } while (ress.moveToNext());
        }
        ress.close();
        float single_res_percentage=res;
        float single_res_percentage2=single_res_percentage*100;
        float numrows_percenage=100*numrows;
        resPercentage=single_res_percentage2/numrows_percenage;

        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return numrows == 0 ? 0f : Float.valueOf(df.format(resPercentage));

    }
    /**
     * Uses the same query and arithmetic as getclasspercentage, covering all sections of the class
     * for one subject.
     */
    public float getsecpercentage(String cls,String sbjc)
    {
        float res=0.0f, resPercentage;
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor ress=db.rawQuery("SELECT "+PERCENTAGE+" FROM "+TABLE_NAME+" WHERE "
                +CLASS_NAME+"=? AND "+SUBJECT_NAME+"=?",
                new String[]{String.valueOf(cls), String.valueOf(sbjc)});
        int numrows=0;
        if (ress.moveToFirst()) {
            do {
                res=res+ress.getFloat(0);
                numrows++;
            } while (ress.moveToNext());
        }
        ress.close();
        float single_res_percentage=res;
        float single_res_percentage2=single_res_percentage*100;
        float numrows_percenage=100*numrows;
        resPercentage=single_res_percentage2/numrows_percenage;

        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return numrows == 0 ? 0f : Float.valueOf(df.format(resPercentage));

    }

    /**
     * Averages all rows that share one session number, whatever their class or subject: rows at
     * 70, 80 and 95 give 245 / 3 = 81.666…, returned as 81.67.
     */
    public float getsingleemp_percentage(String tssion_num)
    {
        float res=0.0f, resPercentage;
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor ress=db.rawQuery("SELECT "+PERCENTAGE+" FROM "+TABLE_NAME+" WHERE "
                +TSESSION_NUM+"=?", new String[]{String.valueOf(tssion_num)});
        int numrows=0;
        if (ress.moveToFirst()) {
            do {
                res=res+ress.getFloat(0);
                numrows++;
            } while (ress.moveToNext());
        }
        ress.close();
        float single_res_percentage=res;
        float single_res_percentage2=single_res_percentage*100;
        float numrows_percenage=100*numrows;
        resPercentage=single_res_percentage2/numrows_percenage;

        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return numrows == 0 ? 0f : Float.valueOf(df.format(resPercentage));

    }

    /**
     * Counts all rows, whatever their status.
     */
    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }

    /**
     * Counts every row, because there is no status or NULL filter; rows with a null subject name
     * are counted too.
     */
    public int getsubjectscount()
    {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor scount = db.rawQuery("SELECT " + SUBJECT_NAME + " FROM " + TABLE_NAME, null);
        int count_test = scount.getCount();
        scount.close();
        return count_test;
    }

    /**
     * Distinct class names across all rows; DISTINCT keeps a single NULL entry if any row has no
     * class name.
     */
    public Cursor getclassnames()
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor res=db.rawQuery("SELECT DISTINCT "+CLASS_NAME+" FROM "+TABLE_NAME ,null);
        return res;
    }
    /**
     * One row per stored row with its id; not distinct.
     */
    public  Cursor getclasssectionnames()
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor res=db.rawQuery("SELECT id,"+CLASS_NAME+","+SECTION_NAME+" FROM "+TABLE_NAME ,null);
        return res;
    }
    public  Cursor getsection(String cl)
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor sres=db.rawQuery("SELECT DISTINCT "+SECTION_NAME+" FROM "+TABLE_NAME+" WHERE "+CLASS_NAME+"=?",new String[] {cl});
        return sres;
    }

    /**
     * Subject names recorded for one exam in one class section, each name listed once.
     */
    public Cursor getsubjects(String exam_name,String cls,String sec)
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor subs_res=db.rawQuery("SELECT DISTINCT "+SUBJECT_NAME+" FROM "+TABLE_NAME+"  WHERE  "+
                EXAM_NAME+"=?"+"  AND "+CLASS_NAME+"=? AND "+SECTION_NAME+"=?",
                new String[]{String.valueOf(exam_name), String.valueOf(cls), String.valueOf(sec)});
        return subs_res;
    }
    /**
     * Distinct subject names across every section of the class, the same scope that
     * getclasspercentage averages over.
     */
    public Cursor getclasssubjects(String cls)
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor subs_res=db.rawQuery("SELECT DISTINCT "+SUBJECT_NAME+" FROM "+TABLE_NAME+" WHERE "+
                CLASS_NAME+"=?",new String[]{String.valueOf(cls)});
        return subs_res;
    }

    /**
     * Distinct subject names for one class section across all exams.
     */
    public Cursor getsecsubjects(String cls,String sec)
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor subs_res=db.rawQuery("SELECT DISTINCT "+SUBJECT_NAME+" FROM "+TABLE_NAME+" WHERE "+
                CLASS_NAME+"=?"+" AND "+SECTION_NAME+"=? ",
                new String[]{String.valueOf(cls), String.valueOf(sec)});
        return subs_res;
    }

    /**
     * Matches only rows whose status is exactly SUBJECTS, that is rows inserted with stat2 set to
     * that text.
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
     * Distinct exam names across all rows; rows written by insert_classes have no exam name, and
     * when any exist they add one NULL entry.
     */
    public Cursor getexam_name( )
    {
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor exam_names=db.rawQuery("SELECT DISTINCT "+EXAM_NAME+" FROM "+TABLE_NAME,null);
        return exam_names;
    }

    public Cursor getAllPersons( )
    {
        SQLiteDatabase db= this.getReadableDatabase();
        String qr = "SELECT * from " + TABLE_NAME;
        Cursor cursor = db.rawQuery(qr, null);
        return cursor;
    }

    /**
     * Deletes rows whose status is EXAMS; insert_classes never writes that status, so only
     * insert_subjects rows whose stat2 was EXAMS are removed.
     */
    public void deleteexams( )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,STATUS+" = ?" ,new String[]{"EXAMS"}  );
        db.close();
    }

    /**
     * Returns only the ids column, sorted by the autoincrement key, so rows come back in insertion
     * order.
     */
    public Cursor getAllids( )
    {
        SQLiteDatabase db= this.getReadableDatabase();
        String qr2 = "SELECT "+IDS+" from " + TABLE_NAME+" ORDER BY "+COLUMN_ID+ " ASC";
        Cursor cursor = db.rawQuery(qr2, null);
        return cursor;
    }
    /**
     * Deletes rows stored with status SUBJECTS; rows with any other stat2 value stay.
     */
    public void deletesubjects( )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,STATUS+" = ?" ,new String[]{"SUBJECTS"}  );
        db.close();
    }

    /**
     * Deletes rows written by insert_classes, plus any row saved with stat2 set to CLASSES.
     */
    public void deleteclass_names( )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,STATUS+" = ?" ,new String[]{"CLASSES"}  );
        db.close();
    }
    /**
     * Removes every row and closes the database; the next get call reopens it.
     */
    public void deleteAll( )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,null ,null  );
        db.close();
    }

   

}
