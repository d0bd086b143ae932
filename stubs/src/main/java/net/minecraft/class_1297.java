// Stand-in for the game's Entity: a world, synced data built while the entity is made, and removal.
package net.minecraft;

public abstract class class_1297 {
    private final class_1937 world;
    private final class_2945 dataTracker;
    private boolean removed;

    protected class_1297(class_1937 world) {
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.dataTracker = builder.build();
    }

    /** Defines every synced key with its default; a plain entity syncs nothing. */
    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_2945 method_5841() {
        return dataTracker;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_7225.class_7874 method_56673() {
        return world.registries();
    }

    public boolean method_31481() {
        return removed;
    }

    public void remove() {
        removed = true;
    }

    /** A plain entity does nothing on its own each tick. */
    public void method_5773() {
    }
}
