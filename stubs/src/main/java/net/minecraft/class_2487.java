// Stand-in for the game's NbtCompound: named values kept in memory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10567(String key, byte value) {
        values.put(key, value);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return (class_2520) values.put(key, element);
    }

    /** A missing or non-compound entry reads as a new empty compound. */
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 tag ? tag : new class_2487();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public byte method_10571(String key) {
        return values.get(key) instanceof Byte value ? value : 0;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    /**
     * Only a stored Integer reads back here; the game's compound also converts a byte or other
     * number stored under the key.
     */
    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void remove(String key) {
        values.remove(key);
    }
}
