// Stand-in for the game's CheckboxWidget and its builder: pressing it toggles it.
package net.minecraft;

public class class_4286 extends class_339 {
	private boolean checked;

	private class_4286(int x, int y, class_2561 message, boolean checked) {
		super(x, y, message);
		this.checked = checked;
	}

	/**
	 * The text renderer is ignored here; the game's builder uses it to size the checkbox from its
	 * label.
	 */
	public static class_8929 method_54787(class_2561 message, class_327 textRenderer) {
		return new class_8929(message);
	}

	public boolean method_20372() {
		return this.checked;
	}

	@Override
	public void method_25306() {
		this.checked = !this.checked;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_51439(null, class_2561.method_43470((this.checked ? "[x] " : "[ ] ") + this.method_25369().getString()), this.x, this.y, 0xFFFFFF, true);
	}

	public static class class_8929 {
		private final class_2561 message;
		private int x;
		private int y;
		private boolean checked;

		class_8929(class_2561 message) {
			this.message = message;
		}

		public class_8929 method_54789(int x, int y) {
			this.x = x;
			this.y = y;
			return this;
		}

		public class_8929 method_54794(boolean checked) {
			this.checked = checked;
			return this;
		}

		public class_4286 method_54788() {
			return new class_4286(this.x, this.y, this.message, this.checked);
		}
	}
}
