// Stand-in for the game's DamageSource: a named kind of damage, fire or not.
package net.minecraft;

public final class class_1282 {
    private final String name;
    private final boolean fire;

    public class_1282(String name, boolean fire) {
        this.name = name;
        this.fire = fire;
    }

    public boolean isFire() {
        return fire;
    }

    @Override
    public String toString() {
        return name;
    }
}
