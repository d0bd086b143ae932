// Stand-in for the game's EntityAttributeModifier: an id, an amount and how it is applied.
package net.minecraft;

public record class_1322(class_2960 comp_2447, double comp_2449, class_1322.class_1323 comp_2450) {
    public enum class_1323 {
        ADD_VALUE
    }
}
