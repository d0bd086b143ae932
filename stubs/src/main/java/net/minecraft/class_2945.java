// Stand-in for the game's DataTracker: an entity's synced values by key, with the dirty ones sent to
// the client's copy of the entity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class class_2945 {
    private static int nextId;

    private final Map<Integer, Entry<?>> entries;

    private class_2945(Map<Integer, Entry<?>> entries) {
        this.entries = entries;
    }

    /** Keys are registered once per class, when it loads; each gets its own id. */
    public static synchronized <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) {
        return new class_2940<>(nextId++, handler);
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(class_2940<T> key) {
        Entry<T> entry = (Entry<T>) entries.get(key.id());
        if (entry == null) {
            throw new IllegalArgumentException("Tracked data " + key.id() + " was never defined for this entity");
        }
        return entry;
    }

    public <T> T method_12789(class_2940<T> key) {
        return entry(key).value;
    }

    /** Stores and marks dirty when forced or when the value differs from the current one. */
    public <T> void method_49743(class_2940<T> key, T value, boolean force) {
        Entry<T> entry = entry(key);
        if (force || !Objects.equals(value, entry.value)) {
            entry.value = value;
            entry.dirty = true;
        }
    }

    /** Copies every dirty value into the other tracker, as the host's entity sync does, and clears the marks. */
    public void sendDirtyTo(class_2945 other) {
        for (Entry<?> entry : entries.values()) {
            if (entry.dirty) {
                entry.dirty = false;
                entry.copyTo(other);
            }
        }
    }

    private static final class Entry<T> {
        private final class_2940<T> key;
        private T value;
        private boolean dirty;

        Entry(class_2940<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        void copyTo(class_2945 other) {
            other.entry(key).value = key.handler().copy(value);
        }
    }

    public static final class class_9222 {
        private final Map<Integer, Entry<?>> entries = new HashMap<>();

        public <T> class_9222 method_56912(class_2940<T> key, T defaultValue) {
            entries.put(key.id(), new Entry<>(key, defaultValue));
            return this;
        }

        public class_2945 build() {
            return new class_2945(entries);
        }
    }
}
