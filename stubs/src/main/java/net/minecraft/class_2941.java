// Stand-in for the game's TrackedDataHandler: how a tracked value is copied to the other side.
package net.minecraft;

public interface class_2941<T> {
    T copy(T value);
}
