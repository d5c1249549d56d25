// Stand-in for the game's ItemStack: an item name and whether it is enchanted.
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799("", false);

	public final String name;
	private final boolean enchanted;

	public class_1799(String name, boolean enchanted) {
		this.name = name;
		this.enchanted = enchanted;
	}

	public boolean method_7960() {
		return this.name.isEmpty();
	}

	public boolean method_7942() {
		return this.enchanted;
	}

	@Override
	public String toString() {
		return this.method_7960() ? "empty" : this.name + (this.enchanted ? "*" : "");
	}
}
