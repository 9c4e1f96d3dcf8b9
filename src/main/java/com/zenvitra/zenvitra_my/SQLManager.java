/*
 * Reads town rows from a SQLite database opened through DataBaseHelper and turns them into Town
 * objects, or into a County built from a second table. Every method opens the database, runs one
 * or two queries whose value is bound to an appended "?" placeholder, walks the cursor, then
 * closes the cursor and the database before returning. No connection is held between calls.
 */
package com.zenvitra.zenvitra_my;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SQLManager {
	
	private String COUNTY_TABLE = "mydun";
	private String SELECT_COUNTY =
				"SELECT * FROM "+COUNTY_TABLE+" WHERE stateid=";
	private String SELECT_COUNTY_NAME =
		"SELECT * FROM "+COUNTY_TABLE+" WHERE dunname=";
	private String SELECT_COUNTY_ALL = 
			"SELECT * FROM "+COUNTY_TABLE+" ORDER BY dunname";
	private String SELECT_COUNTYS = 
			"SELECT stateid,dunname FROM mydun WHERE dunname=";
	DataBaseHelper dbHelper;

	public SQLManager(Context context) {
		dbHelper = new DataBaseHelper(context);	
	}

	/**
	 * Returns every mydun row whose stateid equals statid, sorted by dunname, with the first six
	 * columns passed in order to Town's six-argument constructor; no match gives an empty list.
	 */
	public ArrayList<Town> getCounties(String statid) {
		ArrayList<Town> counties = new ArrayList<Town>();
		Town cy;
		SQLiteDatabase sqliteDB = dbHelper.openDataBase();
		Cursor crsr = sqliteDB.rawQuery(SELECT_COUNTY+"?"+" ORDER BY dunname",
				new String[] {String.valueOf(statid)});
		crsr.moveToFirst();	
		// Runs getCount times and moves one row each pass; with zero rows the body never runs, so
		// the failed moveToFirst is never read from.
		for (int i=0;i<crsr.getCount();i++){
			cy = new Town(crsr.getString(0),
					crsr.getString(1),
					crsr.getString(2),
					crsr.getString(3),
					crsr.getString(4),
					crsr.getString(5));
			counties.add(cy);
			crsr.moveToNext();
		}
		crsr.close();
		sqliteDB.close();
		return counties;
	}
	
	/**
	 * The town of that exact name, or null when no town has it.
	 */
	public Town getTown(String key){
		Town cy = null;
		SQLiteDatabase sqliteDB = dbHelper.openDataBase();
		Cursor crsr=sqliteDB.rawQuery(SELECT_COUNTY_NAME+"?",new String[] {String.valueOf(key)});
		if (crsr.moveToFirst()) {
			cy = new Town(crsr.getString(0),
					crsr.getString(1),
					crsr.getString(2),
					crsr.getString(3),
					crsr.getString(4),
					crsr.getString(5));
		}
		crsr.close();
		sqliteDB.close();
		return cy;
	}
	
	/**
	 * Two-step lookup: first the stateid of the town named key, then the mystate row with that
	 * stateid, whose first six columns become the County.
	 */
	public County getCounty(String key){
		Town tn;
		County cy;
		SQLiteDatabase sqliteDB = dbHelper.openDataBase();
		Cursor crsr=sqliteDB.rawQuery(SELECT_COUNTYS+"?",new String[] {String.valueOf(key)});
		crsr.moveToFirst();
		// SELECT_COUNTYS returns stateid as column 0 and dunname as column 1, while Town(name,
		// stateid) takes the name first, hence the swapped indexes.
		tn = new Town(crsr.getString(1),crsr.getString(0));
		crsr.close();
		crsr=sqliteDB.rawQuery("SELECT * FROM mystate WHERE stateid=?",
				new String[] {String.valueOf(tn.getStateid())});
		crsr.moveToFirst();
		cy = new County(crsr.getString(0),
				crsr.getString(1),
				crsr.getString(2),
				crsr.getString(3),
				crsr.getString(4),
				crsr.getString(5));
		crsr.close();
		sqliteDB.close();
		return cy;
	}

	
	/**
	 * Same row mapping as the filtered overload, but over every mydun row with no WHERE clause.
	 */
	public ArrayList<Town> getCounties() {
		ArrayList<Town> counties = new ArrayList<Town>();
		Town cy;
		SQLiteDatabase sqliteDB = dbHelper.openDataBase();
		Cursor crsr = sqliteDB.rawQuery(SELECT_COUNTY_ALL, null);
		crsr.moveToFirst();	
		for (int i=0;i<crsr.getCount();i++){
			cy = new Town(crsr.getString(0),
					crsr.getString(1),
					crsr.getString(2),
					crsr.getString(3),
					crsr.getString(4),
					crsr.getString(5));
			counties.add(cy);
			crsr.moveToNext();
		}
		crsr.close();
		sqliteDB.close();
		return counties;
	}
	
}
