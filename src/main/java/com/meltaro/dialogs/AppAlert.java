/*
 * Builds and immediately shows an alert dialog from each constructor: an OK-only message, a Yes/No
 * confirmation, a message with an optional numeric text field, or a list of choices. Button, item
 * and cancel events are passed to the empty okClickListener overloads and to cancelClickListener,
 * which a subclass overrides to react. Since show() runs inside each constructor, building the
 * object is enough to display the dialog.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

public class AppAlert extends AlertDialog.Builder
{
	public static final String APP_NAME = "Kitchen Design";
	
	public AppAlert(Context context, String message)
	{
		super(context);
		
		setTitle(APP_NAME);
		setMessage(message);
		setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				okClickListener();
			}
		});
		setCancelable(false);

		show();
	}

	/**
	 * The title becomes the app name, then " : ", then the given title.
	 */
	public AppAlert(Context context, String title, String message, boolean flag)
	{
		super(context);
		
		setTitle(APP_NAME + " : " + title);
		setMessage(message);
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				okClickListener();
			}
		});
		setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				cancelClickListener();
			}
		});
		setCancelable(false);

		show();
	}

	/**
	 * The boolean only selects this overload. Passing it turns the OK-only message dialog into a
	 * Yes/No dialog with the plain app-name title.
	 */
	public AppAlert(Context context, String message, boolean flag)
	{
		super(context);
		
		setTitle(APP_NAME);
		setMessage(message);
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				okClickListener();
			}
		});
		setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				cancelClickListener();
			}
		});
		setCancelable(false);

		show();
	}

	/**
	 * This field stays null unless the numeric constructor created a field. The OK handler checks
	 * it to choose which okClickListener overload to call.
	 */
	EditText input = null;
	
	public static final String TYPE_INPUT_NUMBER = "Numeric";
	
	public AppAlert(Context context, String message, String typeOfOKInput)
	{
		super(context);
		
		setTitle(APP_NAME);
		setMessage(message);

		// typeOfOKInput must not be null. Any value other than "Numeric" adds no field, so OK then
		// calls the no-argument okClickListener.
		if (typeOfOKInput.equals(TYPE_INPUT_NUMBER))
		{
			input = new EditText(context);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			// TYPE_CLASS_NUMBER with a limit of 5 allows at most five digits, for example up to
			// 99999.
			setEditTextMaxLength(input, 5);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.FILL_PARENT, // ViewGroup.LayoutParams.FILL_PARENT
	                LinearLayout.LayoutParams.WRAP_CONTENT); // ViewGroup.LayoutParams.WRAP_CONTENT

			LinearLayout linearL = new LinearLayout(context);
			// These padding values are raw pixels, not density-independent units.
			linearL.setPadding(20, 0, 20, 0);
			
			input.setLayoutParams(lp);
			linearL.addView(input); //Add EditText to dialog
			
			// Set the LinearLayout as our view
			this.setView(linearL);
		}
		
		setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (input != null)
				{
					// The text is read when OK is clicked. It may be an empty string if nothing
					// was typed.
					String inputText = input.getText().toString();
					okClickListener(inputText);
				}
				else
				{
					okClickListener();
				}
			}
		});
		// Cancelling this dialog with back or an outside tap calls no hook.
		setCancelable(true);

		show();
	}
	
	public AppAlert(Context context, String title, String[] items)
	{
		super(context);
		
		// Unlike the other constructors, this title is not prefixed with the app name.
		setTitle(title);
		
		setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// which is the zero-based index of the tapped entry in items.
				okClickListener(which);
			}
		});
		
		// Only this list dialog routes cancellation to cancelClickListener.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog)
			{
				cancelClickListener();
			}
		});

		setCancelable(true);

		show();
	}
	
	public void setEditTextMaxLength (EditText editText, int length)
	{
		// setFilters replaces any filters already on the field with this single length limit.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(length);

		editText.setFilters(FilterArray);
	}
	
	public void cancelClickListener()
	{
	}
	
	public void okClickListener()
	{
	}
	
	public void okClickListener(String inputText)
	{
	}

	public void okClickListener(int itemPosition)
	{
	}
}
