/*
 * Holds one player's full cosmetic armor state: four class_1799 values plus four visibility mode
 * ids, in head, chest, legs, feet order. The server builds it with from, reading
 * CosmeticArmorSlots for each slot. QualeLioNetworking.syncState sends it to that same player
 * after each request it accepts.
 */
package qualelio.armor.network;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import qualelio.armor.QualeLioArmor;
import qualelio.armor.cosmetic.CosmeticArmorSlots;

/** Server → client: authoritative snapshot of one player's cosmetic armor state. */
public record SyncCosmeticStatePayload(
        class_1799 head,
        class_1799 chest,
        class_1799 legs,
        class_1799 feet,
        byte visHead,
        byte visChest,
        byte visLegs,
        byte visFeet) implements class_8710 {
    public static final class_8710.class_9154<SyncCosmeticStatePayload> TYPE =
            new class_8710.class_9154<>(QualeLioArmor.id("sync_cosmetic_state"));
    /**
     * Encoding writes all four stacks first, then all four mode bytes; the decoder reads in that
     * same sequence and passes them to the constructor by position, so reordering either side
     * would shift values into the wrong slots.
     */
    public static final class_9139<class_9129, SyncCosmeticStatePayload> STREAM_CODEC =
            class_9139.method_56437(
                    (payload, buf) -> {
                        class_1799.field_49268.encode(buf, payload.head());
                        class_1799.field_49268.encode(buf, payload.chest());
                        class_1799.field_49268.encode(buf, payload.legs());
                        class_1799.field_49268.encode(buf, payload.feet());
                        buf.method_52997(payload.visHead());
                        buf.method_52997(payload.visChest());
                        buf.method_52997(payload.visLegs());
                        buf.method_52997(payload.visFeet());
                    },
                    buf -> new SyncCosmeticStatePayload(
                        class_1799.field_49268.decode(buf),
                        class_1799.field_49268.decode(buf),
                        class_1799.field_49268.decode(buf),
                        class_1799.field_49268.decode(buf),
                        buf.readByte(),
                        buf.readByte(),
                        buf.readByte(),
                        buf.readByte()));

    /**
     * Each position is filled by querying CosmeticArmorSlots with one class_1304 constant, calling
     * method_7972 on the stack and id on the mode. The constant must be the same for a stack and
     * its mode; for example, field_6174 feeds both chest and visChest.
     */
    public static SyncCosmeticStatePayload from(class_1657 player) {
        return new SyncCosmeticStatePayload(
                CosmeticArmorSlots.getCosmeticStack(player, class_1304.field_6169).method_7972(),
                CosmeticArmorSlots.getCosmeticStack(player, class_1304.field_6174).method_7972(),
                CosmeticArmorSlots.getCosmeticStack(player, class_1304.field_6172).method_7972(),
                CosmeticArmorSlots.getCosmeticStack(player, class_1304.field_6166).method_7972(),
                CosmeticArmorSlots.getVisibilityMode(player, class_1304.field_6169).id(),
                CosmeticArmorSlots.getVisibilityMode(player, class_1304.field_6174).id(),
                CosmeticArmorSlots.getVisibilityMode(player, class_1304.field_6172).id(),
                CosmeticArmorSlots.getVisibilityMode(player, class_1304.field_6166).id());
    }

    /**
     * Returns TYPE, the id that QualeLioNetworking's registry pairs with STREAM_CODEC.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
