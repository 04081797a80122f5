/*
 * Runs one typical session against the recording Camera and prints its results: getInstance, init,
 * calibration, image and car settings, a preview mode, a clamped wheel angle and a key, then
 * release. The calls follow the order an app needs, with init before the others and release last.
 */
package com.android.allwinnertech.libaw360.api;

import android.content.Context;
import android.hardware.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The library's start, as an app uses it: mvn -B test -Dtest=AW360Example. CameraProxy's log lines
 * show what reached the camera.
 */
@RunWith(AW360TestRunner.class)
public class AW360Example {
	@Test
	public void run() {
		// Sends Android log output to standard output, so the proxy's lines appear with the
		// printed results.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		AW360API api = AW360API.getInstance(context);
		System.out.println("init: " + api.init(Camera.open()));
		api.autoCalibratePanorama();
		api.setLum(40);
		System.out.println("brightness: " + api.getLum());
		api.setCarWidth(180);
		api.setCarLength(450);
		System.out.println("car: " + api.getCarWidth() + " x " + api.getCarLength());
		api.previewCAMode();
		api.setWheelAngle(45);
		api.onKeyDown(AW360KeyCode.AW_KEYCODE_SAVE);
		api.release();
	}
}
