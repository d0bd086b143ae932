/*
 * Adds the cosmetic drawer to class_481 screens. When method_2466 rebuilds its slot wrappers, the
 * old wrapper mappings are cleared first, then each wrapper built around a cosmetic slot is
 * registered with its cosmetic index and moved to the hidden coordinates. Drawing, clicks and the
 * method_2381 check all do nothing unless method_47424 returns true. The background hook lays out
 * the drawer slots each frame, and the click hook routes the toggle and visibility buttons the
 * same way the survival screen does.
 */
package qualelio.armor.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_332;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

import qualelio.armor.client.QualeLioArmorClient;
import qualelio.armor.client.ui.CreativeCosmeticArmorUi;
import qualelio.armor.cosmetic.CosmeticArmorInventory;
import qualelio.armor.cosmetic.CosmeticArmorSlot;
import qualelio.armor.cosmetic.CosmeticArmorSlots;

@Environment(EnvType.CLIENT)
@Mixin(class_481.class)
public abstract class CreativeModeInventoryScreenMixin {
    @Unique
    private boolean qualelio$drawerInitialized;

    @Inject(method = "method_2466", at = @At("HEAD"))
    private void qualelio$beginCreativeTabRebuild(CallbackInfo ci) {
        // Runs before any wrapper is built, so mappings from an earlier rebuild never mix with the
        // new ones.
        CreativeCosmeticArmorUi.clearWrapperMappings();
    }

    @ModifyArgs(
        method = "method_2466",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_481$class_484;<init>(Lnet/minecraft/class_1735;III)V"
        )
    )
    private void qualelio$placeCosmeticWrappers(Args args) {
        // Following the constructor descriptor, argument 0 is the wrapped slot, 1 the wrapper
        // index, and 2 and 3 its coordinates.
        class_1735 target = args.get(0);
        int cosmeticIndex = -1;
        // A slot counts as cosmetic either by type or by belonging to a CosmeticArmorInventory, in
        // which case its method_34266 value serves as the cosmetic index.
        if (target instanceof CosmeticArmorSlot cosmeticSlot) {
            cosmeticIndex = CosmeticArmorSlots.indexFor(cosmeticSlot.qualelio$getEquipmentSlot());
        } else if (target.field_7871 instanceof CosmeticArmorInventory) {
            cosmeticIndex = target.method_34266();
        }
        // Indices outside 0 to SLOT_COUNT minus 1 leave the constructor arguments unchanged, so
        // ordinary wrappers keep their positions.
        if (cosmeticIndex >= 0 && cosmeticIndex < CosmeticArmorSlots.SLOT_COUNT) {
            int wrapperIndex = args.get(1);
            CreativeCosmeticArmorUi.registerWrapper(wrapperIndex, cosmeticIndex);
            // Move the creative wrapper off screen; the drawer positions it instead
            args.set(2, CosmeticArmorSlots.HIDDEN_X);
            args.set(3, CosmeticArmorSlots.HIDDEN_Y);
        }
    }

    @Inject(method = "method_2389", at = @At("TAIL"))
    private void qualelio$drawCreativeCosmeticDrawerBackground(class_332 graphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        class_481 self = (class_481) (Object) this;
        // While method_47424 is false, nothing of the drawer is drawn or laid out.
        if (!self.method_47424()) {
            return;
        }
        AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) this;
        if (!qualelio$drawerInitialized) {
            qualelio$drawerInitialized = true;
            CreativeCosmeticArmorUi.resetForScreen(screen.qualelio$getMenu());
        } else {
            // Every later frame reapplies the layout to the menu before the background is drawn.
            CreativeCosmeticArmorUi.applySlotLayout(screen.qualelio$getMenu());
        }
        CreativeCosmeticArmorUi.drawBackground(graphics, screen.qualelio$getLeftPos(), screen.qualelio$getTopPos());
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void qualelio$drawCreativeCosmeticDrawerControls(class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        class_481 self = (class_481) (Object) this;
        if (!self.method_47424()) {
            return;
        }
        AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) this;
        int left = screen.qualelio$getLeftPos();
        int top = screen.qualelio$getTopPos();
        // Drawing at TAIL of method_25394 puts the controls and then the tooltip after the rest of
        // the screen, so they appear on top.
        CreativeCosmeticArmorUi.drawControls(graphics, left, top, mouseX, mouseY);
        CreativeCosmeticArmorUi.drawTooltip(graphics, left, top, mouseX, mouseY);
    }

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void qualelio$clickCreativeDrawer(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        class_481 self = (class_481) (Object) this;
        // Precedence groups this as !method_47424() || (button != 0 && button != 1), so only left
        // and right clicks go on.
        if (!self.method_47424() || button != 0 && button != 1) {
            return;
        }
        AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) this;
        int left = screen.qualelio$getLeftPos();
        int top = screen.qualelio$getTopPos();
        if (CreativeCosmeticArmorUi.toggleButtonAt(mouseX, mouseY, left, top)) {
            if (button == 0) {
                CreativeCosmeticArmorUi.togglePanel(screen.qualelio$getMenu());
            } else {
                // As on the survival screen, a right click on the toggle cycles all slots
                // backwards.
                QualeLioArmorClient.cycleAllVisibility(true);
            }
            cir.setReturnValue(true);
            // Returning here keeps a toggle click from also being tested against the visibility
            // buttons.
            return;
        }
        int index = CreativeCosmeticArmorUi.visibilityButtonAt(mouseX, mouseY, left, top);
        if (index >= 0) {
            QualeLioArmorClient.cycleVisibility(index, button == 1);
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_2381", at = @At("HEAD"), cancellable = true)
    private void qualelio$creativeDrawerCountsAsInside(double mouseX, double mouseY, int left, int top, int button, CallbackInfoReturnable<Boolean> cir) {
        class_481 self = (class_481) (Object) this;
        if (!self.method_47424()) {
            return;
        }
        AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) this;
        double localX = mouseX - screen.qualelio$getLeftPos();
        double localY = mouseY - screen.qualelio$getTopPos();
        // Mouse coordinates are made relative to the left and top offsets before the test; over
        // the drawer method_2381 is forced to return false, otherwise the original check runs.
        if (CreativeCosmeticArmorUi.isOverDrawer(localX, localY)) {
            cir.setReturnValue(false);
        }
    }
}
