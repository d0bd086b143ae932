/*
 * Exposes one player's four secondary armor slots as a class_1263 container that stores nothing
 * itself. Every read goes through CosmeticArmorSlots.getCosmeticStack, and every write goes
 * through setCosmeticStack with forceSync true. Container index i maps to an equipment slot
 * through slotForIndex, which throws for indexes outside 0 to 3. Writes store copies, never the
 * caller's stack.
 */
package qualelio.armor.cosmetic;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class CosmeticArmorInventory implements class_1263 {
    private final class_1657 owner;

    public CosmeticArmorInventory(class_1657 owner) {
        this.owner = owner;
    }

    @Override
    public int method_5439() {
        return CosmeticArmorSlots.SLOT_COUNT;
    }

    @Override
    public boolean method_5442() {
        // Reports empty only when all four slots pass method_7960, and stops at the first slot
        // that fails.
        for (int i = 0; i < method_5439(); i++) {
            if (!method_5438(i).method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return CosmeticArmorSlots.getCosmeticStack(owner, CosmeticArmorSlots.slotForIndex(slot));
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // A non-positive amount returns field_8037 and leaves the slot unchanged.
        if (amount <= 0) {
            return class_1799.field_8037;
        }

        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }

        // Splits a copy rather than the stored stack, then writes the remainder back through
        // method_5447 so the player's slot is updated and synced, and returns the split-off part.
        class_1799 result = stack.method_7972();
        class_1799 removed = result.method_7971(amount);
        method_5447(slot, result);
        return removed;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        class_1799 result = stack.method_7972();
        // The returned copy is taken before the slot is overwritten with field_8037.
        CosmeticArmorSlots.setCosmeticStack(owner, CosmeticArmorSlots.slotForIndex(slot), class_1799.field_8037, true);
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // A copy is stored so later changes to the caller's stack can't alter the slot; a
        // non-empty copy then gets method_7939(1).
        class_1799 safe = stack.method_7960() ? class_1799.field_8037 : stack.method_7972();
        if (!safe.method_7960()) {
            safe.method_7939(1);
        }
        CosmeticArmorSlots.setCosmeticStack(owner, CosmeticArmorSlots.slotForIndex(slot), safe, true);
    }

    @Override
    public int method_5444() {
        return 1;
    }

    @Override
    public void method_5431() {
        // Rewrites each slot with a copy of its own stack and forceSync true, so all four pass
        // through setCosmeticStack again.
        for (int i = 0; i < method_5439(); i++) {
            CosmeticArmorSlots.setCosmeticStack(owner, CosmeticArmorSlots.slotForIndex(i), method_5438(i).method_7972(), true);
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Passes only for the owning player, and only while method_31481 is false for them.
        return player == owner && !owner.method_31481();
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Delegates to matches, so an empty stack is accepted in every slot.
        return CosmeticArmorSlots.matches(stack, CosmeticArmorSlots.slotForIndex(slot));
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < method_5439(); i++) {
            CosmeticArmorSlots.setCosmeticStack(owner, CosmeticArmorSlots.slotForIndex(i), class_1799.field_8037, true);
        }
    }
}
