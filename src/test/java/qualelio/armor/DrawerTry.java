/*
 * Runs a whole session by hand and prints what it sees instead of asserting. A server and the
 * client are ticked together after the join. Then a survival screen and a creative screen are each
 * drawn, clicked at offsets from their left() and top() corner, and drawn again. The last drawing
 * of each is saved as a PNG. The draw helper places the mouse at a point relative to the screen,
 * so the tooltip under that point is produced and printed.
 */
package qualelio.armor;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.StandInItems;
import net.minecraft.class_1304;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.server.MinecraftServer;

import qualelio.armor.cosmetic.CosmeticArmorSlots;

/**
 * A try run inside the stand-in host: joins a server, opens both drawers, clicks a badge and writes
 * a PNG of each open drawer to the folder given as the first argument (default target/).
 */
public final class DrawerTry {
    private DrawerTry() {
    }

    public static void main(String[] args) throws Exception {
        // Without an argument the PNGs go to a relative folder named target, resolved against the
        // working directory.
        Path folder = Path.of(args.length > 0 ? args[0] : "target");
        Files.createDirectories(folder);
        MinecraftServer server = new MinecraftServer();
        class_310 client = class_310.method_1551();
        class_3222 player = client.join(server);
        // The chest piece is set on the server player with its sync flag true, before any tick has
        // run.
        CosmeticArmorSlots.setCosmeticStack(player, class_1304.field_6174, new class_1799(StandInItems.IRON_CHESTPLATE, 1), true);
        // 25 ticks of both sides cover the client's two state requests, which SyncTest sees on
        // client ticks 6 and 21 after a join.
        for (int tick = 0; tick < 25; tick++) {
            server.tick();
            client.tick();
        }

        class_490 survival = new class_490(client.field_1724);
        // The first drawing, with the mouse at the corner, lays the screen out before any click;
        // in DrawerTest the cosmetic slots sit at -10000 until the drawer opens.
        draw(survival, 0, 0);
        // The point 64,71 lies inside the toggle, whose hit box spans x 63 up to but not including
        // 73 and y 70 up to but not including 80 (CosmeticRulesTest).
        survival.method_25402(survival.left() + 64, survival.top() + 71, 0);
        // 90,28 is next to 89.5,27.5, where DrawerTest's click steps the chest mode from SECONDARY
        // to HIDDEN.
        survival.method_25402(survival.left() + 90, survival.top() + 28, 0);
        // Drawing with the mouse still on the badge makes its tooltip appear and get printed.
        draw(survival, 90, 28).writePng(folder.resolve("survival-drawer.png"));
        System.out.println("survival: chest mode on the server " + CosmeticArmorSlots.getVisibilityMode(player, class_1304.field_6174)
                + ", cosmetic chest on the client " + CosmeticArmorSlots.getCosmeticStack(client.field_1724, class_1304.field_6174));

        class_481 creative = new class_481(client.field_1724);
        // Selecting the inventory tab directly skips the tab click that DrawerTest uses; the
        // drawer is drawn only on this tab.
        creative.method_2466(class_1761.INVENTORY);
        draw(creative, 0, 0);
        // 161,2 is next to 160,1, the point that opens the creative drawer in DrawerTest and that
        // isOverDrawer accepts.
        creative.method_25402(creative.left() + 161, creative.top() + 2, 0);
        draw(creative, 161, 2).writePng(folder.resolve("creative-drawer.png"));
        // Menu index 47 is the cosmetic chest slot; DrawerTest expects 143,7 for it in the open
        // creative grid.
        System.out.println("creative: wrapped chest slot at " + creative.menu().field_7761.get(47).field_7873
                + "," + creative.menu().field_7761.get(47).field_7872 + "; PNGs written to " + folder.toAbsolutePath());
    }

    /**
     * The mouse is passed as a position relative to the screen's corner, so the same call serves
     * the plain drawing at 0,0 and the drawings under a badge.
     */
    private static class_332 draw(class_465<?> screen, int localX, int localY) {
        class_332 graphics = new class_332(class_465.SCREEN_WIDTH, class_465.SCREEN_HEIGHT);
        screen.method_25394(graphics, screen.left() + localX, screen.top() + localY, 0);
        if (graphics.tooltip() != null) {
            System.out.println("tooltip: " + graphics.tooltip());
        }
        return graphics;
    }
}
