/*
 * Keeps a chats table with the same columns as DBHandler_watsapp_chat, but in a database file with
 * a different name, so rows written here are not seen by that class. addShop takes each field as a
 * separate argument and also fills status2. getselectedlimits hands back the raw Cursor, while the
 * other reads copy columns into Whatsapp_datas lists by position. updatestatus marks a receiver's
 * pending rows, which takes them out of getlastall and getlastcount. numberOfRows counts every
 * row, and the delete methods clear one receiver or the whole table.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHandler_watsapp_chat3 extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "whatsapp_chatas";
    // Chats table name
    public static final String TABLE_CHATS= "chats";

    // Chats table column names
    public static final String KEY_ID = "id";
    public static final String KEY_SENDERID = "sender_id";
    public static final String KEY_RECEIVERID = "receiver_id";
    public static final String KEY_SENDERNAME = "sender_name";
    public static final String KEY_RECEIVERNAME = "receiver_name";
    public static final String KEY_CHATID = "chat_id";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_STATUS = "status";
    public static final String KEY_STATUSSENT = "status_sent";
    public static final String KEY_STATUSRECEIVED = "status_received";
    public static final String KEY_MSGTYPE = "type";
    public static final String KEY_SENDDATE = "send_date";
    public static final String KEY_SENDTIME = "send_time";
    public static final String KEY_RECEIVEDATE = "receive_date";
    public static final String KEY_RECEIVETIME = "receive_time";
    public static final String KEY_GROUPNAME = "group_name";
    public static final String KEY_GROUPID = "group_id";
    public static final String KEY_PROFILEID = "profile_id";
    public static final String KEY_PROFILEIMAGE = "profile_image";
    public static final String STATUS2 = "status2";
    public static final String KEY_LASTSEEN = "last_seen";

    private static DBHandler_watsapp_chat3 db;

    /**
     * The constructor is package-private; the file named by DATABASE_NAME is opened on first use.
     */
    DBHandler_watsapp_chat3(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns get indices 0 to 20 in this order. The copying loops below rely on id 0,
        // sender_id 1, receiver_id 2, message 6 and status 7.
        String CREATE_MBMET_TABLE = "CREATE TABLE " + TABLE_CHATS + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_SENDERID + " TEXT," + KEY_RECEIVERID + " TEXT," + KEY_SENDERNAME
                + " TEXT," + KEY_RECEIVERNAME + " TEXT," + KEY_CHATID + " TEXT," + KEY_MESSAGE + " BLOB," + KEY_STATUS + " TEXT," + KEY_STATUSSENT + " TEXT," + KEY_STATUSRECEIVED + " TEXT,"
                + KEY_MSGTYPE + " TEXT," + KEY_SENDDATE + " TEXT," + KEY_SENDTIME + " TEXT," + KEY_RECEIVEDATE + " TEXT,"
                + KEY_RECEIVETIME + " TEXT," + KEY_GROUPNAME + " TEXT," + KEY_GROUPID + " TEXT," + KEY_PROFILEID + " TEXT,"
                + KEY_PROFILEIMAGE + " TEXT," + STATUS2 + " TEXT," + KEY_LASTSEEN + " TEXT)";
        db.execSQL(CREATE_MBMET_TABLE);
    }

    /**
     * Any version change drops the table and every stored row, then recreates it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHATS);
        // Create tables again
        onCreate(db);

    }


    // code to add a new chat message
    public boolean addShop(String senderid,String receiverid,String receivername,String sendername,String message,String status,String statusreceived,String senddate,String sendtime,String status2) {
        // Ten columns are written, including status2. The connection is left open after the
        // insert.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_SENDERID, senderid); // Sender ID
        values.put(KEY_RECEIVERID, receiverid); // Receiver ID
        values.put(KEY_RECEIVERNAME, receivername); // Receiver Name
        values.put(KEY_SENDERNAME, sendername); // Sender Name
        values.put(KEY_MESSAGE, message);
        values.put(KEY_STATUS, status);
        values.put(KEY_STATUSRECEIVED, statusreceived); // Status
        values.put(KEY_SENDDATE, senddate);
        values.put(KEY_SENDTIME, sendtime);
        values.put(STATUS2, status2);

        // Inserting Row
        db.insert(TABLE_CHATS, null, values);
        // The row id from insert is discarded, so every call returns true.
        return true;
    }


    public Cursor getselectedlimits(String senderid) {

        // Keeps up to the 15 newest rows for this receiver_id, re-sorted ascending. With ids 1 to
        // 20 for that receiver, the cursor yields 6 through 20.
        String selectQuery = "SELECT * FROM(SELECT * FROM " + TABLE_CHATS + " WHERE " + "receiver_id" + " = ? " + "ORDER BY id DESC LIMIT 15)ORDER BY id ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(senderid)});

        // The caller owns the returned cursor and must close it. It starts before the first row,
        // with all 21 columns in onCreate order.
        return cursor;

    }

    public List<Whatsapp_datas> getselectedlimits2(String senderid) {
        List<Whatsapp_datas> shoplist = new ArrayList<Whatsapp_datas>();

        // Allows up to 500 rows for the receiver. Both sorts are DESC, so the newest message comes
        // first.
        String selectQuery = "SELECT * FROM(SELECT * FROM " + TABLE_CHATS + " WHERE " + "receiver_id" + " = ? " + "ORDER BY id DESC LIMIT 500)ORDER BY id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(senderid)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Whatsapp_datas shop = new Whatsapp_datas();
                // The integer id is read as decimal text and parsed back to an int.
                shop.setId(Integer.parseInt(cursor.getString(0)));
                shop.setSender_id(cursor.getString(1));
                shop.setReceiver_id(cursor.getString(2));
                shop.setMessage(cursor.getString(6));
                shop.setStatus(cursor.getString(7));
                // Adding shop to list
                shoplist.add(shop);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return shoplist;

    }

    public List<Whatsapp_datas> getlastall() {
        List<Whatsapp_datas> shoplist = new ArrayList<Whatsapp_datas>();

        // Applies to all receivers. NULL status_received fails the != comparison, so those rows
        // are skipped like 'RECEIVED' ones.
        String selectQuery = "SELECT * FROM(SELECT * FROM " + TABLE_CHATS + " WHERE " + "status_received" + "!=" + "'RECEIVED'" +  "ORDER BY id DESC LIMIT 10)ORDER BY id ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Adds the up to 10 newest rows, oldest first, as in DBHandler_watsapp_chat.getlastall.
        if (cursor.moveToFirst()) {
            do {
                Whatsapp_datas shop = new Whatsapp_datas();
                shop.setId(Integer.parseInt(cursor.getString(0)));
                shop.setSender_id(cursor.getString(1));
                shop.setReceiver_id(cursor.getString(2));
                shop.setMessage(cursor.getString(6));

                // Adding shop to list
                shoplist.add(shop);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return shoplist;

    }

    public List<Whatsapp_datas> getlast(String receiverid) {
        List<Whatsapp_datas> shoplist = new ArrayList<Whatsapp_datas>();

        String selectQuery = "SELECT * FROM(SELECT * FROM " + TABLE_CHATS + " WHERE " + "receiver_id" + " = ? " + "ORDER BY id DESC LIMIT 1)ORDER BY id ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(receiverid)});

        // At most one row comes back. moveToLast reaches it, then moveToNext returns false, so the
        // list has zero or one element.
        if (cursor.moveToLast()) {
            do {
                Whatsapp_datas shop = new Whatsapp_datas();
                shop.setId(Integer.parseInt(cursor.getString(0)));
                shop.setSender_id(cursor.getString(1));
                shop.setReceiver_id(cursor.getString(2));
                shop.setMessage(cursor.getString(6));

                // Adding shop to list
                shoplist.add(shop);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return shoplist;

    }

    public List<Whatsapp_datas> getlastcount(String receiverid) {
        List<Whatsapp_datas> shoplist = new ArrayList<Whatsapp_datas>();

        // Counts this receiver's rows whose status_received is set and not 'RECEIVED'; only id is
        // fetched, since just the count is used.
        String selectQuery = "SELECT id FROM " + TABLE_CHATS + " WHERE " + "status_received" + "!=" + "'RECEIVED'" + " AND "+ "receiver_id" + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor crs = db.rawQuery(selectQuery, new String[]{String.valueOf(receiverid)});

        // The single returned element carries the count as text, such as "0" when nothing matches.
        Whatsapp_datas shop = new Whatsapp_datas();
        String linksCount = String.valueOf(crs.getCount());
        crs.close();
        shop.setcount(linksCount);
        shoplist.add(shop);

        return shoplist;
    }

    //update status
    public void updatestatus(String id,String status)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues additional = new ContentValues();
        additional.put(KEY_STATUSRECEIVED, status);
        additional.put(KEY_MSGTYPE, status);
        // Writes status into status_received and type for rows whose receiver_id equals id and
        // that are not yet 'RECEIVED'. Rows with NULL status_received are not matched.
        db.update(TABLE_CHATS, additional,KEY_RECEIVERID+"=?" + " AND " + KEY_STATUSRECEIVED + "!='RECEIVED' ", new String[]{String.valueOf(id)});
    }

    //delete all messages of the receiver
    public void deleteShop(Whatsapp_datas shop) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the receiver id of shop is read; every row with that receiver_id is deleted.
        db.delete(TABLE_CHATS, KEY_RECEIVERID + " = ?",new String[]{String.valueOf(shop.getReceiver_id())});
        db.close();
    }

    //delete all messages of the receiver
    public void deletestotext(Whatsapp_datas shop) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes the same rows as deleteShop.
        db.delete(TABLE_CHATS, KEY_RECEIVERID + " = ?",new String[]{String.valueOf(shop.getReceiver_id())});
        db.close();
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries counts every row in the table and returns a long, which is narrowed to
        // int here.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_CHATS);
        return numRows;
    }

    //delete whole table
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row, but the table itself stays.
        db.delete(TABLE_CHATS, null, null);
        db.close();
    }






}
