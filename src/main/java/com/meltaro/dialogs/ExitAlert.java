/*
 * Shows a non-cancelable exit confirmation as soon as it is constructed. Yes ends the process, and
 * No calls cancelClickListener, which does nothing unless a subclass overrides it.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ExitAlert extends AlertDialog.Builder
{
	public ExitAlert(Context context)
	{
		super(context);
		
		setTitle(AppAlert.APP_NAME);
		setMessage("Confirm to close application?");
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Exit status 0 stops the whole process at once rather than finishing the current
				// activity.
				System.exit(0);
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
	
	public void cancelClickListener()
	{
	}
	
	public void okClickListener()
	{
	}
	
	public void okClickListener(int itemPosition)
	{
	}
}
