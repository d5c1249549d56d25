// Stand-in for the game's SlotActionType: a pick-up click and a quick move (shift-click).
package net.minecraft;

public enum class_1713 {
	field_7790,
	field_7794
}
