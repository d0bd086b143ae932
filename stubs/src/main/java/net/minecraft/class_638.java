// Stand-in for the game's ClientWorld: the level the client is in.
package net.minecraft;

public final class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }
}
