/*
 * Turns a client's request to spend Nether Stars into Ascension XP on the server. The record
 * carries only the requested star count. handleData defers its work to the main thread with
 * enqueueWork, then counts the player's stars and removes up to the requested number slot by slot.
 * It credits exactly the removed amount through CoreManager, then sends a SyncProgressionPacket so
 * the client's stored XP totals match the server.
 */
package org.WeldeTec.eternal_ascension.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.WeldeTec.eternal_ascension.Config;
import org.WeldeTec.eternal_ascension.core.CoreManager;

public record AscendPacket(int cost) implements CustomPacketPayload {

    public static final Type<AscendPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("eternal_ascension", "ascend"));

    /**
     * Writes the single cost field as a VarInt, so small counts take a single byte on the wire.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AscendPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            AscendPacket::cost,
            AscendPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(final AscendPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // With the Ascension system disabled in the config, requests change nothing.
            if (!Config.enableAscension) {
                return;
            }
            Player player = context.player();

            if (player instanceof ServerPlayer serverPlayer) {

                // 1. Count available stars
                int requestedCost = data.cost();
                // Non-positive requests stop here; without this a negative cost would pass through
                // Math.min and reach the XP grant as a negative amount.
                if (requestedCost <= 0) {
                    return;
                }
                int totalStars = 0;
                // The first pass only counts: it sums Nether Star stacks over every inventory
                // slot, so stars split across several slots add up before anything is taken.
                for (int i = 0; i < serverPlayer.getInventory().getContainerSize(); i++) {
                    ItemStack stack = serverPlayer.getInventory().getItem(i);
                    if (stack.is(Items.NETHER_STAR)) {
                        totalStars += stack.getCount();
                    }
                }

                if (totalStars <= 0) {
                    // Passing true shows the message above the hotbar instead of in chat.
                    serverPlayer.displayClientMessage(Component.literal("Not enough Nether Stars!"), true);
                    return;
                }

                // 2. Consume stars (Up to what we have, or up to requested cost)
                int starsToConsume = Math.min(requestedCost, totalStars);
                int remainingToRemove = starsToConsume;

                for (int i = 0; i < serverPlayer.getInventory().getContainerSize(); i++) {
                    if (remainingToRemove <= 0) break;
                    ItemStack stack = serverPlayer.getInventory().getItem(i);
                    if (stack.is(Items.NETHER_STAR)) {
                        int countInStack = stack.getCount();
                        // The second pass empties a stack that is no larger than what is still
                        // owed, and otherwise shrinks it by the remainder. For example, with slots
                        // of 3 and 5 stars and 7 to remove, the first slot drops to 0 and the
                        // second to 1.
                        if (countInStack <= remainingToRemove) {
                            remainingToRemove -= countInStack;
                            stack.setCount(0);
                        } else {
                            stack.shrink(remainingToRemove);
                            remainingToRemove = 0;
                        }
                    }
                }

                // 3. Add XP
                CoreManager.addAscensionXp(serverPlayer, starsToConsume);

                // 4. Sync back to client
                PacketDistributor.sendToPlayer(serverPlayer, new SyncProgressionPacket(
                        CoreManager.getAscensionXp(serverPlayer),
                        CoreManager.getRekindleXp(serverPlayer)
                ));
            }
        });
    }
}
