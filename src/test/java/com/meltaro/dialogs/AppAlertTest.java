/*
 * Exercises AppAlert's five constructor forms through a subclass that appends each listener call
 * to a StringBuilder, so each test checks the whole call sequence as one string such as
 * "ok;cancel;". Helpers fetch the latest dialog, click a button or press Back, and then idle the
 * main looper so queued dialog callbacks run before assertions. The tests fix the titles, which
 * forms ignore Back, the number prompt's length limit and list index delivery.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltaro.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppAlertTest
{
	private AppActivity activity;
	/** What the listeners were called with, in order. */
	private final StringBuilder calls = new StringBuilder();

	/** Records each listener call, as a screen of the app would override them. */
	private class RecordingAlert extends AppAlert
	{
		/**
		 * Every constructor passes the outer test's activity, so an instance may be built only
		 * after setUp has assigned it.
		 */
		RecordingAlert(String message, String typeOfOKInput)
		{
			super(activity, message, typeOfOKInput);
		}

		RecordingAlert(String title, String[] items)
		{
			super(activity, title, items);
		}

		RecordingAlert(String title, String message, boolean flag)
		{
			super(activity, title, message, flag);
		}

		RecordingAlert(String message, boolean flag)
		{
			super(activity, message, flag);
		}

		RecordingAlert(String message)
		{
			super(activity, message);
		}

		@Override
		public void cancelClickListener()
		{
			calls.append("cancel;");
		}

		@Override
		public void okClickListener()
		{
			calls.append("ok;");
		}

		@Override
		public void okClickListener(String inputText)
		{
			calls.append("ok:" + inputText + ";");
		}

		@Override
		public void okClickListener(int itemPosition)
		{
			calls.append("item:" + itemPosition + ";");
		}
	}

	@Before
	public void setUp()
	{
		activity = Robolectric.setupActivity(AppActivity.class);
	}

	private AlertDialog shown()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void back(AlertDialog dialog)
	{
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String title(AlertDialog dialog)
	{
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void messageOkCallsOkAndBackDoesNotCloseIt()
	{
		new RecordingAlert("Saved");
		AlertDialog dialog = shown();
		assertEquals("Kitchen Design", title(dialog));
		assertEquals("Saved", shadowOf(dialog).getMessage().toString());

		// The one-button message form is expected to ignore Back, so the dialog stays open until
		// OK is clicked.
		back(dialog);
		assertTrue(dialog.isShowing());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("ok;", calls.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void yesNoQuestionsCallOkOrCancel()
	{
		new RecordingAlert("Delete", "Delete this design?", true);
		AlertDialog dialog = shown();
		// With a title argument, the app name and the title are joined by " : "; the two-argument
		// yes/no form shows only the app name.
		assertEquals("Kitchen Design : Delete", title(dialog));
		click(dialog, AlertDialog.BUTTON_POSITIVE);

		new RecordingAlert("Delete this design?", true);
		dialog = shown();
		assertEquals("Kitchen Design", title(dialog));
		back(dialog);
		assertTrue(dialog.isShowing());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);

		assertEquals("ok;cancel;", calls.toString());
	}

	@Test
	public void numberPromptGivesTheTypedTextCutToFiveCharacters()
	{
		new RecordingAlert("Width?", AppAlert.TYPE_INPUT_NUMBER);
		AlertDialog dialog = shown();
		// The number prompt's view is a container whose first child is the input field.
		EditText input = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		input.setText("1234567");
		click(dialog, AlertDialog.BUTTON_POSITIVE);

		// Of the seven typed characters, only the first five reach the listener.
		assertEquals("ok:12345;", calls.toString());
	}

	@Test
	public void numberPromptEmptyFieldBackAndOtherTypes()
	{
		new RecordingAlert("Width?", AppAlert.TYPE_INPUT_NUMBER);
		click(shown(), AlertDialog.BUTTON_POSITIVE);
		// An untouched field delivers an empty string, which gives "ok:;".
		assertEquals("ok:;", calls.toString());

		new RecordingAlert("Width?", AppAlert.TYPE_INPUT_NUMBER);
		AlertDialog dialog = shown();
		back(dialog);
		assertFalse(dialog.isShowing());
		// Back closes the number prompt without calling any listener, so the record is unchanged.
		assertEquals("ok:;", calls.toString());

		new RecordingAlert("Done", "Text");
		dialog = shown();
		// A type other than TYPE_INPUT_NUMBER adds no input view, and OK calls the no-argument
		// okClickListener.
		assertNull(shadowOf(dialog).getView());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("ok:;ok;", calls.toString());
	}

	@Test
	public void listTapGivesTheIndexAndBackCancels()
	{
		String[] items = { "Oak", "Maple", "Walnut" };
		new RecordingAlert("Wood", items);
		AlertDialog dialog = shown();
		// The list form shows the title alone, without the app name in front.
		assertEquals("Wood", title(dialog));
		shadowOf(dialog).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();

		new RecordingAlert("Wood", items);
		back(shown());

		// Tapping index 2 passes that position to the listener, and Back on the list calls
		// cancelClickListener.
		assertEquals("item:2;cancel;", calls.toString());
	}
}
