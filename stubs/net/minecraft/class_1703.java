// Stand-in for the game's ScreenHandler: numbered slots, the cursor stack and slot clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	public final int field_7763;
	public final List<class_1735> field_7761 = new ArrayList<>();
	private class_1799 cursorStack = class_1799.field_8037;

	protected class_1703(int syncId) {
		this.field_7763 = syncId;
	}

	protected void method_7621(class_1735 slot) {
		this.field_7761.add(slot);
	}

	public class_1735 method_7611(int index) {
		return this.field_7761.get(index);
	}

	public class_1799 method_34255() {
		return this.cursorStack;
	}

	/**
	 * Moves the stack of the slot elsewhere, as the handler decides.
	 */
	public abstract void method_7601(class_1657 player, int slot);

	/**
	 * A pick-up click swaps the cursor and the slot where the slot accepts the cursor stack.
	 */
	public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
		if (actionType == class_1713.field_7794) {
			this.method_7601(player, slotIndex);
			return;
		}
		class_1735 slot = this.method_7611(slotIndex);
		class_1799 taken = slot.method_7677();
		if (!this.cursorStack.method_7960() && !slot.method_7680(this.cursorStack)) {
			return;
		}
		slot.method_7673(this.cursorStack);
		this.cursorStack = taken;
		if (!taken.method_7960()) {
			slot.method_7667(player, taken);
		}
	}
}
