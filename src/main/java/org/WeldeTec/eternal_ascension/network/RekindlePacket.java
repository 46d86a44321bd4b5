/*
 * Performs a Rekindle on the server: a player whose Ascension level is at least 200 trades the
 * whole level for the same amount of Rekindle XP and drops back to level 0. The payload has no
 * fields. handleData runs on the main thread, updates CoreManager, sends a SyncProgressionPacket
 * with both XP totals, then spawns a harmless lightning strike and plays two sounds at the player.
 */
package org.WeldeTec.eternal_ascension.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.WeldeTec.eternal_ascension.Config;
import org.WeldeTec.eternal_ascension.core.CoreManager;

public record RekindlePacket() implements CustomPacketPayload {

    public static final Type<RekindlePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("eternal_ascension", "rekindle"));

    /**
     * A unit codec writes no bytes and decodes every packet as this one shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RekindlePacket> STREAM_CODEC = StreamCodec.unit(new RekindlePacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(final RekindlePacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // With the Ascension system disabled in the config, requests change nothing.
            if (!Config.enableAscension) {
                return;
            }
            Player player = context.player();

            if (player instanceof ServerPlayer serverPlayer) {
                double currentAscensionLvl = CoreManager.getAscensionLevel(serverPlayer);
                // The fractional part of the level is dropped, so a level of 203.7 grants 203
                // Rekindle XP.
                int rekindleXpToAdd = (int) currentAscensionLvl;

                // This is the same 200-level threshold the profile screen's tooltip names; below
                // it the request changes nothing and sends no message.
                if (rekindleXpToAdd > 0 && CoreManager.getAscensionLevel(serverPlayer) >= 200) {
                    CoreManager.addRekindleXp(serverPlayer, rekindleXpToAdd);
                    // The level is set straight to 0.0, so the truncated fraction is discarded
                    // rather than carried over.
                    CoreManager.setAscensionLevel(serverPlayer, 0.0);

                    // Sync
                    PacketDistributor.sendToPlayer(serverPlayer, new SyncProgressionPacket(
                            CoreManager.getAscensionXp(serverPlayer),
                            CoreManager.getRekindleXp(serverPlayer)
                    ));

                    // Effects
                    LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(serverPlayer.level(), EntitySpawnReason.COMMAND);
                    // create can return null, so a bolt is spawned only when an entity was
                    // actually made.
                    if (lightning != null) {
                        lightning.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
                        // A visual-only bolt deals no damage and starts no fires.
                        lightning.setVisualOnly(true);
                        serverPlayer.level().addFreshEntity(lightning);
                    }
                    // A null player argument makes the sound audible to every nearby player,
                    // including the one rekindling.
                    serverPlayer.level().playSound(null, serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(),
                            SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 1.0F, 1.0F);
                    serverPlayer.level().playSound(null, serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(),
                            SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
        });
    }
}
