// Stand-in for the game's AttributeContainer: the attribute instances an entity has.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> instances = new HashMap<>();

    @SafeVarargs
    public class_5131(class_6880<class_1320>... attributes) {
        for (class_6880<class_1320> attribute : attributes) {
            instances.put(attribute, new class_1324(attribute.value()));
        }
    }

    /** Null when the entity lacks the attribute. */
    public class_1324 method_45329(class_6880<class_1320> attribute) {
        return instances.get(attribute);
    }
}
