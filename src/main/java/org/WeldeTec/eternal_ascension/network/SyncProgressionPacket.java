/*
 * Carries the server's Ascension XP and Rekindle XP totals to the client, which copies them into
 * the local player's persistent data under "ascension_xp" and "rekindle_xp". AscendPacket and
 * RekindlePacket send it after each change they make.
 */
package org.WeldeTec.eternal_ascension.network;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncProgressionPacket(long ascensionXp, long rekindleXp) implements CustomPacketPayload {

    public static final Type<SyncProgressionPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("eternal_ascension", "progression"));

    /**
     * Both fields are written as VarLongs in declaration order, Ascension first. Encoder and
     * decoder share this order, so swapping the two pairs would swap the values.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncProgressionPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_LONG,
            SyncProgressionPacket::ascensionXp,
            ByteBufCodecs.VAR_LONG,
            SyncProgressionPacket::rekindleXp,
            SyncProgressionPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(final SyncProgressionPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Without a local player, both values are discarded.
            if (Minecraft.getInstance().player != null) {
                CompoundTag persistentData = Minecraft.getInstance().player.getPersistentData();
                persistentData.putLong("ascension_xp", data.ascensionXp);
                persistentData.putDouble("rekindle_xp", data.rekindleXp);
            }
        });
    }
}
