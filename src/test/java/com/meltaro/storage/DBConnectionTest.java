/*
 * Robolectric tests for DBConnection. setUp starts AppActivity, runs createDataBase and opens a
 * connection, so each test begins with an open handle that it closes itself. One test checks that
 * favourites rows persist across connections. The other checks that failed statements return
 * false, null or -1 and set errorMsg.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.meltaro.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DBConnectionTest
{
	private AppActivity activity;
	private DBConnection db;

	@Before
	public void setUp() throws IOException
	{
		activity = Robolectric.setupActivity(AppActivity.class);
		db = new DBConnection(activity);
		db.createDataBase();
		db.open();
	}

	@Test
	public void favouritesAreStoredAndSeenByANewConnection() throws IOException
	{
		// The table name is passed already wrapped in single quotes.
		assertTrue(db.isTableExists("'" + DBConnection.TABLE_FAVORITES + "'", false));
		// The table made on start is found again, so it is not created a second time.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.endsWith("All tables exists ? true")));

		assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('oak')"));
		assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('maple')"));
		assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES));
		// The second argument narrows the count to rows that match the condition, so only the
		// maple row is counted.
		assertEquals(1, db.countRecords(DBConnection.TABLE_FAVORITES, "ImageResourceID = 'maple'"));

		// The test expects the rows in insertion order when sorted by ID: oak, then maple.
		Cursor cursor = db.executeQuery("select ImageResourceID from tblFavorites order by ID");
		assertTrue(cursor.moveToNext());
		assertEquals("oak", cursor.getString(0));
		assertTrue(cursor.moveToNext());
		assertEquals("maple", cursor.getString(0));
		cursor.close();
		db.close();

		// A new connection from the application context still finds both rows after the first one
		// was closed.
		DBConnection fromService = new DBConnection(activity.getApplicationContext());
		fromService.createDataBase();
		fromService.open();
		assertEquals(2, fromService.countRecords(DBConnection.TABLE_FAVORITES));
		fromService.close();
	}

	@Test
	public void failedStatementsReportTheirError()
	{
		assertFalse(db.executeUpdate("insert into tblMissing values (1)"));
		assertTrue(db.errorMsg.contains("tblMissing"));

		assertNull(db.executeQuery("select * from tblMissing"));
		assertTrue(db.errorMsg.contains("tblMissing"));

		// countRecords reports a failure as -1 instead of throwing.
		assertEquals(-1, db.countRecords("tblMissing"));
		db.close();
	}
}
