// Stand-in for the host's ByteBufCodecs (Minecraft): variable-length ints and longs, and doubles.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
    /**
     * Decodes as a long, without Minecraft's five-byte VarInt limit.
     */
    StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> buffer.writeVarLong(value & 0xFFFFFFFFL), buffer -> (int) buffer.readVarLong());
    StreamCodec<RegistryFriendlyByteBuf, Long> VAR_LONG = StreamCodec.of(RegistryFriendlyByteBuf::writeVarLong, RegistryFriendlyByteBuf::readVarLong);
    StreamCodec<RegistryFriendlyByteBuf, Double> DOUBLE = StreamCodec.of(RegistryFriendlyByteBuf::writeDouble, RegistryFriendlyByteBuf::readDouble);
}
