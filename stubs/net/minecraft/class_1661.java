// Stand-in for the game's PlayerInventory: slots 0-8 hotbar, 9-35 main inventory.
package net.minecraft;

public class class_1661 extends class_1277 {
	public class_1661() {
		super(36);
	}
}
