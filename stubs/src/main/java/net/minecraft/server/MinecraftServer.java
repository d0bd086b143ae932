// Stand-in for the game's integrated server: one world, its players, their ticks and respawns.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

public final class MinecraftServer {
    public final class_1937 world = new class_1937(false);
    public final List<class_3222> players = new ArrayList<>();

    public class_3222 addPlayer() {
        class_3222 player = new class_3222(world);
        players.add(player);
        return player;
    }

    /** Ticks each player, then sends its changed synced data to its client's player (the host's entity sync). */
    public void tick() {
        for (class_3222 player : List.copyOf(players)) {
            player.method_5773();
        }
        for (class_3222 player : players) {
            if (player.field_13987 != null && player.field_13987.client().field_1724 != null) {
                player.method_5841().sendDirtyTo(player.field_13987.client().field_1724.method_5841());
            }
        }
    }

    /** A new player takes the old one's place and connection, then copies from it. */
    public class_3222 respawn(class_3222 oldPlayer, boolean alive) {
        oldPlayer.remove();
        players.remove(oldPlayer);
        class_3222 player = new class_3222(world);
        player.field_13987 = oldPlayer.field_13987;
        if (player.field_13987 != null) {
            player.field_13987.player = player;
        }
        players.add(player);
        player.method_14203(oldPlayer, alive);
        return player;
    }
}
