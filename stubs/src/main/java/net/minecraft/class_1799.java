// Stand-in for the game's ItemStack: an item, a count and the damage taken.
package net.minecraft;

import java.util.function.BiConsumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    /** Carries empty stacks too: a count of 0 stands for empty. */
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56437(
            (stack, buf) -> {
                buf.writeInt(stack.method_7960() ? 0 : stack.count);
                if (!stack.method_7960()) {
                    buf.writeString(stack.item.id().toString());
                    buf.writeInt(stack.damage);
                }
            },
            buf -> {
                int count = buf.readInt();
                if (count == 0) {
                    return field_8037;
                }
                class_1799 stack = new class_1799(itemById(buf.readString()), count);
                stack.damage = buf.readInt();
                return stack;
            });

    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || count <= 0;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, count);
        class_1799 split = method_7972();
        split.method_7939(taken);
        count -= taken;
        return split;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int getCount() {
        return method_7960() ? 0 : count;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    /** Damageable items do not stack. */
    public int getMaxCount() {
        // Every item that takes no damage stacks to 64 here; the game reads each item's own
        // maximum stack size, such as 16 for ender pearls.
        return item != null && item.maxDamage() > 0 ? 1 : 64;
    }

    public boolean method_58407(class_1282 source) {
        return !source.isFire() || !item.isFireResistant();
    }

    /** Breaks the stack, one item of it, once the damage reaches the item's maximum. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // The game damages only on the server, skips a player in creative mode and lets Unbreaking
        // lower the amount; this stub does none of these.
        if (method_7960() || item.maxDamage() <= 0) {
            return;
        }
        damage += amount;
        if (damage >= item.maxDamage()) {
            count--;
            damage = 0;
        }
    }

    public void method_57354(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        if (!method_7960()) {
            item.attributeModifiers(slot, consumer);
        }
    }

    public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!method_7960()) {
            item.inventoryTick(this, world, entity, slot, selected);
        }
    }

    public static boolean method_7973(class_1799 left, class_1799 right) {
        if (left.method_7960() || right.method_7960()) {
            return left.method_7960() && right.method_7960();
        }
        return left.item == right.item && left.count == right.count && left.damage == right.damage;
    }

    public class_2520 method_57358(class_7225.class_7874 registries) {
        class_2487 tag = new class_2487();
        tag.putString("id", item.id().toString());
        tag.putInt("count", count);
        tag.putInt("damage", damage);
        return tag;
    }

    /** An empty tag, or one naming an unknown item, reads as empty. */
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 tag) {
        class_1792 item = tag.method_10545("id") ? itemById(tag.getString("id")) : null;
        if (item == null) {
            return field_8037;
        }
        class_1799 stack = new class_1799(item, tag.getInt("count"));
        stack.damage = tag.getInt("damage");
        return stack;
    }

    private static class_1792 itemById(String id) {
        int colon = id.indexOf(':');
        return class_1792.byId(class_2960.method_60655(id.substring(0, colon), id.substring(colon + 1)));
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item.id() + (damage > 0 ? " (damage " + damage + ")" : "");
    }
}
