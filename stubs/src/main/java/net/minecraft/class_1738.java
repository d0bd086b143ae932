// Stand-in for the game's ArmorItem: worn in one slot, with durability, an armor bonus and an
// optional maximum health bonus for that slot.
package net.minecraft;

import java.util.function.BiConsumer;

public class class_1738 extends class_1792 implements class_5151 {
    private final class_1304 slot;
    private final double armor;
    private final double maxHealth;

    public class_1738(class_2960 id, class_1304 slot, int maxDamage, double armor, double maxHealth, boolean fireResistant) {
        super(id, maxDamage, fireResistant);
        this.slot = slot;
        this.armor = armor;
        this.maxHealth = maxHealth;
    }

    @Override
    public class_1304 method_7685() {
        return slot;
    }

    @Override
    public void attributeModifiers(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        if (slot != this.slot) {
            return;
        }
        // The game names its armor modifiers after the piece's slot type, not the item id, and
        // armor gives no maximum health there.
        class_2960 modifierId = class_2960.method_60655("minecraft", "armor." + id().method_12832());
        consumer.accept(class_5134.ARMOR, new class_1322(modifierId, armor, class_1322.class_1323.ADD_VALUE));
        if (maxHealth != 0) {
            consumer.accept(class_5134.MAX_HEALTH, new class_1322(modifierId, maxHealth, class_1322.class_1323.ADD_VALUE));
        }
    }
}
