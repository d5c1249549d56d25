// Stand-in for the game's GrindstoneScreenHandler: slots 0 and 1 take enchanted stacks, 2 gives the
// input without its enchantments, 3-29 show the main inventory and 30-38 the hotbar.
package net.minecraft;

public class class_3803 extends class_1703 {
	private static final int FIRST_PLAYER_SLOT = 3;

	private final class_1277 input = new class_1277(2) {
		@Override
		public void method_5431() {
			class_3803.this.updateResult();
		}
	};
	private final class_1277 result = new class_1277(1);

	public class_3803(int syncId, class_1661 playerInventory) {
		super(syncId);
		for (int i = 0; i < 2; i++) {
			this.method_7621(new class_1735(this.input, i) {
				@Override
				public boolean method_7680(class_1799 stack) {
					return stack.method_7942();
				}
			});
		}
		this.method_7621(new class_1735(this.result, 0) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return false;
			}

			@Override
			public void method_7667(class_1657 player, class_1799 stack) {
				class_3803.this.input.method_5447(0, class_1799.field_8037);
				class_3803.this.input.method_5447(1, class_1799.field_8037);
			}
		});
		for (int i = 9; i < 36; i++) {
			this.method_7621(new class_1735(playerInventory, i));
		}
		for (int i = 0; i < 9; i++) {
			this.method_7621(new class_1735(playerInventory, i));
		}
	}

	private void updateResult() {
		class_1799 first = this.input.method_5438(0);
		class_1799 second = this.input.method_5438(1);
		class_1799 only = first.method_7960() ? second : second.method_7960() ? first : class_1799.field_8037;
		this.result.method_5447(0, only.method_7960() ? class_1799.field_8037 : new class_1799(only.name, false));
	}

	/**
	 * From a player slot into the first empty input that takes it; from an input or the output into
	 * the first empty player slot.
	 */
	@Override
	public void method_7601(class_1657 player, int slotIndex) {
		class_1735 from = this.method_7611(slotIndex);
		class_1799 stack = from.method_7677();
		boolean toPlayer = slotIndex < FIRST_PLAYER_SLOT;
		int start = toPlayer ? FIRST_PLAYER_SLOT : 0;
		int end = toPlayer ? this.field_7761.size() : 2;
		for (int i = start; i < end && !stack.method_7960(); i++) {
			class_1735 to = this.method_7611(i);
			if (!to.method_7681() && to.method_7680(stack)) {
				to.method_7673(stack);
				from.method_7673(class_1799.field_8037);
				from.method_7667(player, stack);
				return;
			}
		}
	}
}
