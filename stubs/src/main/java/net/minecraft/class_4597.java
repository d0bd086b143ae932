// Stand-in for the game's VertexConsumerProvider; the stand-in renderer draws no vertices.
package net.minecraft;

public final class class_4597 {
}
