// Stand-in for the game's HandledScreen: a menu drawn at a fixed place on a fixed-size screen, whose
// slot clicks also reach the server as the host's click packet does.
package net.minecraft;

public abstract class class_465<T extends class_1703> {
    public static final int SCREEN_WIDTH = 320;
    public static final int SCREEN_HEIGHT = 240;

    protected final T field_2797;
    protected int field_2776;
    protected int field_2800;
    protected final int backgroundWidth;
    protected final int backgroundHeight;

    protected class_465(T menu, int backgroundWidth, int backgroundHeight) {
        this.field_2797 = menu;
        this.backgroundWidth = backgroundWidth;
        this.backgroundHeight = backgroundHeight;
        this.field_2776 = (SCREEN_WIDTH - backgroundWidth) / 2;
        this.field_2800 = (SCREEN_HEIGHT - backgroundHeight) / 2;
    }

    public T menu() {
        return field_2797;
    }

    public int left() {
        return field_2776;
    }

    public int top() {
        return field_2800;
    }

    protected abstract void method_2389(class_332 graphics, float delta, int mouseX, int mouseY);

    /** The background, then each slot's frame with its item, or its icon when empty. */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_2389(graphics, delta, mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) {
            int x = field_2776 + slot.field_7873;
            int y = field_2800 + slot.field_7872;
            graphics.method_25294(x - 1, y - 1, x + 17, y + 17, 0xFF8B8B8B);
            if (slot.method_7681()) {
                graphics.method_25294(x, y, x + 16, y + 16, 0xFF000000 | slot.method_7677().method_7909().id().hashCode() & 0xFFFFFF);
            } else if (slot.method_7679() != null) {
                graphics.method_25294(x + 4, y + 4, x + 12, y + 12, 0xFF000000 | slot.method_7679().second().hashCode() & 0xFFFFFF);
            }
        }
    }

    /** A click on a slot clicks it here and on the server; a click outside throws the cursor stack away. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot != null) {
            class_310 client = class_310.method_1551();
            field_2797.clickSlot(slot.id, button, false, client.field_1724);
            if (client.method_1562() != null && serverSlotIndex(slot) >= 0) {
                client.method_1562().sendClick(serverSlotIndex(slot), button);
            }
            return true;
        }
        if (method_2381(mouseX, mouseY, field_2776, field_2800, button)) {
            field_2797.setCursor(class_1799.field_8037);
            return true;
        }
        return false;
    }

    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
        return mouseX < left || mouseY < top || mouseX >= left + backgroundWidth || mouseY >= top + backgroundHeight;
    }

    /** The slot's index in the server player's inventory menu, or -1 when the server has no such slot. */
    protected int serverSlotIndex(class_1735 slot) {
        return slot.id;
    }

    public class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            int x = field_2776 + slot.field_7873;
            int y = field_2800 + slot.field_7872;
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) {
                return slot;
            }
        }
        return null;
    }
}
