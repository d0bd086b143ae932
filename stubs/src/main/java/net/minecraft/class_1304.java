// Stand-in for the game's EquipmentSlot: the two hands, the four armor slots and the body slot.
package net.minecraft;

public enum class_1304 {
    field_6173(-1),
    field_6171(-1),
    field_6166(0),
    field_6172(1),
    field_6174(2),
    field_6169(3),
    field_48824(-1);

    private final int armorIndex;

    class_1304(int armorIndex) {
        this.armorIndex = armorIndex;
    }

    /** Index in the inventory's armor part (feet 0 to head 3), or -1 for the other slots. */
    public int armorIndex() {
        return armorIndex;
    }
}
