// Stand-in for the game's RegistryByteBuf: a byte buffer (Netty's) that payloads are written to and
// read from.
package net.minecraft;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public final class class_9129 {
    private final ByteBuf buf = Unpooled.buffer();

    public class_9129 method_52997(int value) {
        buf.writeByte(value);
        return this;
    }

    public class_9129 method_52964(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public byte readByte() {
        return buf.readByte();
    }

    public short readUnsignedByte() {
        return buf.readUnsignedByte();
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public void writeInt(int value) {
        buf.writeInt(value);
    }

    public int readInt() {
        return buf.readInt();
    }

    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // A four-byte length and no size cap, unlike the game's buffer, which writes a VarInt and
        // caps strings.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public String readString() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
