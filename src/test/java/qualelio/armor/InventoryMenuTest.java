/*
 * Drives the player's inventory menu the way the host does. click replaces the cursor stack and
 * then sends a plain left click to one menu index. Menu indexes 46 to 49 hold the four cosmetic
 * slots in slotForIndex order. The results are read back through CosmeticArmorSlots on the server
 * player. Shift clicks go through method_7601 and clickSlot with the shift flag. They show the
 * target order: the real armor slot first, then the cosmetic slot, then other inventory slots.
 */
package qualelio.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;

import net.minecraft.StandInItems;
import net.minecraft.class_1304;
import net.minecraft.class_1723;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import qualelio.armor.cosmetic.CosmeticArmorSlot;
import qualelio.armor.cosmetic.CosmeticArmorSlots;

/** The cosmetic slots of the player's inventory menu, clicked and shift-clicked as the host does. */
class InventoryMenuTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh server, player
     * and menu.
     */
    private final class_3222 player = new MinecraftServer().addPlayer();
    private final class_1723 menu = player.inventoryMenu;

    /**
     * setCursor discards whatever the cursor held before, so each call states the cursor exactly,
     * whatever the last click left there.
     */
    private void click(int index, class_1799 cursor) {
        menu.setCursor(cursor);
        menu.clickSlot(index, 0, false, player);
    }

    @Test
    void cosmeticSlotsTakeOneMatchingPieceAndGiveItBack() {
        // Index 46 + i maps to slotForIndex(i), so index 46 is field_6169 and index 49 is the last
        // of the four.
        for (int i = 0; i < 4; i++) {
            CosmeticArmorSlot slot = assertInstanceOf(CosmeticArmorSlot.class, menu.method_7611(46 + i));
            assertSame(CosmeticArmorSlots.slotForIndex(i), slot.qualelio$getEquipmentSlot());
        }
        assertEquals(Pair.of(class_1723.field_21668, class_1723.field_21669), menu.method_7611(46).method_7679());
        assertEquals(Pair.of(class_1723.field_21668, class_1723.field_21672), menu.method_7611(49).method_7679());

        // Boots are refused by the field_6169 slot. The next call overwrites the cursor anyway, so
        // the check is that the slot stays empty.
        click(46, new class_1799(StandInItems.IRON_BOOTS, 1));
        // A stick is not wearable, so the slot stays empty and all 5 sticks remain on the cursor.
        click(46, new class_1799(StandInItems.STICK, 5));
        assertTrue(CosmeticArmorSlots.getCosmeticStack(player, class_1304.field_6169).method_7960());
        assertEquals(5, menu.cursor().getCount());

        // A matching helmet is taken whole: the 1-count cursor empties and the slot holds exactly
        // one.
        click(46, new class_1799(StandInItems.IRON_HELMET, 1));
        assertTrue(menu.cursor().method_7960());
        class_1799 stored = CosmeticArmorSlots.getCosmeticStack(player, class_1304.field_6169);
        assertSame(StandInItems.IRON_HELMET, stored.method_7909());
        assertEquals(1, stored.getCount());

        // Clicking with an empty cursor gives the stored helmet back to the cursor and clears the
        // cosmetic slot.
        click(46, class_1799.field_8037);
        assertSame(StandInItems.IRON_HELMET, menu.cursor().method_7909());
        assertTrue(CosmeticArmorSlots.getCosmeticStack(player, class_1304.field_6169).method_7960());
    }

    @Test
    void shiftClickMovesBetweenInventoryRealAndCosmeticSlots() {
        CosmeticArmorSlots.setCosmeticStack(player, class_1304.field_6169, new class_1799(StandInItems.IRON_HELMET, 1), true);
        // method_7601 returns the stack it moved. The cosmetic helmet goes to menu index 9, and a
        // second shift click on the now empty slot returns an empty stack.
        assertSame(StandInItems.IRON_HELMET, menu.method_7601(player, 46).method_7909());
        assertTrue(CosmeticArmorSlots.getCosmeticStack(player, class_1304.field_6169).method_7960());
        assertSame(StandInItems.IRON_HELMET, menu.method_7611(9).method_7677().method_7909());
        assertTrue(menu.method_7601(player, 46).method_7960());

        // The order matters. The chestplate goes first and fills the free real chest slot. The
        // elytra then finds that slot taken and goes to the cosmetic chest slot.
        for (class_1792 expectedTarget : new class_1792[] {StandInItems.IRON_CHESTPLATE, StandInItems.ELYTRA}) {
            player.inventory.method_5447(10, new class_1799(expectedTarget, 1));
            menu.clickSlot(10, 0, true, player);
        }
        assertSame(StandInItems.IRON_CHESTPLATE, player.method_6118(class_1304.field_6174).method_7909());
        assertSame(StandInItems.ELYTRA, CosmeticArmorSlots.getCosmeticStack(player, class_1304.field_6174).method_7909());

        // With both chest slots full, the vital chestplate falls through to menu index 36.
        player.inventory.method_5447(10, new class_1799(StandInItems.VITAL_CHESTPLATE, 1));
        menu.clickSlot(10, 0, true, player);
        assertSame(StandInItems.VITAL_CHESTPLATE, menu.method_7611(36).method_7677().method_7909());

        // A stick fits no armor slot. Its 4 items land at index 37, next to the vital chestplate
        // in 36.
        player.inventory.method_5447(11, new class_1799(StandInItems.STICK, 4));
        menu.clickSlot(11, 0, true, player);
        assertEquals(4, menu.method_7611(37).method_7677().getCount());
    }
}
