package qualelio.armor.api;

import net.minecraft.class_1304;
import net.minecraft.class_1799;

import qualelio.armor.cosmetic.ArmorVisibilityMode;

/**
 * Per-slot cosmetic stack and visibility mode. The qualelio$ prefix keeps these members apart
 * from other members of the implementing class.
 */
public interface CosmeticArmorHolder {
    class_1799 qualelio$getCosmeticStack(class_1304 slot);

    void qualelio$setCosmeticStack(class_1304 slot, class_1799 stack, boolean forceSync);

    ArmorVisibilityMode qualelio$getVisibilityMode(class_1304 slot);

    void qualelio$setVisibilityMode(class_1304 slot, ArmorVisibilityMode mode, boolean forceSync);

    void qualelio$refreshSecondaryAttributes();
}
