/*
 * Adds four cosmetic armor slots to class_1657, each with a stored stack and a visibility-mode
 * byte, kept as eight entries registered through class_2945.method_12791 and given defaults in the
 * method_5693 hook. Getters and setters find a slot's entry through the two switch helpers. Any
 * slot other than the four yields an empty stack or SECONDARY, and the setters ignore it. When
 * method_8608 is false, every stack change calls qualelio$refreshSecondaryAttributes, which
 * removes the modifiers it last added and re-adds renamed ones from each non-empty cosmetic stack.
 * The method_5773 hook advances the stacks and drives a short sync countdown, and the method_5652
 * and method_5749 hooks write and read everything under one compound key.
 */
package qualelio.armor.mixin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import qualelio.armor.QualeLioArmor;
import qualelio.armor.api.CosmeticArmorHolder;
import qualelio.armor.cosmetic.ArmorVisibilityMode;
import qualelio.armor.cosmetic.CosmeticArmorSlots;
import qualelio.armor.cosmetic.VisualEquipmentOverride;
import qualelio.armor.network.QualeLioNetworking;

/**
 * Implementing CosmeticArmorHolder on the target lets other code cast any class_1657 to that
 * interface, as ServerPlayerMixin does, to reach the slot methods below.
 */
@Mixin(class_1657.class)
public abstract class PlayerMixin implements CosmeticArmorHolder {
    /**
     * Name of the single compound that holds all cosmetic data; save writes it and load reads it,
     * so changing it leaves previously saved cosmetics unread.
     */
    @Unique
    private static final String QUALELIO_NBT_KEY = "QualeLioArmor";

    /**
     * Head, chest, legs and feet stack entries, chosen by qualelio$stackAccessor; their defaults
     * are set in qualelio$defineCosmeticData.
     */
    @Unique
    private static final class_2940<class_1799> QUALELIO_HEAD =
            class_2945.method_12791(class_1657.class, class_2943.field_13322);
    @Unique
    private static final class_2940<class_1799> QUALELIO_CHEST =
            class_2945.method_12791(class_1657.class, class_2943.field_13322);
    @Unique
    private static final class_2940<class_1799> QUALELIO_LEGS =
            class_2945.method_12791(class_1657.class, class_2943.field_13322);
    @Unique
    private static final class_2940<class_1799> QUALELIO_FEET =
            class_2945.method_12791(class_1657.class, class_2943.field_13322);
    /**
     * Byte entries holding only ArmorVisibilityMode ids, chosen by qualelio$visibilityAccessor;
     * reads convert the byte back with fromId and writes store mode.id().
     */
    @Unique
    private static final class_2940<Byte> QUALELIO_VIS_HEAD =
            class_2945.method_12791(class_1657.class, class_2943.field_13319);
    @Unique
    private static final class_2940<Byte> QUALELIO_VIS_CHEST =
            class_2945.method_12791(class_1657.class, class_2943.field_13319);
    @Unique
    private static final class_2940<Byte> QUALELIO_VIS_LEGS =
            class_2945.method_12791(class_1657.class, class_2943.field_13319);
    @Unique
    private static final class_2940<Byte> QUALELIO_VIS_FEET =
            class_2945.method_12791(class_1657.class, class_2943.field_13319);

    // Attribute modifiers currently applied on behalf of the cosmetic stacks
    @Unique
    private final Map<class_6880<class_1320>, List<class_1322>> qualelio$secondaryAttributeModifiers =
            new HashMap<>();

    // Ticks during which the visual state is re-sent to the client after joining or loading
    @Unique
    private int qualelio$initialVisualSyncTicks = 40;

    /**
     * Runs after the target's own method_5693 so the eight entries join the same builder; stacks
     * start as field_8037 and every visibility entry starts as SECONDARY, the same value the
     * getter returns for unmapped slots.
     */
    @Inject(method = "method_5693", at = @At("TAIL"))
    private void qualelio$defineCosmeticData(class_2945.class_9222 builder, CallbackInfo ci) {
        builder.method_56912(QUALELIO_HEAD, class_1799.field_8037);
        builder.method_56912(QUALELIO_CHEST, class_1799.field_8037);
        builder.method_56912(QUALELIO_LEGS, class_1799.field_8037);
        builder.method_56912(QUALELIO_FEET, class_1799.field_8037);
        byte defaultMode = ArmorVisibilityMode.SECONDARY.id();
        builder.method_56912(QUALELIO_VIS_HEAD, defaultMode);
        builder.method_56912(QUALELIO_VIS_CHEST, defaultMode);
        builder.method_56912(QUALELIO_VIS_LEGS, defaultMode);
        builder.method_56912(QUALELIO_VIS_FEET, defaultMode);
    }

    /**
     * Cancellable HEAD hook: when VisualEquipmentOverride.get returns a stack, setReturnValue
     * makes method_6118 return it without running its body, while a null result lets the normal
     * method run unchanged.
     */
    @Inject(method = "method_6118", at = @At("HEAD"), cancellable = true)
    private void qualelio$renderEquipmentOverride(class_1304 slot, CallbackInfoReturnable<class_1799> cir) {
        class_1657 player = (class_1657) (Object) this;
        class_1799 override = VisualEquipmentOverride.get(player, slot);
        if (override != null) {
            cir.setReturnValue(override);
        }
    }

    @Override
    public class_1799 qualelio$getCosmeticStack(class_1304 slot) {
        // A null accessor means the slot is none of the four armor slots, so an empty stack is
        // returned instead of reading an entry.
        class_2940<class_1799> accessor = qualelio$stackAccessor(slot);
        if (accessor == null) {
            return class_1799.field_8037;
        }
        return ((class_1657) (Object) this).method_5841().method_12789(accessor);
    }

    @Override
    public void qualelio$setCosmeticStack(class_1304 slot, class_1799 stack, boolean forceSync) {
        class_2940<class_1799> accessor = qualelio$stackAccessor(slot);
        if (accessor == null) {
            return;
        }
        // Empty input is replaced with field_8037 rather than stored as given, and non-empty input
        // passes through method_7972 and then method_7939 with 1 before it is stored.
        class_1799 stored = stack.method_7960() ? class_1799.field_8037 : stack.method_7972();
        if (!stored.method_7960()) {
            stored.method_7939(1);
        }
        class_1657 player = (class_1657) (Object) this;
        // forceSync is passed straight to method_49743; the load path, the respawn copy and the
        // tick hook all pass true.
        player.method_5841().method_49743(accessor, stored, forceSync);
        // Attribute modifiers are rebuilt only when method_8608 is false; the refresh method
        // checks this itself too, so this guard only skips a call that would return at once.
        if (!player.method_37908().method_8608()) {
            qualelio$refreshSecondaryAttributes();
        }
    }

    @Override
    public ArmorVisibilityMode qualelio$getVisibilityMode(class_1304 slot) {
        class_2940<Byte> accessor = qualelio$visibilityAccessor(slot);
        if (accessor == null) {
            return ArmorVisibilityMode.SECONDARY;
        }
        return ArmorVisibilityMode.fromId(((class_1657) (Object) this).method_5841().method_12789(accessor));
    }

    @Override
    public void qualelio$setVisibilityMode(class_1304 slot, ArmorVisibilityMode mode, boolean forceSync) {
        class_2940<Byte> accessor = qualelio$visibilityAccessor(slot);
        // Unmapped slots are ignored without effect, matching qualelio$setCosmeticStack.
        if (accessor != null) {
            ((class_1657) (Object) this).method_5841().method_49743(accessor, mode.id(), forceSync);
        }
    }

    /**
     * Rebuilds from scratch: it removes every modifier recorded in
     * qualelio$secondaryAttributeModifiers, clears the map, then walks all slots and re-adds, so
     * calling it twice in a row leaves the same set applied instead of doubling it.
     */
    @Override
    public void qualelio$refreshSecondaryAttributes() {
        class_1657 player = (class_1657) (Object) this;
        if (player.method_37908().method_8608()) {
            return;
        }
        for (Map.Entry<class_6880<class_1320>, List<class_1322>> entry :
                qualelio$secondaryAttributeModifiers.entrySet()) {
            class_1324 instance = player.method_6127().method_45329(entry.getKey());
            // If method_45329 finds no instance for a recorded key, nothing is removed for it, and
            // its entries are still dropped when the map is cleared below.
            if (instance == null) {
                continue;
            }
            for (class_1322 modifier : entry.getValue()) {
                instance.method_6200(modifier.comp_2447());
            }
        }
        qualelio$secondaryAttributeModifiers.clear();

        for (int i = 0; i < CosmeticArmorSlots.SLOT_COUNT; i++) {
            class_1304 slot = CosmeticArmorSlots.slotForIndex(i);
            class_1799 stack = qualelio$getCosmeticStack(slot);
            if (stack.method_7960()) {
                continue;
            }
            // Re-apply each modifier of the cosmetic stack under its own id so it does not clash with real armor
            stack.method_57354(slot, (attribute, original) -> {
                class_1324 instance = player.method_6127().method_45329(attribute);
                if (instance == null) {
                    return;
                }
                // The new id nests the slot path and the original namespace and path, so an
                // original id with namespace ns and path p on slot path s becomes
                // secondary/s/ns/p; including the slot keeps the same modifier on two slots apart,
                // and comp_2449 and comp_2450 are carried over unchanged.
                class_2960 originalId = original.comp_2447();
                class_2960 wrappedId = QualeLioArmor.id("secondary/" + CosmeticArmorSlots.slotPath(slot)
                        + "/" + originalId.method_12836() + "/" + originalId.method_12832());
                class_1322 wrapped = new class_1322(
                        wrappedId,
                        original.comp_2449(),
                        original.comp_2450());
                // Removing by the wrapped id first means an id already present on the instance is
                // replaced by this one rather than added beside it.
                instance.method_6200(wrapped.comp_2447());
                instance.method_26835(wrapped);
                qualelio$secondaryAttributeModifiers
                        .computeIfAbsent(attribute, ignored -> new ArrayList<>())
                        .add(wrapped);
            });
        }

        // Once modifiers change, method_6032 may exceed method_6063, and it is then set down to
        // that value; for example 24 against 20 becomes 20.
        if (player.method_6032() > player.method_6063()) {
            player.method_6033(player.method_6063());
        }
    }

    /**
     * Each non-empty cosmetic stack gets method_7917 with index 100 + i, so the four slots use
     * indices 100 to 103.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void qualelio$tickSecondaryEquipment(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        for (int i = 0; i < CosmeticArmorSlots.SLOT_COUNT; i++) {
            class_1304 slot = CosmeticArmorSlots.slotForIndex(i);
            class_1799 stack = qualelio$getCosmeticStack(slot);
            if (stack.method_7960()) {
                continue;
            }
            // The snapshot lets method_7973 detect any change made by method_7917; only a changed
            // stack, and only when method_8608 is false, is stored again with forceSync true,
            // which also rebuilds attributes.
            class_1799 before = stack.method_7972();
            stack.method_7917(player.method_37908(), player, 100 + i, false);
            if (!player.method_37908().method_8608() && !class_1799.method_7973(before, stack)) {
                qualelio$setCosmeticStack(slot, stack, true);
            }
        }
        if (!player.method_37908().method_8608() && player instanceof class_3222 serverPlayer
                && qualelio$initialVisualSyncTicks > 0) {
            // Post-decrement: remaining takes 40, 39 and so on down to 1 over the first forty
            // qualifying calls, so syncState fires on the 1st, 21st and 40th; after that the
            // counter stays at 0 and this block is skipped.
            int remaining = qualelio$initialVisualSyncTicks--;
            if (remaining == 40 || remaining == 20 || remaining == 1) {
                QualeLioNetworking.syncState(serverPlayer);
            }
        }
    }

    /**
     * Maps the four armor slots to their stack entries; every other slot gives null, which both
     * callers treat as having no cosmetic slot.
     */
    @Unique
    private static class_2940<class_1799> qualelio$stackAccessor(class_1304 slot) {
        return switch (slot) {
            case field_6169 -> QUALELIO_HEAD;
            case field_6174 -> QUALELIO_CHEST;
            case field_6172 -> QUALELIO_LEGS;
            case field_6166 -> QUALELIO_FEET;
            default -> null;
        };
    }

    /**
     * Same mapping as qualelio$stackAccessor but for the visibility bytes, with null for every
     * other slot.
     */
    @Unique
    private static class_2940<Byte> qualelio$visibilityAccessor(class_1304 slot) {
        return switch (slot) {
            case field_6169 -> QUALELIO_VIS_HEAD;
            case field_6174 -> QUALELIO_VIS_CHEST;
            case field_6172 -> QUALELIO_VIS_LEGS;
            case field_6166 -> QUALELIO_VIS_FEET;
            default -> null;
        };
    }

    /**
     * Appends one compound after the target's own save; qualelio$writeStack leaves out empty
     * slots, while all four visibility bytes are always written.
     */
    @Inject(method = "method_5652", at = @At("TAIL"))
    private void qualelio$saveCosmeticArmor(class_2487 root, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        class_2487 cosmetic = new class_2487();
        qualelio$writeStack(player, cosmetic, "Head", class_1304.field_6169);
        qualelio$writeStack(player, cosmetic, "Chest", class_1304.field_6174);
        qualelio$writeStack(player, cosmetic, "Legs", class_1304.field_6172);
        qualelio$writeStack(player, cosmetic, "Feet", class_1304.field_6166);
        cosmetic.method_10567("VisibilityHead", qualelio$getVisibilityMode(class_1304.field_6169).id());
        cosmetic.method_10567("VisibilityChest", qualelio$getVisibilityMode(class_1304.field_6174).id());
        cosmetic.method_10567("VisibilityLegs", qualelio$getVisibilityMode(class_1304.field_6172).id());
        cosmetic.method_10567("VisibilityFeet", qualelio$getVisibilityMode(class_1304.field_6166).id());
        root.method_10566(QUALELIO_NBT_KEY, cosmetic);
    }

    /**
     * Runs after the target's own load; each slot is always overwritten with whatever method_57359
     * returns for its key, even when that key is absent.
     */
    @Inject(method = "method_5749", at = @At("TAIL"))
    private void qualelio$loadCosmeticArmor(class_2487 root, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        class_2487 cosmetic = root.method_10562(QUALELIO_NBT_KEY);
        qualelio$readStack(player, cosmetic, "Head", class_1304.field_6169);
        qualelio$readStack(player, cosmetic, "Chest", class_1304.field_6174);
        qualelio$readStack(player, cosmetic, "Legs", class_1304.field_6172);
        qualelio$readStack(player, cosmetic, "Feet", class_1304.field_6166);
        qualelio$readVisibility(cosmetic, "VisibilityHead", class_1304.field_6169);
        qualelio$readVisibility(cosmetic, "VisibilityChest", class_1304.field_6174);
        qualelio$readVisibility(cosmetic, "VisibilityLegs", class_1304.field_6172);
        qualelio$readVisibility(cosmetic, "VisibilityFeet", class_1304.field_6166);
        // After loading, attributes are rebuilt once and the countdown restarts at 40, so the
        // three syncState calls in the tick hook happen again.
        if (!player.method_37908().method_8608()) {
            qualelio$refreshSecondaryAttributes();
            qualelio$initialVisualSyncTicks = 40;
        }
    }

    @Unique
    private void qualelio$writeStack(class_1657 player, class_2487 tag, String key, class_1304 slot) {
        class_1799 stack = qualelio$getCosmeticStack(slot);
        if (!stack.method_7960()) {
            tag.method_10566(key, stack.method_57358(player.method_56673()));
        }
    }

    @Unique
    private void qualelio$readStack(class_1657 player, class_2487 tag, String key, class_1304 slot) {
        class_1799 stack = class_1799.method_57359(player.method_56673(), tag.method_10562(key));
        qualelio$setCosmeticStack(slot, stack, true);
    }

    @Unique
    private void qualelio$readVisibility(class_2487 tag, String key, class_1304 slot) {
        // Without the key the mode keeps its current value, which after
        // qualelio$defineCosmeticData is SECONDARY.
        if (tag.method_10545(key)) {
            qualelio$setVisibilityMode(slot,
                    ArmorVisibilityMode.fromId(tag.method_10571(key)), true);
        }
    }
}
