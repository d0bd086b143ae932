/*
 * Draws the cosmetic drawer on class_490 screens. After the background pass it either resets or
 * re-lays out the drawer slots and then draws the drawer background. After the full render it
 * draws the controls and tooltip on top. Clicks for this screen are handled in
 * AbstractContainerScreenMixin.
 */
package qualelio.armor.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import qualelio.armor.client.ui.CosmeticArmorUi;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenMixin {
    @Unique
    private boolean qualelio$drawerInitialized;

    @Inject(method = "method_2389", at = @At("TAIL"))
    private void qualelio$drawCosmeticDrawerBackground(class_332 graphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) this;
        if (!qualelio$drawerInitialized) {
            qualelio$drawerInitialized = true;
            CosmeticArmorUi.resetForScreen(screen.qualelio$getMenu());
        } else {
            CosmeticArmorUi.applySlotLayout(screen.qualelio$getMenu());
        }
        CosmeticArmorUi.drawBackground(graphics, screen.qualelio$getLeftPos(), screen.qualelio$getTopPos());
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void qualelio$drawCosmeticDrawerControls(class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) this;
        int left = screen.qualelio$getLeftPos();
        int top = screen.qualelio$getTopPos();
        CosmeticArmorUi.drawControls(graphics, left, top, mouseX, mouseY);
        // The tooltip is drawn last so it covers the controls.
        CosmeticArmorUi.drawTooltip(graphics, left, top, mouseX, mouseY);
    }
}
