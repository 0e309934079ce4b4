/*
 * Robolectric tests that start AppActivity and check three behaviours. Back opens a confirm dialog
 * whose No button leaves the activity running. A Preferences value written through one instance is
 * read back by another built from the application context. L.debug reaches the captured log as a
 * DEBUG entry.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.Log;

import com.meltaro.storage.Preferences;
import com.meltaro.utility.L;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	@Test
	public void backAsksBeforeExitAndNoKeepsTheApp()
	{
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);

		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Kitchen Design", shadowOf(dialog).getTitle().toString());
		assertEquals("Confirm to close application?", shadowOf(dialog).getMessage().toString());

		// Yes would call System.exit(0) and end the test JVM, so only No is clicked.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the dismissal queued by the click run before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void preferencesAreReadBackByAnotherInstance()
	{
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);

		new Preferences(activity).putValue("room", "kitchen");

		Preferences other = new Preferences(activity.getApplicationContext());
		assertEquals("kitchen", other.getValue("room", "none"));
		// A key that was never written returns the default passed in.
		assertEquals("none", other.getValue("absent", "none"));
	}

	@Test
	public void debugWritesToTheLog()
	{
		L.debug("debug message");

		// ShadowLog captures Log calls, so this passes only while Constants.DEBUG is true in the
		// test build, because L drops the message otherwise.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.type == Log.DEBUG && item.msg.equals("debug message")));
	}
}
