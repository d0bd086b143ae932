// Stand-in for the game's TrackedDataHandlerRegistry: the byte and item stack handlers.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<Byte> field_13319 = value -> value;
    public static final class_2941<class_1799> field_13322 = class_1799::method_7972;

    private class_2943() {
    }
}
