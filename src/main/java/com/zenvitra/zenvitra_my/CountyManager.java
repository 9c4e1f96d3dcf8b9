/*
 * Reads every row of the mystate table, sorted by statename, into County objects. It opens the
 * database through DataBaseHelper and closes both the cursor and the database before returning the
 * list.
 */
package com.zenvitra.zenvitra_my;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CountyManager {
	private String COUNTY_TABLE = "mystate";

	private String SELECT_COUNTY = "SELECT * FROM " + COUNTY_TABLE
			+ " ORDER BY statename";

	DataBaseHelper dbHelper;

	public CountyManager(Context context) {
		this.dbHelper = new DataBaseHelper(context);
	}

	public ArrayList<County> getDistricts() {

		ArrayList<County> counties = new ArrayList<County>();
		SQLiteDatabase sqliteDB = dbHelper.openDataBase();
		Cursor crsr = sqliteDB.rawQuery(SELECT_COUNTY, null);
		// On an empty table moveToFirst returns false and the count is 0, so the loop never runs
		// and an empty list is returned.
		crsr.moveToFirst();
		for (int i = 0; i < crsr.getCount(); i++) {
			// Columns are read by position, so the first six columns of mystate must come in the
			// order the County constructor takes them.
			counties.add(new County(crsr.getString(0), crsr.getString(1), crsr
					.getString(2), crsr.getString(3), crsr.getString(4), crsr
					.getString(5)));
			crsr.moveToNext();
		}
		crsr.close();
		sqliteDB.close();
		return counties;
	}

}
