/*
 * Keeps one row per class name in a small SQLite table, holding a section name, a password and a
 * status. insert_classes removes any earlier row for the same class before adding the new one, so
 * repeated calls keep the table keyed by class name. The other methods count, list or clear the
 * rows.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB_Multiple_Accounts extends SQLiteOpenHelper {

    Context context;
    SharedPreferences File ;
    private static final String DATABASE_NAME = "fedora_acc";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "multiple_accounts";
    public static final String STATUS = "status";

    private static final String COLUMN_ID = "id";
    /**
     * SCHOOL_NAME holds the column name section_name, and SESSION_NUM below holds class_name; the
     * raw queries use the column names directly.
     */
    public static final String SCHOOL_NAME = "section_name";
    public static final String SESSION_NUM = "class_name";
    public static final String TABLE_PASSWORD = "password";
    public static final String CLASS_IDS = "row_id";
    public static final String SUBJECT_NAME = "subject_name";
    public static final String SUBJECT_CODE = "subject_code";
    public static final String EXAM_NAME = "exam_name";
    public static final String EXAM_CODE = "exam_code";

    DB_Multiple_Accounts(Context context) {
        super(context , DATABASE_NAME, null , DATABASE_VERSION);
        this.context  = context;

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SESSION_NUM + " TEXT, " + SCHOOL_NAME + " TEXT, " + TABLE_PASSWORD + " TEXT, "
                + CLASS_IDS + " TEXT, " + SUBJECT_NAME + " TEXT, " + SUBJECT_CODE + " TEXT, "
                + EXAM_NAME + " TEXT, " + EXAM_CODE + " TEXT, "+ STATUS + " TEXT)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
    /**
     * Example: calling it twice with class "5" leaves one row for "5", holding the second call's
     * section, password and status under a new id. Only these four columns are filled; the others
     * stay NULL.
     */
    public boolean insert_classes(String class_name,String section_name,String pass,String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor=db.rawQuery("SELECT id FROM "+TABLE_NAME+" WHERE class_name=?",new String[] { String.valueOf(class_name) });
        // The count only decides whether to delete; the delete then removes every earlier row for
        // that class, however many there are.
        int count = cursor.getCount();
        cursor.close();
        if(count>0) {
            String selection = SESSION_NUM + " = ?";
            String[] selectionArgs = {class_name};
            db.delete(TABLE_NAME, selection, selectionArgs);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(SESSION_NUM,class_name);
        contentValues.put(SCHOOL_NAME,section_name);
        contentValues.put(TABLE_PASSWORD,pass);
        contentValues.put(STATUS,status);
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }
    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The caller must close the returned cursor, and rows come back in no defined order.
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME, null );
        return res;
    }
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,null,null);
        db.close();
    }
}
