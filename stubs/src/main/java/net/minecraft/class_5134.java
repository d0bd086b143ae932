// Stand-in for the game's EntityAttributes: the two attributes a player's armor touches.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> MAX_HEALTH = new class_6880<>(new class_1320("max_health", 20, 1, 1024));
    public static final class_6880<class_1320> ARMOR = new class_6880<>(new class_1320("armor", 0, 0, 30));

    private class_5134() {
    }
}
