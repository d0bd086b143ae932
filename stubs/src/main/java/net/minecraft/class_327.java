// Stand-in for the game's TextRenderer; the stand-in draw context keeps text as text.
package net.minecraft;

public final class class_327 {
}
