/*
 * On creation, opens a DBConnection only long enough to run createDataBase and then closes it;
 * Back shows an ExitAlert instead of finishing.
 */
package com.meltaro;

import android.app.Activity;
import android.os.Bundle;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import java.io.IOException;

/**
 * The app's launcher activity: makes sure the database exists, and asks before Back closes the app.
 */
public class AppActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		DBConnection dbConnection = new DBConnection(this);
		try
		{
			dbConnection.createDataBase();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		dbConnection.close();
	}

	@Override
	public void onBackPressed()
	{
		// super.onBackPressed is not called, so whether the app closes is left to the alert.
		new ExitAlert(this);
	}
}
