// Stand-in for the host's packet buffer (Minecraft): a plain byte buffer written, then read back.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);

    public void writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            bytes.put((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        bytes.put((byte) value);
    }

    public long readVarLong() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes.get();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public void writeDouble(double value) {
        bytes.putDouble(value);
    }

    public double readDouble() {
        return bytes.getDouble();
    }

    // Turns the written bytes into the bytes to read.
    public void flip() {
        bytes.flip();
    }
}
