// Stand-in for the game's GrindstoneScreen; the stand-in game opens it over a grindstone handler.
package net.minecraft;

public class class_3802 extends class_437 {
	public class_3802(class_2561 title) {
		super(title);
	}
}
