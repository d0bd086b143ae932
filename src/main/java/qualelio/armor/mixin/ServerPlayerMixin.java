/*
 * Copies every cosmetic stack and visibility mode from oldPlayer onto this class_3222 at the end
 * of method_14203, whatever the value of alive, then rebuilds attributes and sends the state with
 * QualeLioNetworking.syncState.
 */
package qualelio.armor.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import qualelio.armor.api.CosmeticArmorHolder;
import qualelio.armor.network.QualeLioNetworking;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {
    /**
     * The same four slots PlayerMixin maps, in head-to-feet order; a slot left out here would not
     * be carried over on respawn.
     */
    @Unique
    private static final class_1304[] QUALELIO_SLOTS = {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    @Inject(method = "method_14203", at = @At("TAIL"))
    private void qualelio$copyCosmeticsOnRespawn(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        CosmeticArmorHolder from = (CosmeticArmorHolder) oldPlayer;
        CosmeticArmorHolder to = (CosmeticArmorHolder) this;
        for (class_1304 slot : QUALELIO_SLOTS) {
            class_1799 stack = from.qualelio$getCosmeticStack(slot);
            // The new player receives method_7972 of the old stack, and setCosmeticStack already
            // rebuilds attributes for each slot; the explicit refresh below runs once more after
            // all four are set.
            to.qualelio$setCosmeticStack(slot, stack.method_7972(), true);
            to.qualelio$setVisibilityMode(slot, from.qualelio$getVisibilityMode(slot), true);
        }
        to.qualelio$refreshSecondaryAttributes();
        // Sent only after all slots and attributes are final, so one call carries the complete
        // copied state.
        QualeLioNetworking.syncState((class_3222) (Object) this);
    }
}
