package com.meltaro.config;

/**
 * Application-wide settings; DEBUG is a compile-time constant.
 */
public class Constants
{
	/** set DEBUG flag to true/false depending on the debug mode or release mode */
	public static final boolean DEBUG = true;
	
	/**
	 * Same text as AppAlert.APP_NAME, but the two constants are set separately.
	 */
	public static final String APP_NAME = "Kitchen Design";
	
	public static final String CRASH_REPORT_EMAIL_ID = "crash-reports@example.com";
	
}
