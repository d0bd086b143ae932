/*
 * Carries a client request to step one cosmetic slot's visibility mode forward or back.
 * QualeLioNetworking registers it for client-to-server play, and its receiver acts on it.
 */
package qualelio.armor.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import qualelio.armor.QualeLioArmor;

/** Client → server: cycle a single cosmetic slot's visibility mode. */
public record CycleVisibilityPayload(int slotIndex, boolean backwards) implements class_8710 {
    public static final class_8710.class_9154<CycleVisibilityPayload> TYPE =
            new class_8710.class_9154<>(QualeLioArmor.id("cycle_visibility"));
    /**
     * Decoding reads the index with readUnsignedByte, so a received slotIndex is always 0–255, and
     * the receiver still range-checks it. The write order must match the read order.
     */
    public static final class_9139<class_9129, CycleVisibilityPayload> STREAM_CODEC =
            class_9139.method_56437(
                    (payload, buf) -> {
                        buf.method_52997(payload.slotIndex());
                        buf.method_52964(payload.backwards());
                    },
                    buf -> new CycleVisibilityPayload(buf.readUnsignedByte(), buf.readBoolean()));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
