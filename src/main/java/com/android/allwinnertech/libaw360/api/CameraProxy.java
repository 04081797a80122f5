/*
 * Wraps a single android.hardware.Camera and turns each 360 operation into calls to the camera's
 * bv360 methods. These calls are integer commands with a parameter, numbered integer gets and
 * sets, a string set, and key presses. getInstance creates the singleton, and release drops it and
 * also releases the Camera. After release every helper sees a null camera and returns a fallback
 * value instead of calling it, so any reference that is kept still works but reaches no hardware.
 */
package com.android.allwinnertech.libaw360.api;

import android.hardware.Camera;
import android.util.Log;

class CameraProxy {

	private static CameraProxy instance = null;
	private Camera camera;

	/**
	 * Returns the existing proxy if there is one and ignores the camera argument; only the first
	 * call after a release binds a new camera.
	 */
	protected static  CameraProxy getInstance(Camera camera) {
		if (instance == null) {
			instance =  new CameraProxy(camera);
		}
		return instance;
	}

	/**
	 * Releases the Camera before clearing both references, so this proxy never touches that Camera
	 * again.
	 */
	protected void release() {
		Log.d("CameraProxy", "-------------------------release");
		if (camera != null) {
			camera.release();
		}
		instance = null;
		camera = null;
	}
	
	private CameraProxy(Camera camera) {
		super();
		this.camera = camera;
	}

	protected void autoCalibrate() {
		sendCommand(128, 0);
	}

	protected void manuCalibrate() {
		sendCommand(133, 0);
	}

	protected void cancelCalibrate() {
		sendCommand(134,0);
	}

	protected void displayNormalModel() {
		sendCommand(129,0);
	}
	
	protected void displayMenuModel() {
		sendCommand(129,1);
	}

	protected void saveCalibrate() {	
		sendCommand(130,0);
	}

	/**
	 * Returns the raw native result; AW360API treats a positive value as saved.
	 */
	protected int getSaveState() {
		return sendCommand(131,0);
	}

	protected void changeAdjustSpeed() {
		sendCommand(135,0);
	}

	protected void enterFineTune() {
		sendCommand(155,0);
	}

	protected void applyFineTune() {
		sendCommand(139,0);
	}

	protected void cancelAdjust() {
		sendCommand(156,0);
	}

	/**
	 * A result of 0 means adjusting; any other value, including -1 when there is no camera, means
	 * not adjusting.
	 */
	protected boolean isAdjusting() {
		if (sendCommand(157,0) == 0) {
			return true;
		}
		return false;
	}

	protected void manualCalibrateCamera() {
		sendCommand(141,0);
	}
	
	protected void prepareSave() {
		sendCommand(143,0);
	}
	
	protected void adjustConfirm() {
		sendCommand(136,0);
	}
	
	protected void adjustFrontCamera() {
		sendCommand(148,1);
	}
	
	protected void adjustBehindCamera() {
		sendCommand(148,2);
	}
	
	protected void adjustLeftCamera() {
		sendCommand(148,3);
	}
	
	protected void adjustRightCamera() {
		sendCommand(148,4);
	}
	
	protected void cancelAdjustCameraView() {
		sendCommand(149,0);
	}
	
	/**
	 * Unlike the other save and cancel calls, this returns the native result, though AW360API
	 * discards it.
	 */
	protected int saveAdjustCameraView() {
		return sendCommand(150,0);
	}

	protected int setLum(int value) {
		return setValue(166,value);
	}

	protected int getLum() {
		return getValue(166);
	}
	
	protected int setSaturation(int value) {
		return setValue(168,value);
	}

	protected int getSaturation() {
		return getValue(168);
	}
	
	protected int setContrast(int value) {
		return setValue(169,value);
	}

	protected int getContrast() {
		return getValue(169);
	}
	
	protected int getCarWidth() {
		return getValue(128);
	}

	protected int setCarWidth(int data) {
        return setValue(128, data);
	}

	protected int getCarLength() {
		return getValue(129);
	}

	protected int setCarLength(int data) {
		return setValue(129, data);
	}
	
	protected int setCarType(int type) {
	    return setValue(161, type);
	}

	protected int getCarType() {
		return getValue(161);
	}
	
    protected int getViewRange() {
        return getValue(177);
    }

    protected int setViewRange(int range) {
        return setValue(177, range);
    }

    /**
     * Unlike most setters, this discards the native result; setChannel does the same.
     */
    protected void setRlDistance(int distance) {
		setValue(130, distance);
	}

	protected int getRlDistance() {
		return getValue(130);
	}

	protected boolean backup360Parameter() {
		if (sendCommand(152, 0) == 0 ) {
			return true;
		}
		return false;
	}

	protected boolean restoreSystem() {
		if (sendCommand(153, 0) == 0) {
			return true;
		}
		return false;
	}

	protected int getChannel() {
		return getValue(162);
	}

	protected void setChannel(int channel) {
		setValue(162, channel);
	}

	// The native side stores 0 for a mirrored back view and 1 otherwise.
	protected void setBackMirror(boolean mirror) {
		if (mirror) {
			setValue(180, 0);
		}else {
			setValue(180, 1);
		}
	}

	/**
	 * Reads 0 as mirrored. Because getValue also returns 0 when there is no camera, this reports
	 * true after release.
	 */
	protected boolean isBackMirror() {
		if (getValue(180) == 0) {
			return true;
		}
		return false;
	}
	
	protected void setBackupPath(String path) {
		setString(4,path);
	}
	
	protected void previewMode(int mode) {
		sendCommand(225, mode);
	}
	
	protected void setWheelAngle(int angle) {
		sendCommand(227, angle);
	}
	
	protected boolean getDeviceActivationState() {
        if (sendCommand(145, 0) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * After release this returns -1, which every caller reads as failure or not active.
	 */
	private int sendCommand(int cmd, int parameter) {
		Log.d("CameraProxy", "sendCmd ---cmd=" + cmd + "  paramete=" + parameter);
		if (camera == null) {
			return -1;
		}
		return camera.bv360OnCmd(cmd, parameter);
	}
	
	/**
	 * Returns 0 when there is no camera, which callers cannot tell apart from a stored value of 0.
	 */
	private int getValue(int key) {
		Log.d("CameraProxy", "getValue ---key=" + key);
		if (camera == null) {
			return 0;
		}
		return camera.bv360GetVal(key);
	}
	
	/**
	 * Checks for the camera before logging, so a set after release leaves no log line, unlike
	 * commands and gets.
	 */
	private int setValue(int key, int value) {
		if (camera == null) {
			return 0;
		}
		Log.d("CameraProxy", "setValue ---key=" + key + "  value=" + value);
		return camera.bv360SetVal(key, value);
	}
	
	protected void onKeyDown(int keyCode) {
		if (camera == null) {
			return;
		}
		Log.d("CameraProxy", "onKeyDown ---keyCode="+keyCode);
		camera.bv360OnKey(keyCode);
	}
	
	/**
	 * Skips the set without any signal when there is no camera, so the caller gets no report of
	 * whether the path was stored.
	 */
	private void setString(int key,String string) {
		if (camera == null) {
			return;
		}
		camera.bv360SetStr(key, string);
	}
}
