package qualelio.armor.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import qualelio.armor.cosmetic.CosmeticArmorSlots;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    /**
     * Vanilla's armor damage only touches the real equipment slots, so the
     * secondary armor would take no durability damage. After vanilla has
     * damaged the real equipment, the secondary pieces in the same slots
     * are damaged as well.
     */
    @Inject(
            method = "method_57292",
            at = @At("TAIL")
    )
    private void qualelio$damageSecondaryEquipment(class_1282 source, float amount, class_1304[] slots, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        // Runs only for players, only for positive damage, and only when method_8608 on the
        // player's world is false.
        if (!(entity instanceof class_1657 player) || amount <= 0.0F || player.method_37908().method_8608()) {
            return;
        }

        // A quarter of the damage, truncated, with a minimum of 1. For example, 10 damage gives 2
        // and 3 damage gives 1.
        int durabilityDamage = (int) Math.max(1.0F, amount / 4.0F);

        for (class_1304 slot : slots) {
            if (CosmeticArmorSlots.indexFor(slot) < 0) {
                continue;
            }

            class_1799 secondary = CosmeticArmorSlots.getCosmeticStack(player, slot);
            if (secondary.method_7960()
                    || !(secondary.method_7909() instanceof class_1738)
                    || !secondary.method_58407(source)) {
                continue;
            }

            // Damages a copy and stores it back with sync forced, so the change is written through
            // the holder's setter.
            class_1799 damaged = secondary.method_7972();
            damaged.method_7970(durabilityDamage, player, slot);
            CosmeticArmorSlots.setCosmeticStack(player, slot, damaged, true);
        }
    }
}
