/*
 * At the start of method_4215 the visual stack for each of the four armor slots is computed and
 * passed to VisualEquipmentOverride.begin, and end is called when the method returns, so the
 * override covers the whole render call for that player. The client also clears the override
 * whenever the level changes.
 */
package qualelio.armor.client.mixin;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import qualelio.armor.cosmetic.CosmeticArmorSlots;
import qualelio.armor.cosmetic.VisualEquipmentOverride;

/**
 * Wraps the vanilla player render call so that, while the player is rendered, the armor slots
 * resolve to the selected visual stacks through VisualEquipmentOverride.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = class_1007.class, priority = 2000)
public abstract class PlayerRendererMixin {
    /**
     * Fixed list of the four armor slots, in head, chest, legs and feet order, used to fill the
     * map.
     */
    @Unique
    private static final class_1304[] QUALELIO_ARMOR_SLOTS = new class_1304[] {
        class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
    };

    @Inject(method = "method_4215", at = @At("HEAD"))
    private void qualelioArmor$beginSelectedVisualEquipment(
        class_742 player, float entityYaw, float partialTicks,
        class_4587 poseStack, class_4597 buffer, int packedLight, CallbackInfo ci
    ) {
        // A new map is built on every render call, so stacks chosen for one player are never
        // reused for another.
        Map<class_1304, class_1799> visual = new EnumMap<>(class_1304.class);
        for (class_1304 slot : QUALELIO_ARMOR_SLOTS) {
            visual.put(slot, CosmeticArmorSlots.getVisualStack(player, slot));
        }
        VisualEquipmentOverride.begin(player, visual);
    }

    /**
     * RETURN matches every normal return point of method_4215, so end runs on each of those paths.
     */
    @Inject(method = "method_4215", at = @At("RETURN"))
    private void qualelioArmor$endSelectedVisualEquipment(
        class_742 player, float entityYaw, float partialTicks,
        class_4587 poseStack, class_4597 buffer, int packedLight, CallbackInfo ci
    ) {
        VisualEquipmentOverride.end();
    }
}
