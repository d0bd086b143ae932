// Stand-in for the game's PlayerEntityRenderer: reads the four armor slots through the equipped-stack
// call and records what it drew.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1007 {
    private static final class_1304[] ARMOR = {
        class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
    };

    private final Map<class_1304, class_1799> drawnArmor = new EnumMap<>(class_1304.class);

    public void method_4215(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        drawnArmor.clear();
        for (class_1304 slot : ARMOR) {
            class_1799 stack = player.method_6118(slot);
            if (!stack.method_7960()) {
                drawnArmor.put(slot, stack.method_7972());
            }
        }
    }

    public Map<class_1304, class_1799> drawnArmor() {
        return drawnArmor;
    }
}
