// Stand-in for the game's LivingEntity: attributes, health, and damage that wears the armor worn.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes = new class_5131(class_5134.MAX_HEALTH, class_5134.ARMOR);
    private float health;

    protected class_1309(class_1937 world) {
        super(world);
        this.health = method_6063();
    }

    public abstract class_1799 method_6118(class_1304 slot);

    public class_5131 method_6127() {
        return attributes;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return (float) attributes.method_45329(class_5134.MAX_HEALTH).getValue();
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(method_6063(), health));
    }

    /** Takes the damage, less what the armor value absorbs, and wears the four armor pieces. */
    public void damage(class_1282 source, float amount) {
        method_57292(source, amount, class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169);
        double armor = attributes.method_45329(class_5134.ARMOR).getValue();
        method_6033(method_6032() - (float) (amount * (1 - armor / 25)));
    }

    /** Each armor piece worn in one of the slots takes a quarter of the damage, at least 1. */
    protected void method_57292(class_1282 source, float amount, class_1304... slots) {
        if (amount <= 0) {
            return;
        }
        int durabilityDamage = (int) Math.max(1, amount / 4);
        for (class_1304 slot : slots) {
            class_1799 stack = method_6118(slot);
            if (stack.method_7909() instanceof class_1738 && stack.method_58407(source)) {
                stack.method_7970(durabilityDamage, this, slot);
            }
        }
    }
}
