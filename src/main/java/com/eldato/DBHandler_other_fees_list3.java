package com.eldato;

import android.content.Context;
import android.database.Cursor;

import java.util.Arrays;

/**
 * Keeps the other-fees list in its own database file: one row per student and fee category, with
 * the profile and the school-fee columns of DBHandler_fees_list2 (no bus or payment columns) and
 * the category last. The school-fee queries of DBHandler_fees_list2 work on it unchanged; its bus
 * queries do not apply here.
 */
public class DBHandler_other_fees_list3 extends DBHandler_fees_list2 {

	private static final String DATABASE_NAME = "fedora_oflist";

	/** profile and school fees, then otherfees_categoty, in the order of insertPerson's arguments */
	private static final String[] COLUMNS3 = Arrays.copyOf(COLUMNS, 72);
	static {
		COLUMNS3[71] = "otherfees_categoty";
	}

	DBHandler_other_fees_list3(Context context) {
		super(context, DATABASE_NAME, COLUMNS3);
	}

	/** one student's fees of one category */
	public Cursor getstudent(String cls, String sec, String reg, String category) {
		return students("", STUDENT_CLASS + "=? AND " + STUDENT_SECTION + "=? AND " + STUDENT_REG_NUM + "=? AND otherfees_categoty=?",
				cls, sec, reg, category);
	}
}
