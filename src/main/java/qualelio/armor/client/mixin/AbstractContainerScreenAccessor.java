/*
 * Mixin accessor exposing three fields of class_465 to the drawer mixins: the left and top offsets
 * used for hit tests and drawing, and the class_1703 menu.
 */
package qualelio.armor.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("field_2776")
    int qualelio$getLeftPos();

    @Accessor("field_2800")
    int qualelio$getTopPos();

    @Accessor("field_2797")
    class_1703 qualelio$getMenu();
}
