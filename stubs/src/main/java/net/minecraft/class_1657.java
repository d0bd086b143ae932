// Stand-in for the game's PlayerEntity: an inventory with its menu, equipment read from it, ticking
// of the carried stacks, and saving of the inventory.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public final class_1661 inventory;
    public final class_1723 inventoryMenu;

    protected class_1657(class_1937 world) {
        super(world);
        this.inventory = new class_1661(this);
        this.inventoryMenu = new class_1723(inventory, !world.method_8608(), this);
    }

    /** Declared here, as on the host, where a player's own synced keys are defined. */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
    }

    /** The main hand is the first hotbar slot; the body slot holds nothing for a player. */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_5438(0);
            case field_6171 -> inventory.method_5438(class_1661.OFF_HAND);
            case field_48824 -> class_1799.field_8037;
            default -> inventory.method_5438(class_1661.ARMOR_START + slot.armorIndex());
        };
    }

    @Override
    public void method_5773() {
        super.method_5773();
        for (int i = 0; i < inventory.method_5439(); i++) {
            inventory.method_5438(i).method_7917(method_37908(), this, i, i == 0);
        }
    }

    public void method_5652(class_2487 tag) {
        class_2487 items = new class_2487();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                items.method_10566(String.valueOf(i), stack.method_57358(method_56673()));
            }
        }
        tag.method_10566("Inventory", items);
    }

    public void method_5749(class_2487 tag) {
        class_2487 items = tag.method_10562("Inventory");
        for (int i = 0; i < inventory.method_5439(); i++) {
            inventory.method_5447(i, class_1799.method_57359(method_56673(), items.method_10562(String.valueOf(i))));
        }
    }
}
