/*
 * Checks what loading the mod leaves behind: nine attributes in the registry, a default common
 * config, start-up log lines in order, four payloads with their directions, the attributes' base
 * values on living entities, and progression data synced to the client at login. The start-up log
 * is captured once in start and kept in log for the tests to search.
 */
package org.WeldeTec.eternal_ascension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadTest {
    static String log;

    @BeforeAll
    static void start() throws Exception {
        log = Game.start("load", null);
    }

    @Test
    void loadRegistersAttributesConfigAndPayloads() throws Exception {
        for (String name : new String[]{"max_health", "defense", "speed", "strength", "crit_damage", "max_mana", "intelligence", "ascension", "rekindle"}) {
            assertTrue(BuiltInRegistries.ATTRIBUTE.getValue(ResourceLocation.fromNamespaceAndPath("eternal_ascension", name)) != null, name);
        }
        // start got no config, so this file is the one the mod wrote with its defaults.
        String config = Files.readString(Path.of("target/test-run/load/config/eternal_ascension-common.toml"));
        assertTrue(config.contains("# Set to false to disable the Ascension system entirely.") && config.contains("enableAscension = true"), config);
        assertTrue(log.indexOf("Eternal Ascension Core initializing...") < log.indexOf("Ascension System is ENABLED.")
                && log.indexOf("Ascension System is ENABLED.") < log.indexOf("Eternal Ascension loaded."), log);
        for (String payload : new String[]{"mana server-to-client", "progression server-to-client", "ascend client-to-server", "rekindle client-to-server"}) {
            assertTrue(log.contains("eternal_ascension:" + payload + ", channel version 1.0.0"), payload);
        }
    }

    @Test
    void everyLivingTypeGetsTheNineAttributes() throws Exception {
        Game.run("/summon zombie", "/summon iron_golem");
        String[] expected = {"max_health 20", "defense 0", "speed 100", "strength 0", "crit_damage 50", "max_mana 20", "intelligence 0", "ascension 0", "rekindle 0"};
        for (String target : new String[]{"player", "zombie", "iron_golem"}) {
            for (String attribute : expected) {
                String[] parts = attribute.split(" ");
                // Iron golems start at 100 max health; every other base value is the same for all
                // three targets.
                String value = target.equals("iron_golem") && parts[0].equals("max_health") ? "100" : parts[1];
                // The trailing newline keeps a value from matching as the prefix of a longer
                // number, such as 20 inside 20.5.
                assertTrue(Game.run("/attribute " + target + " eternal_ascension:" + parts[0] + " get").contains(" is " + value + "\n"), target + " " + attribute);
            }
        }
    }

    @Test
    void loginSyncsStoredProgressionToTheClient() {
        assertTrue(Main.player.getPersistentData().contains("ascension_xp") && Main.player.getPersistentData().contains("rekindle_xp"));
        // The client's copy of the tag holds ascension_xp as a long and rekindle_xp as a double,
        // as the L and d suffixes show.
        assertEquals("{ascension_xp: 0L, rekindle_xp: 0.0d}", Minecraft.getInstance().player.getPersistentData().toString());
    }
}
