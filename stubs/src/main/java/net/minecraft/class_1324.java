// Stand-in for the game's EntityAttributeInstance: a base value and modifiers by id, each added to it
// (the only operation the stand-in items use).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1324 {
    private final class_1320 attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute) {
        this.attribute = attribute;
    }

    public void method_6200(class_2960 id) {
        modifiers.remove(id);
    }

    /** Refuses a second modifier under an id already applied, as the host does. */
    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute: " + modifier.comp_2447());
        }
    }

    public class_1322 getModifier(class_2960 id) {
        return modifiers.get(id);
    }

    public double getValue() {
        double value = attribute.defaultValue();
        for (class_1322 modifier : modifiers.values()) {
            value += modifier.comp_2449();
        }
        return attribute.clamp(value);
    }
}
