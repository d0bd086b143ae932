// Stand-in for the game's CreativeInventoryScreen: tabs above the panel; the inventory tab wraps every
// slot of the player's menu, another tab shows the hotbar.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

public class class_481 extends class_465<class_481.class_483> {
    private static final int TAB_SIZE = 28;
    private static class_1761 selectedTab = class_1761.BUILDING_BLOCKS;

    private final class_1657 player;

    public class_481(class_746 player) {
        super(new class_483(), 195, 136);
        this.player = player;
        method_2466(selectedTab);
    }

    public boolean method_47424() {
        return selectedTab == class_1761.INVENTORY;
    }

    public void method_2466(class_1761 tab) {
        selectedTab = tab;
        field_2797.field_7761.clear();
        if (tab != class_1761.INVENTORY) {
            // Only the hotbar is shown here, unlike the game, whose item tabs also show a grid of
            // the tab's items above it.
            for (int i = 0; i < 9; i++) {
                field_2797.method_7621(new class_1735(player.inventory, i, 9 + i * 18, 112));
            }
            return;
        }
        // No delete-item slot is added here, unlike the game's inventory tab, which adds one after
        // the wrapped slots.
        class_1723 playerMenu = player.inventoryMenu;
        for (int i = 0; i < playerMenu.field_7761.size(); i++) {
            class_1735 slot = playerMenu.field_7761.get(i);
            int x;
            int y;
            if (i < 5) {
                // The crafting grid has no place in the creative inventory.
                x = -2000;
                y = -2000;
            } else if (i < 9) {
                x = 54 + (i - 5) / 2 * 54;
                y = 6 + (i - 5) % 2 * 27;
            } else if (i < 45) {
                x = 9 + (i - 9) % 9 * 18;
                y = i >= 36 ? 112 : 54 + (i - 9) / 9 * 18;
            } else if (i == 45) {
                x = 35;
                y = 20;
            } else {
                x = slot.field_7873;
                y = slot.field_7872;
            }
            field_2797.method_7621(new class_484(slot, i, x, y));
        }
    }

    @Override
    protected void method_2389(class_332 graphics, float delta, int mouseX, int mouseY) {
        for (class_1761 tab : class_1761.ALL) {
            int x = field_2776 + tab.column() * (TAB_SIZE + 1);
            graphics.method_25294(x, field_2800 - TAB_SIZE, x + TAB_SIZE, field_2800, tab == selectedTab ? 0xFFC6C6C6 : 0xFF9A9A9A);
        }
        graphics.method_25294(field_2776, field_2800, field_2776 + backgroundWidth, field_2800 + backgroundHeight, 0xFFC6C6C6);
    }

    /** The host draws the tab tooltips here too; the stand-in has none. */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        class_1761 tab = tabAt(mouseX, mouseY);
        if (tab != null) {
            // Any button selects a tab as soon as it is pressed, unlike the game, which selects on
            // release of the left button.
            method_2466(tab);
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
        return super.method_2381(mouseX, mouseY, left, top, button) && tabAt(mouseX, mouseY) == null;
    }

    /** Only the inventory tab's wrappers stand for slots of the server player's menu. */
    @Override
    protected int serverSlotIndex(class_1735 slot) {
        return slot instanceof class_484 ? slot.method_34266() : -1;
    }

    private class_1761 tabAt(double mouseX, double mouseY) {
        for (class_1761 tab : class_1761.ALL) {
            int x = field_2776 + tab.column() * (TAB_SIZE + 1);
            if (mouseX >= x && mouseX < x + TAB_SIZE && mouseY >= field_2800 - TAB_SIZE && mouseY < field_2800) {
                return tab;
            }
        }
        return null;
    }

    /** The creative screen's own menu, filled by the selected tab. */
    public static final class class_483 extends class_1703 {
        /** Shift-click moves nothing in the creative menu. */
        @Override
        public class_1799 method_7601(class_1657 player, int index) {
            // Leaves every slot as it is, unlike the game, which empties a shift-clicked hotbar
            // slot of this menu.
            return class_1799.field_8037;
        }
    }

    /** Wraps a slot of the player's menu under the creative menu's index and position. */
    public static final class class_484 extends class_1735 {
        private final class_1735 wrapped;

        public class_484(class_1735 wrapped, int index, int x, int y) {
            super(wrapped.field_7871, index, x, y);
            this.wrapped = wrapped;
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return wrapped.method_7680(stack);
        }

        @Override
        public int method_7675() {
            return wrapped.method_7675();
        }

        @Override
        public Pair<class_2960, class_2960> method_7679() {
            return wrapped.method_7679();
        }

        @Override
        public class_1799 method_7677() {
            return wrapped.method_7677();
        }

        @Override
        public void method_53512(class_1799 stack) {
            wrapped.method_53512(stack);
        }

        @Override
        public void method_7668() {
            wrapped.method_7668();
        }

        @Override
        public class_1799 takeStack(int amount) {
            return wrapped.takeStack(amount);
        }
    }
}
