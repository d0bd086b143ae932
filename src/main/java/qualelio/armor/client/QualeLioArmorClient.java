/*
 * Client side of the cosmetic armor sync: it applies server snapshots of all four slots to the
 * local player, asks the server for that snapshot again shortly after each level change, and sends
 * the player's visibility changes to the server. The tick handler only shares the two static
 * fields, which hold the last level seen and a request countdown. Each cycle method changes the
 * local player first and then sends the matching payload, so the screen reflects the change before
 * any server reply arrives.
 */
package qualelio.armor.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_310;
import net.minecraft.class_746;

import qualelio.armor.QualeLioArmor;
import qualelio.armor.cosmetic.ArmorVisibilityMode;
import qualelio.armor.cosmetic.CosmeticArmorSlots;
import qualelio.armor.cosmetic.VisualEquipmentOverride;
import qualelio.armor.network.CycleVisibilityPayload;
import qualelio.armor.network.RequestCosmeticStatePayload;
import qualelio.armor.network.SetAllVisibilityPayload;
import qualelio.armor.network.SyncCosmeticStatePayload;

@Environment(EnvType.CLIENT)
public final class QualeLioArmorClient implements ClientModInitializer {
    /**
     * Level object seen on the previous tick, compared by reference, so any new object, including
     * null, counts as a change.
     */
    private static Object qualelio$lastLevel;
    /**
     * Countdown that starts at 25 when a non-null level appears and only decreases on ticks where
     * a player and method_1562 are both present.
     */
    private static int qualelio$syncRequestTicks;

    @Override
    public void onInitializeClient() {
        // Receiver work is passed to execute, so applyAuthoritativeState runs through the client's
        // own executor.
        ClientPlayNetworking.registerGlobalReceiver(SyncCosmeticStatePayload.TYPE, (payload, context) ->
            context.client().execute(() -> applyAuthoritativeState(context.client(), payload))
        );
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            Object currentLevel = client.field_1687;
            if (currentLevel != qualelio$lastLevel) {
                VisualEquipmentOverride.clear();
                qualelio$lastLevel = currentLevel;
                // Moving to a null level stops any pending requests.
                qualelio$syncRequestTicks = currentLevel == null ? 0 : 25;
            }
            if (qualelio$syncRequestTicks > 0 && client.field_1724 != null && client.method_1562() != null) {
                // Post-decrement means the first counted tick reads 25, so requests go out when
                // the value read is 20 and 5, the 6th and 21st counted ticks, giving two tries per
                // level.
                int remaining = qualelio$syncRequestTicks--;
                if (remaining == 20 || remaining == 5) {
                    ClientPlayNetworking.send(new RequestCosmeticStatePayload());
                }
            }
        });
        QualeLioArmor.LOGGER.info("Re:Cosmetic Armor client visual selector and cosmetic sync initialized.");
    }

    /**
     * Server values replace the local ones for all four slots, each with forceSync true. Without
     * a player, the payload is dropped.
     */
    private static void applyAuthoritativeState(class_310 client, SyncCosmeticStatePayload payload) {
        class_746 player = client.field_1724;
        if (player == null) {
            return;
        }
        CosmeticArmorSlots.setCosmeticStack(player, class_1304.field_6169, payload.head(), true);
        CosmeticArmorSlots.setCosmeticStack(player, class_1304.field_6174, payload.chest(), true);
        CosmeticArmorSlots.setCosmeticStack(player, class_1304.field_6172, payload.legs(), true);
        CosmeticArmorSlots.setCosmeticStack(player, class_1304.field_6166, payload.feet(), true);
        CosmeticArmorSlots.setVisibilityMode(player, class_1304.field_6169, ArmorVisibilityMode.fromId(payload.visHead()), true);
        CosmeticArmorSlots.setVisibilityMode(player, class_1304.field_6174, ArmorVisibilityMode.fromId(payload.visChest()), true);
        CosmeticArmorSlots.setVisibilityMode(player, class_1304.field_6172, ArmorVisibilityMode.fromId(payload.visLegs()), true);
        CosmeticArmorSlots.setVisibilityMode(player, class_1304.field_6166, ArmorVisibilityMode.fromId(payload.visFeet()), true);
    }

    public static void cycleAllVisibility(boolean backwards) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        if (player == null) {
            return;
        }
        // The target comes from the single mode returned by getGlobalVisibilityMode, so all four
        // slots end up on one mode even if they differed before.
        ArmorVisibilityMode current = CosmeticArmorSlots.getGlobalVisibilityMode(player);
        ArmorVisibilityMode target = backwards ? current.previous() : current.next();
        CosmeticArmorSlots.setAllVisibility(player, target, true);
        // The local change is applied first with forceSync true, then only the mode id is sent.
        ClientPlayNetworking.send(new SetAllVisibilityPayload(target.id()));
    }

    public static void cycleVisibility(int slotIndex, boolean backwards) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        // Out-of-range indices are dropped here, before slotForIndex sees them and before anything
        // is sent.
        if (player == null || slotIndex < 0 || slotIndex >= CosmeticArmorSlots.SLOT_COUNT) {
            return;
        }
        class_1304 slot = CosmeticArmorSlots.slotForIndex(slotIndex);
        CosmeticArmorSlots.cycleVisibility(player, slot, backwards);
        // Sends the index and direction rather than the resulting mode.
        ClientPlayNetworking.send(new CycleVisibilityPayload(slotIndex, backwards));
    }
}
