/*
 * Positions, draws and hit-tests the cosmetic-armor drawer in the creative inventory, driven by
 * one static open flag shared by every screen. Each open, close or toggle call changes the flag
 * and then reruns applySlotLayout, so the cosmetic slots are always either in a 2x2 grid or parked
 * at the hidden coordinates before the next frame. Wrapper slots whose menu index differs from
 * their cosmetic index must be registered before the layout runs, or they fall back to their raw
 * index. Drawing and hit-testing use the same slotX/slotY formulas, so clicks and tooltips match
 * what is drawn.
 */
package qualelio.armor.client.ui;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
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
 * Twin of {@link CosmeticArmorUi} for the creative inventory.
 *
 * <p>The four cosmetic slots are laid out as a 2x2 grid inside the drawer
 * panel. Creative wrapper slots may carry their own menu index; the cosmetic
 * index each one stands for is recorded by {@link #registerWrapper(int, int)}
 * so the layout places it correctly.
 */
@Environment(EnvType.CLIENT)
public final class CreativeCosmeticArmorUi {
    /**
     * The panel covers local x 123 to 167 and y 3 to 48, since the end edges are exclusive. The
     * 2x2 slot frames take x 124 to 159 and y 6 to 41, leaving a border inside it.
     */
    private static final int PANEL_X = 123;
    private static final int PANEL_Y = 3;
    private static final int PANEL_WIDTH = 45;
    private static final int PANEL_HEIGHT = 46;

    private static final int SLOT_X = 125;
    private static final int SLOT_Y = 7;
    private static final int SLOT_SPACING = 18;

    /**
     * TOGGLE_Y works out to 1, so the 8x8 toggle spans x 160 to 167 and y 1 to 8. It starts above
     * the panel's top edge at 3.
     */
    private static final int TOGGLE_X = 160;
    private static final int TOGGLE_Y = SLOT_Y - 6;
    private static final int TOGGLE_SIZE = 8;
    /**
     * The offset is 10, so each 6x6 badge sits at slotX+10 to +15 and slotY+1 to +6, inside the
     * top-right corner of the slot's 16-pixel item area.
     */
    private static final int MODE_BADGE_OFFSET_X = SLOT_SPACING - 8;
    private static final int MODE_BADGE_OFFSET_Y = 1;
    private static final int MODE_BADGE_SIZE = 6;
    /**
     * Keyed by the wrapper slot's menu index. Only clearWrapperMappings empties it, so mappings
     * persist across screens until cleared. Registering the same wrapper index again replaces the
     * earlier cosmetic index.
     */
    private static final Map<Integer, Integer> WRAPPER_INDEX_TO_COSMETIC = new HashMap<>();

    /**
     * Static, so one open state is shared by every creative screen until reset, close or toggle
     * changes it.
     */
    private static boolean panelOpen;

    private CreativeCosmeticArmorUi() {
    }

    public static boolean isPanelOpen() {
        return panelOpen;
    }

    /** Forgets all wrapper-to-cosmetic index mappings. */
    public static void clearWrapperMappings() {
        WRAPPER_INDEX_TO_COSMETIC.clear();
    }

    /** Records which cosmetic index a wrapper slot stands for; out-of-range indexes are ignored. */
    public static void registerWrapper(int wrapperIndex, int cosmeticIndex) {
        // Only indexes 0 to SLOT_COUNT-1 are stored, so every value in the map is a valid grid
        // position.
        if (cosmeticIndex >= 0 && cosmeticIndex < CosmeticArmorSlots.SLOT_COUNT) {
            WRAPPER_INDEX_TO_COSMETIC.put(wrapperIndex, cosmeticIndex);
        }
    }

    public static void resetForScreen(class_1703 menu) {
        panelOpen = false;
        applySlotLayout(menu);
    }

    public static void closeForScreen(class_1703 menu) {
        panelOpen = false;
        applySlotLayout(menu);
    }

    public static void togglePanel(class_1703 menu) {
        // The slots are moved right after the flip, so their positions match the new state before
        // the next draw or click.
        panelOpen = !panelOpen;
        applySlotLayout(menu);
    }

    public static void applySlotLayout(class_1703 menu) {
        if (menu == null) {
            return;
        }

        for (class_1735 slot : menu.field_7761) {
            // Only cosmetic slots are moved here. No other slot is repositioned in creative.
            if (!(slot.field_7871 instanceof CosmeticArmorInventory)) {
                continue;
            }

            int rawIndex = slot.method_34266();
            // Unregistered slots use their own index. For example, a wrapper with menu index 46
            // registered to 2 is placed at row 1, column 0. The same slot left unregistered fails
            // the range check and keeps its current position.
            int index = WRAPPER_INDEX_TO_COSMETIC.getOrDefault(rawIndex, rawIndex);
            if (index < 0 || index >= CosmeticArmorSlots.SLOT_COUNT) {
                continue;
            }

            // A closed drawer parks every cosmetic slot at the shared hidden coordinates instead
            // of leaving it in the grid.
            if (!panelOpen) {
                setSlotPosition(slot, CosmeticArmorSlots.HIDDEN_X, CosmeticArmorSlots.HIDDEN_Y);
                continue;
            }

            setSlotPosition(slot, slotX(index), slotY(index));
        }
    }

    private static int slotX(int index) {
        // Even indexes go in column x 125 and odd ones in column x 143.
        return SLOT_X + (index & 1) * SLOT_SPACING;
    }

    private static int slotY(int index) {
        // Indexes 0 and 1 go in row y 7, and 2 and 3 in row y 25. Index 3 therefore lands at (143,
        // 25).
        return SLOT_Y + (index >> 1) * SLOT_SPACING;
    }

    private static void setSlotPosition(class_1735 slot, int x, int y) {
        SlotPositionAccessor accessor = (SlotPositionAccessor) slot;
        accessor.qualelio$setX(x);
        accessor.qualelio$setY(y);
    }

    /**
     * Three nested rectangles give a dark outer edge, a light border and a translucent fill. Each
     * slot frame starts one pixel up and left of the slot so its 18 pixels surround the 16-pixel
     * item area.
     */
    public static void drawBackground(class_332 graphics, int left, int top) {
        if (!panelOpen) {
            return;
        }

        int x0 = left + PANEL_X;
        int y0 = top + PANEL_Y;
        int x1 = x0 + PANEL_WIDTH;
        int y1 = y0 + PANEL_HEIGHT;

        graphics.method_25294(x0, y0, x1, y1, 0xFF090A0C);
        graphics.method_25294(x0 + 1, y0 + 1, x1 - 1, y1 - 1, 0xFF5E6167);
        graphics.method_25294(x0 + 2, y0 + 2, x1 - 2, y1 - 2, 0xEE1B1D21);

        for (int i = 0; i < CosmeticArmorSlots.SLOT_COUNT; i++) {
            drawSlotFrame(graphics, left + slotX(i) - 1, top + slotY(i) - 1);
        }
    }

    public static void drawControls(class_332 graphics, int left, int top, int mouseX, int mouseY) {
        drawToggleButton(graphics, left, top, mouseX, mouseY);
        if (!panelOpen) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        for (int i = 0; i < CosmeticArmorSlots.SLOT_COUNT; i++) {
            // SECONDARY is only a fallback when no client player exists. Otherwise the badge shows
            // the player's stored mode for that equipment slot.
            ArmorVisibilityMode mode = ArmorVisibilityMode.SECONDARY;
            if (player != null) {
                class_1304 slot = CosmeticArmorSlots.slotForIndex(i);
                mode = CosmeticArmorSlots.getVisibilityMode(player, slot);
            }
            drawModeBadge(graphics, mode, i, left, top, mouseX, mouseY);
        }
    }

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
        // Hover outranks the open state when choosing the fill, so a hovered toggle looks the same
        // whether open or closed.
        graphics.method_25294(x, y, x + TOGGLE_SIZE, y + TOGGLE_SIZE,
                hover ? 0xFF4D535B : panelOpen ? 0xFF343E43 : 0xFF2D3035);
        // Only the glyph colour changes with the open state. The dark 2x2 at the end cuts a hole
        // into the glyph.
        int color = panelOpen ? 0xFF82D9E8 : 0xFFD7DBE1;
        graphics.method_25294(x + 1, y + 1, x + 3, y + 3, color);
        graphics.method_25294(x + 5, y + 1, x + 7, y + 3, color);
        graphics.method_25294(x + 2, y + 2, x + 6, y + 7, color);
        graphics.method_25294(x + 1, y + 4, x + 7, y + 7, color);
        graphics.method_25294(x + 3, y + 3, x + 5, y + 5, 0xFF2D3035);
    }

    /** Same plain-rectangle state badges as the survival drawer. */
    private static void drawModeBadge(class_332 graphics, ArmorVisibilityMode mode, int index, int left, int top,
            int mouseX, int mouseY) {
        // This uses the same formula as visibilityButtonAt, so the drawn badge and its clickable
        // area always coincide.
        int x = left + slotX(index) + MODE_BADGE_OFFSET_X;
        int y = top + slotY(index) + MODE_BADGE_OFFSET_Y;
        boolean hover = inside(mouseX, mouseY, x, y, MODE_BADGE_SIZE, MODE_BADGE_SIZE);

        graphics.method_25294(x - 1, y - 1, x + MODE_BADGE_SIZE + 1, y + MODE_BADGE_SIZE + 1, 0xDD08090B);
        graphics.method_25294(x, y, x + MODE_BADGE_SIZE, y + MODE_BADGE_SIZE, hover ? 0xFF4A4E55 : 0xE02B2E33);

        int color = stateColor(mode);
        switch (mode) {
            case PRIMARY:
                graphics.method_25294(x + 1, y + 1, x + 5, y + 2, color);
                graphics.method_25294(x + 1, y + 2, x + 2, y + 4, color);
                graphics.method_25294(x + 4, y + 2, x + 5, y + 4, color);
                graphics.method_25294(x + 2, y + 4, x + 4, y + 5, color);
                break;
            case SECONDARY:
                graphics.method_25294(x + 2, y, x + 4, y + 6, color);
                graphics.method_25294(x, y + 2, x + 6, y + 4, color);
                graphics.method_25294(x + 2, y + 2, x + 4, y + 4, 0xFF2B2E33);
                break;
            case HIDDEN:
                graphics.method_25294(x + 1, y + 2, x + 5, y + 4, color);
                // Draws five 2x2 blocks, each one pixel right of and one pixel above the last,
                // from (x, y+4) up to (x+4, y). This gives a diagonal from bottom-left to
                // top-right over the bar drawn above.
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
        // The toggle tooltip is checked first and shows even with the drawer closed. Badge
        // tooltips also need an open drawer and a player.
        if (toggleButtonAt(mouseX, mouseY, left, top)) {
            graphics.method_51438(minecraft.field_1772,
                    class_2561.method_43471(panelOpen ? "text.qualelio-armor.drawer.close.tooltip"
                            : "text.qualelio-armor.drawer.open.tooltip"),
                    mouseX, mouseY);
            return;
        }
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

    public static boolean toggleButtonAt(double mouseX, double mouseY, int left, int top) {
        return inside(mouseX, mouseY, left + TOGGLE_X, top + TOGGLE_Y, TOGGLE_SIZE, TOGGLE_SIZE);
    }

    public static int visibilityButtonAt(double mouseX, double mouseY, int left, int top) {
        if (!panelOpen) {
            return -1;
        }
        // The badges lie in separate grid cells and cannot overlap, so at most one index can
        // match. -1 means none was hit.
        for (int i = 0; i < CosmeticArmorSlots.SLOT_COUNT; i++) {
            int x = left + slotX(i) + MODE_BADGE_OFFSET_X;
            int y = top + slotY(i) + MODE_BADGE_OFFSET_Y;
            if (inside(mouseX, mouseY, x, y, MODE_BADGE_SIZE, MODE_BADGE_SIZE)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes inventory-local coordinates, unlike the other hit-tests, which take screen coordinates
     * plus the origin.
     */
    public static boolean isOverDrawer(double localX, double localY) {
        // The toggle is tested on its own because it counts while the drawer is closed, and its
        // top rows at y 1 to 2 lie outside the panel rectangle.
        if (inside(localX, localY, TOGGLE_X, TOGGLE_Y, TOGGLE_SIZE, TOGGLE_SIZE)) {
            return true;
        }
        if (!panelOpen) {
            return false;
        }
        return localX >= PANEL_X && localX < PANEL_X + PANEL_WIDTH
                && localY >= PANEL_Y && localY < PANEL_Y + PANEL_HEIGHT;
    }

    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Half-open bounds: a point on the left or top edge is inside, and one on the right or
        // bottom edge is outside.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
