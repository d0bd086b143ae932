/*
 * Drives the survival and creative drawers through rendering and clicks at points relative to each
 * screen's corner. It reads slot positions, tooltips and pixels from the drawn buffer, and
 * visibility modes on both the client and server player. Rendering lays out the slots, so each
 * check of a position follows a render. Before each test the client leaves and joins a new server.
 * The creative case also shows that the drawer reacts only on the inventory tab, while its open
 * state outlives a tab change.
 */
package qualelio.armor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.StandInItems;
import net.minecraft.class_1304;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import qualelio.armor.client.ui.CosmeticArmorUi;
import qualelio.armor.client.ui.CreativeCosmeticArmorUi;
import qualelio.armor.cosmetic.ArmorVisibilityMode;
import qualelio.armor.cosmetic.CosmeticArmorSlots;

/** The drawers of the survival and creative inventories, rendered and clicked at screen coordinates. */
class DrawerTest {
    private static final class_1304 CHEST = class_1304.field_6174;

    private final class_310 client = class_310.method_1551();
    private class_3222 player;

    /**
     * Leaving before joining resets the client, so no drawer state or player carries over from
     * another test.
     */
    @BeforeEach
    void join() {
        client.leave();
        player = client.join(new MinecraftServer());
    }

    private static class_332 render(class_465<?> screen, int localX, int localY) {
        class_332 graphics = new class_332(class_465.SCREEN_WIDTH, class_465.SCREEN_HEIGHT);
        screen.method_25394(graphics, screen.left() + localX, screen.top() + localY, 0);
        return graphics;
    }

    /**
     * Half a pixel is added so each click lands inside the pixel named by the local coordinates,
     * away from hit-box edges.
     */
    private static boolean click(class_465<?> screen, int localX, int localY, int button) {
        return screen.method_25402(screen.left() + localX + 0.5, screen.top() + localY + 0.5, button);
    }

    /**
     * Position as the pair field_7873, field_7872 so it can be compared against list literals.
     */
    private static List<Integer> position(class_1735 slot) {
        return List.of(slot.field_7873, slot.field_7872);
    }

    /**
     * Both the client copy and the server player must agree, so a change that is applied on one
     * side only fails here.
     */
    private void assertChestModes(ArmorVisibilityMode expected) {
        assertEquals(expected, CosmeticArmorSlots.getVisibilityMode(client.field_1724, CHEST));
        assertEquals(expected, CosmeticArmorSlots.getVisibilityMode(player, CHEST));
    }

    @Test
    void survivalDrawerOpensCyclesModesAndShowsTooltips() {
        class_490 screen = new class_490(client.field_1724);
        var slots = client.field_1724.inventoryMenu.field_7761;
        render(screen, 0, 0);
        // While the drawer is closed, cosmetic slot 46 is parked at -10000,-10000 and slot 45 sits
        // at 77,62.
        assertEquals(List.of(-10000, -10000), position(slots.get(46)));
        assertEquals(List.of(77, 62), position(slots.get(45)));
        assertEquals("Open cosmetic armor", render(screen, 63, 70).tooltip());

        // Opening sets the cosmetic slots in a column at x 79 with rows 18 apart, at y 8, 26, 44
        // and 62. Slot 45 shifts right by 22, from 77 to 99.
        assertTrue(click(screen, 63, 70, 0));
        for (int i = 0; i < 4; i++) {
            assertEquals(List.of(79, 8 + 18 * i), position(slots.get(46 + i)));
        }
        assertEquals(List.of(99, 62), position(slots.get(45)));
        class_332 open = render(screen, 72, 79);
        // 0xFFC6C6C6 is what the creative test reads where no drawer is drawn. The panel and badge
        // points must differ from it.
        assertNotEquals(0xFFC6C6C6, open.pixel(screen.left() + 77, screen.top() + 7), "panel");
        assertNotEquals(0xFFC6C6C6, open.pixel(screen.left() + 92, screen.top() + 12), "badge");
        assertEquals("Close cosmetic armor", open.tooltip());

        // Left click steps the chest mode forward from SECONDARY to HIDDEN; right click steps it
        // back to SECONDARY.
        assertTrue(click(screen, 89, 27, 0));
        assertChestModes(ArmorVisibilityMode.HIDDEN);
        assertEquals("Armor hidden", render(screen, 94, 32).tooltip());
        assertTrue(click(screen, 89, 27, 1));
        assertChestModes(ArmorVisibilityMode.SECONDARY);
        // A right click on the toggle's corner at 72,79 moves all four slots one step back, from
        // SECONDARY to PRIMARY.
        assertTrue(click(screen, 72, 79, 1));
        for (int i = 0; i < 4; i++) {
            assertEquals(ArmorVisibilityMode.PRIMARY, CosmeticArmorSlots.getVisibilityMode(player, CosmeticArmorSlots.slotForIndex(i)));
        }
        assertEquals("Showing real armor", render(screen, 89, 63).tooltip());
        // 95,27 lies outside the chest badge, so the mode stays PRIMARY.
        click(screen, 95, 27, 0);
        assertChestModes(ArmorVisibilityMode.PRIMARY);

        // A new screen starts with the drawer closed: slot 46 is parked again, and the head-row
        // point 89,9 hits no badge.
        class_490 next = new class_490(client.field_1724);
        render(next, 0, 0);
        assertEquals(List.of(-10000, -10000), position(slots.get(46)));
        assertEquals(-1, CosmeticArmorUi.visibilityButtonAt(next.left() + 89, next.top() + 9, next.left(), next.top()));
    }

    @Test
    void creativeDrawerPlacesWrappedSlotsOnTheInventoryTabOnly() {
        class_481 screen = new class_481(client.field_1724);
        // The click at 29,-28 is on a tab above the screen and selects the inventory tab, as
        // method_47424 then reports.
        assertTrue(click(screen, 29, -28, 0));
        assertTrue(screen.method_47424());
        var slots = screen.menu().field_7761;
        render(screen, 0, 0);
        assertEquals(List.of(-10000, -10000), position(slots.get(46)));
        // Opening places the four slots in a 2 by 2 grid at x 125 and 143 and y 7 and 25, in head,
        // chest, legs, feet order.
        assertTrue(click(screen, 160, 1, 0));
        render(screen, 0, 0);
        int[][] grid = {{125, 7}, {143, 7}, {125, 25}, {143, 25}};
        for (int i = 0; i < 4; i++) {
            assertEquals(List.of(grid[i][0], grid[i][1]), position(slots.get(46 + i)));
        }
        // 153,8 is the chest badge beside the grid's top right slot, and one left click steps it
        // from SECONDARY to HIDDEN.
        assertTrue(click(screen, 153, 8, 0));
        assertChestModes(ArmorVisibilityMode.HIDDEN);
        screen.menu().setCursor(new class_1799(StandInItems.STICK, 1));
        // A click on the drawer area returns false and keeps the cursor stick, while a click left
        // of the screen returns true and discards it.
        assertFalse(click(screen, 124, 4, 0));
        assertFalse(screen.menu().cursor().method_7960(), "a click on the drawer is not outside");
        assertTrue(click(screen, -10, 10, 0));
        assertTrue(screen.menu().cursor().method_7960(), "a click outside throws the cursor stack away");

        // On another tab the drawer is not drawn, and the badge click returns false and leaves
        // HIDDEN alone. The panel still counts as open, so it reappears on the inventory tab.
        assertTrue(click(screen, 0, -28, 0));
        assertFalse(screen.method_47424());
        class_332 otherTab = render(screen, 0, 0);
        assertEquals(0xFFC6C6C6, otherTab.pixel(screen.left() + 124, screen.top() + 4));
        assertFalse(click(screen, 153, 8, 0));
        assertChestModes(ArmorVisibilityMode.HIDDEN);
        assertTrue(CreativeCosmeticArmorUi.isPanelOpen());
    }
}
