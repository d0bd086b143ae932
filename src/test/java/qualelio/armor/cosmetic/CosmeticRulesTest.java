/*
 * Unit checks of the rules the rest of the mod relies on. They cover the mode ring and its byte
 * ids, which armor slots a stack matches, the slot index and path helpers, and the global mode.
 * They also cover CosmeticArmorInventory's owner check and slot calls, the nested
 * VisualEquipmentOverride, and the hit boxes of the drawer controls. Each test gets its own server
 * and player.
 */
package qualelio.armor.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.StandInItems;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import qualelio.armor.client.ui.CosmeticArmorUi;
import qualelio.armor.client.ui.CreativeCosmeticArmorUi;

/** The rules the jobs rest on: the mode ring, slot matching, the cosmetic inventory, overrides and hit tests. */
class CosmeticRulesTest {
    private final MinecraftServer server = new MinecraftServer();
    private final class_3222 player = server.addPlayer();

    @Test
    void modesCycleAsARingAndUnknownIdsReadAsSecondary() {
        assertSame(ArmorVisibilityMode.HIDDEN, ArmorVisibilityMode.SECONDARY.next());
        assertSame(ArmorVisibilityMode.PRIMARY, ArmorVisibilityMode.HIDDEN.next());
        for (ArmorVisibilityMode mode : ArmorVisibilityMode.values()) {
            assertSame(mode, mode.next().previous());
            assertSame(mode, mode.next().next().next());
            assertSame(mode, ArmorVisibilityMode.fromId(mode.id()));
        }
        // Ids outside the known ones, here 3 and -1, read as SECONDARY instead of failing.
        assertSame(ArmorVisibilityMode.SECONDARY, ArmorVisibilityMode.fromId((byte) 3));
        assertSame(ArmorVisibilityMode.SECONDARY, ArmorVisibilityMode.fromId((byte) -1));
    }

    @Test
    void slotsMatchWearablePiecesOfTheirOwnSlot() {
        // An empty stack matches any slot, and the elytra counts as a chest piece. Boots do not
        // match the head, and a stick matches nothing.
        assertTrue(CosmeticArmorSlots.matches(class_1799.field_8037, class_1304.field_6169));
        assertTrue(CosmeticArmorSlots.matches(new class_1799(StandInItems.ELYTRA, 1), class_1304.field_6174));
        assertFalse(CosmeticArmorSlots.matches(new class_1799(StandInItems.IRON_BOOTS, 1), class_1304.field_6169));
        assertFalse(CosmeticArmorSlots.matches(new class_1799(StandInItems.STICK, 1), class_1304.field_6174));
        // Valid indexes are 0 to 3. Non-armor slots get index -1 and the path other.
        assertThrows(IndexOutOfBoundsException.class, () -> CosmeticArmorSlots.slotForIndex(4));
        assertEquals(-1, CosmeticArmorSlots.indexFor(class_1304.field_6173));
        assertEquals("other", CosmeticArmorSlots.slotPath(class_1304.field_48824));

        // setAllVisibility makes the global mode HIDDEN. Once one slot is cycled away, the slots
        // disagree and the global mode reads SECONDARY.
        CosmeticArmorSlots.setAllVisibility(player, ArmorVisibilityMode.HIDDEN, true);
        assertSame(ArmorVisibilityMode.HIDDEN, CosmeticArmorSlots.getGlobalVisibilityMode(player));
        CosmeticArmorSlots.cycleVisibility(player, class_1304.field_6166, false);
        assertSame(ArmorVisibilityMode.SECONDARY, CosmeticArmorSlots.getGlobalVisibilityMode(player));
    }

    @Test
    void cosmeticInventoryServesOnlyItsOwnerAndSplitsCopies() {
        CosmeticArmorInventory inventory = new CosmeticArmorInventory(player);
        // method_5443 accepts only the owning player, and stops accepting it once that player is
        // removed.
        assertTrue(inventory.method_5443(player));
        assertFalse(inventory.method_5443(server.addPlayer()));
        // Slot 0 here is the head slot, so boots are refused.
        assertFalse(inventory.method_5437(0, new class_1799(StandInItems.IRON_BOOTS, 1)));

        inventory.method_5447(1, new class_1799(StandInItems.IRON_CHESTPLATE, 1));
        // Splitting 0 items returns an empty stack and leaves the chestplate in place. method_5441
        // then takes it out and the inventory reads empty.
        assertTrue(inventory.method_5434(1, 0).method_7960());
        assertFalse(inventory.method_5442());
        assertSame(StandInItems.IRON_CHESTPLATE, inventory.method_5441(1).method_7909());
        assertTrue(inventory.method_5442());
        player.remove();
        assertFalse(inventory.method_5443(player));
    }

    @Test
    void onlyTheInnermostOverrideAppliesAndOnlyToItsPlayer() {
        class_1799 cosmetic = new class_1799(StandInItems.IRON_HELMET, 1);
        // begin keeps its own copy of the stack, so damage set on the caller's stack afterwards
        // does not show through get.
        VisualEquipmentOverride.begin(player, Map.of(class_1304.field_6169, cosmetic));
        cosmetic.setDamage(5);
        assertEquals(0, VisualEquipmentOverride.get(player, class_1304.field_6169).getDamage());
        assertNull(VisualEquipmentOverride.get(player, class_1304.field_6174));
        // Only the innermost override counts. While it belongs to another player, get for this
        // player returns null even for the head.
        VisualEquipmentOverride.begin(server.addPlayer(), Map.of(class_1304.field_6169, class_1799.field_8037));
        assertNull(VisualEquipmentOverride.get(player, class_1304.field_6169));
        // Each end drops the innermost override, so the calls must pair with begin in reverse
        // order.
        VisualEquipmentOverride.end();
        assertSame(StandInItems.IRON_HELMET, VisualEquipmentOverride.get(player, class_1304.field_6169).method_7909());
        VisualEquipmentOverride.end();
        assertNull(VisualEquipmentOverride.get(player, class_1304.field_6169));
    }

    @Test
    void hitTestsExcludeRightAndBottomEdges() {
        // With the screen corner at 0,0 the toggle accepts x from 63 and y from 70, up to but not
        // including 73 and 80.
        assertTrue(CosmeticArmorUi.toggleButtonAt(63, 70, 0, 0));
        assertTrue(CosmeticArmorUi.toggleButtonAt(72.9, 79.9, 0, 0));
        assertFalse(CosmeticArmorUi.toggleButtonAt(73, 75, 0, 0));
        assertFalse(CosmeticArmorUi.toggleButtonAt(62.9, 75, 0, 0));
        // Even after closeForScreen(null), the point 160,1 counts as over the drawer, while
        // 130,10, inside the open grid's area, does not.
        CreativeCosmeticArmorUi.closeForScreen(null);
        assertTrue(CreativeCosmeticArmorUi.isOverDrawer(160, 1));
        assertFalse(CreativeCosmeticArmorUi.isOverDrawer(130, 10));
    }
}
