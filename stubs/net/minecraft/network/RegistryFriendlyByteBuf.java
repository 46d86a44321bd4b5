// Stand-in for the host's packet buffer (Minecraft): a plain byte buffer written, then read back.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
    // One is made per packet, and mana is synced every tick: the mod's largest payload is two
    // variable-length longs, 20 bytes at most.
    private final ByteBuffer bytes = ByteBuffer.allocate(64);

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
