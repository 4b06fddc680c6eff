/*
 * Stores one fee row per student in a SQLite table whose columns come from the array given to the
 * constructor, and answers the fee screens' counts, sums and lists. Rows arrive through
 * insertPerson or insertPerson2 as string values in column order. Queries are built from shared
 * fragments: feesof picks every row or only students with bus fees, and pending and paid split
 * rows by balance. single, count, balance, sums, students, classes and sections wrap these
 * fragments with the caller's WHERE text and arguments. Each school method has a bus twin that
 * passes BUS instead of "", which selects the column suffix.
 */
package com.eldato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the fee list in its own database file: one row per student with the profile, the school
 * fees and their eight terms, the bus fees and their eight terms, and the last school and bus
 * payment. The fee screens list classes, sections and students from it and sum the amounts.
 */
public class DBHandler_fees_list2 extends SQLiteOpenHelper {

	/**
	 * Raising this makes onUpgrade drop and recreate the table, which loses the cached rows.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "fedora_flist";
	/**
	 * The table name is the same in every database file; only the file name separates the lists.
	 */
	static final String TABLE_CHATS = "fees_list";

	static final String KEY_ID = "id";
	static final String STUDENT_CLASS = "student_class";
	static final String STUDENT_SECTION = "student_section";
	static final String STUDENT_REG_NUM = "student_reg_num";
	/**
	 * Appended to column names, so "student_fees_balance" + BUS names the bus balance column.
	 */
	static final String BUS = "_bus";

	/** The columns in the order of insertPerson's arguments. */
	static final String[] COLUMNS = {
			"date", "admission_no", "random_admission", "student_reg_num", "student_name", "student_address",
			"student_class", "student_section", "student_academic_year", "student_gender", "son_daughter",
			"student_date_of_birth", "student_num", "student_num2", "parent_name", "parent_num", "parent_email_1",
			"parent_num_2", "parent_email_2", "student_pass", "student_aadhar", "student_blood", "student_emis",
			"student_caste", "ids", "student_photo",

			"student_fees_total", "fees_discount", "student_fees_paid", "student_fees_balance", "student_fees_terms",
			"term1_total", "term1_paid", "term1_bal", "term1_status", "term1_lastdate",
			"term2_total", "term2_paid", "term2_bal", "term2_status", "term2_lastdate",
			"term3_total", "term3_paid", "term3_bal", "term3_status", "term3_lastdate",
			"term4_total", "term4_paid", "term4_bal", "term4_status", "term4_lastdate",
			"term5_total", "term5_paid", "term5_bal", "term5_status", "term5_lastdate",
			"term6_total", "term6_paid", "term6_bal", "term6_status", "term6_lastdate",
			"term7_total", "term7_paid", "term7_bal", "term7_status", "term7_lastdate",
			"term8_total", "term8_paid", "term8_bal", "term8_status", "term8_lastdate",

			"student_fees_total_bus", "student_fees_paid_bus", "student_fees_balance_bus", "student_fees_terms_bus",
			"term1_total_bus", "term1_paid_bus", "term1_bal_bus", "term1_status_bus", "term1_lastdate_bus",
			"term2_total_bus", "term2_paid_bus", "term2_bal_bus", "term2_status_bus", "term2_lastdate_bus",
			"term3_total_bus", "term3_paid_bus", "term3_bal_bus", "term3_status_bus", "term3_lastdate_bus",
			"term4_total_bus", "term4_paid_bus", "term4_bal_bus", "term4_status_bus", "term4_lastdate_bus",
			"term5_total_bus", "term5_paid_bus", "term5_bal_bus", "term5_status_bus", "term5_lastdate_bus",
			"term6_total_bus", "term6_paid_bus", "term6_bal_bus", "term6_status_bus", "term6_lastdate_bus",
			"term7_total_bus", "term7_paid_bus", "term7_bal_bus", "term7_status_bus", "term7_lastdate_bus",
			"term8_total_bus", "term8_paid_bus", "term8_bal_bus", "term8_status_bus", "term8_lastdate_bus",

			"bus_id", "bus_route", "bus_destination", "bus_fees",
			"otherfees_id", "otherfees_categoty", "otherfees_fees", "otherfees_subfees",

			"paid_date", "paid_time", "paid_year", "paid_invoice_no", "paid_category", "paid_total_fees",
			"paid_fees_balance", "paid_student_total_balance", "paid_discount_fees", "paid_mode", "paid_no",
			"paid_reference", "paid_t1", "paid_t2", "paid_t3", "paid_t4", "paid_t5", "paid_t6", "paid_t7", "paid_t8",

			"bus_paid_date", "bus_paid_time", "bus_paid_year", "bus_paid_invoice_no", "bus_paid_category",
			"bus_paid_total_fees", "bus_paid_fees_balance", "bus_paid_student_total_balance", "bus_paid_discount_fees",
			"bus_paid_mode", "bus_paid_no", "bus_paid_reference", "bus_paid_t1", "bus_paid_t2", "bus_paid_t3",
			"bus_paid_t4", "bus_paid_t5", "bus_paid_t6", "bus_paid_t7", "bus_paid_t8"
	};

	/**
	 * The column list of this instance. onCreate, insertPerson and insertPerson2 all walk it, so
	 * the table and the inserted values match.
	 */
	private final String[] columns;

	DBHandler_fees_list2(Context context) {
		this(context, DATABASE_NAME, COLUMNS);
	}

	/**
	 * For a fee list with its own database file and columns (DBHandler_other_fees_list3).
	 */
	DBHandler_fees_list2(Context context, String name, String[] columns) {
		// A null cursor factory gives the default cursors. Each name passed here opens a separate
		// database file.
		super(context, name, null, DATABASE_VERSION);
		this.columns = columns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is TEXT, as the server sends it; the queries below compare and add the
		// amounts as numbers.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CHATS + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT";
		// id comes first, then one "name TEXT" per column in array order, for example ",date
		// TEXT,admission_no TEXT".
		for (String column : columns) {
			CREATE_CONTACTS_TABLE = CREATE_CONTACTS_TABLE + "," + column + " TEXT";
		}
		db.execSQL(CREATE_CONTACTS_TABLE + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHATS);
		// Create tables again
		onCreate(db);
	}

	/** one student; the values in the order of the columns */
	public boolean insertPerson(String... values) {
		// values must have at least as many entries as there are columns, or the loop throws. Any
		// extra values are ignored.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		for (int i = 0; i < columns.length; i++) {
			contentValues.put(columns[i], values[i]);
		}
		// insert returns -1 on failure, so true means a row was added.
		return db.insert(TABLE_CHATS, null, contentValues) != -1;
	}

	/** one student again: updates his cached row, the one of the same record id (ids; in the other-fees list also of the same
	 * category), and adds it only when none stands in the cache */
	public boolean insertPerson2(String... values) {
		ContentValues contentValues = new ContentValues();
		for (int i = 0; i < columns.length; i++) {
			contentValues.put(columns[i], values[i]);
		}
		// The reference check tells the base column list from a subclass's. The base list keys on
		// ids (index 24). Another list also keys on its last column, which is otherfees_categoty
		// in DBHandler_other_fees_list3.
		String[] key = columns == COLUMNS ? new String[]{values[24]} : new String[]{values[24], values[columns.length - 1]};
		// Updates first and falls back to insertPerson only when no row matched, so a repeated
		// student replaces his row instead of duplicating it.
		return this.getWritableDatabase().update(TABLE_CHATS, contentValues, key.length == 1 ? "ids=?" : "ids=? AND otherfees_categoty=?", key) > 0
				|| insertPerson(values);
	}

	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row but keeps the table.
		db.delete(TABLE_CHATS, null, null);
		db.close();
	}

	/** school fees (bus "") or bus fees (bus "_bus"): only students with bus fees have the latter */
	private String feesof(String bus) {
		// The literal "1" is an always-true condition, so school queries cover every row while bus
		// queries keep only students whose bus total is above zero.
		return bus.isEmpty() ? "1" : "CAST(student_fees_total_bus AS REAL)>0";
	}

	private String pending(String bus) {
		// CAST makes the test numeric. An empty balance casts to 0 and so counts as paid, not
		// pending.
		return "CAST(student_fees_balance" + bus + " AS REAL)>0";
	}

	private String paid(String bus) {
		// Example: balances "1200", "0" and "-50" give one pending student and two paid.
		return "CAST(student_fees_balance" + bus + " AS REAL)<=0";
	}

	private long single(String query, String... args) {
		Cursor cursor = this.getReadableDatabase().rawQuery(query, args);
		long datacount = 0;
		// With no row the result stays 0. A SUM over no rows is NULL, which getLong also reads as
		// 0.
		if (cursor.moveToFirst()) {
			datacount = cursor.getLong(0);
		}
		cursor.close();
		return datacount;
	}

	private long count(String bus, String where, String... args) {
		// Counts ids, so each matching row counts once.
		return single("SELECT count(" + KEY_ID + ") FROM " + TABLE_CHATS + " WHERE " + feesof(bus) + " AND " + where, args);
	}

	/** amount still due */
	private long balance(String bus, String where, String... args) {
		// A fractional sum, such as "1500" + "250.5" = 1750.5, comes back truncated to 1750 by
		// getLong.
		return single("SELECT SUM(student_fees_balance" + bus + ") FROM " + TABLE_CHATS + " WHERE " + feesof(bus) + " AND " + where, args);
	}

	/** one row: 0 total, 1 paid, 2 balance, 3 to 10 the balance of terms 1 to 8 */
	private Cursor sums(String bus, String where, String... args) {
		// Result columns: 0 total, 1 paid, 2 balance, then the term balances. For example, index 5
		// holds SUM(term3_bal) or SUM(term3_bal_bus).
		String query = "SELECT SUM(student_fees_total" + bus + "),SUM(student_fees_paid" + bus + "),SUM(student_fees_balance" + bus + ")";
		for (int term = 1; term <= 8; term++) {
			query = query + ",SUM(term" + term + "_bal" + bus + ")";
		}
		// The caller owns the returned cursor and closes it.
		return this.getReadableDatabase().rawQuery(query + " FROM " + TABLE_CHATS + " WHERE " + feesof(bus) + " AND " + where, args);
	}

	Cursor students(String bus, String where, String... args) {
		// Rows come oldest first, by id.
		return this.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_CHATS + " WHERE " + feesof(bus) + " AND " + where
				+ " ORDER BY " + KEY_ID + " ASC", args);
	}

	/** distinct classes */
	private Cursor classes(String bus) {
		// DISTINCT gives each class once; with BUS, only classes that have a student with bus
		// fees.
		return this.getReadableDatabase().rawQuery("SELECT DISTINCT " + STUDENT_CLASS + " FROM " + TABLE_CHATS + " WHERE " + feesof(bus), null);
	}

	/** distinct sections of a class */
	private Cursor sections(String bus, String cls) {
		return this.getReadableDatabase().rawQuery("SELECT DISTINCT " + STUDENT_SECTION + " FROM " + TABLE_CHATS + " WHERE " + feesof(bus)
				+ " AND " + STUDENT_CLASS + "=?", new String[]{cls});
	}

	/**
	 * Placeholders bind in order: class, then section, then registration number.
	 */
	private static final String CLASS_IS = STUDENT_CLASS + "=?";
	private static final String SECTION_IS = STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=?";
	private static final String STUDENT_IS = SECTION_IS + " AND " + STUDENT_REG_NUM + "=?";

	/**getting school fees details*/

	public Cursor gettotalfees() {
		return classes("");
	}

	public int getpendingcounts(String cls) {
		// Students of one class whose school balance is above zero.
		return (int) count("", CLASS_IS + " AND " + pending(""), cls);
	}

	public int getpaidcounts(String cls) {
		return (int) count("", CLASS_IS + " AND " + paid(""), cls);
	}

	public int getcounts(String cls) {
		return (int) count("", CLASS_IS, cls);
	}

	public long getclassamount(String cls) {
		return balance("", CLASS_IS, cls);
	}

	public Cursor totalfees() {
		// "1" as the WHERE text makes the sums cover every row.
		return sums("", "1");
	}

	public Cursor getsectionfees(String cls) {
		return sections("", cls);
	}

	public long getsectotalcounts(String cls, String sec) {
		return count("", SECTION_IS, cls, sec);
	}

	public long getsecpaidcounts(String cls, String sec) {
		return count("", SECTION_IS + " AND " + paid(""), cls, sec);
	}

	public long getsecpendingcounts(String cls, String sec) {
		return count("", SECTION_IS + " AND " + pending(""), cls, sec);
	}

	public long getsecamount(String cls, String sec) {
		return balance("", SECTION_IS, cls, sec);
	}

	public Cursor classtotalfees(String cls) {
		return sums("", CLASS_IS, cls);
	}

	public Cursor getstudents(String cls, String sec) {
		return students("", SECTION_IS, cls, sec);
	}

	public Cursor sectotalfees(String cls, String sec) {
		return sums("", SECTION_IS, cls, sec);
	}

	public Cursor getstudent(String cls, String sec, String reg) {
		return students("", STUDENT_IS, cls, sec, reg);
	}

	/**getting bus fees details*/

	public Cursor gettotalfeesbus() {
		// Only classes with at least one student who has bus fees appear.
		return classes(BUS);
	}

	public int getpendingcountsbus(String cls) {
		return (int) count(BUS, CLASS_IS + " AND " + pending(BUS), cls);
	}

	public int getpaidcountsbus(String cls) {
		return (int) count(BUS, CLASS_IS + " AND " + paid(BUS), cls);
	}

	public int getcountsbus(String cls) {
		return (int) count(BUS, CLASS_IS, cls);
	}

	public long getclassamountbus(String cls) {
		return balance(BUS, CLASS_IS, cls);
	}

	public Cursor totalfeesbus() {
		// Sums over every student with bus fees.
		return sums(BUS, "1");
	}

	public Cursor getsectionfeesbus(String cls) {
		return sections(BUS, cls);
	}

	public long getsectotalcountsbus(String cls, String sec) {
		return count(BUS, SECTION_IS, cls, sec);
	}

	public long getsecpaidcountsbus(String cls, String sec) {
		return count(BUS, SECTION_IS + " AND " + paid(BUS), cls, sec);
	}

	public long getsecpendingcountsbus(String cls, String sec) {
		return count(BUS, SECTION_IS + " AND " + pending(BUS), cls, sec);
	}

	public long getsecamountbus(String cls, String sec) {
		return balance(BUS, SECTION_IS, cls, sec);
	}

	public Cursor classtotalfeesbus(String cls) {
		return sums(BUS, CLASS_IS, cls);
	}

	public Cursor getstudentsbus(String cls, String sec) {
		return students(BUS, SECTION_IS, cls, sec);
	}

	public Cursor sectotalfeesbus(String cls, String sec) {
		return sums(BUS, SECTION_IS, cls, sec);
	}

	public Cursor getstudentbus(String cls, String sec, String reg) {
		// One student's bus row; the cursor is empty when that student has no bus fees.
		return students(BUS, STUDENT_IS, cls, sec, reg);
	}
}
