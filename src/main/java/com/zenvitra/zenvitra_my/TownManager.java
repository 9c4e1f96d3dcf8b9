/*
 * Reads the towns of one district from the local database. getAreas opens a connection through
 * DataBaseHelper and queries the mydun table for rows whose stateid matches, sorted by dunname. It
 * maps each row to a Town.
 */
package com.zenvitra.zenvitra_my;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class TownManager {
	private String ZTOWN_TABLE = "mydun";
	private String SELECT_TOWN = "SELECT * FROM " + ZTOWN_TABLE + " WHERE stateid=";
	//Call the DataBaseHelper
	DataBaseHelper dbHelper;
	public TownManager(Context context){
		dbHelper= new DataBaseHelper(context);
	}

	public ArrayList<Town> getAreas(String districtId) {
		ArrayList<Town> towns= new ArrayList<Town>();
		SQLiteDatabase sqliteDB = dbHelper.openDataBase();
		// The id is bound as a query argument rather than joined into the SQL text.
		Cursor crsr = sqliteDB.rawQuery(SELECT_TOWN + "?" + " ORDER BY dunname",
				new String[] { String.valueOf(districtId) });
		// With no matching rows getCount is zero, the loop is skipped and an empty list is
		// returned.
		crsr.moveToFirst();
		for (int i=0;i<crsr.getCount();i++){

			// Town receives the first six columns in table order, since the query selects all
			// columns.
			Town town = new Town(
					crsr.getString(0),
					crsr.getString(1),
					crsr.getString(2),
					crsr.getString(3),
					crsr.getString(4),
					crsr.getString(5)
					);

			towns.add(town);
			crsr.moveToNext();
		}
		crsr.close();
		// Cursor and database are closed on each call, so every call opens its own connection.
		sqliteDB.close();
		return towns;
	}
}
