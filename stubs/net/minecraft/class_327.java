// Stand-in for the game's TextRenderer: handed to widgets and the draw context, draws nothing itself.
package net.minecraft;

public class class_327 {
}
