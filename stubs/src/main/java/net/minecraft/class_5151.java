// Stand-in for the game's Equipment: an item that is worn in one equipment slot.
package net.minecraft;

public interface class_5151 {
    class_1304 method_7685();

    /** The wearable behind a stack's item, or null when the item is not worn. */
    static class_5151 method_48957(class_1799 stack) {
        return stack.method_7909() instanceof class_5151 equipment ? equipment : null;
    }
}
