/*
 * Stores shops in the single table shops of the SQLite database exam_marks, with an integer id
 * followed by name, shop_address and internals as text. addShop and updateShop turn Shop objects
 * into rows, and getShop and getAllShops rebuild Shop objects from rows. Each method fetches its
 * own handle through getReadableDatabase or getWritableDatabase. addShop, deleteShop and deleteAll
 * close that handle afterwards, while the others leave it open. The updateContact, updateContact2
 * and updatedetails methods select rows by name rather than id, so they touch every row that
 * shares that name.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "exam_marks";
    private static final String KEY_ID = "id";
    private static final String TABLE_SHOPS = "shops";
    private static final String KEY_NAME = "name";
    private static final String KEY_SH_ADDR = "shop_address";
    private static final String KEY_INTERNAL = "internals";
    private static DBHandler db;

    public DBHandler(Context context) {
        // The version is passed as the literal 1, equal to DATABASE_VERSION; raising it would run
        // onUpgrade.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_SHOPS + "("
                + KEY_ID  +" INTEGER PRIMARY KEY,"
                + KEY_NAME + " TEXT," + KEY_SH_ADDR + " TEXT,"
                + KEY_INTERNAL + " TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOPS);

        // Create tables again
        onCreate(db);
    }

    public void addShop(Shop contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        // No id is put, so SQLite assigns the next rowid to the INTEGER PRIMARY KEY column.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, contact.getName());
        values.put(KEY_SH_ADDR, contact.getAddress());
        values.put(KEY_INTERNAL, contact.getInternals());

        // Inserting Row
        db.insert(TABLE_SHOPS, null, values);
        db.close(); // Closing database connection
    }

    public Shop getShop(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_SHOPS, new String[] { KEY_ID,
                        KEY_NAME, KEY_SH_ADDR, KEY_INTERNAL }, KEY_ID+ "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        // If no row has the given id, moveToFirst leaves the cursor before any row and the
        // getString calls below throw. Column 0 is parsed as the int id.
        if (cursor != null)
            cursor.moveToFirst();

        Shop contact = new Shop(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3));
        cursor.close();
        // return contact
        return contact;
    }


    public List<Shop> getAllShops() {
        List<Shop> contactList = new ArrayList<Shop>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SHOPS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // Columns are read by position, so the order id, name, shop_address, internals from
            // onCreate must hold. An empty table gives an empty list.
            do {
                Shop contact = new Shop();
                contact.setId(Integer.parseInt(cursor.getString(0)));
                contact.setName(cursor.getString(1));
                contact.setAddress(cursor.getString(2));
                contact.setInternals(cursor.getString(3));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    public int getShopsCount() {
        // The count comes from fetching every row and asking the cursor for its size, so it costs
        // as much as reading the whole table.
        String countQuery = "SELECT  * FROM " + TABLE_SHOPS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public boolean updateContact(String name, String shop_address) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_SH_ADDR, shop_address);

        // Returns true when at least one row with this name changed; every row with that name gets
        // the new address.
        return db.update(TABLE_SHOPS, contentValues, KEY_NAME + "=?", new String[] { name }) > 0;
    }


    public boolean updateContact2(String name, String internals) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_INTERNAL, internals);

        return db.update(TABLE_SHOPS, contentValues, KEY_NAME + "=?", new String[] { name }) > 0;
    }


    /**
     * The internals argument is written to the shop_address column, as in updateContact, and the
     * changed-row count is not returned.
     */
    public void updatedetails(String name, String internals) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_SH_ADDR, internals);

       db.update(TABLE_SHOPS, contentValues, KEY_NAME + "=?", new String[] { name });
    }

    // Updating single contact
    public int updateShop(Shop contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // internals is not put, so updateShop leaves that column as it was.
        values.put(KEY_NAME, contact.getName());
        values.put(KEY_SH_ADDR, contact.getAddress());

        // Changes the row whose id is getId(). It returns the count of rows changed.
        return db.update(TABLE_SHOPS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getId()) });
    }

    // Deleting single contact
    public void deleteShop(Shop contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SHOPS, KEY_ID+ " = ?",
                new String[] { String.valueOf(contact.getId()) });
        db.close();
    }

    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause makes SQLite delete every row while keeping the table.
        db.delete(TABLE_SHOPS,
                null, null);
        db.close();
    }
}
