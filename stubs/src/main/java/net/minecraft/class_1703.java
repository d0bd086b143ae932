// Stand-in for the game's ScreenHandler: a menu's slots, a cursor stack, plain clicks and moves.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    private class_1799 cursor = class_1799.field_8037;

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract class_1799 method_7601(class_1657 player, int index);

    public class_1799 cursor() {
        return cursor;
    }

    public void setCursor(class_1799 stack) {
        cursor = stack;
    }

    /**
     * Moves the stack into the slots start (inclusive) to end (exclusive): first onto stacks of the
     * same item, then into empty slots that accept it, within each slot's and the item's maximum.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int step = 0; step < end - start && !stack.method_7960(); step++) {
                class_1735 slot = field_7761.get(reverse ? end - 1 - step : start + step);
                class_1799 target = slot.method_7677();
                int limit = Math.min(slot.method_7675(), stack.getMaxCount());
                if (pass == 0 && !target.method_7960() && target.method_7909() == stack.method_7909()
                        && target.getCount() < limit) {
                    int amount = Math.min(stack.getCount(), limit - target.getCount());
                    target.method_7939(target.getCount() + amount);
                    stack.method_7939(stack.getCount() - amount);
                    slot.method_7668();
                    moved = true;
                } else if (pass == 1 && target.method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(limit));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /**
     * The host's plain click: shift moves the stack away; otherwise an empty cursor picks up all
     * (left) or half (right), and a full one puts down all (left) or one (right), or swaps.
     */
    public void clickSlot(int index, int button, boolean shift, class_1657 player) {
        if (shift) {
            method_7601(player, index);
            return;
        }
        class_1735 slot = method_7611(index);
        class_1799 inSlot = slot.method_7677();
        if (cursor.method_7960()) {
            if (!inSlot.method_7960()) {
                cursor = slot.takeStack(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
            }
            return;
        }
        if (!slot.method_7680(cursor)) {
            return;
        }
        int limit = Math.min(slot.method_7675(), cursor.getMaxCount());
        if (inSlot.method_7960()) {
            slot.method_53512(cursor.method_7971(Math.min(button == 0 ? cursor.getCount() : 1, limit)));
        } else if (inSlot.method_7909() == cursor.method_7909() && inSlot.getCount() < limit) {
            int amount = Math.min(button == 0 ? cursor.getCount() : 1, limit - inSlot.getCount());
            inSlot.method_7939(inSlot.getCount() + amount);
            cursor.method_7939(cursor.getCount() - amount);
            slot.method_7668();
        } else if (cursor.getCount() <= limit) {
            slot.method_53512(cursor);
            cursor = inSlot;
        }
    }
}
