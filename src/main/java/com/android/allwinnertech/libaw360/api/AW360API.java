/*
 * Gives the app one shared entry point for the 360 surround-view functions of an
 * android.hardware.Camera. getInstance creates the object, init binds it to a camera through the
 * single CameraProxy, and nearly every other method forwards to that proxy. Until init succeeds,
 * those methods do nothing or return a fixed fallback value. After release, calls on the old
 * object still reach the proxy, but its camera is gone, so the results are the proxy's own
 * fallback values. doActivate is the one method that never uses the proxy; it only sends a
 * broadcast through the stored Context.
 */
package com.android.allwinnertech.libaw360.api;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Log;

public class AW360API {
	private static final String TAG = AW360API.class.getSimpleName();
	/**
	 * Shared singleton; release clears it so the next getInstance builds a fresh object.
	 */
	private static AW360API instance = null;
	/**
	 * Set by init and null until then, which is why each forwarding method checks it first.
	 */
	private CameraProxy proxy;
    /**
     * Used only by doActivate to send its broadcast.
     */
    private Context context;
	private AW360API(Context context) {
		Log.d(TAG, "--------------create AW360API");	
        this.context = context;
	}

	/**
	 * Creates the object lazily on the first call; the context passed on later calls is ignored,
	 * so doActivate always uses the first caller's Context.
	 */
	public static AW360API getInstance(Context context) {
		if (instance == null) {
			instance = new AW360API(context);
		}
		return instance;
	}

	/**
	 * Returns false for a null camera without changing any state. CameraProxy.getInstance hands
	 * back any proxy that already exists, so a second init with another camera keeps the first
	 * camera until release.
	 */
	public boolean init(Camera camera) {
		if (camera == null) {
			return false;
		}
		proxy = CameraProxy.getInstance(camera);
		return true;
	}

	/**
	 * Reports false both before init and when the native activation query does not return a
	 * positive value.
	 */
	public boolean getDeviceActivationState() {
        if (proxy == null) {
            return false;
        }
		return proxy.getDeviceActivationState();
	}
	
	/**
	 * Works without init; sendBroadcast returns at once, so no activation result is known when
	 * this method returns.
	 */
	public void doActivate() {
        Intent intent = new Intent("com.allwinnertech.android.activation.action.START_ACTIVATION");
        intent.putExtra("ACTIVATION_FUNCTION", "AW360");
        context.sendBroadcast(intent);
    }

	/**
	 * Clears the static instance, then releases the proxy, which also releases the Camera. The
	 * proxy field is not reset, so later calls on this object reach a proxy that has no camera.
	 */
	public void release() {
		instance = null;
		if (proxy != null) {
			proxy.release();
		}
	}

	public void autoCalibratePanorama() {
		if (proxy == null) {
			return;
		}
		proxy.autoCalibrate();
	}

    public void manuCalibratePanorama() {
        if (proxy == null) {
            return;
        }
        proxy.manuCalibrate();
    }

    /**
     * Sends the enter-fine-tune command and then the apply command back to back, with no wait
     * between them.
     */
    public void fineTunePanorama() {
        if (proxy == null) {
			return;
		}
		proxy.enterFineTune();
		proxy.applyFineTune();
    }

    public void manulCalibrateCamera() {
    	if (proxy == null) {
			return;
		}
		proxy.manualCalibrateCamera();
    }
    
    public void adjustFrontCamera() {
    	if (proxy == null) {
			return;
		}
		proxy.adjustFrontCamera();
    }
    
    public void adjustBehindCamera() {
    	if (proxy == null) {
			return;
		}
		proxy.adjustBehindCamera();
    }
    
    public void adjustLeftCamera() {
    	if (proxy == null) {
			return;
		}
		proxy.adjustLeftCamera();
    }
    
    public void adjustRightCamera() {
    	if (proxy == null) {
			return;
		}
		proxy.adjustRightCamera();
    }
	
	public void setBackupPath(String path) {
		if (proxy == null) {
			return;
		}
		proxy.setBackupPath(path);
	}

	/**
	 * True only when the native backup command returns 0; restoreSystem below follows the same
	 * rule.
	 */
	public boolean backup360Parameter() {
		if (proxy == null) {
			return false;
		}
		return proxy.backup360Parameter();
	}

	public boolean restoreSystem() {
		if (proxy == null) {
			return false;
		}
		return proxy.restoreSystem();
	}
	
	public void setLum(int value) {
		if (proxy == null) {
			return;
		}
		proxy.setLum(value);
	}
	
	/**
	 * Returns 0 without a proxy, the same value the proxy returns once its camera is gone.
	 */
	public int getLum() {
		if (proxy == null) {
			return 0;
		}
		return proxy.getLum();
	}
	
	public void setSaturation(int value) {
		if (proxy == null) {
			return;
		}
		proxy.setSaturation(value);
	}
	
	public int getSaturation() {
		if (proxy == null) {
			return 0;
		}
		return proxy.getSaturation();
	}
	
	public void setContrast(int value) {
		if (proxy == null) {
			return;
		}
		proxy.setContrast(value);
	}
	
	public int getContrast() {
		if (proxy == null) {
			return 0;
		}
		return proxy.getContrast();
	}

    public void displayNormalModel() {
        if (proxy == null) {
            return;
        }
        proxy.displayNormalModel();
    }

    public void displayMenuModel() {
        if (proxy == null) {
            return;
        }
        proxy.displayMenuModel();
    }

	public void prepareSave() {
		if (proxy == null) {
			return;
		}
		proxy.prepareSave();
	}

	public void saveCalibrate() {
		if (proxy == null) {
			return;
		}
		proxy.saveCalibrate();
	}

	public void cancelCalibrate() {
		if (proxy == null) {
			return;
		}
		proxy.cancelCalibrate();
	}
	
    public void saveAdjustCameraView() {
    	if (proxy == null) {
			return;
		}
		proxy.saveAdjustCameraView();
    }
    
    public void cancelAdjustCameraView() {
    	if (proxy == null) {
			return;
		}
		proxy.cancelAdjustCameraView();
    }

	public void cancelAdjust() {
		if (proxy != null) {
			proxy.cancelAdjust();
		}
	}

	public boolean isAdjusting() {
		if (proxy == null) {
			return false;
		}
		return proxy.isAdjusting();
	}

	public void adjustConfirm() {
		if (proxy != null) {
			proxy.adjustConfirm();
		}
	}

	public void changeAdjustSpeed() {
		if (proxy != null) {
			proxy.changeAdjustSpeed();
		}
	}

	/**
	 * Stores nothing itself: it queries the native save state and reports true only when that
	 * value is positive. A proxy with no camera yields -1, which gives false.
	 */
	public boolean saveSettings() {
		if (proxy == null) {
			return false;
		}
		if (proxy.getSaveState() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Each preview method passes its fixed mode code unchanged to previewMode; nothing here checks
	 * the codes.
	 */
	public void previewBFMode() {
		if (proxy == null) {
			return;
		}
		proxy.previewMode(1);
	}

	public void previewBBMode() {
		if (proxy == null) {
			return;
		}
		proxy.previewMode(2);
	}

	public void previewBLMode() {
		if (proxy == null) {
			return;
		}
		proxy.previewMode(3);
	}

	public void previewBRMode() {
		if (proxy == null) {
			return;
		}
		proxy.previewMode(4);
	}

	public void previewCFMode() {
		if (proxy == null) {
			return;
		}
		proxy.previewMode(65537);
	}

	public void previewCBMode() {
		if (proxy == null) {
			return;
		}
		proxy.previewMode(65538);
	}

	public void previewCLMode() {
		if (proxy == null) {
			return;
		}
		proxy.previewMode(65539);
	}

	public void previewCRMode() {
		if (proxy == null) {
			return;
		}
		proxy.previewMode(65540);
	}

	public void previewCAMode() {
		if (proxy == null) {
			return;
		}
		proxy.previewMode(65541);
	}
	
	/**
	 * Clamps the angle to -30..30 before the proxy check, so 45 becomes 30, -50 becomes -30, and
	 * values in range pass through unchanged.
	 */
	public void setWheelAngle(int angle) {
		if (angle > 30) {
			angle = 30;
		}
		if (angle < -30) {
			angle = -30;
		}
		if (proxy == null) {
			return;
		}
		proxy.setWheelAngle(angle);
	}

	public void setChannel(int channel) {
		if (proxy == null) {
			return;
		}
		proxy.setChannel(channel);
	}
	
	public int getChannel() {
		if (proxy == null) {
			return 0;
		}
		return proxy.getChannel();
	}

	public void setBackMirror(boolean mirror) {
		if (proxy == null) {
			return;
		}
		proxy.setBackMirror(mirror);
	}

	public boolean isBackMirror() {
		if (proxy == null) {
			return false;
		}
		return proxy.isBackMirror();
	}

	public void setViewRange(int view) {
		if (proxy == null) {
			return;
		}
		proxy.setViewRange(view);
	}

	/**
	 * The fallback without a proxy differs per getter: 1 here, 200 for car width, car type and
	 * distance, and 500 for car length.
	 */
	public int getViewRange() {
		if (proxy == null) {
			return 1;
		}
		return proxy.getViewRange();
	}

    public int getCarWidth() {
        if (proxy == null) {
            return 200;
        }
        return proxy.getCarWidth();
    }

    public void setCarWidth(int width) {
        if (proxy == null) {
            return;
        }
        proxy.setCarWidth(width);
    }

	public int getCarLength() {
		if (proxy == null) {
			return 500;
		}
		return proxy.getCarLength();
	}

	public void setCarLength(int length) {
		if (proxy == null) {
			return;
		}
		proxy.setCarLength(length);
	}
	
	public int getCarType() {
        if (proxy == null) {
            return 200;
        }
        return proxy.getCarType();
    }

    public void setCarType(int type) {
        if (proxy == null) {
            return;
        }
        proxy.setCarType(type);
    }

    public int getRlDistance() {
        if (proxy == null) {
            return 200;
        }
        return proxy.getRlDistance();
    }

    public void setRlDistance(int distance) {
        if (proxy == null) {
            return;
        }
        proxy.setRlDistance(distance);
    }

    /**
     * Forwards the key code to the camera unchanged, with no filtering.
     */
    public void onKeyDown(int keyCode) {
        if (proxy == null) {
            return;
        }
        proxy.onKeyDown(keyCode);
    }
}
