/*
 * Fills an SQLite file from the semicolon-separated asset files and later hands out a readable
 * handle to it. The tables exist only after createDataBase, since the framework's onCreate and
 * onUpgrade hooks do nothing. openDataBase then stores the handle that getMyDataBase returns,
 * which is null until it has run.
 */
package net.renratia.statics.commons;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The steel sections database. Each file of assets/sezioni becomes the table of its name (one
 * per unit system, see PrefObj.getSDTableNameForUM): a header line, then one section a line,
 * fields separated by ';', ascending in size within each series.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "sezioni.db";
	private static final String DIR = "sezioni";

	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Loads each table that is not there yet.
	 */
	public void createDataBase() throws IOException {
		SQLiteDatabase db = getWritableDatabase();
		// All tables load in one transaction: an exception anywhere skips
		// setTransactionSuccessful, so endTransaction rolls back every table loaded in this call.
		db.beginTransaction();
		try {
			for (String file : myContext.getAssets().list(DIR)) {
				// The table is named by the file name up to its last dot; a name without a dot
				// makes substring throw.
				String table = file.substring(0, file.lastIndexOf('.'));
				if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table' AND name = ?",
						new String[] { table }) > 0) {
					continue;
				}
				db.execSQL("CREATE TABLE " + table + " (NOME TEXT, KIND INTEGER, FAMILY INTEGER, TIPO TEXT,"
						+ " A REAL, WEL REAL, I REAL, CHI REAL)");
				String insert = "INSERT INTO " + table + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
				BufferedReader br = new BufferedReader(new InputStreamReader(
						myContext.getAssets().open(DIR + "/" + file), "UTF-8"));
				br.readLine(); // header
				String line;
				while ((line = br.readLine()) != null) {
					// Each line's fields bind to the eight columns in order; split drops trailing
					// empty fields, so a line must give all eight values.
					db.execSQL(insert, line.split(";"));
				}
				br.close();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void openDataBase() {
		myDataBase = getReadableDatabase();
	}

	public SQLiteDatabase getMyDataBase() {
		return myDataBase;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// the tables are made by createDataBase
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
