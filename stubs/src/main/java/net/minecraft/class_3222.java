// Stand-in for the game's ServerPlayerEntity: a player on the server, with its connection.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;

    public class_3222(class_1937 world) {
        super(world);
    }

    /** A player coming back alive (from the End) keeps inventory and health; after a death it starts anew. */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        if (alive) {
            for (int i = 0; i < inventory.method_5439(); i++) {
                inventory.method_5447(i, oldPlayer.inventory.method_5438(i).method_7972());
            }
            method_6033(oldPlayer.method_6032());
        }
    }
}
