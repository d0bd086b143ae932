package qualelio.armor.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.StandInItems;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import qualelio.armor.client.QualeLioArmorClient;
import qualelio.armor.cosmetic.ArmorVisibilityMode;
import qualelio.armor.cosmetic.CosmeticArmorSlots;
import qualelio.armor.cosmetic.VisualEquipmentOverride;

/** Snapshots, requests and respawns over the stand-in connection between one server and the client. */
class SyncTest {
    private static final class_1304 CHEST = class_1304.field_6174;

    private final MinecraftServer server = new MinecraftServer();
    private final class_310 client = class_310.method_1551();
    private class_3222 player;

    @BeforeEach
    void join() {
        client.leave();
        // The tick after leaving runs the client once with no level, before the join.
        client.tick();
        player = client.join(server);
    }

    /**
     * Only snapshot payloads are counted, so any other traffic on the connection does not change
     * the numbers.
     */
    private long snapshotsSent() {
        return player.field_13987.sent.stream().filter(SyncCosmeticStatePayload.class::isInstance).count();
    }

    @Test
    void joinSendsThreeSnapshotsAndTicksCosmeticStacks() {
        List<Integer> tickedSlots = new ArrayList<>();
        // The anonymous armor item records the slot number it is ticked with and adds 1 damage per
        // tick, which makes ticking visible.
        class_1738 worn = new class_1738(class_2960.method_60655("test", "worn_helmet"), class_1304.field_6169, 50, 1, 0, false) {
            @Override
            public void inventoryTick(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
                tickedSlots.add(slot);
                stack.setDamage(stack.getDamage() + 1);
            }
        };
        for (int i = 0; i < 4; i++) {
            CosmeticArmorSlots.setCosmeticStack(player, CosmeticArmorSlots.slotForIndex(i), new class_1799(worn, 1), true);
        }
        // After the join snapshots arrive on ticks 1, 21 and 40. There is no fourth by tick 60:
        // the count is 1 after 1 and 20 ticks, 2 after 21 and 39, and 3 after 40 and 60.
        long[] expected = {1, 1, 2, 2, 3, 3};
        int[] afterTicks = {1, 20, 21, 39, 40, 60};
        int ticks = 0;
        for (int i = 0; i < expected.length; i++) {
            for (; ticks < afterTicks[i]; ticks++) {
                server.tick();
            }
            assertEquals(expected[i], snapshotsSent(), "after " + ticks + " ticks");
        }
        // The four cosmetic stacks are ticked with slot numbers 100 to 103, in slot index order.
        assertEquals(List.of(100, 101, 102, 103), tickedSlots.subList(0, 4));
        // Sixty server ticks at 1 damage each leave the client's copy of the feet piece at 60.
        assertEquals(60, CosmeticArmorSlots.getCosmeticStack(client.field_1724, class_1304.field_6166).getDamage());

        int serverTicked = tickedSlots.size();
        // One client tick ticks the client player's four cosmetic stacks, with the same slot
        // numbers 100 to 103.
        client.tick();
        assertEquals(List.of(100, 101, 102, 103), tickedSlots.subList(serverTicked, tickedSlots.size()));
    }

    @Test
    void respawnCarriesCosmeticsModesAndBonusesAndSyncs() {
        class_1799 chestplate = new class_1799(StandInItems.IRON_CHESTPLATE, 1);
        CosmeticArmorSlots.setCosmeticStack(player, CHEST, chestplate, true);
        CosmeticArmorSlots.setVisibilityMode(player, class_1304.field_6166, ArmorVisibilityMode.HIDDEN, true);
        // Respawn gives a new player that holds a copy of the chestplate, not the same object. It
        // keeps the feet mode and recomputes the 6 armor.
        class_3222 respawned = server.respawn(player, false);

        class_1799 copied = CosmeticArmorSlots.getCosmeticStack(respawned, CHEST);
        assertSame(StandInItems.IRON_CHESTPLATE, copied.method_7909());
        assertTrue(copied != CosmeticArmorSlots.getCosmeticStack(player, CHEST));
        assertEquals(ArmorVisibilityMode.HIDDEN, CosmeticArmorSlots.getVisibilityMode(respawned, class_1304.field_6166));
        assertEquals(6, respawned.method_6127().method_45329(class_5134.ARMOR).getValue());
        // The respawn sends exactly one snapshot on the connection of the original player.
        assertEquals(1, snapshotsSent());
    }

    @Test
    void serverAnswersEachClientChangeWithASnapshotAndIgnoresBadSlots() {
        // Index 2 with true steps the legs slot back from SECONDARY to PRIMARY, and the server's
        // answer updates the client copy as well.
        QualeLioArmorClient.cycleVisibility(2, true);
        assertEquals(ArmorVisibilityMode.PRIMARY, CosmeticArmorSlots.getVisibilityMode(player, class_1304.field_6172));
        assertEquals(ArmorVisibilityMode.PRIMARY, CosmeticArmorSlots.getVisibilityMode(client.field_1724, class_1304.field_6172));
        // A single forward step of all slots leaves all four HIDDEN.
        QualeLioArmorClient.cycleAllVisibility(false);
        for (int i = 0; i < 4; i++) {
            assertEquals(ArmorVisibilityMode.HIDDEN, CosmeticArmorSlots.getVisibilityMode(player, CosmeticArmorSlots.slotForIndex(i)));
        }
        ClientPlayNetworking.send(new RequestCosmeticStatePayload());
        // The two changes and the request are each answered with one snapshot, 3 in all.
        assertEquals(3, snapshotsSent());

        // Slot 4 and slot -1 are out of range: the server sends no snapshot and changes no mode.
        ClientPlayNetworking.send(new CycleVisibilityPayload(4, false));
        ClientPlayNetworking.send(new CycleVisibilityPayload(-1, false));
        assertEquals(3, snapshotsSent());
        assertEquals(ArmorVisibilityMode.HIDDEN, CosmeticArmorSlots.getVisibilityMode(player, class_1304.field_6169));
        // The client itself does not send a cycle for index 4, so the sent list stays at the 5
        // payloads above.
        QualeLioArmorClient.cycleVisibility(4, false);
        assertEquals(5, client.method_1562().sent.size());
    }

    @Test
    void payloadsCrossTheConnectionThroughTheirCodecs() {
        class_1799 helmet = new class_1799(StandInItems.IRON_HELMET, 1);
        helmet.setDamage(9);
        // transfer runs a payload through its codec. Damage, empty stacks and the four mode bytes
        // come back unchanged.
        SyncCosmeticStatePayload sync = PayloadTypeRegistry.playS2C().transfer(new SyncCosmeticStatePayload(
                helmet, class_1799.field_8037, new class_1799(StandInItems.IRON_LEGGINGS, 1), class_1799.field_8037,
                (byte) 0, (byte) 1, (byte) 2, (byte) 0));
        assertEquals(9, sync.head().getDamage());
        assertTrue(sync.chest().method_7960());
        assertSame(StandInItems.IRON_LEGGINGS, sync.legs().method_7909());
        assertTrue(sync.feet().method_7960());
        assertEquals(List.of((byte) 0, (byte) 1, (byte) 2, (byte) 0), List.of(sync.visHead(), sync.visChest(), sync.visLegs(), sync.visFeet()));

        // Each key is sent and must decode to its value. A slot of -1 decodes as 255, so the slot
        // travels as an unsigned byte.
        Map<class_8710, class_8710> sent = Map.of(
                new CycleVisibilityPayload(3, true), new CycleVisibilityPayload(3, true),
                new CycleVisibilityPayload(-1, false), new CycleVisibilityPayload(255, false),
                new SetAllVisibilityPayload((byte) 2), new SetAllVisibilityPayload((byte) 2),
                new RequestCosmeticStatePayload(), new RequestCosmeticStatePayload());
        sent.forEach((payload, expected) -> assertEquals(expected, PayloadTypeRegistry.playC2S().transfer(payload)));
    }

    @Test
    void clientRequestsStateTwiceAfterJoiningAndAppliesSnapshots() {
        CosmeticArmorSlots.setCosmeticStack(player, CHEST, new class_1799(StandInItems.IRON_CHESTPLATE, 1), true);
        CosmeticArmorSlots.setVisibilityMode(player, CHEST, ArmorVisibilityMode.PRIMARY, true);
        List<Integer> requestTicks = new ArrayList<>();
        // The client requests state on its own on ticks 6 and 21 after the join. These ticks also
        // bring the server's chestplate and PRIMARY mode across.
        for (int tick = 1; tick <= 30; tick++) {
            int before = client.method_1562().sent.size();
            client.tick();
            if (client.method_1562().sent.size() > before) {
                requestTicks.add(tick);
            }
        }
        assertEquals(List.of(6, 21), requestTicks);
        assertSame(StandInItems.IRON_CHESTPLATE, CosmeticArmorSlots.getCosmeticStack(client.field_1724, CHEST).method_7909());
        assertEquals(ArmorVisibilityMode.PRIMARY, CosmeticArmorSlots.getVisibilityMode(client.field_1724, CHEST));

        // A level change followed by one client tick leaves no override, even with two begun
        // around the change.
        VisualEquipmentOverride.begin(client.field_1724, Map.of(CHEST, class_1799.field_8037));
        client.changeLevel();
        VisualEquipmentOverride.begin(client.field_1724, Map.of(CHEST, class_1799.field_8037));
        client.tick();
        assertNull(VisualEquipmentOverride.get(client.field_1724, CHEST));

        // With the client player set to null, the snapshot from syncState is ticked through
        // without a player. Once the same player is restored, its chest reads empty and SECONDARY,
        // not the chestplate and PRIMARY held on the server.
        class_746 away = client.field_1724;
        client.field_1724 = null;
        QualeLioNetworking.syncState(player);
        client.tick();
        client.field_1724 = away;
        client.tick();
        assertTrue(CosmeticArmorSlots.getCosmeticStack(away, CHEST).method_7960());
        assertEquals(ArmorVisibilityMode.SECONDARY, CosmeticArmorSlots.getVisibilityMode(away, CHEST));
    }
}
