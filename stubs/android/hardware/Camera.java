/*
 * Stand-in for the car unit's own android.hardware.Camera, whose bv360 channels the public SDK
 * lacks. It does not rebuild the device: it records each command and key it receives, keeps each
 * value and string under its key, and answers a command as its caller set, 0 where none is set.
 * Command 145 (activation state) always answers 0: the device is never activated here.
 */
package android.hardware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Camera {
	/** Each command received, as {command, parameter}. */
	public final List<int[]> commands = new ArrayList<int[]>();
	public final List<Integer> keys = new ArrayList<Integer>();
	public final Map<Integer, Integer> values = new HashMap<Integer, Integer>();
	public final Map<Integer, String> strings = new HashMap<Integer, String>();
	/** The answer to each command, set by the caller. */
	public final Map<Integer, Integer> answers = new HashMap<Integer, Integer>();
	public boolean released;

	/**
	 * Unlike Android, whose open() gives null when no back-facing camera exists, this stub always
	 * returns a new object.
	 */
	public static Camera open() {
		return new Camera();
	}

	public int bv360OnCmd(int cmd, int parameter) {
		commands.add(new int[] {cmd, parameter});
		Integer answer = answers.get(cmd);
		if (cmd == 145 || answer == null) {
			return 0;
		}
		return answer;
	}

	public int bv360GetVal(int key) {
		Integer value = values.get(key);
		return value == null ? 0 : value;
	}

	public int bv360SetVal(int key, int value) {
		values.put(key, value);
		return 0;
	}

	public void bv360SetStr(int key, String string) {
		strings.put(key, string);
	}

	public void bv360OnKey(int keyCode) {
		keys.add(keyCode);
	}

	public void release() {
		released = true;
	}
}
