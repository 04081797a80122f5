/*
 * Holds the integer event and key codes for the 360 API; callers can use the public ones, while
 * the two activation results are protected and visible only inside this package and to subclasses.
 */
package com.android.allwinnertech.libaw360.api;

public class AW360KeyCode {
	public static final int AW_EVENT_APPLICATION_RESTART = 135;	
	public static final int AW_EVENT_EMERGENCY_SAVE = 136;
	public static final int AW_EVENT_CAPTURE_DONE = 137;
	public static final int AW_EVENT_CALIBRATE_DONE = 138;
	public static final int AW_EVENT_SAVE_CALIBRATE = 139;
	public static final int AW_EVENT_CAPTURE_PICTURE = 140;
	public static final int AW_EVENT_SECURITY_STATE = 141;
	public static final int AW_EVENT_DATETIME_STATE = 142;
	public static final int AW_KEYCODE_SAVE  = 132;
	
	protected static final int AW_EVENT_ACTIVATION_SUCCESS = 134;
	protected static final int AW_EVENT_ACTIVATION_FAILURE = 133;
}
