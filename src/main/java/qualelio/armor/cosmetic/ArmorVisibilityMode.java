/*
 * Three visibility modes, each with a byte id. next cycles PRIMARY to SECONDARY to HIDDEN and back
 * to PRIMARY, previous runs the same loop backward, and fromId maps an id back to a mode.
 */
package qualelio.armor.cosmetic;

public enum ArmorVisibilityMode {
    PRIMARY(0),
    SECONDARY(1),
    HIDDEN(2);

    private final byte id;

    ArmorVisibilityMode(int id) {
        this.id = (byte) id;
    }

    public byte id() {
        return id;
    }

    public ArmorVisibilityMode next() {
        return switch (this) {
            case PRIMARY -> SECONDARY;
            case SECONDARY -> HIDDEN;
            case HIDDEN -> PRIMARY;
        };
    }

    public ArmorVisibilityMode previous() {
        return switch (this) {
            case PRIMARY -> HIDDEN;
            case SECONDARY -> PRIMARY;
            case HIDDEN -> SECONDARY;
        };
    }

    public static ArmorVisibilityMode fromId(byte id) {
        return switch (id) {
            case 0 -> PRIMARY;
            case 2 -> HIDDEN;
            // Any id other than 0 or 2 decodes to SECONDARY, so both 1 and an unknown byte such as
            // 7 give that mode.
            default -> SECONDARY;
        };
    }
}
