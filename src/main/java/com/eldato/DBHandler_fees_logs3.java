/*
 * Records fee payments in a separate SQLite database, "fedora_flog": one row per payment with
 * student, amounts paid and balance, and payment details. insertPerson appends a row. The counting
 * and summing methods run one aggregate query, read its single row, close the cursor and return a
 * number; the other query methods return open cursors that the caller must close.
 * getadmissisonfees does not read this database: it queries the fee-structure table through a
 * DBHandler_fees_details built from the stored context.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHandler_fees_logs3 extends SQLiteOpenHelper {

	SharedPreferences File;
	Context context;

    private static DBHandler_fees_logs3 db;
	private static final int DATABASE_VERSION = 1;
	/**
	 * A database file of its own, apart from the "fedora_fees" file used by
	 * DBHandler_fees_details.
	 */
	private static final String DATABASE_NAME = "fedora_flog";
	private static final String TABLE_CHATS = "flogs";

	private static final String KEY_ID = "id";
	private static final String REG_DATE = "reg_date";
	private static final String TIME = "time";
	public static final String KEY_IDS = "ids";
	public static final String DATE = "date";
	public static final String INVOICE_NO = "invoice_no";
	public static final String STUDENT_CLASS = "student_class";
	public static final String STUDENT_SECTION = "student_section";
	public static final String CATEGORY = "category";

	public static final String TOTAL_FEES = "total_fees";
	public static final String FEES_TERMS = "fees_terms";
	/**
	 * Stored as text and added up by getsecamount, getpaidamount and totalfees.
	 */
	public static final String FEES_PAID = "fees_paid";
	/**
	 * getpendingcounts compares this text column with the text '0'.
	 */
	public static final String FEES_BALANCE = "fees_balance";
	public static final String STUDENT_TOTAL_BALANCE = "student_total_balance";
	public static final String PAYMENT_MODE = "payment_mode";
	public static final String PAYMENT_NO = "payment_no";
	public static final String PAYMENT_REFERENCE = "payment_reference";

	public static final String ADMISSION_NO = "admission_no";
	public static final String RANDOM_ADMISSION = "random_admission";
	public static final String STUDENT_REG_NUM = "student_reg_num";
	public static final String STUDENT_NAME = "student_name";

	public static final String STATUS = "status";
	private static final String STATUS2 = "status2";
	private static final String STATUS3 = "status3";


    /**
     * The stored context is reused later to open the fee-structure database in getadmissisonfees.
     */
    DBHandler_fees_logs3(Context context) {
        super(context, DATABASE_NAME,null, DATABASE_VERSION);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CHATS + "("
        		 + KEY_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
        		 + KEY_IDS+ " TEXT,"
        		 + DATE + " TEXT,"
        		 + TIME + " TEXT,"
        		 + INVOICE_NO + " TEXT,"
        		+ STUDENT_CLASS + " TEXT,"
        		+ STUDENT_SECTION + " TEXT,"
        		+ CATEGORY + " TEXT,"
        		+ TOTAL_FEES + " TEXT,"
        		+ FEES_TERMS + " TEXT,"

        		+ ADMISSION_NO + " TEXT,"
				+ RANDOM_ADMISSION + " TEXT,"
				+ STUDENT_NAME + " TEXT,"
				+ STUDENT_REG_NUM + " TEXT,"

        		+ FEES_PAID + " TEXT,"
        		+ FEES_BALANCE + " TEXT,"
        		+ STUDENT_TOTAL_BALANCE + " TEXT,"

        		+ PAYMENT_MODE + " TEXT,"

				+ PAYMENT_NO+ " TEXT,"
				+ PAYMENT_REFERENCE + " TEXT,"
        		+ STATUS+ " TEXT,"
        		+ STATUS2+ " TEXT,"
        		+ STATUS3 + " TEXT,"
        		+ REG_DATE + " TEXT"
        		 + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    /**
     * Any version change discards the whole payment log.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHATS);
        // Create tables again
        onCreate(db);
    }

	/** ids, time, invoice number and student id are not stored */
	public boolean insertPerson(String mids,
								String mdate,
								String mtime,
								String minvoice_no,
								String mstudid,
								String mrandom_admission,
								String madmission_no,
								String mstudent_name,
								String mstudent_reg_num,
								String mclass,
								String msection,
								String mfees_paid,
								String mcategory,
								String mtotal_fees,
								String mfees_balance,
								String mfees_terms,
								String mstudent_total_balance,
								String mpayment_mode,
								String mpayment_no,
								String mpayment_reference) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		// The status columns and reg_date are also left NULL on every row this method writes.
		values.put(DATE, mdate);
		values.put(STUDENT_CLASS, mclass);
		values.put(STUDENT_SECTION, msection);
		values.put(CATEGORY, mcategory);
		values.put(TOTAL_FEES, mtotal_fees);

		values.put(ADMISSION_NO,madmission_no);
		values.put(RANDOM_ADMISSION, mrandom_admission);
		values.put(STUDENT_REG_NUM, mstudent_reg_num);
		values.put(STUDENT_NAME, mstudent_name);

		values.put(FEES_PAID, mfees_paid);
		values.put(FEES_BALANCE, mfees_balance);
		values.put(FEES_TERMS,mfees_terms);
		values.put(STUDENT_TOTAL_BALANCE, mstudent_total_balance);

		values.put(PAYMENT_MODE, mpayment_mode);

		values.put(PAYMENT_NO, mpayment_no);
		values.put(PAYMENT_REFERENCE, mpayment_reference);
		// Inserting Row
		db.insert(TABLE_CHATS, null, values);

		// The row id returned by insert is discarded; the result is true in every case.
		return true;
	}

	/**getting general fees details*/

	/** distinct classes */
	public Cursor gettotalfees() {
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		// There is no ORDER BY, so classes come back in whatever order SQLite produces.
		String query = "SELECT distinct " + STUDENT_CLASS + ""
				+ " FROM "
				+ TABLE_CHATS ;
		Cursor crs = sqLiteDatabase.rawQuery(query,null);
		return crs;
	}

	public int getpendingcounts(String mstuclassb3){
		// The balance is compared as text: "250" and "0.5" sort after "0" and are counted, while
		// "0", "" and "-20" are not.
		String ipCountQIP = "SELECT count(id) FROM "  + TABLE_CHATS +" WHERE "+ STUDENT_CLASS +"=? AND "+ FEES_BALANCE +" >'0'";
		SQLiteDatabase db2    = this.getReadableDatabase();
		Cursor cursor = db2.rawQuery(ipCountQIP,new String[]{String.valueOf(mstuclassb3)});
		int datacount = 0;
		// A count query yields exactly one row, so the loop runs once. count never returns NULL,
		// so parseInt gets a whole-number string.
		if (cursor.moveToFirst()) {
			do {
				String s = cursor.getString(0);
				datacount = datacount + Integer.parseInt(s);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return datacount;
	}
	/**
	 * Every payment row for the class and section is returned, so a student who paid twice appears
	 * twice.
	 */
	public Cursor getstudents(String sc, String s){
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String query = "SELECT * FROM " + TABLE_CHATS  + " WHERE "
				+ STUDENT_CLASS + "=?"
				+ " AND " + STUDENT_SECTION + "=?";
		Cursor crs = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(sc), String.valueOf(s)});
		return crs;
	}
	/**paid amount of a section*/
	public long getsecamount(String sec, String clsa){
		// SUM over no rows is NULL, which getLong reads as 0. A fractional sum, for example "1200"
		// plus "300.5" = 1500.5, is truncated to 1500.
		long datacount = 0;
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String cashjobf = "SELECT SUM("+FEES_PAID+") FROM "
				+ TABLE_CHATS + " WHERE " + STUDENT_CLASS + "=?"
				+ " AND " + STUDENT_SECTION + "=?";
		Cursor cursor = sqLiteDatabase.rawQuery(cashjobf,new String[]{String.valueOf(sec), String.valueOf(clsa)});
		if (cursor.moveToFirst()) {
			do {
				datacount = datacount + cursor.getLong(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return datacount;
	}

	/**
	 * Counts payment rows, not distinct students.
	 */
	public  long getsectotalcounts(String mclaws,String msecws){
		long datacount = 0;
		SQLiteDatabase db2    = this.getReadableDatabase();
		String ipCountQIP = "SELECT count(id) FROM "  + TABLE_CHATS +
				" WHERE "+ STUDENT_CLASS +"=?" +
				" AND "+ STUDENT_SECTION +"=? " ;
		Cursor cursor = db2.rawQuery(ipCountQIP,new String[]{String.valueOf(mclaws), String.valueOf(msecws)});
		if (cursor.moveToFirst()) {
			do {
				datacount = datacount + cursor.getLong(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return datacount;
	}

	public int getpaidamount(String sec){
		// The sum is read with getInt, so a NULL sum reads as 0 and a fractional sum such as
		// "1500.5" is truncated to a whole number.
		String ipCountQIP = "SELECT  SUM(" + FEES_PAID + ") FROM " + TABLE_CHATS + " WHERE " + STUDENT_CLASS + "=? ";
		SQLiteDatabase db2 = this.getReadableDatabase();
		Cursor cursor = db2.rawQuery(ipCountQIP, new String[]{String.valueOf(sec)});
		int datacount = 0;
		if (cursor.moveToFirst()) {
			do {
				datacount = datacount + cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return datacount;
	}

	/**
	 * Counts every row of the class whatever its balance. Subtracting getpendingcounts from this
	 * leaves the rows whose balance is not above '0'; for example, 10 rows with 3 pending leave 7.
	 */
	public int getpaidcounts(String sec){
		String ipCountQIP = "SELECT  count(id) FROM "  + TABLE_CHATS + " WHERE "+ STUDENT_CLASS +"=? ";
		SQLiteDatabase db2    = this.getReadableDatabase();
		Cursor cursor = db2.rawQuery(ipCountQIP,new String[]{String.valueOf(sec)});
		int datacount = 0;
		if (cursor.moveToFirst()) {
			do {
				String s = cursor.getString(0);
				datacount = datacount + Integer.parseInt(s);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return datacount;
	}

	/**
	 * Gives the distinct sections that have payment rows in one class.
	 */
	public Cursor getsectionfees(String mclaws1)
	{
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String query = "SELECT  DISTINCT "
				+ STUDENT_SECTION + ""
				+ " FROM "
				+ TABLE_CHATS
				+ " WHERE "+ STUDENT_CLASS +"=?" ;
		Cursor crs = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(mclaws1)});
		return crs;
	}

	/**
	 * Runs the same count as getpaidcounts: all rows for the class.
	 */
	public int getcounts(String fga){
		String ipCountQIP = "SELECT count(id) FROM "  + TABLE_CHATS +" WHERE "+ STUDENT_CLASS +"=?";
		SQLiteDatabase db2    = this.getReadableDatabase();
		Cursor cursor = db2.rawQuery(ipCountQIP,new String[]{String.valueOf(fga)});
		int datacount = 0;
		if (cursor.moveToFirst()) {
			do {
				String s = cursor.getString(0);
				datacount = datacount + Integer.parseInt(s);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return datacount;
	}
		/**
		 * A single row holds three sums over the whole log; on an empty table all three are NULL.
		 */
		public Cursor totalfees()
	{
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String query = "SELECT "
				+ "SUM(" + TOTAL_FEES + "),"
				+ "SUM(" + FEES_PAID+ "),"
				+ "SUM(" + FEES_BALANCE + ")"
				+ " FROM "
				+ TABLE_CHATS ;
		Cursor crs = sqLiteDatabase.rawQuery(query,null);
		return crs;
	}

/** getting fees details */

	public Cursor getadmissisonfees(String ss,String sls)
	{
		// A fresh DBHandler_fees_details opens the "fedora_fees" file, creating it through that
		// class's onCreate if it does not exist yet. The query runs there, not on flogs.
		SQLiteDatabase sqLiteDatabase = new DBHandler_fees_details(context).getReadableDatabase();
		// The term columns are in the fee structures (fees_lists of the fee details database); this
		// database's flogs table has none.
		String query = "SELECT SUM("+TOTAL_FEES+"),"
                +"SUM(term1),"
                +"SUM(term2),"
                +"SUM(term3),"
                +"SUM(term4),"
                +"SUM(term5),"
                +"SUM(term6),"
                +"SUM(term7),"
                +"SUM(term8),"
                +"MAX(" + FEES_TERMS + ")"
				+ " FROM fees_lists"
				+ " WHERE "+ STUDENT_CLASS +"=?"
				+ " AND "+ STUDENT_SECTION +"=?"
				+ " AND "+ STATUS +"='MAINFEES'" ;
		// The arguments bind in order: class, then section.
		Cursor crs = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(ss), String.valueOf(sls)});
		return crs;
	}

	/**
	 * Rows written by insertPerson leave status NULL, so such rows tie in this sort.
	 */
	public Cursor getallfees(String cs,String ses)
	{
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String query = "SELECT * FROM " + TABLE_CHATS
				+ " WHERE "+ STUDENT_CLASS +"=?"
				+ " AND "+ STUDENT_SECTION +"=?"
				+ " ORDER BY "+ STATUS +" ASC" ;
		Cursor crs = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(cs), String.valueOf(ses)});
		return crs;
	}

	public Cursor getextrafees(String mstuclasst,String mstuclassb)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT * FROM " + TABLE_CHATS
				+ " WHERE "+ STUDENT_CLASS +"=?"
				+ " AND "+ STUDENT_SECTION +"=?"
				+ " AND "+ STATUS +"='OTHERFEES'" ;
		Cursor crs = db.rawQuery(query,new String[]{String.valueOf(mstuclasst), String.valueOf(mstuclassb)});
		return crs;
	}



	/**
	 * queryNumEntries returns a long; it is narrowed to int here.
	 */
	public int numberOfRows(){
				SQLiteDatabase mysqldb = this.getReadableDatabase();
		int numRows = (int) DatabaseUtils.queryNumEntries(mysqldb, TABLE_CHATS);
		return numRows;
	}


	/**
	 * getting all fees log rows
	 * */
	public Cursor getAllPersons() {
		// Sorting on the autoincrement id lists payments in the order they were inserted.
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT * FROM " + TABLE_CHATS + " ORDER BY "+ KEY_ID +" ASC";
		Cursor crs = db.rawQuery(query, null);
		return crs;
	}

	

	/**
	 * Clears the payment log but keeps the table; later ids continue past the highest one ever
	 * issued, and the connection is closed until the next get call reopens it.
	 */
	public void deleteAll(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CHATS,null,null);
		db.close();
	}

	

}
