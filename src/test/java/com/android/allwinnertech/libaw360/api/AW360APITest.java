/*
 * Robolectric tests that drive AW360API against the recording android.hardware.Camera and check
 * exactly what reached it. Each test gets a new Camera from open(), takes the facade from
 * getInstance and binds it with init in setUp, and release in tearDown ends that binding, so no
 * test sees another's facade or camera. The tests read back the command and parameter pairs, the
 * values and strings kept under their keys, and they preload answers to choose each reply.
 */
package com.android.allwinnertech.libaw360.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The runner makes android.hardware.Camera load from the test class path, so the fields these
 * tests read exist.
 */
@RunWith(AW360TestRunner.class)
public class AW360APITest {
	private Application context;
	private Camera camera;
	private AW360API api;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		camera = Camera.open();
		api = AW360API.getInstance(context);
		// Every test relies on a bound facade, so a failed init stops the test here.
		assertTrue(api.init(camera));
	}

	@After
	public void tearDown() {
		// Some tests have already released the facade, so a second release must not throw.
		api.release();
	}

	/** Checks the commands that reached the camera, given as command, parameter pairs. */
	private void assertCommands(int... expected) {
		// This flattens the pairs: {128,0},{133,0} gives {128,0,133,0}. assertArrayEquals compares
		// length and order, so any extra, missing or reordered command fails.
		int[] sent = new int[camera.commands.size() * 2];
		for (int i = 0; i < camera.commands.size(); i++) {
			sent[2 * i] = camera.commands.get(i)[0];
			sent[2 * i + 1] = camera.commands.get(i)[1];
		}
		assertArrayEquals(expected, sent);
	}

	@Test
	public void oneFacadeUntilReleaseWhichFreesTheCamera() {
		// While the facade is live, getInstance returns it and a null context is accepted.
		assertSame(api, AW360API.getInstance(null));
		api.release();
		assertTrue(camera.released);
		// After release, calls must not throw, and backup gives false.
		api.autoCalibratePanorama();
		assertFalse(api.backup360Parameter());
		AW360API next = AW360API.getInstance(context);
		assertNotSame(api, next);
		Camera other = Camera.open();
		assertTrue(next.init(other));
		next.autoCalibratePanorama();
		// One command on the new camera shows that the new facade is bound to it.
		assertEquals(1, other.commands.size());
		next.release();
	}

	@Test
	public void activationIsReadAndRequested() {
		// The camera answers 0 to 145, so the state reads as not activated. Only one pair, 145
		// with 0, reaches the camera over both calls.
		assertFalse(api.getDeviceActivationState());
		api.doActivate();
		assertCommands(145, 0);
		List<Intent> sent = shadowOf(context).getBroadcastIntents();
		// Only the last broadcast is checked, since earlier ones may exist.
		Intent intent = sent.get(sent.size() - 1);
		assertEquals("com.allwinnertech.android.activation.action.START_ACTIVATION", intent.getAction());
		assertEquals("AW360", intent.getStringExtra("ACTIVATION_FUNCTION"));
	}

	@Test
	public void panoramaCalibration() {
		api.autoCalibratePanorama();
		api.manuCalibratePanorama();
		api.fineTunePanorama();
		api.prepareSave();
		api.saveCalibrate();
		api.cancelCalibrate();
		assertFalse(api.saveSettings());
		// With answers 0, 1 and -1, saveSettings is expected to give true only for 1.
		camera.answers.put(131, 1);
		assertTrue(api.saveSettings());
		camera.answers.put(131, -1);
		assertFalse(api.saveSettings());
		// Each call sends one command with parameter 0, and the three saveSettings calls each send
		// 131.
		assertCommands(128, 0, 133, 0, 155, 0, 139, 0, 143, 0, 130, 0, 134, 0, 131, 0, 131, 0, 131, 0);
	}

	@Test
	public void cameraViewAdjustment() {
		api.manulCalibrateCamera();
		api.adjustFrontCamera();
		api.adjustBehindCamera();
		api.adjustLeftCamera();
		api.adjustRightCamera();
		api.adjustConfirm();
		api.changeAdjustSpeed();
		assertTrue(api.isAdjusting());
		// isAdjusting is expected to give true for answer 0 and false for answer 1, and each call
		// sends 157.
		camera.answers.put(157, 1);
		assertFalse(api.isAdjusting());
		api.cancelAdjust();
		api.saveAdjustCameraView();
		api.cancelAdjustCameraView();
		// Front, behind, left and right map to 148 with parameters 1 to 4, in that order.
		assertCommands(141, 0, 148, 1, 148, 2, 148, 3, 148, 4, 136, 0, 135, 0, 157, 0, 157, 0,
				156, 0, 150, 0, 149, 0);
	}

	@Test
	public void backupAndRestore() {
		api.setBackupPath("/sdcard/aw360");
		// The path goes in as a string under key 4 and sends no command, as the later command list
		// shows.
		assertEquals("/sdcard/aw360", camera.strings.get(4));
		assertTrue(api.backup360Parameter());
		assertTrue(api.restoreSystem());
		// Unlike saveSettings, backup and restore succeed on answer 0 and fail on both 1 and -1.
		camera.answers.put(152, 1);
		camera.answers.put(153, -1);
		assertFalse(api.backup360Parameter());
		assertFalse(api.restoreSystem());
		assertCommands(152, 0, 153, 0, 152, 0, 153, 0);
	}

	@Test
	public void imageSettingsAreReadBack() {
		api.setLum(40);
		api.setSaturation(50);
		api.setContrast(60);
		assertEquals(40, api.getLum());
		assertEquals(50, api.getSaturation());
		assertEquals(60, api.getContrast());
		assertEquals(Integer.valueOf(40), camera.values.get(166));
		assertEquals(Integer.valueOf(50), camera.values.get(168));
		assertEquals(Integer.valueOf(60), camera.values.get(169));
	}

	@Test
	public void displayModel() {
		api.displayNormalModel();
		api.displayMenuModel();
		assertCommands(129, 0, 129, 1);
	}

	@Test
	public void previewModes() {
		api.previewBFMode();
		api.previewBBMode();
		api.previewBLMode();
		api.previewBRMode();
		api.previewCFMode();
		api.previewCBMode();
		api.previewCLMode();
		api.previewCRMode();
		api.previewCAMode();
		// The C modes take the B parameters plus 65536 (65537 to 65540), and CA takes 65541.
		assertCommands(225, 1, 225, 2, 225, 3, 225, 4,
				225, 65537, 225, 65538, 225, 65539, 225, 65540, 225, 65541);
	}

	@Test
	public void wheelAngleIsClamped() {
		api.setWheelAngle(12);
		api.setWheelAngle(45);
		api.setWheelAngle(-50);
		// The angle is clamped to -30..30: 12 passes through, 45 becomes 30 and -50 becomes -30.
		assertCommands(227, 12, 227, 30, 227, -30);
	}

	@Test
	public void channel() {
		api.setChannel(2);
		assertEquals(2, api.getChannel());
		assertEquals(Integer.valueOf(2), camera.values.get(162));
	}

	@Test
	public void backMirrorIsStoredInverted() {
		api.setBackMirror(true);
		// true is stored as 0 and false as 1, yet isBackMirror reads back the value that was set.
		assertEquals(Integer.valueOf(0), camera.values.get(180));
		assertTrue(api.isBackMirror());
		api.setBackMirror(false);
		assertEquals(Integer.valueOf(1), camera.values.get(180));
		assertFalse(api.isBackMirror());
	}

	@Test
	public void viewRange() {
		api.setViewRange(3);
		assertEquals(3, api.getViewRange());
		assertEquals(Integer.valueOf(3), camera.values.get(177));
	}

	@Test
	public void carGeometryIsReadBack() {
		api.setCarWidth(180);
		api.setCarLength(450);
		api.setCarType(3);
		api.setRlDistance(160);
		assertEquals(180, api.getCarWidth());
		assertEquals(450, api.getCarLength());
		assertEquals(3, api.getCarType());
		assertEquals(160, api.getRlDistance());
		assertEquals(Integer.valueOf(180), camera.values.get(128));
		assertEquals(Integer.valueOf(450), camera.values.get(129));
		assertEquals(Integer.valueOf(3), camera.values.get(161));
		assertEquals(Integer.valueOf(160), camera.values.get(130));
	}

	@Test
	public void keyReachesTheCamera() {
		api.onKeyDown(AW360KeyCode.AW_KEYCODE_SAVE);
		// The key goes through bv360OnKey, not as a command.
		assertEquals(132, (int) camera.keys.get(0));
	}

	@Test
	public void fallbacksBeforeInit() {
		api.release();
		AW360API fresh = AW360API.getInstance(context);
		// Without a camera, init gives false and the facade stays unbound, so the getters give
		// fallbacks: 0, false, 1 for the view range, and 200, 500, 200, 200 for the car. The
		// setters and commands below must not throw.
		assertFalse(fresh.init(null));
		assertEquals(0, fresh.getLum());
		assertEquals(0, fresh.getChannel());
		assertFalse(fresh.isBackMirror());
		assertFalse(fresh.saveSettings());
		assertFalse(fresh.getDeviceActivationState());
		assertEquals(1, fresh.getViewRange());
		assertEquals(200, fresh.getCarWidth());
		assertEquals(500, fresh.getCarLength());
		assertEquals(200, fresh.getCarType());
		assertEquals(200, fresh.getRlDistance());
		fresh.setWheelAngle(10);
		fresh.autoCalibratePanorama();
		fresh.release();
	}
}
