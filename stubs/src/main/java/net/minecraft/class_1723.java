// Stand-in for the game's PlayerScreenHandler: the player's inventory menu in the host's slot order
// (0 result, 1-4 crafting, 5-8 armor head to feet, 9-35 main, 36-44 hotbar, 45 off hand).
package net.minecraft;

public class class_1723 extends class_1703 {
    public static final class_2960 field_21668 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");
    public static final class_2960 field_21669 = class_2960.method_60655("minecraft", "item/empty_armor_slot_helmet");
    public static final class_2960 field_21670 = class_2960.method_60655("minecraft", "item/empty_armor_slot_chestplate");
    public static final class_2960 field_21671 = class_2960.method_60655("minecraft", "item/empty_armor_slot_leggings");
    public static final class_2960 field_21672 = class_2960.method_60655("minecraft", "item/empty_armor_slot_boots");

    private static final class_1304[] ARMOR = {
        class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
    };

    /**
     * Neither the onServer flag nor the owner is kept or used here; the game's player inventory
     * handler stores both.
     */
    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        // This result slot accepts any stack, unlike the game's crafting result slot, which
        // refuses every insertion.
        method_7621(new class_1735(new class_1277(1), 0, 154, 28));
        class_1277 crafting = new class_1277(4);
        for (int i = 0; i < 4; i++) {
            method_7621(new class_1735(crafting, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        }
        for (int i = 0; i < 4; i++) {
            method_7621(new ArmorSlot(inventory, class_1661.ARMOR_START + ARMOR[i].armorIndex(), 8, 8 + i * 18, ARMOR[i]));
        }
        for (int i = 0; i < 27; i++) {
            method_7621(new class_1735(inventory, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        }
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
        }
        method_7621(new class_1735(inventory, class_1661.OFF_HAND, 77, 62));
    }

    /**
     * The host's own shift-click: out of the crafting, armor and off hand slots into the
     * inventory; a wearable piece into its empty armor slot; else between main and hotbar.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = method_7611(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        class_5151 equipment = class_5151.method_48957(stack);
        int armorIndex = equipment == null || equipment.method_7685().armorIndex() < 0 ? -1 : 8 - equipment.method_7685().armorIndex();
        boolean moved;
        if (index < 9 || index == 45) {
            moved = method_7616(stack, 9, 45, false);
        } else if (armorIndex >= 0 && !method_7611(armorIndex).method_7681()) {
            moved = method_7616(stack, armorIndex, armorIndex + 1, false);
        } else if (index < 36) {
            moved = method_7616(stack, 36, 45, false);
        } else {
            moved = method_7616(stack, 9, 36, false);
        }
        if (!moved) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }

    /**
     * No empty-slot icon is given, since this slot keeps the plain slot's null; the game's armor
     * slot shows the armor outline sprite while empty.
     */
    private static final class ArmorSlot extends class_1735 {
        private final class_1304 equipmentSlot;

        ArmorSlot(class_1263 inventory, int index, int x, int y, class_1304 equipmentSlot) {
            super(inventory, index, x, y);
            this.equipmentSlot = equipmentSlot;
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            class_5151 equipment = class_5151.method_48957(stack);
            return equipment != null && equipment.method_7685() == equipmentSlot;
        }

        @Override
        public int method_7675() {
            return 1;
        }
    }
}
