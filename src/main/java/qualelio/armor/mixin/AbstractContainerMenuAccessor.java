/*
 * Mixin accessor that exposes class_1703's method_7621 and method_7616 as qualelio$ methods.
 * InventoryMenuMixin uses them to add the cosmetic slots and move stacks between menu index
 * ranges.
 */
package qualelio.armor.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1703.class)
public interface AbstractContainerMenuAccessor {
    @Invoker("method_7621")
    class_1735 qualelio$addSlot(class_1735 slot);

    @Invoker("method_7616")
    boolean qualelio$moveItemStackTo(class_1799 stack, int startIndex, int endIndex, boolean reverse);
}
