// Stand-in for the game's MatrixStack; the stand-in renderer places nothing.
package net.minecraft;

public final class class_4587 {
}
