// Stand-in for the game's World: one side of the game, server or client.
package net.minecraft;

public class class_1937 {
    private final boolean client;
    private final class_7225.class_7874 registries = new class_7225.class_7874();

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_7225.class_7874 registries() {
        return registries;
    }
}
