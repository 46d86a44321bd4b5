/*
 * Pushes a mana value from the server to the client, where it is stored in the local player's
 * persistent data under the key "mana" and replaces any earlier value. The double travels as raw
 * bytes through the codec.
 */
package org.WeldeTec.eternal_ascension.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncManaPacket(double mana) implements CustomPacketPayload {
    public static final Type<SyncManaPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("eternal_ascension", "mana"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncManaPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE,
            SyncManaPacket::mana,
            SyncManaPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(final SyncManaPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // When no local player exists, the value is dropped, not kept for later.
            if (Minecraft.getInstance().player != null) {
                Minecraft.getInstance().player.getPersistentData().putDouble("mana", data.mana);
            }
        });
    }
}
