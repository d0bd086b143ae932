/*
 * Intercepts mouse presses on class_465 screens but acts only when the screen is a class_490,
 * sending left and right clicks on the drawer toggle or on a per-slot visibility button to
 * CosmeticArmorUi or QualeLioArmorClient.
 */
package qualelio.armor.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import qualelio.armor.client.QualeLioArmorClient;
import qualelio.armor.client.ui.CosmeticArmorUi;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin {
    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void qualelio$clickCosmeticDrawer(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Other buttons and other screen types fall through to normal handling untouched.
        if ((Object) this instanceof class_490 && (button == 0 || button == 1)) {
            AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) this;
            int left = screen.qualelio$getLeftPos();
            int top = screen.qualelio$getTopPos();
            if (CosmeticArmorUi.toggleButtonAt(mouseX, mouseY, left, top)) {
                if (button == 0) {
                    CosmeticArmorUi.togglePanel(screen.qualelio$getMenu());
                } else {
                    // A right click on the toggle cycles every slot backwards instead of opening
                    // or closing the panel.
                    QualeLioArmorClient.cycleAllVisibility(true);
                }
                // Setting a return value cancels the original method, so the vanilla click
                // handling does not run for this click.
                cir.setReturnValue(true);
            } else {
                int index = CosmeticArmorUi.visibilityButtonAt(mouseX, mouseY, left, top);
                if (index >= 0) {
                    // A negative index means no visibility button was hit; a right click (button
                    // 1) cycles that slot backwards.
                    QualeLioArmorClient.cycleVisibility(index, button == 1);
                    cir.setReturnValue(true);
                }
            }
        }
    }
}
