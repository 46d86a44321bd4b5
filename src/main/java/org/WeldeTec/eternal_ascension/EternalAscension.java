package org.WeldeTec.eternal_ascension;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.WeldeTec.eternal_ascension.core.AscensionManager;
import org.WeldeTec.eternal_ascension.core.ModAttributes;
import org.WeldeTec.eternal_ascension.network.AscendPacket;
import org.WeldeTec.eternal_ascension.network.RekindlePacket;
import org.WeldeTec.eternal_ascension.network.SyncManaPacket;
import org.WeldeTec.eternal_ascension.network.SyncProgressionPacket;
import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(EternalAscension.MODID)

public class EternalAscension
{
    // The constant for the mod ID
    public static final String MODID = "eternal_ascension";

    // The logger instance for the mod
    private static final Logger LOGGER = LogUtils.getLogger();

    // The EternalAscension constructor is called when the mod is loaded
    public EternalAscension(IEventBus modEventBus, ModContainer modContainer)
    {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        // Register the payloads
        modEventBus.addListener(this::registerPayloads);

        // Register ourselves for server and other game events we are interested in.
        // Note that this is necessary if and only if we want *this* class (EternalAscension) to respond directly to events.
        // Do not add this line if there are no @SubscribeEvent-annotated functions in this class, like onServerStarting() below.
        NeoForge.EVENT_BUS.register(this);

        // Register our Attributes
        ModAttributes.register(modEventBus);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Logs the flag, which AscendPacket and RekindlePacket obey. Config.onLoad sets it, so the log
     * is accurate only once the config has loaded.
     */
    private void commonSetup(FMLCommonSetupEvent event)
    {
        LOGGER.info("Eternal Ascension Core initializing...");
        if (Config.enableAscension) {
            LOGGER.info("Ascension System is ENABLED.");
        } else {
            LOGGER.info("Ascension System is DISABLED.");
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("Eternal Ascension loaded.");
    }

    public void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The payload channel is versioned with the mod file's version string. It falls back to
        // "1.0.0" when the mod list or the mod file is unavailable, so client and server should
        // resolve the same value.
        final String modVersion = ModList.get() != null && ModList.get().getModFileById(MODID) != null
                ? ModList.get().getModFileById(MODID).versionString()
                : "1.0.0";

        final PayloadRegistrar registrar = event.registrar(MODID).versioned(modVersion);
        // Mana and progression sync only go from server to client. The client never sends these
        // two types.
        registrar.playToClient(
                SyncManaPacket.TYPE,
                SyncManaPacket.STREAM_CODEC,
                (payload, context) -> SyncManaPacket.handleData(payload, context)
        );

        registrar.playToClient(
                SyncProgressionPacket.TYPE,
                SyncProgressionPacket.STREAM_CODEC,
                (payload, context) -> SyncProgressionPacket.handleData(payload, context)
        );

        // Ascend and rekindle requests only go from client to server. Their handlers run on the
        // server side.
        registrar.playToServer(
                AscendPacket.TYPE,
                AscendPacket.STREAM_CODEC,
                (payload, context) -> AscendPacket.handleData(payload, context)
        );

        registrar.playToServer(
                RekindlePacket.TYPE,
                RekindlePacket.STREAM_CODEC,
                (payload, context) -> RekindlePacket.handleData(payload, context)
        );
    }

    // Syncs progression to the client when a player logs in
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a ServerPlayer can be sent a packet. A player with no stored XP has both tags
        // written as 0 by the getters, so a first login sends zeros.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new SyncProgressionPacket(
                AscensionManager.getAscensionXp(serverPlayer),
                AscensionManager.getRekindleXp(serverPlayer)
            ));
        }
    }

}
