/*
 * Keeps pieces of recognised speech text in a SQLite table, each tagged with a caller-chosen
 * number in the ids column beside the table's own id key. insertwords adds a piece, update_words
 * rewrites the text for a given ids value, and deletewords removes one row by its id key.
 * getAllPersons lists the newest rows first, and getAllids lists the ids values oldest first.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB_Speech_To_Text extends SQLiteOpenHelper {

    Context context;
    SharedPreferences File ;
    private static final String DATABASE_NAME = "fedora_stt";
    /**
     * At version 2, a version 1 database loses its speech_totext table on upgrade through
     * onUpgrade below.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_NAME = "speech_totext";
    private static final String STATUS = "status";

    public static final String COLUMN_ID = "id";
    public static final String IDS = "ids";
    private static final String DATE = "date";
    public static final String TIME = "time";
    public static final String CLASS_NAME = "class_name";
    public static final String SECTION_NAME = "section_name";
    public static final String SUBJECT_NAME = "subject_name";
    public static final String SUBJECT_CODE = "subject_code";
    public static final String EXAM_NAME = "exam_name";
    public static final String EXAM_CODE = "exam_code";
    public static final String TOTAL_STUDENTS= "total_students";
    public static final String TOTAL_MARKS= "total_marks";
    public static final String TOTAL_PASS= "total_pass";
    public static final String TOTAL_FAIL= "total_fail";
    public static final String PERCENTAGE = "percentage";
    public static final String WORDS = "words";
    public static final String STATUS2 = "status2";

    DB_Speech_To_Text(Context context) {
        super(context , DATABASE_NAME, null , DATABASE_VERSION);
        this.context  = context;

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Of these columns, the methods here write only ids and words; the rest stay NULL.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + IDS + " TEXT, " + DATE + " TEXT, " + TIME + " TEXT, " + CLASS_NAME + " TEXT, "
                + SECTION_NAME + " TEXT, "+ WORDS + " BLOB, " + STATUS2 + " TEXT, "+ SUBJECT_NAME + " TEXT, " + SUBJECT_CODE + " TEXT, "+ EXAM_NAME + " TEXT, "
                + EXAM_CODE + " TEXT, "+ TOTAL_STUDENTS + " TEXT, " + TOTAL_MARKS + " TEXT, " + TOTAL_PASS + " TEXT, "
                + TOTAL_FAIL + " TEXT, " + PERCENTAGE + " TEXT, "  + STATUS + " TEXT)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * The int ids goes into a TEXT column, so 7 is stored as the text "7". Insert does not look
     * for an existing row with the same ids, so duplicates can be added.
     */
    public boolean insertwords(int ids , String words) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(IDS ,ids);
        contentValues.put(WORDS ,words);
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }
    public boolean update_words(int ids , String words) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WORDS,words);
        // The ids value is written into the WHERE text as a quoted string, ids='7', which matches
        // the text stored by insertwords. Every row with that ids is updated.
        int count = db.update(TABLE_NAME, contentValues, "ids='"+ids+"'", null);
        // Returns false when no row has that ids, so a caller can tell an update from a miss.
        return count > 0;
    }
    public boolean deletewords(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by the id primary key, not by ids. An id with no row deletes nothing and still
        // returns true.
        db.delete(TABLE_NAME,"id = ?",new String[] { id });
        db.close();
        return true;
    }
    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // DESC on the autoincrement id puts the most recently inserted rows first.
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME+" ORDER BY id DESC",  null );
        return res;
    }
    public Cursor getAllids() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns only the ids column, in insertion order.
        Cursor res =  db.rawQuery( "SELECT ids FROM "+TABLE_NAME+" ORDER BY id ASC",  null );
        return res;
    }
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,null,null);
        db.close();
    }
}
