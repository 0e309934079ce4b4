/*
 * Wraps Log.d with the fixed tag Constants.APP_NAME, so callers pass only the message text.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

/**
 * Debug log, written only while Constants.DEBUG is true.
 */
public class L
{
	private static final String TAG = Constants.APP_NAME;

	public static void debug(String msg)
	{
		if (Constants.DEBUG)
		{
			Log.d(TAG, msg);
		}
	}
}
