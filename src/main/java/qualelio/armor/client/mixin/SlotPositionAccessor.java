/*
 * Mixin setters for the two class_1735 fields the drawer code uses as a slot's x and y; @Mutable
 * lets the accessor write them even if they are declared final.
 */
package qualelio.armor.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_1735.class)
public interface SlotPositionAccessor {
    @Accessor("field_7873")
    @Mutable
    void qualelio$setX(int x);

    @Accessor("field_7872")
    @Mutable
    void qualelio$setY(int y);
}
