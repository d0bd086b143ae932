/*
 * Signals, with no data, that the client wants its cosmetic state resent; the receiver in
 * QualeLioNetworking answers with syncState.
 */
package qualelio.armor.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import qualelio.armor.QualeLioArmor;

/** Client → server: request the sender's full cosmetic/visibility state. */
public record RequestCosmeticStatePayload() implements class_8710 {
    public static final class_8710.class_9154<RequestCosmeticStatePayload> TYPE =
            new class_8710.class_9154<>(QualeLioArmor.id("request_cosmetic_state"));
    /**
     * The codec writes nothing and decodes a new empty record, so the packet's type id alone
     * carries the request.
     */
    public static final class_9139<class_9129, RequestCosmeticStatePayload> STREAM_CODEC =
            class_9139.method_56437((payload, buf) -> {}, buf -> new RequestCosmeticStatePayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
