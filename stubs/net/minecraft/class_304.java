// Stand-in for the game's KeyBinding: counts the presses of its key that the game hands it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	/**
	 * Filled by Fabric API's KeyBindingHelper; only these receive key presses.
	 */
	public static final List<class_304> REGISTERED = new ArrayList<>();

	private final int code;
	private int timesPressed;

	public class_304(String translationKey, int code, String category) {
		this.code = code;
	}

	/**
	 * A key pressed while no screen is open.
	 */
	public static void method_1420(int keyCode) {
		for (class_304 binding : REGISTERED) {
			if (binding.code == keyCode) {
				binding.timesPressed++;
			}
		}
	}

	public boolean method_1436() {
		if (this.timesPressed == 0) {
			return false;
		}
		this.timesPressed--;
		return true;
	}

	public boolean method_1417(int keyCode, int scanCode) {
		return keyCode == this.code;
	}
}
