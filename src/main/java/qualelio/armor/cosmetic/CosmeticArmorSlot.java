/*
 * A menu slot tied to one equipment slot. It accepts only stacks that CosmeticArmorSlots.matches
 * allows for that slot, reports 1 from method_7675, and picks its background icon from
 * class_1723's fields by equipment slot.
 */
package qualelio.armor.cosmetic;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_1263;
import net.minecraft.class_1304;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public final class CosmeticArmorSlot extends class_1735 {
    private final class_1304 equipmentSlot;

    public CosmeticArmorSlot(class_1263 inventory, int index, int x, int y, class_1304 equipmentSlot) {
        super(inventory, index, x, y);
        this.equipmentSlot = equipmentSlot;
    }

    public class_1304 qualelio$getEquipmentSlot() {
        return equipmentSlot;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return CosmeticArmorSlots.matches(stack, equipmentSlot);
    }

    @Override
    public int method_7675() {
        return 1;
    }

    @Override
    public Pair<class_2960, class_2960> method_7679() {
        // Each of the four armor slots gets its own icon. Any other equipment slot falls back to
        // the same icon as field_6169.
        class_2960 icon = switch (equipmentSlot) {
            case field_6169 -> class_1723.field_21669;
            case field_6174 -> class_1723.field_21670;
            case field_6172 -> class_1723.field_21671;
            case field_6166 -> class_1723.field_21672;
            default -> class_1723.field_21669;
        };
        return Pair.of(class_1723.field_21668, icon);
    }
}
