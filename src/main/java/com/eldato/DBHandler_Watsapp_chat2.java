/*
 * Stores chat messages in a local SQLite table and returns them as cursors. addShop inserts a
 * message with its sender, receiver, text, status and send timestamp. updatestatus later rewrites
 * the delivery columns for one receiver, and getselectedlimits reads back that receiver's latest
 * fifteen rows in id order. deleteShop and deleteAll remove rows and close the connection, which
 * the helper reopens on the next call. onUpgrade drops and rebuilds the table, discarding stored
 * messages.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHandler_Watsapp_chat2 extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "whatsap_chats";
    private static final String TABLE_CHATS = "chatss";

    public static final String KEY_ID = "id";
    public static final String KEY_SENDERID = "sender_id";
    public static final String KEY_RECEIVERID = "receiver_id";
    public static final String KEY_SENDERNAME = "sender_name";
    public static final String KEY_RECEIVERNAME= "receiver_name";
    public static final String KEY_CHATID = "chat_id";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_STATUS = "status";
    public static final String KEY_STATUSSENT= "status_sent";
    public static final String KEY_STATUSRECEIVED= "status_received";
    public static final String KEY_SENDTIME = "send_time";
    public static final String KEY_SENDDATE= "send_date";
    public static final String ATTACH_STATUS = "attach_status";
    public static final String KEY_RECEIVETIME = "receive_time";
    public static final String KEY_RECEIVEDATE= "receive_date";
    public static final String KEY_MSGTYPE= "type";
    public static final String KEY_GROUPNAME= "group_name";
    public static final String KEY_GROUPID= "group_id";
    public static final String KEY_PROFILEID= "profile_id";
    public static final String KEY_PROFILEIMAGE= "profile_image";
    public static final String KEY_LASTSEEN= "last_seen";










    SharedPreferences File;   Context context;



    /**
     * Only name and version are recorded here; the file is opened or created on the first get
     * call.
     */
    DBHandler_Watsapp_chat2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    // Creating Table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // message is declared BLOB, but addShop writes a String, which SQLite keeps as TEXT.
        String CREATE_PERSONS_TABLE = "CREATE TABLE " + TABLE_CHATS + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_SENDERID + " TEXT," + KEY_RECEIVERID + " TEXT,"+KEY_SENDERNAME+" TEXT,"
                +KEY_RECEIVERNAME+" TEXT,"+ KEY_CHATID+" TEXT,"+ KEY_MESSAGE+" BLOB,"+KEY_STATUS+" TEXT,"+KEY_STATUSSENT+" TEXT,"
                +KEY_STATUSRECEIVED+" TEXT,"+KEY_MSGTYPE+" TEXT,"+KEY_SENDDATE+" TEXT,"+KEY_SENDTIME+" TEXT,"+ATTACH_STATUS+" TEXT,"
                +KEY_RECEIVEDATE+" TEXT,"+KEY_RECEIVETIME+" TEXT,"
                +KEY_GROUPNAME+" TEXT,"+KEY_GROUPID+" TEXT,"+KEY_PROFILEID+" TEXT,"+KEY_PROFILEIMAGE+" TEXT,"
                +KEY_LASTSEEN+" TEXT"
                + ")";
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

    public void updatestatus(String receiverid,String stats){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv=new ContentValues();
        // Both status_received and type receive the same value.
        cv.put(KEY_STATUSRECEIVED,stats);
        cv.put(KEY_MSGTYPE,stats);




        // Rows whose status_received is NULL are not changed, because NULL != 'RECEIVED' is not
        // true in SQL. The test is case-sensitive: a row holding 'received' still counts as not
        // received. Every other row for the receiver is rewritten, however many there are.
        db.update(TABLE_CHATS,cv,KEY_RECEIVERID+"=? AND "+KEY_STATUSRECEIVED+"!='RECEIVED' ",new String[]{String.valueOf(receiverid)});

    }



    public void deleteShop(Whatsapp_datas shp_ali) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every message to that receiver, not one row; the id is bound as text through
        // String.valueOf.
        db.delete(TABLE_CHATS, KEY_RECEIVERID + " = ?",   new String[] { String.valueOf(shp_ali.getReceiver_id()) });
        db.close();
    }

    public boolean addShop(String sender_id, String receiver_id,String receiver_name, String sender_name, String msg,
                           String msg_type, String msg_status, String date, String time,String attach) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contc = new ContentValues();
        contc.put(KEY_SENDERID, sender_id);
        contc.put(KEY_RECEIVERID, receiver_id);
        contc.put(KEY_RECEIVERNAME,receiver_name );
        contc.put(KEY_SENDERNAME,sender_name);
        contc.put(KEY_MESSAGE,msg);
        // msg_type goes into status and msg_status into status_received. chat_id, type, the
        // receive date and time, and the group and profile columns stay NULL. A NULL msg_status
        // makes updatestatus skip the row.
        contc.put(KEY_STATUS,msg_type);
        contc.put(KEY_STATUSRECEIVED,msg_status);
        contc.put(KEY_SENDDATE,date);
        contc.put(KEY_SENDTIME,time);
        contc.put(ATTACH_STATUS,attach);


        db.insert(TABLE_CHATS, null, contc);

        // The row id or -1 from insert is not looked at; true is returned either way.
        return true;
    }



    // Last 15 messages for the receiver, oldest first

    public Cursor getselectedlimits(String sender_id) {
        // Filters on receiver_id with the argument. The inner query takes the 15 highest ids and
        // the outer one re-sorts them ascending. For example, with ids 1 to 20 for that receiver,
        // the inner query yields 20 down to 6 and the caller gets 6 through 20. With fewer than 15
        // rows, all of them come back.
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = " SELECT * FROM(SELECT * FROM"+" "+TABLE_CHATS+" WHERE"+" "+KEY_RECEIVERID+" = ? ORDER BY "+KEY_ID+" DESC LIMIT 15)ORDER BY "+KEY_ID+" ASC";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, new String[]{String.valueOf(sender_id)});
        return mcor;
    }

    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        // A COUNT(*) over every message, cast from long to int.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_CHATS);
        return numRows;
    }

    // Getting all chat rows
    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Ascending id is insertion order, because autoincrement ids only grow.
        String selectQuery = "SELECT * FROM " + TABLE_CHATS + " ORDER BY "+KEY_ID+" ASC";

        Cursor mcor = null;
        mcor = db.rawQuery(selectQuery, null);
        return mcor;
    }


    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // With null for both the where clause and its arguments, delete removes every row.
        db.delete(TABLE_CHATS, null, null);
        db.close();
    }
}
