/*
 * Stores chat messages in one SQLite table and reads them back as Whatsapp_datas lists. onCreate
 * builds the chats table, and every read copies columns by their position in that CREATE
 * statement, so index 6 is the message and 11 and 12 are the send date and time. addShop inserts a
 * row with a status_received value chosen by the caller. updatestatus later rewrites
 * status_received and type for one receiver's rows that are not yet 'RECEIVED', which takes them
 * out of getlastall and out of the getlastcount total. The delete methods clear one receiver's
 * rows or the whole table.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHandler_watsapp_chat extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "whatsapp_chata";
    // Chats table name
    private static final String TABLE_CHATS= "chats";

    // Chats table column names
    private static final String KEY_ID = "id";
    private static final String KEY_SENDERID = "sender_id";
    private static final String KEY_RECEIVERID = "receiver_id";
    private static final String KEY_SENDERNAME = "sender_name";
    private static final String KEY_RECEIVERNAME = "receiver_name";
    private static final String KEY_CHATID = "chat_id";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_STATUS = "status";
    private static final String KEY_STATUSSENT = "status_sent";
    private static final String KEY_STATUSRECEIVED = "status_received";
    private static final String KEY_MSGTYPE = "type";
    private static final String KEY_SENDDATE = "send_date";
    private static final String KEY_SENDTIME = "send_time";
    private static final String KEY_RECEIVEDATE = "receive_date";
    private static final String KEY_RECEIVETIME = "receive_time";
    private static final String KEY_GROUPNAME = "group_name";
    private static final String KEY_GROUPID = "group_id";
    private static final String KEY_PROFILEID = "profile_id";
    private static final String KEY_PROFILEIMAGE = "profile_image";
    private static final String STATUS2 = "status2";
    private static final String KEY_LASTSEEN = "last_seen";

    private static DBHandler_watsapp_chat db;

    /**
     * The constructor is package-private, so only classes in com.eldato can create the helper. The
     * database file is opened on the first getWritableDatabase call, not here.
     */
    DBHandler_watsapp_chat(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order fixes the indices the read loops use: id 0, sender_id 1, receiver_id 2,
        // sender_name 3, receiver_name 4, chat_id 5, message 6, status 7, status_sent 8,
        // status_received 9, type 10, send_date 11, send_time 12. Inserting or reordering a column
        // shifts every index after it.
        String CREATE_MBMET_TABLE = "CREATE TABLE " + TABLE_CHATS + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_SENDERID + " TEXT," + KEY_RECEIVERID + " TEXT," + KEY_SENDERNAME
                + " TEXT," + KEY_RECEIVERNAME + " TEXT," + KEY_CHATID + " TEXT," + KEY_MESSAGE + " BLOB," + KEY_STATUS + " TEXT," + KEY_STATUSSENT + " TEXT," + KEY_STATUSRECEIVED + " TEXT,"
                + KEY_MSGTYPE + " TEXT," + KEY_SENDDATE + " TEXT," + KEY_SENDTIME + " TEXT," + KEY_RECEIVEDATE + " TEXT,"
                + KEY_RECEIVETIME + " TEXT," + KEY_GROUPNAME + " TEXT," + KEY_GROUPID + " TEXT," + KEY_PROFILEID + " TEXT,"
                + KEY_PROFILEIMAGE + " TEXT," + STATUS2 + " TEXT," + KEY_LASTSEEN + " TEXT)";
        db.execSQL(CREATE_MBMET_TABLE);
    }

    /**
     * Any version change drops the chats table with every stored message and recreates it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHATS);
        // Create tables again
        onCreate(db);

    }


    // code to add a new chat message
    public void addShop(Whatsapp_datas shop) {
        // Only nine columns are written. id comes from AUTOINCREMENT, and the rest, such as type
        // and the receive date and time, stay NULL until an update sets them.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_SENDERID, shop.getSender_id()); // Sender ID
        values.put(KEY_RECEIVERID, shop.getReceiver_id()); // Receiver ID
        values.put(KEY_RECEIVERNAME, shop.getReceiver_name()); // Receiver Name
        values.put(KEY_SENDERNAME, shop.getSender_name()); // Sender Name
        values.put(KEY_MESSAGE, shop.getMessage());
        values.put(KEY_STATUS, shop.getStatus());
        values.put(KEY_STATUSRECEIVED, shop.getStatus_received()); // Status
        values.put(KEY_SENDDATE, shop.getsenddate());
        values.put(KEY_SENDTIME, shop.getsendtime());


        // Inserting Row
        db.insert(TABLE_CHATS, null, values);
        // Closing ends the helper's shared connection; the next getWritableDatabase call opens a
        // new one.
        db.close(); // Closing database connection
    }


    public List<Whatsapp_datas> getselectedlimits(String senderid) {
        List<Whatsapp_datas> shoplist = new ArrayList<Whatsapp_datas>();

        // The inner query keeps the 15 highest ids whose receiver_id equals senderid, and the
        // outer query re-sorts them ascending. With ids 1 to 20 for that receiver, the list holds
        // 6 through 20 in that order. A null senderid is bound as the text "null" by
        // String.valueOf.
        String selectQuery = "SELECT * FROM(SELECT * FROM " + TABLE_CHATS + " WHERE " + "receiver_id" + " = ? " + "ORDER BY id DESC LIMIT 15)ORDER BY id ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(senderid)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Whatsapp_datas shop = new Whatsapp_datas();
                // id is an integer column; getString returns its decimal text, which parseInt
                // turns back into an int.
                shop.setId(Integer.parseInt(cursor.getString(0)));
                shop.setSender_id(cursor.getString(1));
                shop.setReceiver_id(cursor.getString(2));
                shop.setSender_name(cursor.getString(3));
                shop.setMessage(cursor.getString(6));
                shop.setStatus(cursor.getString(7));
                shop.setSend_date(cursor.getString(11));
                shop.setSend_time(cursor.getString(12));
                // Adding shop to list
                shoplist.add(shop);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return shoplist;

    }

    public List<Whatsapp_datas> getselectedlimits2(String senderid) {
        List<Whatsapp_datas> shoplist = new ArrayList<Whatsapp_datas>();

        // Uses the same receiver filter as getselectedlimits but allows up to 500 rows. Both sorts
        // are DESC, so the list starts with the newest message.
        String selectQuery = "SELECT * FROM(SELECT * FROM " + TABLE_CHATS + " WHERE " + "receiver_id" + " = ? " + "ORDER BY id DESC LIMIT 500)ORDER BY id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(senderid)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Whatsapp_datas shop = new Whatsapp_datas();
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

        // Reads across all receivers. A row whose status_received is NULL fails the != test in
        // SQL, so it is left out along with the 'RECEIVED' rows.
        String selectQuery = "SELECT * FROM(SELECT * FROM " + TABLE_CHATS + " WHERE " + "status_received" + "!=" + "'RECEIVED'" +  "ORDER BY id DESC LIMIT 10)ORDER BY id ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Adds the up to 10 newest rows, oldest first.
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

        // LIMIT 1 leaves at most the newest row for this receiver.
        String selectQuery = "SELECT * FROM(SELECT * FROM " + TABLE_CHATS + " WHERE " + "receiver_id" + " = ? " + "ORDER BY id DESC LIMIT 1)ORDER BY id ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(receiverid)});

        // moveToLast lands on that single row, and the following moveToNext returns false. The
        // loop therefore runs once, or not at all when nothing matches.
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

        // Only id is selected because just the row count is used. The count covers this receiver's
        // rows whose status_received is non-NULL and not 'RECEIVED'.
        String selectQuery = "SELECT id FROM " + TABLE_CHATS + " WHERE " + "status_received" + "!=" + "'RECEIVED'" + " AND "+ "receiver_id" + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor crs = db.rawQuery(selectQuery, new String[]{String.valueOf(receiverid)});

        // The count goes back as text inside one Whatsapp_datas, so the list always has exactly
        // one element: "3" when three rows match, "0" when none do.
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
        // The same value is written to both status_received and type, and id is matched against
        // receiver_id. Rows already 'RECEIVED', or with NULL status_received, are left untouched.
        // Once 'RECEIVED' has been written, later calls for that id skip those rows.
        db.update(TABLE_CHATS, additional,KEY_RECEIVERID+"=?" + " AND " + KEY_STATUSRECEIVED + "!='RECEIVED' ", new String[]{String.valueOf(id)});
    }

    //delete all messages of the receiver
    public void deleteShop(Whatsapp_datas shop) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the receiver id of shop is read; every row with that receiver_id is removed,
        // whoever sent it.
        db.delete(TABLE_CHATS, KEY_RECEIVERID + " = ?",
                new String[]{String.valueOf(shop.getReceiver_id())});
        db.close();
    }

    //delete all messages of the receiver
    public void deletestotext(Whatsapp_datas shop) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the same rows as deleteShop, matching on the receiver id alone.
        db.delete(TABLE_CHATS, KEY_RECEIVERID + " = ?",
                new String[]{String.valueOf(shop.getReceiver_id())});
        db.close();
    }

    //delete whole table
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row. The table and its AUTOINCREMENT counter remain,
        // so new rows get ids above the deleted ones.
        db.delete(TABLE_CHATS, null, null);
        db.close();
    }





}
