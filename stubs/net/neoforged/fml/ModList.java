// Stand-in for the host's ModList (NeoForge FML): the loaded mod files and their versions.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModFileInfo> files = new HashMap<>();

    public record ModFileInfo(String modId, String versionString) {}

    public static ModList get() {
        return INSTANCE;
    }

    public ModFileInfo getModFileById(String modId) {
        return files.get(modId);
    }

    public void add(ModFileInfo file) {
        files.put(file.modId(), file);
    }
}
