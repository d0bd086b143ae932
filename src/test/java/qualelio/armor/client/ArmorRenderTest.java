/*
 * Checks which chest piece the player renderer picks for each visibility mode. The helper sets the
 * mode and renders once, then reads the chest entry the renderer recorded. A real iron chestplate
 * is worn throughout. A cosmetic piece is added partway, so the modes are seen both without and
 * with it. After the renders the player's real equipment is unchanged and the renderer holds no
 * drawn armor.
 */
package qualelio.armor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.StandInItems;
import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import qualelio.armor.cosmetic.ArmorVisibilityMode;
import qualelio.armor.cosmetic.CosmeticArmorSlots;

/** The player render draws the armor each slot's mode selects, and only while it renders. */
class ArmorRenderTest {
    private static final class_1304 CHEST = class_1304.field_6174;

    /**
     * The renderer records what it drew per slot in drawnArmor, which the helper reads right after
     * method_4215.
     */
    private final class_1007 renderer = new class_1007();

    /**
     * Returns the item of the drawn chest stack, or null when the renderer drew nothing for the
     * chest.
     */
    private class_1792 drawnChest(class_746 player, ArmorVisibilityMode mode) {
        CosmeticArmorSlots.setVisibilityMode(player, CHEST, mode, true);
        renderer.method_4215(player, 0, 0, new class_4587(), new class_4597(), 0);
        class_1799 drawn = renderer.drawnArmor().get(CHEST);
        return drawn == null ? null : drawn.method_7909();
    }

    @Test
    void rendersRealCosmeticOrNoArmorByMode() {
        class_310 client = class_310.method_1551();
        // Leaving first drops any client state left by another test before a fresh join.
        client.leave();
        client.join(new MinecraftServer());
        class_746 player = client.field_1724;
        // The real chest piece is placed at the inventory's armor start offset by the chest slot's
        // armorIndex.
        player.inventory.method_5447(class_1661.ARMOR_START + CHEST.armorIndex(), new class_1799(StandInItems.IRON_CHESTPLATE, 1));

        // With an empty cosmetic slot, SECONDARY still draws the real piece.
        assertSame(StandInItems.IRON_CHESTPLATE, drawnChest(player, ArmorVisibilityMode.SECONDARY));
        CosmeticArmorSlots.setCosmeticStack(player, CHEST, new class_1799(StandInItems.VITAL_CHESTPLATE, 1), true);
        // PRIMARY draws the real piece, SECONDARY the cosmetic one, and HIDDEN draws nothing.
        assertSame(StandInItems.IRON_CHESTPLATE, drawnChest(player, ArmorVisibilityMode.PRIMARY));
        assertSame(StandInItems.VITAL_CHESTPLATE, drawnChest(player, ArmorVisibilityMode.SECONDARY));
        assertNull(drawnChest(player, ArmorVisibilityMode.HIDDEN));
        // The swap applies only to the drawing: method_6118 still returns the real chestplate.
        assertSame(StandInItems.IRON_CHESTPLATE, player.method_6118(CHEST).method_7909());
        // Nothing is left in drawnArmor once rendering has finished.
        assertEquals(0, renderer.drawnArmor().size());
    }
}
