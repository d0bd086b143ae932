package qualelio.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import qualelio.armor.api.CosmeticArmorHolder;
import qualelio.armor.network.CycleVisibilityPayload;
import qualelio.armor.network.RequestCosmeticStatePayload;
import qualelio.armor.network.SetAllVisibilityPayload;
import qualelio.armor.network.SyncCosmeticStatePayload;

class ModStartTest {
    @Test
    void startRegistersPayloadsReceiversAndAppliesMixins() {
        assertTrue(PayloadTypeRegistry.playC2S().isRegistered(CycleVisibilityPayload.TYPE));
        assertTrue(PayloadTypeRegistry.playC2S().isRegistered(SetAllVisibilityPayload.TYPE));
        assertTrue(PayloadTypeRegistry.playC2S().isRegistered(RequestCosmeticStatePayload.TYPE));
        assertTrue(PayloadTypeRegistry.playS2C().isRegistered(SyncCosmeticStatePayload.TYPE));
        assertTrue(ServerPlayNetworking.hasReceiver(CycleVisibilityPayload.TYPE));
        assertTrue(ServerPlayNetworking.hasReceiver(SetAllVisibilityPayload.TYPE));
        assertTrue(ServerPlayNetworking.hasReceiver(RequestCosmeticStatePayload.TYPE));
        assertTrue(ClientPlayNetworking.hasReceiver(SyncCosmeticStatePayload.TYPE));
        // The count is exact, so a second registration of the client tick listener would fail here
        // as well as a missing one.
        assertEquals(1, ClientTickEvents.START_CLIENT_TICK.listeners().size());

        class_3222 player = new MinecraftServer().addPlayer();
        assertInstanceOf(CosmeticArmorHolder.class, player);
        // The 50 slots include menu indexes 46 to 49, which InventoryMenuTest reads as the four
        // cosmetic slots.
        assertEquals(50, player.inventoryMenu.field_7761.size());
    }
}
