// Stand-in for the game's items: one armor piece for each slot, a fire-resistant one, a chestplate
// that also raises maximum health, a wearable piece that is not armor, and a plain item.
package net.minecraft;

/**
 * Builds each item once as a static constant under the minecraft namespace; armor() only adds that
 * namespace, and Wearable is a plain item that reports its given slot.
 */
public final class StandInItems {
    public static final class_1738 IRON_HELMET = armor("iron_helmet", class_1304.field_6169, 165, 2, 0, false);
    public static final class_1738 IRON_CHESTPLATE = armor("iron_chestplate", class_1304.field_6174, 240, 6, 0, false);
    public static final class_1738 IRON_LEGGINGS = armor("iron_leggings", class_1304.field_6172, 225, 5, 0, false);
    public static final class_1738 IRON_BOOTS = armor("iron_boots", class_1304.field_6166, 195, 2, 0, false);
    public static final class_1738 NETHERITE_BOOTS = armor("netherite_boots", class_1304.field_6166, 481, 3, 0, true);
    public static final class_1738 VITAL_CHESTPLATE = armor("vital_chestplate", class_1304.field_6174, 200, 3, 10, false);
    public static final class_1792 ELYTRA = new Wearable(class_2960.method_60655("minecraft", "elytra"), class_1304.field_6174, 432);
    public static final class_1792 STICK = new class_1792(class_2960.method_60655("minecraft", "stick"), 0, false);

    private StandInItems() {
    }

    private static class_1738 armor(String name, class_1304 slot, int maxDamage, double armor, double maxHealth, boolean fireResistant) {
        return new class_1738(class_2960.method_60655("minecraft", name), slot, maxDamage, armor, maxHealth, fireResistant);
    }

    private static final class Wearable extends class_1792 implements class_5151 {
        private final class_1304 slot;

        Wearable(class_2960 id, class_1304 slot, int maxDamage) {
            super(id, maxDamage, false);
            this.slot = slot;
        }

        @Override
        public class_1304 method_7685() {
            return slot;
        }
    }
}
