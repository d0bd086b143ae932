package qualelio.armor.client.ui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import qualelio.armor.client.mixin.SlotPositionAccessor;
import qualelio.armor.cosmetic.ArmorVisibilityMode;
import qualelio.armor.cosmetic.CosmeticArmorInventory;
import qualelio.armor.cosmetic.CosmeticArmorSlots;

/**
 * Client-side geometry and rendering for the cosmetic-armor drawer in the
 * survival inventory.
 *
 * <p>All coordinates are inventory-local and converted to absolute by adding
 * the screen origin. The drawer is a single toggle: when open, the four
 * cosmetic slots are placed in a column inside the panel and the offhand slot
 * moves beside it; when closed, the cosmetic slots are moved off-screen.
 */
@Environment(EnvType.CLIENT)
public final class CosmeticArmorUi {
    // Geometry shared by drawing, slot layout and hit-testing.

    /** Left edge of the drawer panel. */
    private static final int DRAWER_X = 75;
    /**
     * Top edge of the drawer panel; cosmetic slot rows start 3 below it, at local y 8, 26, 44 and
     * 62.
     */
    private static final int DRAWER_Y = 5;
    /**
     * With DRAWER_X the panel spans local x 75 to 97, so the open offhand slot at x 99 sits just
     * past its right edge.
     */
    private static final int STRIP_WIDTH = 23;   // full frame width
    private static final int SLOT_SIZE = 18;
    /**
     * The panel spans local y 5 to 82, which covers the four 18-pixel rows plus a margin.
     */
    private static final int PANEL_HEIGHT = 78;  // frame height

    /**
     * The toggle covers local 63..72 by 70..79. That is left of the panel with no overlap, so its
     * hit-test never competes with the badges.
     */
    private static final int TOGGLE_X = 63;
    private static final int TOGGLE_Y = 70;
    private static final int TOGGLE_SIZE = 10;

    // Visibility cycle badges, overlaid near each slot's top-right corner.
    private static final int MODE_BADGE_OFFSET_X = SLOT_SIZE - 8;
    /**
     * A badge sits 10 right and 1 down from the slot origin. For slot 0 it covers 89..94 by 9..14,
     * flush with the right edge of the 16-pixel item area.
     */
    private static final int MODE_BADGE_OFFSET_Y = 1;
    private static final int MODE_BADGE_SIZE = 6;

    /**
     * This flag is static and shared by every screen this class serves, so it carries over to the
     * next screen unless reset.
     */
    private static boolean panelOpen;

    private CosmeticArmorUi() {
    }

    public static boolean isPanelOpen() {
        return panelOpen;
    }

    /**
     * Forces the drawer closed so a newly opened screen never inherits an open drawer.
     */
    public static void resetForScreen(class_1703 menu) {
        panelOpen = false;
        applySlotLayout(menu);
    }

    public static void closeForScreen(class_1703 menu) {
        panelOpen = false;
        applySlotLayout(menu);
    }

    /**
     * The flag changes first because applySlotLayout reads it.
     */
    public static void togglePanel(class_1703 menu) {
        panelOpen = !panelOpen;
        applySlotLayout(menu);
    }

    /**
     * Places the cosmetic slots inside the open drawer, or off-screen when it
     * is closed, and moves the offhand slot beside the open drawer.
     */
    public static void applySlotLayout(class_1703 menu) {
        // A null menu leaves every slot where it is.
        if (menu == null) {
            return;
        }

        for (class_1735 slot : menu.field_7761) {
            if (slot.field_7871 instanceof CosmeticArmorInventory) {
                int index = slot.method_34266();
                // Only cosmetic indexes 0 to 3 are placed; other slots keep their position.
                if (index >= 0 && index < CosmeticArmorSlots.SLOT_COUNT) {
                    // A closed drawer parks the slots at -10000 instead of removing them. The
                    // menu's slot list stays unchanged while the pointer cannot reach them.
                    setSlotPosition(slot, panelOpen ? DRAWER_X + 4 : CosmeticArmorSlots.HIDDEN_X,
                            panelOpen ? DRAWER_Y + 3 + index * SLOT_SIZE : CosmeticArmorSlots.HIDDEN_Y);
                }
            } else if (isOffhandSlot(slot)) {
                // The offhand shifts from local x 77 to 99 when open, to clear the panel that
                // covers 75 to 97; y stays 62. drawBackground draws the open frame from the same
                // constants.
                setSlotPosition(slot, panelOpen ? CosmeticArmorSlots.OFFHAND_OPEN_X : CosmeticArmorSlots.OFFHAND_CLOSED_X,
                        panelOpen ? CosmeticArmorSlots.OFFHAND_OPEN_Y : CosmeticArmorSlots.OFFHAND_CLOSED_Y);
            }
        }
    }

    private static boolean isOffhandSlot(class_1735 slot) {
        // Index 40 of a class_1661 inventory is the slot treated as the offhand.
        return slot.field_7871 instanceof class_1661 && slot.method_34266() == 40;
    }

    private static void setSlotPosition(class_1735 slot, int x, int y) {
        // This cast only succeeds if SlotPositionAccessor is applied to class_1735; otherwise it
        // throws ClassCastException.
        SlotPositionAccessor accessor = (SlotPositionAccessor) slot;
        accessor.qualelio$setX(x);
        accessor.qualelio$setY(y);
    }

    /**
     * Draws the open drawer's panel, the frames of its four cosmetic slots and
     * the frame of the moved offhand slot.
     */
    public static void drawBackground(class_332 graphics, int left, int top) {
        // Nothing is drawn for a closed drawer, since its slots are parked off-screen.
        if (!panelOpen) {
            return;
        }
        int x0 = left + DRAWER_X;
        int y0 = top + DRAWER_Y;
        int x1 = x0 + STRIP_WIDTH;
        int y1 = y0 + PANEL_HEIGHT;

        // black frame + fill
        graphics.method_25294(x0, y0, x1, y1, 0xFF090A0C);
        // Three nested fills, each inset one pixel, give a dark outline, a lighter rim and a
        // translucent body (alpha 0xEE).
        graphics.method_25294(x0 + 1, y0 + 1, x1 - 1, y1 - 1, 0xFF5E6167);
        graphics.method_25294(x0 + 2, y0 + 2, x1 - 2, y1 - 2, 0xEE1B1D21);

        // slot frames: cosmetic column, then the moved offhand slot
        for (int i = 0; i < CosmeticArmorSlots.SLOT_COUNT; i++) {
            // These must match the positions applySlotLayout gives. Each frame starts one pixel up
            // and left of the slot's 16-pixel item area.
            int slotX = left + DRAWER_X + 4;
            int slotY = top + DRAWER_Y + 3 + i * SLOT_SIZE;
            drawSlotFrame(graphics, slotX - 1, slotY - 1);
        }
        // The offhand frame goes at the open position 99, 62 used by applySlotLayout.
        drawSlotFrame(graphics, left + CosmeticArmorSlots.OFFHAND_OPEN_X - 1, top + CosmeticArmorSlots.OFFHAND_OPEN_Y - 1);
    }

    /** Draws the drawer toggle and, when open, one visibility cycle badge per slot. */
    public static void drawControls(class_332 graphics, int left, int top, int mouseX, int mouseY) {
        // The toggle is drawn even when closed, because it is what opens the drawer.
        drawToggleButton(graphics, left, top, mouseX, mouseY);
        if (!panelOpen) {
            return;
        }
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        for (int i = 0; i < CosmeticArmorSlots.SLOT_COUNT; i++) {
            // Without a player, each badge falls back to SECONDARY.
            ArmorVisibilityMode mode = ArmorVisibilityMode.SECONDARY;
            if (player != null) {
                class_1304 slot = CosmeticArmorSlots.slotForIndex(i);
                mode = CosmeticArmorSlots.getVisibilityMode(player, slot);
            }
            drawModeBadge(graphics, mode, i, left, top, mouseX, mouseY);
        }
    }

    /**
     * An 18 by 18 frame with two one-pixel insets, enclosing the 16-pixel item area.
     */
    private static void drawSlotFrame(class_332 graphics, int x, int y) {
        graphics.method_25294(x, y, x + 18, y + 18, 0xFF08090B);
        graphics.method_25294(x + 1, y + 1, x + 17, y + 17, 0xFF72757B);
        graphics.method_25294(x + 2, y + 2, x + 16, y + 16, 0xFF2A2C31);
    }

    private static void drawToggleButton(class_332 graphics, int left, int top, int mouseX, int mouseY) {
        int x = left + TOGGLE_X;
        int y = top + TOGGLE_Y;
        boolean hover = inside(mouseX, mouseY, x, y, TOGGLE_SIZE, TOGGLE_SIZE);
        graphics.method_25294(x - 1, y - 1, x + TOGGLE_SIZE + 1, y + TOGGLE_SIZE + 1, 0xFF08090B);
        // The hover colour takes priority over the open-state colour.
        graphics.method_25294(x, y, x + TOGGLE_SIZE, y + TOGGLE_SIZE,
                hover ? 0xFF4D535B : panelOpen ? 0xFF343E43 : 0xFF2D3035);
        int color = panelOpen ? 0xFF82D9E8 : 0xFFD7DBE1;
        graphics.method_25294(x + 2, y + 2, x + 4, y + 4, color);
        graphics.method_25294(x + 6, y + 2, x + 8, y + 4, color);
        graphics.method_25294(x + 3, y + 3, x + 7, y + 8, color);
        graphics.method_25294(x + 2, y + 5, x + 8, y + 8, color);
        // Repaints a 2 by 2 centre in the closed-state fill colour.
        graphics.method_25294(x + 4, y + 4, x + 6, y + 6, 0xFF2D3035);
    }

    /**
     * Draws the three visibility states with plain rectangles: a ring for
     * primary, a plus for secondary and a slash for hidden.
     */
    private static void drawModeBadge(class_332 graphics, ArmorVisibilityMode mode, int index, int left, int top, int mouseX, int mouseY) {
        int x = left + DRAWER_X + 4 + MODE_BADGE_OFFSET_X;
        int y = top + DRAWER_Y + 3 + index * SLOT_SIZE + MODE_BADGE_OFFSET_Y;
        boolean hover = inside(mouseX, mouseY, x, y, MODE_BADGE_SIZE, MODE_BADGE_SIZE);

        graphics.method_25294(x - 1, y - 1, x + MODE_BADGE_SIZE + 1, y + MODE_BADGE_SIZE + 1, 0xDD08090B);
        graphics.method_25294(x, y, x + MODE_BADGE_SIZE, y + MODE_BADGE_SIZE, hover ? 0xFF4A4E55 : 0xE02B2E33);

        int color = stateColor(mode);
        // This statement switch has no default, so a new mode would draw only the empty badge. The
        // switch expressions below fail to compile until they cover it.
        switch (mode) {
            case PRIMARY: // ring
                // Four bars outline a 4 by 4 square with open corners.
                graphics.method_25294(x + 1, y + 1, x + 5, y + 2, color);
                graphics.method_25294(x + 1, y + 2, x + 2, y + 4, color);
                graphics.method_25294(x + 4, y + 2, x + 5, y + 4, color);
                graphics.method_25294(x + 2, y + 4, x + 4, y + 5, color);
                break;
            case SECONDARY: // plus
                graphics.method_25294(x + 2, y, x + 4, y + 6, color);
                graphics.method_25294(x, y + 2, x + 6, y + 4, color);
                // Repaints the centre 2 by 2 in the RGB of the unhovered badge fill, leaving a
                // hollow plus.
                graphics.method_25294(x + 2, y + 2, x + 4, y + 4, 0xFF2B2E33);
                break;
            case HIDDEN: // slash
                graphics.method_25294(x + 1, y + 2, x + 5, y + 4, color);
                // Five overlapping 2 by 2 squares step from (x, y+4) to (x+4, y), drawing a
                // diagonal across the 6 by 6 badge.
                for (int i = 0; i < 5; i++) {
                    graphics.method_25294(x + i, y + 4 - i, x + i + 2, y + 6 - i, color);
                }
                break;
        }
    }

    private static int stateColor(ArmorVisibilityMode mode) {
        return switch (mode) {
            case PRIMARY -> 0xFFE7E9EC;
            case SECONDARY -> 0xFF7FD8E8;
            case HIDDEN -> 0xFFE18A8A;
        };
    }

    public static void drawTooltip(class_332 graphics, int left, int top, int mouseX, int mouseY) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        // The toggle tooltip is checked first and returns, so at most one tooltip is drawn per
        // call; it needs no player.
        if (toggleButtonAt(mouseX, mouseY, left, top)) {
            graphics.method_51438(minecraft.field_1772,
                    class_2561.method_43471(panelOpen ? "text.qualelio-armor.drawer.close.tooltip" : "text.qualelio-armor.drawer.open.tooltip"),
                    mouseX, mouseY);
            return;
        }
        // Badge tooltips need an open drawer and a player to read the mode from.
        if (!panelOpen || player == null) {
            return;
        }
        int index = visibilityButtonAt(mouseX, mouseY, left, top);
        if (index >= 0) {
            class_1304 slot = CosmeticArmorSlots.slotForIndex(index);
            ArmorVisibilityMode mode = CosmeticArmorSlots.getVisibilityMode(player, slot);
            graphics.method_51438(minecraft.field_1772, class_2561.method_43471(tooltipKey(mode)), mouseX, mouseY);
        }
    }

    private static String tooltipKey(ArmorVisibilityMode mode) {
        return switch (mode) {
            case PRIMARY -> "text.qualelio-armor.visibility.primary.tooltip";
            case SECONDARY -> "text.qualelio-armor.visibility.secondary.tooltip";
            case HIDDEN -> "text.qualelio-armor.visibility.hidden.tooltip";
        };
    }

    /** @return true when the point is over the drawer toggle button. */
    public static boolean toggleButtonAt(double mouseX, double mouseY, int left, int top) {
        return inside(mouseX, mouseY, left + TOGGLE_X, top + TOGGLE_Y, TOGGLE_SIZE, TOGGLE_SIZE);
    }

    /** @return visibility cycle button under the pointer on an open drawer. */
    public static int visibilityButtonAt(double mouseX, double mouseY, int left, int top) {
        // Returns -1 when closed or when no badge is hit; the first hit in order 0 to 3 wins.
        if (!panelOpen) {
            return -1;
        }
        for (int i = 0; i < CosmeticArmorSlots.SLOT_COUNT; i++) {
            int x = left + DRAWER_X + 4 + MODE_BADGE_OFFSET_X;
            int y = top + DRAWER_Y + 3 + i * SLOT_SIZE + MODE_BADGE_OFFSET_Y;
            if (inside(mouseX, mouseY, x, y, MODE_BADGE_SIZE, MODE_BADGE_SIZE)) {
                return i;
            }
        }
        return -1;
    }

    /** True when the inventory-local point is over the open drawer panel. */
    public static boolean isOverDrawer(double localX, double localY) {
        // Takes inventory-local coordinates, unlike the hit-tests above, which add left and top. A
        // closed drawer reports false even over the toggle.
        if (!panelOpen) {
            return false;
        }

        return localX >= DRAWER_X && localX < DRAWER_X + STRIP_WIDTH
                && localY >= DRAWER_Y && localY < DRAWER_Y + PANEL_HEIGHT;
    }

    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Ranges are half-open: the right and bottom edges lie outside, so adjacent rectangles
        // never share a point.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
