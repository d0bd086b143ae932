// Stand-in for the game's RegistryWrapper. Items are kept in one static registry here, so the
// lookup handed to the NBT calls carries nothing.
package net.minecraft;

public interface class_7225 {
    final class class_7874 {
    }
}
