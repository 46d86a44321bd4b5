// Stand-in for the host's PacketDistributor (NeoForge): sends a payload through its registered codec
// to the other side's handler; a type not registered for that direction is refused.
package net.neoforged.neoforge.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Unlike NeoForge, which sends payloads over the connection, this stub encodes, decodes and runs
 * the handler at once on the calling thread; enqueueWork also runs immediately.
 */
public class PacketDistributor {
    private record Registration(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, boolean toClient) {}

    private static final Map<ResourceLocation, Registration> REGISTERED = new HashMap<>();

    // The player that the server holds for the connected client.
    public static ServerPlayer connectedPlayer;

    public static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                                IPayloadHandler<T> handler, boolean toClient, String version) {
        REGISTERED.put(type.id(), new Registration(codec, handler, toClient));
        System.out.println("[network] registered payload " + type.id() + (toClient ? " server-to-client" : " client-to-server") + ", channel version " + version);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        deliver(payload, false, connectedPlayer);
    }

    /**
     * The player argument is ignored here, so the payload always reaches the local client player,
     * unlike NeoForge, which sends it to the given player.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(payload, true, Minecraft.getInstance().player);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(CustomPacketPayload payload, boolean toClient, Player receiver) {
        ResourceLocation id = payload.type().id();
        Registration registration = REGISTERED.get(id);
        if (registration == null || registration.toClient() != toClient) {
            throw new UnsupportedOperationException("Payload " + id + " is not registered to be sent " + (toClient ? "to the client" : "to the server"));
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        ((StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) registration.codec()).encode(buffer, payload);
        buffer.flip();
        Object received = registration.codec().decode(buffer);
        ((IPayloadHandler<Object>) registration.handler()).handle(received, new IPayloadContext() {
            public Player player() {
                return receiver;
            }

            public void enqueueWork(Runnable work) {
                work.run();
            }
        });
    }
}
