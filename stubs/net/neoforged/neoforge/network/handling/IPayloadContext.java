// Stand-in for the host's IPayloadContext (NeoForge): the receiving side's player and its work queue.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    void enqueueWork(Runnable work);
}
