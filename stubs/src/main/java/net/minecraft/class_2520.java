// Stand-in for the game's NbtElement: anything that can stand in a compound tag.
package net.minecraft;

public interface class_2520 {
}
