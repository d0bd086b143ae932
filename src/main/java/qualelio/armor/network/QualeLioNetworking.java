/*
 * Wires up the cosmetic-armor packets: initialize registers three client-to-server codecs and one
 * server-to-client codec, then installs a receiver for each client packet. Each receiver that
 * accepts a request ends by calling syncState, which answers the sender with a fresh
 * SyncCosmeticStatePayload snapshot.
 */
package qualelio.armor.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_3222;

import qualelio.armor.cosmetic.ArmorVisibilityMode;
import qualelio.armor.cosmetic.CosmeticArmorSlots;

public final class QualeLioNetworking {
    private QualeLioNetworking() {}

    public static void initialize() {
        PayloadTypeRegistry.playC2S().register(CycleVisibilityPayload.TYPE, CycleVisibilityPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(RequestCosmeticStatePayload.TYPE, RequestCosmeticStatePayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(SetAllVisibilityPayload.TYPE, SetAllVisibilityPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SyncCosmeticStatePayload.TYPE, SyncCosmeticStatePayload.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(CycleVisibilityPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            // Only the four armor slots (head, chest, legs, feet) are valid
            if (payload.slotIndex() < 0 || payload.slotIndex() >= CosmeticArmorSlots.SLOT_COUNT) return;
            // Reaching here means 0 <= index < SLOT_COUNT; an index equal to SLOT_COUNT returned
            // above without any sync reply to the client.
            class_1304 slot = CosmeticArmorSlots.slotForIndex(payload.slotIndex());
            CosmeticArmorSlots.cycleVisibility(player, slot, payload.backwards());
            syncState(player);
        });

        ServerPlayNetworking.registerGlobalReceiver(SetAllVisibilityPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            // modeId goes straight to ArmorVisibilityMode.fromId; this receiver does no range
            // check of its own.
            CosmeticArmorSlots.setAllVisibility(player, ArmorVisibilityMode.fromId(payload.modeId()), true);
            syncState(player);
        });

        ServerPlayNetworking.registerGlobalReceiver(RequestCosmeticStatePayload.TYPE, (payload, context) ->
                syncState(context.player()));
    }

    public static void syncState(class_3222 player) {
        // Skips the send when there is no player or its field_13987 is null, so calling it for
        // such a player silently does nothing.
        if (player == null || player.field_13987 == null) return;
        ServerPlayNetworking.send(player, SyncCosmeticStatePayload.from(player));
    }
}
