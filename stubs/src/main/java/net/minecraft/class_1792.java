// Stand-in for the game's Item, with the plain item registry that saved stacks are read back through.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class class_1792 {
    private static final Map<class_2960, class_1792> REGISTRY = new HashMap<>();

    private final class_2960 id;
    private final int maxDamage;
    private final boolean fireResistant;

    public class_1792(class_2960 id, int maxDamage, boolean fireResistant) {
        this.id = id;
        this.maxDamage = maxDamage;
        this.fireResistant = fireResistant;
        REGISTRY.put(id, this);
    }

    public static class_1792 byId(class_2960 id) {
        return REGISTRY.get(id);
    }

    public class_2960 id() {
        return id;
    }

    public int maxDamage() {
        return maxDamage;
    }

    public boolean isFireResistant() {
        return fireResistant;
    }

    /** The attribute modifiers the item gives while worn in the slot; a plain item gives none. */
    public void attributeModifiers(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
    }

    /** Called each tick for a stack the entity carries; a plain item does nothing. */
    public void inventoryTick(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }
}
