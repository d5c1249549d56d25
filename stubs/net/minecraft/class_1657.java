// Stand-in for the game's PlayerEntity: its inventory and the screen handler it has open.
package net.minecraft;

public abstract class class_1657 {
	private final class_1661 inventory = new class_1661();
	public class_1703 field_7512;

	public class_1661 method_31548() {
		return this.inventory;
	}

	public abstract void method_7353(class_2561 message, boolean overlay);
}
