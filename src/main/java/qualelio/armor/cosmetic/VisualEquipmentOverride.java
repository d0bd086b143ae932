package qualelio.armor.cosmetic;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Per-thread stack of player equipment overrides. Only the innermost entry
 * is consulted, and only for the player it was pushed for; the stored stacks
 * are copies, so the real equipment is never touched.
 */
public final class VisualEquipmentOverride {
    private record State(class_1657 player, Map<class_1304, class_1799> equipment) {
    }

    private static final ThreadLocal<Deque<State>> ACTIVE = ThreadLocal.withInitial(ArrayDeque::new);

    private VisualEquipmentOverride() {
    }

    /**
     * Copies the map and every stack before pushing, so later changes to the caller's stacks do
     * not reach the override. Each begin needs a matching end on the same thread.
     */
    public static void begin(class_1657 player, Map<class_1304, class_1799> equipment) {
        Map<class_1304, class_1799> copy = new EnumMap<>(class_1304.class);
        for (Map.Entry<class_1304, class_1799> entry : equipment.entrySet()) {
            copy.put(entry.getKey(), safeCopy(entry.getValue()));
        }
        ACTIVE.get().push(new State(player, copy));
    }

    public static void end() {
        Deque<State> states = ACTIVE.get();
        if (!states.isEmpty()) {
            states.pop();
        }
        // Drops the thread-local once nothing is pushed; the next get or begin on this thread
        // starts a new empty deque.
        if (states.isEmpty()) {
            ACTIVE.remove();
        }
    }

    public static void clear() {
        ACTIVE.remove();
    }

    /**
     * null means no override applies. This differs from an empty stack, which overrides the slot
     * with nothing. Outer entries are never consulted, even when they name this player.
     */
    public static class_1799 get(class_1657 player, class_1304 slot) {
        Deque<State> states = ACTIVE.get();
        if (states.isEmpty()) {
            return null;
        }
        State state = states.peek();
        if (state == null || state.player() != player || !state.equipment().containsKey(slot)) {
            return null;
        }
        return state.equipment().get(slot);
    }

    private static class_1799 safeCopy(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return class_1799.field_8037;
        }
        return stack.method_7972();
    }
}
