/*
 * Stores fee-structure rows for classes and sections in a local SQLite database, "fedora_fees",
 * with one table. Each row is a main, bus or other fee entry, told apart by its status column.
 * insertPerson writes rows; the query methods filter on class, section, status or the bus columns
 * and return open cursors that the caller must close. The bus lookups narrow step by step:
 * destination, then stopping, then bus name, then the amount rows. Every value is stored as TEXT,
 * so the sums here rely on SQLite reading numeric-looking text as numbers.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHandler_fees_details extends SQLiteOpenHelper {

	SharedPreferences File;
	Context context;
 
	
	/**
	 * Raising this value makes onUpgrade run, which drops the table and every fee row in it.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "fedora_fees";
	/**
	 * DBHandler_fees_logs3.getadmissisonfees queries this table by the literal name "fees_lists",
	 * so renaming it here breaks that query.
	 */
	private static final String TABLE_CHATS = "fees_lists";


	/**
	 * The AUTOINCREMENT key gives rows in insertion order, which getAllPersons sorts on.
	 */
	private static final String KEY_ID = "id";
	private static final String REG_DATE = "reg_date";
	private static final String TIME = "time";
	/**
	 * The public column names can be passed to Cursor.getColumnIndex on the cursors these methods
	 * return.
	 */
	public static final String KEY_IDS = "ids";
	public static final String DATE = "date";
	public static final String STU_ID = "student_id";
	public static final String STUDENT_CLASS = "student_class";
	public static final String STUDENT_SECTION = "student_section";
	public static final String CATEGORY = "category";


	/**
	 * Held as text; getadmissisonfees adds values such as "1000" and "500" as numbers, giving
	 * 1500.
	 */
	public static final String TOTAL_FEES = "total_fees";
	public static final String FEES_TERMS = "fees_terms";
	/**
	 * Eight per-term amount columns; getadmissisonfees and getbusamount read them in term1 to
	 * term8 order.
	 */
	public static final String TERM8 = "term8";
	public static final String TERM7 = "term7";
	public static final String TERM6 = "term6";
	public static final String TERM5 = "term5";
	public static final String TERM4 = "term4";
	public static final String TERM3 = "term3";
	public static final String TERM2 = "term2";
	public static final String TERM1 = "term1";
	public static final String TERM_STATUS = "term_status";
	public static final String DISCOUNT_FEES = "discount_fees";

	public static final String FEES_ID = "fees_id";
    public static final String FEES_REQUEST = "fees_request";
	public static final String EXTRA = "extra";
	public static final String EXTRA2 = "extra2";
	public static final String EXTRA3 = "extra3";
	public static final String EXTRA4 = "extra4";

	/**
	 * The queries filter on the literal labels 'MAINFEES', 'BUSFEES' and 'OTHERFEES' stored in
	 * this column.
	 */
	public static final String STATUS = "status";
	private static final String STATUS2 = "status2";
	private static final String STATUS3 = "status3";

	public static final String BUS_NAME = "bus_name";
	public static final String BUS_NO = "bus_no";
	public static final String BUS_ID = "bus_id";
	public static final String DESTINATION = "destination";

	public static final String ROUTE_NAME = "route_name";
	public static final String STOPPING_NAME = "stopping_name";
	public static final String ROUTE_ID = "route_id";
	public static final String BUS_ROUTE = "bus_route";



    
    /**
     * The database file is only opened or created on the first getReadableDatabase or
     * getWritableDatabase call; onCreate runs then if the file is new.
     */
    DBHandler_fees_details(Context context) {
        super(context, DATABASE_NAME,null, DATABASE_VERSION);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The last column has no trailing comma. A new column needs one before it, plus a higher
        // DATABASE_VERSION, because onCreate never runs again on an existing database.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CHATS + "("
        		 + KEY_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
        		 + KEY_IDS+ " TEXT,"
        		 + DATE + " TEXT,"
        		 + TIME + " TEXT,"
        		 + STU_ID + " TEXT,"
        		+ STUDENT_CLASS + " TEXT,"
        		+ STUDENT_SECTION + " TEXT,"
        		+ CATEGORY + " TEXT,"
        		+ TOTAL_FEES + " TEXT,"
        		+ FEES_TERMS + " TEXT,"
        		+ TERM8 + " TEXT,"
        		+ TERM7 + " TEXT,"
        		+ TERM6 + " TEXT,"
        		+ TERM5 + " TEXT,"
        		+ TERM4 + " TEXT,"
        		+ TERM3 + " TEXT,"
        		+ TERM2 + " TEXT,"
        		+ TERM1 + " TEXT,"
        		+ TERM_STATUS + " TEXT,"
        		+ DISCOUNT_FEES + " TEXT,"
        		 + FEES_ID+ " TEXT,"
                 + FEES_REQUEST+ " TEXT,"
        		+ BUS_NAME + " TEXT,"
        		+ BUS_NO + " TEXT,"
        		+ BUS_ID + " TEXT,"
        		+ DESTINATION + " TEXT,"
        		 + STATUS+ " TEXT,"
        		 + STATUS2+ " TEXT,"
        		+ STATUS3 + " TEXT,"
        		+ BUS_ROUTE + " TEXT,"
        		+ ROUTE_ID + " TEXT,"
        		+ ROUTE_NAME + " TEXT,"
        		+ STOPPING_NAME + " TEXT,"
        		+ REG_DATE + " TEXT"
        		 + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    /**
     * Any version change discards all stored fee rows; nothing is copied across to the new table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHATS);
        // Create tables again
        onCreate(db);
    }

	/** student id and the extra values are not stored */
	public boolean insertPerson
			(String mids,
			 String mdate,
			 String mtime,
			 String mstudid,
			 String mclass,
			 String msection,
			 String mcategory,
			 String mtotal_fees,
			 String mfees_terms,
			 String mterm8,
			 String mterm7,
			 String mterm6,
			 String mterm5,
			 String mterm4,
			 String mterm3,
			 String mterm2,
			 String mterm1,
			 String mterm_status,
			 String mdiscount_fees,
			 String mfees_id,
			 String mfees_request,
			 String mstatus,
			 String mstatus2,
			 String mstatus3,
			 String mextra,
			 String mextra2,
			 String mextra3,
			 String mextra4,
			 String mbusname,
			 String mbusno,
			 String mbusid,
			 String mbusdestination,
			 String mbusroute,
			 String mrouteid,
			 String mroutename,
			 String mstoppingname) {

		// On first use this call opens or creates the database file, running onCreate before the
		// insert.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Columns given no value here, such as reg_date and student_id, are stored as NULL.
		values.put(KEY_IDS, mids);
		values.put(DATE, mdate);
		values.put(TIME, mtime);
		values.put(STUDENT_CLASS, mclass);
		values.put(STUDENT_SECTION, msection);
		values.put(CATEGORY, mcategory);
		values.put(TOTAL_FEES, mtotal_fees);
		values.put(FEES_TERMS,mfees_terms);
		values.put(TERM8, mterm8);
		values.put(TERM7, mterm7);
		values.put(TERM6, mterm6);
		values.put(TERM5, mterm5);
		values.put(TERM4, mterm4);
		values.put(TERM3, mterm3);
		values.put(TERM2, mterm2);
		values.put(TERM1, mterm1);
		values.put(TERM_STATUS, mterm_status);
		values.put(DISCOUNT_FEES, mdiscount_fees);
		values.put(FEES_ID, mfees_id);
		values.put(FEES_REQUEST, mfees_request);
		values.put(STATUS, mstatus);
		values.put(STATUS2, mstatus2);
		values.put(STATUS3, mstatus3);
		values.put(BUS_NAME, mbusname);
		values.put(BUS_NO,mbusno);
		values.put(DESTINATION, mbusdestination);
		values.put(BUS_ID, mbusid);
		values.put(ROUTE_NAME, mroutename);
		values.put(STOPPING_NAME,mstoppingname);
		values.put(ROUTE_ID, mrouteid);
		values.put(BUS_ROUTE, mbusroute);

		// Inserting Row
		db.insert(TABLE_CHATS, null, values);

		// The row id returned by insert is not passed back, so the result is true in every case.
		return true;
	}

/** getting fees details */

	public Cursor getadmissisonfees(String ss,String sls)
	{
		// The aggregate gives exactly one row, even when nothing matches; then every SUM is NULL.
		// For example, two MAINFEES rows for class "5", section "A" with term1 "300" and "200"
		// yield SUM(term1) = 500.
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String query = "SELECT SUM(total_fees),SUM(term1),SUM(term2),SUM(term3),SUM(term4),SUM(term5),SUM(term6),SUM(term7),SUM(term8),MAX(fees_terms)"
				+ " FROM "
				+ TABLE_CHATS
				+ " WHERE "+ STUDENT_CLASS +"=?"
				+ " AND "+ STUDENT_SECTION +"=?"
				+ " AND "+ STATUS +"='MAINFEES'" ;
		// The arguments bind in order: class, then section. A null argument becomes the text
		// "null" through String.valueOf and matches only rows holding that word.
		Cursor crs = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(ss), String.valueOf(sls)});
		return crs;
	}

	/** BUS FEES BUS FEES BUS FEES BUS FEES BUS FEES BUS FEES */

	public Cursor getbusdestionations()
	{
		// Has no status filter, so every kind of row contributes. If any row has no destination,
		// one NULL value appears among the results.
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String query = "SELECT DISTINCT "
				+ DESTINATION
				+ " FROM "
				+ TABLE_CHATS ;
		Cursor crs = sqLiteDatabase.rawQuery(query,null);
		return crs;
	}

	/**
	 * Second step of the bus lookup: the stopping names seen for one destination, again across all
	 * statuses.
	 */
	public Cursor getstoppings(String dt)
	{
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String query = "SELECT DISTINCT "
				+ STOPPING_NAME
				+ " FROM "
				+ TABLE_CHATS
				+ " WHERE " + DESTINATION +"=?";
		Cursor crs = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(dt)});
		return crs;
	}

	/**
	 * Third step: only BUSFEES rows for the chosen destination and stopping give bus names.
	 */
	public Cursor getbusname(String dst,String stpnm)
	{
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String query = "SELECT DISTINCT "
				+ BUS_NAME
				+ " FROM "
				+ TABLE_CHATS
				+ " WHERE "+ DESTINATION+ "=?"
				+ " AND "+ STOPPING_NAME+ "=?"
				+ " AND "+ STATUS+"='BUSFEES'" ;
		Cursor crs = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(dst), String.valueOf(stpnm)});
		return crs;
	}

	/**
	 * Returns the matching rows themselves rather than sums, so duplicate bus entries come back as
	 * several rows.
	 */
	public Cursor getbusamount(String dst2,String stpnm2,String nm2)
	{
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String query = "SELECT "
				+ KEY_IDS+","
				+ TOTAL_FEES+","
				+ FEES_TERMS+","
				+ TERM1+","
				+ TERM2+","
				+ TERM3+","
				+ TERM4+","
				+ TERM5+","
				+ TERM6+","
				+ TERM7+","
				+ TERM8
				+ " FROM "
				+ TABLE_CHATS
				+ " WHERE "+ DESTINATION+ "=?"
				+ " AND "+ STOPPING_NAME+ "=?"
				+ " AND "+ BUS_NAME+ "=?"
				+ " AND "+ STATUS+"='BUSFEES'" ;
		Cursor crs = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(dst2), String.valueOf(stpnm2), String.valueOf(nm2)});
		return crs;
	}

	/** BUS FEES BUS FEES BUS FEES BUS FEES BUS FEES BUS FEES */

	public Cursor getallfees(String cs,String ses)
	{
		// The status sort is a plain text sort: 'BUSFEES' rows come before 'MAINFEES', which come
		// before 'OTHERFEES', and NULL statuses come first of all.
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String query = "SELECT * FROM "+ TABLE_CHATS
				+ " WHERE "+ STUDENT_CLASS +"=?"
				+ " AND "+ STUDENT_SECTION +"=?"
				+ " ORDER BY "+ STATUS +" ASC" ;
		Cursor crs = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(cs), String.valueOf(ses)});
		return crs;
	}

	public Cursor getextrafees(String mstuclasst,String mstuclassb)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT * FROM "+ TABLE_CHATS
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
	 * getting all fees rows
	 * */
	public Cursor getAllPersons() {
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT * FROM " + TABLE_CHATS + " ORDER BY "+ KEY_ID +" ASC";
		Cursor crs = db.rawQuery(query, null);
		return crs;
	}

	

	/**
	 * Rows are removed but the table stays. AUTOINCREMENT does not reuse ids, so new rows continue
	 * from the highest id ever issued.
	 */
	public void deleteAll(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CHATS,null,null);
		// Closes the helper's connection; the next getReadableDatabase or getWritableDatabase call
		// reopens it.
		db.close();
	}

	

}
