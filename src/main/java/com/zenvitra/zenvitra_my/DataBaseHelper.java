package com.zenvitra.zenvitra_my;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The local database (mystate, mydun, ZAREA). It is created on first use from the SQL script in
 * assets, one statement per ";".
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "zenvitra.db";
	private static final String DB_SCRIPT = "zenvitra.sql";
	private final Context context;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * The caller closes the database when it is done.
	 */
	public SQLiteDatabase openDataBase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			Scanner script = new Scanner(context.getAssets().open(DB_SCRIPT), "UTF-8")
					.useDelimiter(";\\s*");
			while (script.hasNext()) {
				db.execSQL(script.next());
			}
			script.close();
		} catch (IOException e) {
			throw new SQLException("Cannot read " + DB_SCRIPT, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
