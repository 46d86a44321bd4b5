// Stand-in for the host's ModContainer (NeoForge FML): keeps the mod's configs and loads each from
// <gameDir>/config/<modid>-<type>.toml, then posts ModConfigEvent.Loading.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus modBus;
    private final Path configDir;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new LinkedHashMap<>();

    public ModContainer(String modId, IEventBus modBus, Path configDir) {
        this.modId = modId;
        this.modBus = modBus;
        this.configDir = configDir;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    public void loadConfigs() {
        configs.forEach((type, spec) -> {
            // Reads server configs here too, where NeoForge loads those per world from its
            // serverconfig folder.
            spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
            modBus.post(new ModConfigEvent.Loading());
        });
    }
}
