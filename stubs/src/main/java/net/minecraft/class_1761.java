// Stand-in for the game's ItemGroup: the creative tabs, each with its header's column.
package net.minecraft;

import java.util.List;

public final class class_1761 {
    public static final class_1761 BUILDING_BLOCKS = new class_1761(0);
    public static final class_1761 INVENTORY = new class_1761(1);
    public static final List<class_1761> ALL = List.of(BUILDING_BLOCKS, INVENTORY);

    private final int column;

    private class_1761(int column) {
        this.column = column;
    }

    public int column() {
        return column;
    }
}
