/*
 * Extends class_1723 in two places. After the constructor, it appends four CosmeticArmorSlot
 * entries backed by one CosmeticArmorInventory for the owner. At the start of method_7601, it
 * handles quick-move for stacks leaving a cosmetic slot, and for armor leaving indexes 9 to 44.
 * Setting a return value cancels the original method; any path that returns without one lets the
 * original quick-move run.
 */
package qualelio.armor.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_5151;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import qualelio.armor.cosmetic.CosmeticArmorInventory;
import qualelio.armor.cosmetic.CosmeticArmorSlot;
import qualelio.armor.cosmetic.CosmeticArmorSlots;

@Mixin(class_1723.class)
public abstract class InventoryMenuMixin {
    @Inject(
            method = "<init>",
            at = @At("TAIL")
    )
    private void qualelio$addCosmeticSlots(
            class_1661 inventory,
            boolean onServer,
            class_1657 owner,
            CallbackInfo ci
    ) {
        // One inventory per menu, holding no stacks itself; all four slots reach the owner's
        // secondary armor through it.
        CosmeticArmorInventory cosmeticInventory = new CosmeticArmorInventory(owner);
        AbstractContainerMenuAccessor menu = (AbstractContainerMenuAccessor) this;

        // The slots are appended after the existing ones, so quick-move finds them by scanning
        // instead of by a fixed index.
        for (int i = 0; i < CosmeticArmorSlots.SLOT_COUNT; i++) {
            class_1304 equipmentSlot = CosmeticArmorSlots.slotForIndex(i);
            menu.qualelio$addSlot(new CosmeticArmorSlot(
                    cosmeticInventory,
                    i,
                    CosmeticArmorSlots.MENU_X,
                    CosmeticArmorSlots.MENU_Y + i * CosmeticArmorSlots.MENU_SPACING,
                    equipmentSlot
            ));
        }
    }

    /**
     * Keeps shift-click behaviour sensible while the menu is open:
     * quick-moving from a cosmetic slot sends the item to the main
     * inventory, and quick-moving a wearable armor piece from the
     * inventory targets the matching secondary slot when the real
     * armor slot is already filled.
     */
    @Inject(
            method = "method_7601",
            at = @At("HEAD"),
            cancellable = true
    )
    private void qualelio$quickMoveCosmetics(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        class_1723 self = (class_1723) (Object) this;
        AbstractContainerMenuAccessor menu = (AbstractContainerMenuAccessor) this;

        // Indexes outside the slot list are left to the original method.
        if (slotIndex < 0 || slotIndex >= self.field_7761.size()) {
            return;
        }

        class_1735 source = self.method_7611(slotIndex);

        if (source instanceof CosmeticArmorSlot) {
            // An empty cosmetic slot returns field_8037, which cancels the original move.
            if (!source.method_7681()) {
                cir.setReturnValue(class_1799.field_8037);
                return;
            }

            class_1799 stack = source.method_7677();
            // This pre-move copy is what gets returned on success.
            class_1799 original = stack.method_7972();

            // Targets indexes 9 to 44 (end 45 is exclusive). If moveItemStackTo reports failure,
            // field_8037 is returned and the original method is cancelled.
            if (!menu.qualelio$moveItemStackTo(stack, 9, 45, false)) {
                cir.setReturnValue(class_1799.field_8037);
                return;
            }

            // A fully moved stack clears the slot through method_53512; otherwise the remainder
            // stays and method_7668 is called.
            if (stack.method_7960()) {
                source.method_53512(class_1799.field_8037);
            } else {
                source.method_7668();
            }

            cir.setReturnValue(original);
            return;
        }

        // Armor goes to a cosmetic slot only when its class_5151 data names one of the four armor
        // slots, the player's real slot for it is filled and the matching cosmetic slot is empty.
        // For example, a chest piece shift-clicked while a chest piece is worn goes to the
        // cosmetic chest slot.
        if (slotIndex >= 9 && slotIndex < 45) {
            if (!source.method_7681()) {
                return;
            }

            class_1799 stack = source.method_7677();
            class_5151 equipable = class_5151.method_48957(stack);
            if (equipable == null) {
                return;
            }

            class_1304 equipmentSlot = equipable.method_7685();
            if (CosmeticArmorSlots.indexFor(equipmentSlot) < 0) {
                return;
            }

            if (player.method_6118(equipmentSlot).method_7960()) {
                return;
            }

            int targetIndex = qualelio$findCosmeticMenuSlot(self, equipmentSlot);
            if (targetIndex < 0 || self.method_7611(targetIndex).method_7681()) {
                return;
            }

            class_1799 original = stack.method_7972();
            // If the move fails, nothing is returned and the original quick-move runs.
            if (!menu.qualelio$moveItemStackTo(stack, targetIndex, targetIndex + 1, false)) {
                return;
            }

            if (stack.method_7960()) {
                source.method_53512(class_1799.field_8037);
            } else {
                source.method_7668();
            }

            cir.setReturnValue(original);
        }
    }

    @Unique
    private static int qualelio$findCosmeticMenuSlot(class_1723 menu, class_1304 equipmentSlot) {
        // Linear scan that returns the first CosmeticArmorSlot for the equipment slot, or -1 when
        // there is none.
        for (int i = 0; i < menu.field_7761.size(); i++) {
            class_1735 slot = menu.field_7761.get(i);
            if (slot instanceof CosmeticArmorSlot cosmeticSlot
                    && cosmeticSlot.qualelio$getEquipmentSlot() == equipmentSlot) {
                return i;
            }
        }
        return -1;
    }
}
