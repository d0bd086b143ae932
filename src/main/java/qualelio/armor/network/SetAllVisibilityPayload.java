/*
 * Carries a raw mode id that the server turns into an ArmorVisibilityMode via fromId, applies to
 * the sender, then answers with a sync.
 */
package qualelio.armor.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import qualelio.armor.QualeLioArmor;

/** Client → server: set every cosmetic slot to a single visibility mode. */
public record SetAllVisibilityPayload(byte modeId) implements class_8710 {
    public static final class_8710.class_9154<SetAllVisibilityPayload> TYPE =
            new class_8710.class_9154<>(QualeLioArmor.id("set_all_visibility"));
    /**
     * readByte yields a signed byte, so ids from -128 to 127 can arrive; matching them to a mode
     * is left to fromId.
     */
    public static final class_9139<class_9129, SetAllVisibilityPayload> STREAM_CODEC =
            class_9139.method_56437(
                    (payload, buf) -> buf.method_52997(payload.modeId()),
                    buf -> new SetAllVisibilityPayload(buf.readByte()));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
