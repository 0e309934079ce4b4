package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.utility.L;

import java.io.IOException;

/**
 * Queries go through myDataBase, which is opened by file path under DB_PATH.
 */
public class DBConnection extends SQLiteOpenHelper
{
	private static final String TAG = "DBConnection";
	// The Android's default system path of your application database.
	private static String DB_PATH = "";
	// AppActivity object for context
	private AppActivity myContext = null;
	private Context context = null;

	// Database Name
	private static final String DB_NAME = "Kitchen Design";

	/**
	 * executeQuery, executeUpdate and countRecords need this open. checkDataBase closes it, so
	 * call open() after createDataBase.
	 */
	private SQLiteDatabase myDataBase;

	// Error Message holder
	public String errorMsg;

	public static final String TABLE_FAVORITES = "tblFavorites";
	private static final String CREATE_TABLE_FAVORITES = "create table IF NOT EXISTS " + TABLE_FAVORITES + " (" +
			"ID integer primary key autoincrement, " +
			"ImageResourceID text);";
	/**
	 * Constructor. Keeps a reference of the passed activity.
	 * 
	 * @param myContext
	 *            - context within which to work
	 */
	public DBConnection(AppActivity myContext)
	{
		super(myContext, DB_NAME, null, 1);
		this.myContext = myContext;
		// DB_PATH is static, so every new instance overwrites it. It is the folder in which the
		// helper creates the database file.
		DB_PATH = this.myContext.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public DBConnection(Context context)
	{
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = this.context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates the database with its tables if it doesn't exist yet.
	 * 
	 * @throws IOException
	 */
	public void createDataBase() throws IOException
	{
		boolean dbExist = checkDataBase();
		if (!dbExist)
		{
			// By calling this method an empty database will be created into
			// the default system path of your application.
			this.getReadableDatabase();
			try
			{
				createNewDataBase();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new Error("Error creating database");
			}
		}
	}

	/**
	 * Check if the database already exists, creating its tables if needed.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase()
	{
		boolean checkDB = false;
		try
		{
			String myPath = DB_PATH + DB_NAME;

			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

			if (!isAllTableAvailable())
			{
				createTables();
			}
		}
		catch (SQLiteException sqle)
		{
			// database doesn't exist yet.
		}
		catch (Exception e)
		{
			Log.i("Log", "Exception while checkDatabase()...");
		}

		// True whenever the open succeeded, even if table creation afterwards failed.
		if (myDataBase != null)
		{
			myDataBase.close();
			checkDB = true;
		}

		return checkDB;
	}

	private boolean isAllTableAvailable()
	{
		boolean isTableAvailable = false;
		String sTableName = "'";

		sTableName += TABLE_FAVORITES + "'";

		isTableAvailable = isTableExists(sTableName, false);

		L.debug("sTableName --> " + sTableName + "; All tables exists ? " + isTableAvailable);

		return isTableAvailable;
	}

	/**
	 * sTableName goes raw inside IN (...), so it must already be quoted, e.g. 'tblFavorites'.
	 * isNeedToReOpen first reopens the handle through the helper.
	 */
	public boolean isTableExists(String sTableName, boolean isNeedToReOpen)
	{
		if (isNeedToReOpen)
		{
			if (myDataBase == null || !myDataBase.isOpen())
			{
				myDataBase = getReadableDatabase();
			}

			if (!myDataBase.isReadOnly())
			{
				myDataBase.close();
				myDataBase = getReadableDatabase();
			}
		}

		boolean isExists = false;
		int count = 0;

		String sQry = "select count(tbl_name) from sqlite_master " + "where tbl_name IN (" + sTableName + ")";
		L.debug("sQry --> " + sQry);
		Cursor cursor = myDataBase.rawQuery(sQry, null);

		if (cursor != null && cursor.moveToNext())
		{
			count = cursor.getInt(0);

			L.debug("count --> " + count);

			// Exactly one matching row is required.
			if (count == 1)
			{
				isExists = true;
			}
		}

		if (cursor != null)
		{
			cursor.close();
		}

		return isExists;
	}

	public void createTables()
	{
		L.debug("Creating neccessary tables....");

		executeUpdate(CREATE_TABLE_FAVORITES);
	}

	/**
	 * Creates an empty database on the system and its tables.
	 * */
	void createNewDataBase()
	{
		SQLiteDatabase db = null;

		try
		{
			// Only one of myContext and context is set, depending on which constructor ran. The
			// other is null.
			if (myContext != null) // coming from activity
			{
				db = myContext.openOrCreateDatabase(DB_NAME, SQLiteDatabase.OPEN_READWRITE, null);
			}
			else
			// coming from service
			{
				db = context.openOrCreateDatabase(DB_NAME, SQLiteDatabase.OPEN_READWRITE, null);
			}

			// Closed and reopened by path, so that myDataBase is open for createTables.
			db.close();

			open();

			createTables();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void open() throws SQLException
	{
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Tables are created by createTables instead of here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	// Add your public helper methods to access and get content from the
	// database.
	public Cursor executeQuery(String sql) throws SQLException
	{
		L.debug("sql --> " + sql);

		Cursor c = null;

		// Returns null on failure. errorMsg is cleared on every call, so read it right after.
		try
		{
			errorMsg = "";

			c = myDataBase.rawQuery(sql, null);
		}
		catch (Exception e)
		{
			errorMsg = "" + e.toString();
			e.printStackTrace();
		}

		return c;
	}

	// Insert, Delete & Update
	public boolean executeUpdate(String sql) throws SQLException
	{
		L.debug("DBConnection::executeUpdate()::sql --> " + sql);

		boolean b = false;

		// True only if execSQL completed. Failures are caught and described in errorMsg, not
		// thrown.
		try
		{
			errorMsg = "";

			myDataBase.execSQL(sql);

			b = true;
		}
		catch (Exception e)
		{
			errorMsg = "" + e.toString();
			e.printStackTrace();
		}

		return b;
	}

	public int countRecords(String tablename)
	{
		return countRecords(tablename, "");
	}

	public int countRecords(String tablename, String condition)
	{
		// -1 means the query failed, while 0 is a real empty count. A non-blank condition is
		// appended raw after WHERE.
		int count = -1;

		String sql = "SELECT COUNT(*) FROM " + tablename;

		if (condition != null && condition.trim().length() > 0)
		{
			sql = sql + " WHERE " + condition;
		}

		Cursor c = executeQuery(sql);

		if (c != null)
		{
			// COUNT(*) always yields one row, so the moveToNext result is not checked.
			c.moveToNext();
			count = c.getInt(0);

			c.close();
		}

		return count;
	}


	@Override
	public synchronized void close()
	{
		// Closes the handle opened by path as well as any handle the helper opened.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

}
