// Stand-in for the game's DrawContext: fills an ARGB image of the screen and keeps the last tooltip
// as its text.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class class_332 {
    private final BufferedImage image;
    private String tooltip;

    public class_332(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /** Fills the rectangle from (x1, y1) to (x2, y2), exclusive, blending by the colour's alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        int alpha = color >>> 24;
        for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(image.getHeight(), Math.max(y1, y2)); y++) {
            for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(image.getWidth(), Math.max(x1, x2)); x++) {
                int below = image.getRGB(x, y);
                int blended = 0;
                for (int shift = 0; shift < 24; shift += 8) {
                    int channel = ((color >> shift & 0xFF) * alpha + (below >> shift & 0xFF) * (255 - alpha)) / 255;
                    blended |= channel << shift;
                }
                int outAlpha = alpha + (below >>> 24) * (255 - alpha) / 255;
                image.setRGB(x, y, outAlpha << 24 | blended);
            }
        }
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        tooltip = text.getString();
    }

    public String tooltip() {
        return tooltip;
    }

    public int pixel(int x, int y) {
        return image.getRGB(x, y);
    }

    public void writePng(Path file) throws IOException {
        ImageIO.write(image, "png", file.toFile());
    }
}
