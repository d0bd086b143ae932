/*
 * Covers what a server player keeps in its cosmetic slots. Stacks are stored as one-item copies.
 * The worn piece adds attribute modifiers under its own id. Hits wear the pieces down, and the
 * slots survive a save and reload through method_5652 and method_5749. Each test builds its own
 * server and player. Joining a client shows which effects reach the client player and which stay
 * on the server.
 */
package qualelio.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.StandInItems;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import qualelio.armor.cosmetic.ArmorVisibilityMode;
import qualelio.armor.cosmetic.CosmeticArmorSlots;

/** Storage, bonuses, durability and saving of the cosmetic slots, driven as the host drives a player. */
class PlayerCosmeticsTest {
    /**
     * Three of the four armor slots under short names; legs, field_6172, are not needed here.
     */
    private static final class_1304 HEAD = class_1304.field_6169;
    private static final class_1304 CHEST = class_1304.field_6174;
    private static final class_1304 FEET = class_1304.field_6166;

    private final MinecraftServer server = new MinecraftServer();
    private final class_3222 player = server.addPlayer();

    @Test
    void storesOneItemCopiesPerArmorSlotAndSyncsThemToTheClient() {
        for (int i = 0; i < 4; i++) {
            class_1304 slot = CosmeticArmorSlots.slotForIndex(i);
            assertTrue(CosmeticArmorSlots.getCosmeticStack(player, slot).method_7960());
            assertEquals(ArmorVisibilityMode.SECONDARY, CosmeticArmorSlots.getVisibilityMode(player, slot));
        }
        class_1799 three = new class_1799(StandInItems.STICK, 3);
        // The store keeps a copy cut to count 1 and leaves the caller's 3-stack untouched.
        CosmeticArmorSlots.setCosmeticStack(player, HEAD, three, true);
        class_1799 stored = CosmeticArmorSlots.getCosmeticStack(player, HEAD);
        assertNotSame(three, stored);
        assertEquals(1, stored.getCount());
        assertEquals(3, three.getCount());

        // field_6171 is not one of the four armor slots, so both the stack and the mode are
        // ignored: it still reads empty and SECONDARY.
        CosmeticArmorSlots.setCosmeticStack(player, class_1304.field_6171, three, true);
        CosmeticArmorSlots.setVisibilityMode(player, class_1304.field_6171, ArmorVisibilityMode.HIDDEN, true);
        assertTrue(CosmeticArmorSlots.getCosmeticStack(player, class_1304.field_6171).method_7960());
        assertEquals(ArmorVisibilityMode.SECONDARY, CosmeticArmorSlots.getVisibilityMode(player, class_1304.field_6171));

        class_310 client = class_310.method_1551();
        class_3222 joined = client.join(server);
        CosmeticArmorSlots.setCosmeticStack(joined, CHEST, new class_1799(StandInItems.IRON_CHESTPLATE, 1), true);
        CosmeticArmorSlots.setVisibilityMode(joined, CHEST, ArmorVisibilityMode.HIDDEN, true);
        // One server tick carries the server-side change to client.field_1724.
        server.tick();
        assertSame(StandInItems.IRON_CHESTPLATE, CosmeticArmorSlots.getCosmeticStack(client.field_1724, CHEST).method_7909());
        assertEquals(ArmorVisibilityMode.HIDDEN, CosmeticArmorSlots.getVisibilityMode(client.field_1724, CHEST));
    }

    @Test
    void cosmeticPiecesGiveTheirBonusesUnderTheirOwnIdsWithoutPileUp() {
        class_1324 armor = player.method_6127().method_45329(class_5134.ARMOR);
        // The modifier id is built from the mode name, the slot path and the piece's key under the
        // qualelio-armor namespace.
        class_2960 ironId = class_2960.method_60655("qualelio-armor", "secondary/chest/minecraft/armor.iron_chestplate");
        CosmeticArmorSlots.setCosmeticStack(player, CHEST, new class_1799(StandInItems.IRON_CHESTPLATE, 1), true);
        // Setting the same piece twice still gives 6 armor, so the modifier under that id is
        // replaced, not added a second time.
        CosmeticArmorSlots.setCosmeticStack(player, CHEST, new class_1799(StandInItems.IRON_CHESTPLATE, 1), true);
        assertNotNull(armor.getModifier(ironId));
        assertEquals(6, armor.getValue());

        // Swapping pieces removes the iron id and applies the vital chestplate's bonuses: 3 armor
        // and a max health of 30.
        CosmeticArmorSlots.setCosmeticStack(player, CHEST, new class_1799(StandInItems.VITAL_CHESTPLATE, 1), true);
        assertNull(armor.getModifier(ironId));
        assertEquals(3, armor.getValue());
        assertEquals(30, player.method_6063());
        // Health is raised to the new maximum, so the next step can show what happens when that
        // maximum drops.
        player.method_6033(30);

        // Clearing the slot removes every bonus: armor goes to 0 and health falls back to 20 along
        // with the maximum.
        CosmeticArmorSlots.setCosmeticStack(player, CHEST, class_1799.field_8037, true);
        assertEquals(0, armor.getValue());
        assertEquals(20, player.method_6032());

        class_310.method_1551().join(server);
        // A piece set on the client player adds no armor there; only the server player gets
        // bonuses.
        CosmeticArmorSlots.setCosmeticStack(class_310.method_1551().field_1724, CHEST, new class_1799(StandInItems.IRON_CHESTPLATE, 1), true);
        assertEquals(0, class_310.method_1551().field_1724.method_6127().method_45329(class_5134.ARMOR).getValue());
    }

    @Test
    void hitsWearCosmeticArmorByAQuarterOfTheDamageUntilItBreaks() {
        // A hit of 11 wears the helmet by 2, a quarter of 11 rounded down. The boots start 3 short
        // of broken and take the same 2.
        CosmeticArmorSlots.setCosmeticStack(player, HEAD, new class_1799(StandInItems.IRON_HELMET, 1), true);
        class_1799 boots = new class_1799(StandInItems.IRON_BOOTS, 1);
        boots.setDamage(StandInItems.IRON_BOOTS.maxDamage() - 3);
        CosmeticArmorSlots.setCosmeticStack(player, FEET, boots, true);
        // The elytra in the chest slot takes no wear from the same hit.
        CosmeticArmorSlots.setCosmeticStack(player, CHEST, new class_1799(StandInItems.ELYTRA, 1), true);
        player.damage(new class_1282("generic", false), 11);
        assertEquals(2, CosmeticArmorSlots.getCosmeticStack(player, HEAD).getDamage());
        assertEquals(StandInItems.IRON_BOOTS.maxDamage() - 1, CosmeticArmorSlots.getCosmeticStack(player, FEET).getDamage());
        assertEquals(0, CosmeticArmorSlots.getCosmeticStack(player, CHEST).getDamage());

        // A hit of 3 still wears 1. The boots reach their maximum damage and are removed, so the
        // slot reads empty.
        player.damage(new class_1282("generic", false), 3);
        assertEquals(3, CosmeticArmorSlots.getCosmeticStack(player, HEAD).getDamage());
        assertTrue(CosmeticArmorSlots.getCosmeticStack(player, FEET).method_7960());

        CosmeticArmorSlots.setCosmeticStack(player, FEET, new class_1799(StandInItems.NETHERITE_BOOTS, 1), true);
        // The second argument true marks this hit as one that leaves the netherite boots
        // undamaged.
        player.damage(new class_1282("lava", true), 8);
        assertEquals(0, CosmeticArmorSlots.getCosmeticStack(player, FEET).getDamage());

        class_310.method_1551().join(server);
        var clientPlayer = class_310.method_1551().field_1724;
        CosmeticArmorSlots.setCosmeticStack(clientPlayer, HEAD, new class_1799(StandInItems.IRON_HELMET, 1), true);
        // The client player's cosmetic pieces are never worn down by hits.
        clientPlayer.damage(new class_1282("generic", false), 8);
        assertEquals(0, CosmeticArmorSlots.getCosmeticStack(clientPlayer, HEAD).getDamage());
    }

    @Test
    void saveAndLoadRestoreStacksAndModes() {
        class_1799 helmet = new class_1799(StandInItems.IRON_HELMET, 1);
        helmet.setDamage(7);
        CosmeticArmorSlots.setCosmeticStack(player, HEAD, helmet, true);
        CosmeticArmorSlots.setCosmeticStack(player, CHEST, new class_1799(StandInItems.IRON_CHESTPLATE, 1), true);
        CosmeticArmorSlots.setVisibilityMode(player, HEAD, ArmorVisibilityMode.HIDDEN, true);
        CosmeticArmorSlots.setVisibilityMode(player, FEET, ArmorVisibilityMode.PRIMARY, true);
        class_2487 saved = new class_2487();
        // The player is written to a new compound, and the cosmetic data goes under the key
        // QualeLioArmor.
        player.method_5652(saved);

        class_3222 loaded = server.addPlayer();
        loaded.method_5749(saved);
        assertEquals(7, CosmeticArmorSlots.getCosmeticStack(loaded, HEAD).getDamage());
        assertSame(StandInItems.IRON_CHESTPLATE, CosmeticArmorSlots.getCosmeticStack(loaded, CHEST).method_7909());
        assertEquals(ArmorVisibilityMode.HIDDEN, CosmeticArmorSlots.getVisibilityMode(loaded, HEAD));
        assertEquals(ArmorVisibilityMode.SECONDARY, CosmeticArmorSlots.getVisibilityMode(loaded, CHEST));
        assertEquals(ArmorVisibilityMode.PRIMARY, CosmeticArmorSlots.getVisibilityMode(loaded, FEET));
        // 8 is the helmet's 2 plus the chestplate's 6, so loading also restores the bonuses.
        assertEquals(8, loaded.method_6127().method_45329(class_5134.ARMOR).getValue());

        class_2487 cosmetic = saved.method_10562("QualeLioArmor");
        // Removing the Chest key empties that slot on reload. Removing VisibilityHead keeps the
        // mode set just before the load.
        cosmetic.remove("Chest");
        cosmetic.remove("VisibilityHead");
        CosmeticArmorSlots.setVisibilityMode(loaded, HEAD, ArmorVisibilityMode.PRIMARY, true);
        loaded.method_5749(saved);
        assertTrue(CosmeticArmorSlots.getCosmeticStack(loaded, CHEST).method_7960());
        assertEquals(ArmorVisibilityMode.PRIMARY, CosmeticArmorSlots.getVisibilityMode(loaded, HEAD));
        // With the chestplate gone only the helmet's 2 armor remain.
        assertEquals(2, loaded.method_6127().method_45329(class_5134.ARMOR).getValue());
    }
}
