// Stand-in for the host's ModConfig (NeoForge FML): the config types.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
