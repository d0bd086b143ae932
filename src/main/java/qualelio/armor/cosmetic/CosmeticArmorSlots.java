/*
 * Central helper for secondary armor. It fixes the order of the four armor equipment slots as
 * indexes 0 to 3, and forwards stack and visibility reads and writes to players that implement
 * CosmeticArmorHolder. Entities that don't implement it read as an empty stack and SECONDARY mode,
 * and writes to them are ignored. Built on these are mode cycling, bulk setting, a combined mode,
 * and the stack to render, which chooses between real equipment and the secondary stack by mode.
 */
package qualelio.armor.cosmetic;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5151;

import qualelio.armor.api.CosmeticArmorHolder;

/**
 * Fixed layout for secondary armor. Slots live in the player's inventory
 * screen:
 * head (79, 8), chest (79, 26), legs (79, 44), feet (79, 62).
 */
public final class CosmeticArmorSlots {
    public static final int SLOT_COUNT = 4;
    /**
     * Menu slot i sits at (MENU_X, MENU_Y + i * MENU_SPACING); for example, index 3 gives 8 + 3 *
     * 18 = 62, matching feet at (79, 62).
     */
    public static final int MENU_X = 79;
    public static final int MENU_Y = 8;
    public static final int MENU_SPACING = 18;

    public static final int HIDDEN_X = -10_000;
    public static final int HIDDEN_Y = -10_000;

    public static final int OFFHAND_CLOSED_X = 77;
    public static final int OFFHAND_CLOSED_Y = 62;
    public static final int OFFHAND_OPEN_X = 99;
    public static final int OFFHAND_OPEN_Y = 62;

    /**
     * slotForIndex, indexFor, setAllVisibility and getGlobalVisibilityMode all share this order,
     * so indexFor must stay its inverse.
     */
    private static final class_1304[] ORDER = {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    private CosmeticArmorSlots() {
    }

    public static class_1304 slotForIndex(int index) {
        // Out-of-range indexes throw, so a bad container index can't reach an arbitrary slot.
        if (index < 0 || index >= ORDER.length) {
            throw new IndexOutOfBoundsException("Invalid secondary armor slot index: " + index);
        }
        return ORDER[index];
    }

    public static int indexFor(class_1304 slot) {
        return switch (slot) {
            case field_6169 -> 0;
            case field_6174 -> 1;
            case field_6172 -> 2;
            case field_6166 -> 3;
            // -1 marks non-armor slots, and callers skip any negative result.
            default -> -1;
        };
    }

    public static class_1799 getCosmeticStack(class_1309 entity, class_1304 slot) {
        if (entity instanceof class_1657 player && player instanceof CosmeticArmorHolder holder) {
            return holder.qualelio$getCosmeticStack(slot);
        }
        return class_1799.field_8037;
    }

    public static void setCosmeticStack(class_1657 player, class_1304 slot, class_1799 stack, boolean forceSync) {
        if (player instanceof CosmeticArmorHolder holder) {
            holder.qualelio$setCosmeticStack(slot, stack, forceSync);
        }
    }

    public static ArmorVisibilityMode getVisibilityMode(class_1309 entity, class_1304 slot) {
        if (entity instanceof class_1657 player && player instanceof CosmeticArmorHolder holder) {
            return holder.qualelio$getVisibilityMode(slot);
        }
        // Matches the default that fromId gives for unknown ids.
        return ArmorVisibilityMode.SECONDARY;
    }

    public static void setVisibilityMode(class_1657 player, class_1304 slot, ArmorVisibilityMode mode, boolean forceSync) {
        if (player instanceof CosmeticArmorHolder holder) {
            holder.qualelio$setVisibilityMode(slot, mode, forceSync);
        }
    }

    public static void cycleVisibility(class_1657 player, class_1304 slot, boolean backwards) {
        // Reads, then writes with forceSync true. Forward from HIDDEN wraps to PRIMARY, and
        // backward from PRIMARY gives HIDDEN.
        ArmorVisibilityMode current = getVisibilityMode(player, slot);
        setVisibilityMode(player, slot, backwards ? current.previous() : current.next(), true);
    }

    public static void setAllVisibility(class_1657 player, ArmorVisibilityMode mode, boolean forceSync) {
        for (class_1304 slot : ORDER) {
            setVisibilityMode(player, slot, mode, forceSync);
        }
    }

    /**
     * @return the single shared mode if all four slots agree, otherwise SECONDARY
     */
    public static ArmorVisibilityMode getGlobalVisibilityMode(class_1657 player) {
        ArmorVisibilityMode first = getVisibilityMode(player, ORDER[0]);
        for (int i = 1; i < ORDER.length; i++) {
            // Because a mixed state also returns SECONDARY, callers can't tell head HIDDEN with
            // the rest PRIMARY apart from all four being SECONDARY.
            if (getVisibilityMode(player, ORDER[i]) != first) {
                return ArmorVisibilityMode.SECONDARY;
            }
        }
        return first;
    }

    /**
     * @return the equipped stack for PRIMARY mode, the secondary stack
     * for SECONDARY mode (or the equipped stack if the secondary slot is empty),
     * and empty for HIDDEN.
     */
    public static class_1799 getVisualStack(class_1657 player, class_1304 slot) {
        ArmorVisibilityMode mode = getVisibilityMode(player, slot);
        if (mode == ArmorVisibilityMode.HIDDEN) {
            return class_1799.field_8037;
        }
        if (mode == ArmorVisibilityMode.PRIMARY) {
            return player.method_6118(slot);
        }
        class_1799 secondary = getCosmeticStack(player, slot);
        return secondary.method_7960() ? player.method_6118(slot) : secondary;
    }

    public static boolean matches(class_1799 stack, class_1304 expectedSlot) {
        // An empty stack matches every slot, which lets slots be cleared. Any other stack needs
        // class_5151 data whose method_7685 equals the expected slot, and stacks without that data
        // are refused.
        if (stack.method_7960()) {
            return true;
        }
        class_5151 equipable = class_5151.method_48957(stack);
        return equipable != null && equipable.method_7685() == expectedSlot;
    }

    public static String slotPath(class_1304 slot) {
        return switch (slot) {
            case field_6169 -> "head";
            case field_6174 -> "chest";
            case field_6172 -> "legs";
            case field_6166 -> "feet";
            // Non-armor slots share the path "other".
            default -> "other";
        };
    }
}
