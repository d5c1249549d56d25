// Stand-in for the game's Slot: one stack of an inventory, as a screen handler shows it.
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	private final int index;

	public class_1735(class_1263 inventory, int index) {
		this.field_7871 = inventory;
		this.index = index;
	}

	public int method_34266() {
		return this.index;
	}

	public class_1799 method_7677() {
		return this.field_7871.method_5438(this.index);
	}

	public boolean method_7681() {
		return !this.method_7677().method_7960();
	}

	public void method_7673(class_1799 stack) {
		this.field_7871.method_5447(this.index, stack);
	}

	public boolean method_7680(class_1799 stack) {
		return true;
	}

	/**
	 * Runs after the player took the stack out of this slot.
	 */
	public void method_7667(class_1657 player, class_1799 stack) {
	}
}
