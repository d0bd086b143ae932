// Stand-in for the game's MinecraftClient: the one client, its world, player and connection, and
// its tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public final class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    private class_634 connection;
    private final List<Runnable> tasks = new ArrayList<>();

    private class_310() {
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return connection;
    }

    /** Queued for the client thread: run at the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (ClientTickEvents.StartTick listener : ClientTickEvents.START_CLIENT_TICK.listeners()) {
            listener.onStartTick(this);
        }
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        // The host's client world ticks its entities each client tick, the client's own player among them.
        if (field_1724 != null) {
            field_1724.method_5773();
        }
    }

    /** Joins the server: a new player there, a new world and player here, and the connection between them. */
    public class_3222 join(MinecraftServer server) {
        class_3222 serverPlayer = server.addPlayer();
        class_3244 serverEnd = new class_3244(serverPlayer, this);
        serverPlayer.field_13987 = serverEnd;
        changeLevel();
        connection = new class_634(serverEnd);
        return serverPlayer;
    }

    /** Moves to a new world, with a new player in it, as a dimension change does. */
    public void changeLevel() {
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687);
    }

    public void leave() {
        field_1724 = null;
        field_1687 = null;
        connection = null;
        tasks.clear();
    }
}
