package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

/**
 * Wrapper over a single private SharedPreferences file. All three constructors use the same file,
 * PREFS_PRIVATE.
 */
public class Preferences {
	
	public static final String PREFS_PRIVATE = "Kitchen Design_PREFS_PRIVATE";

	private SharedPreferences prefsPrivate;
	private Activity activity = null;
	private Context context = null;

	//Enable us to save the values in preferences object
	public Preferences(Activity activity) {

		this.activity = activity;
		prefsPrivate =
				this.activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	public Preferences(Context context) {

		this.context = context;
		prefsPrivate =
				this.context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	public Preferences(PreferenceActivity activity) {

		this.activity = activity;
		prefsPrivate =
				this.activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}

	//Gets the value from preference object
	public String getValue(String key, String defaultValue) {

		// Returns defaultValue when key is absent. A non-String value stored under key throws
		// ClassCastException.
		return prefsPrivate.getString(key, defaultValue);
	}

	//Changes something in our preference object
	public void putValue(String key, String value) {

		// commit() writes to disk before returning.
		SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
		prefsPrivateEditor.putString(key, value);
		prefsPrivateEditor.commit();
	}
}
