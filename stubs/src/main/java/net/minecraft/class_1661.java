// Stand-in for the game's PlayerInventory: 36 main stacks (hotbar first), 4 armor (feet to head)
// and the off hand at 40.
package net.minecraft;

public final class class_1661 extends class_1277 {
    public static final int ARMOR_START = 36;
    public static final int OFF_HAND = 40;

    private final class_1657 player;

    public class_1661(class_1657 player) {
        super(41);
        this.player = player;
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return player == this.player && !player.method_31481();
    }
}
