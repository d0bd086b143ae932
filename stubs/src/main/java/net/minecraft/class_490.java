// Stand-in for the game's InventoryScreen: the survival inventory over the player's own menu.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(player.inventoryMenu, 176, 166);
    }

    @Override
    protected void method_2389(class_332 graphics, float delta, int mouseX, int mouseY) {
        graphics.method_25294(field_2776, field_2800, field_2776 + backgroundWidth, field_2800 + backgroundHeight, 0xFFC6C6C6);
    }

    /** The host draws its recipe book here too; the stand-in has none. */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
    }
}
