/*
 * Drives the client side of one game shared by all tests here: the O key opening the profile
 * screen, what that screen draws and shows in tooltips, its Ascend and Rekindle buttons changing
 * progression, and HUD bars that differ by gamemode. State carries between tests, so they undo the
 * stat and gamemode changes they make, and open presses O only when no screen is up.
 */
package org.WeldeTec.eternal_ascension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.WeldeTec.eternal_ascension.core.CoreManager;
import org.WeldeTec.eternal_ascension.screen.ProfileScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("client", null);
    }

    /**
     * A press is only queued, and the screen appears on the following tick, so the tick must come
     * after key o.
     */
    static void open() throws Exception {
        if (Minecraft.getInstance().screen == null) {
            Game.run("key o", "tick");
        }
    }

    static void assertShows(String output, String... parts) {
        for (String part : parts) {
            assertTrue(output.contains(part), part + " in\n" + output);
        }
    }

    @Test
    void keyOOpensTheProfileOnTheNextTick() throws Exception {
        Game.run("esc");
        assertShows(Game.run("key o"), "key.eternal_ascension.open_gui (key.categories.eternal_ascension)");
        // Right after the press the screen is still null, because the queued click is handled only
        // on the next tick.
        assertNull(Minecraft.getInstance().screen);
        Game.run("tick");
        assertInstanceOf(ProfileScreen.class, Minecraft.getInstance().screen);
        assertEquals("Player Profile", Minecraft.getInstance().screen.getTitle().getString());
    }

    @Test
    void profileScreenShowsStatsProgressAndTooltips() throws Exception {
        open();
        // Defense -5 checks how a negative stat is shown: its value is drawn in dark red at
        // (342,99).
        Game.run("/attribute player eternal_ascension:defense base set -5", "tick");
        assertShows(Game.run("hover 0 0", "screen"), "does not pause the game", "blit eternal_ascension:textures/gui/profile_gui.png 256x256 (192,52)-(448,308)",
                "entity player following mouse (0,0) (197,83)-(273,184)", "\"Health \"", "\"20\"", "\"-5\" at (342,99) #8B0000", "\"Speed \"", "\"100%\"",
                "\"Strength \"", "\"Crit Damage \"", "\"50%\"", "\"Mana \"", "\"Intelligence \"", "\"Ascension Level: ", " XP\"",
                "\"Rekindle Level: ", "\"Ascend\"", "\"Rekindle\"");
        // (320,224) lies on the Ascend button and (320,262) on the Rekindle button, whose tooltip
        // warns in red while level 200 is not reached.
        assertShows(Game.run("hover 320 224", "screen"), "tooltip at (320,224): [Click to charge with 1 Nether Star, Shift-click to charge 10");
        assertShows(Game.run("hover 320 262", "screen"), "tooltip at (320,262): [Requires Ascension Level 200 [red], Reset all ascension levels");
        Game.run("/attribute player eternal_ascension:defense base set 0", "tick");
    }

    @Test
    void buttonsSendAscendAndRekindleRequests() throws Exception {
        open();
        // Of 20 stars, a click charges 1 and a shift-click 10, leaving 9; 11 XP clears the 9
        // needed at level 0 and shows 2 of the 10 needed at level 1.
        Game.run("/give nether_star 20", "click 320 224", "click 320 224 shift", "tick");
        assertShows(Game.run("screen", "/data get entity player"), "\"Ascension Level: 1\"", "\"2 / 10 XP\"", "[nether_star x9]");

        // A shift-click without ctrl does not rekindle, though level 250 already lifts the red
        // requirement from the tooltip.
        Game.run("/attribute player eternal_ascension:ascension base set 250", "tick", "click 320 262 shift");
        assertEquals(250, CoreManager.getAscensionLevel(Main.player));
        assertFalse(Game.run("hover 320 262", "screen").contains("Requires Ascension Level 200"));
        // Shift with ctrl rekindles: both levels read 0, and the 250 ascension levels show as 250
        // of the 300 rekindle XP needed.
        assertShows(Game.run("click 320 262 shift ctrl", "tick", "screen"), "lightning_bolt (visual only)", "\"Ascension Level: 0\"",
                "\"Rekindle Level: 0\"", "\"250 / 300 XP\"");
    }

    @Test
    void hudReplacesHeartsWithBarsOnlyOutsideCreative() throws Exception {
        String hud = Game.run("esc", "/gamemode survival", "tick", "hud");
        assertFalse(hud.contains("vanilla player_health") || hud.contains("unbalanced"), hud);
        // Health and mana bars sit side by side on a dark backing, with the vanilla armor and food
        // rows above them.
        assertShows(hud, "fill #FF222222 (229,321)-(310,330)", "fill #FFFF5555", "fill #FF222222 (330,321)-(411,330)", "fill #FF33CCCC",
                "\"20/20\"", "vanilla armor_level (229,301)-(310,310)", "vanilla food_level (330,311)-(411,320)");
        assertFalse(Game.run("/gamemode creative", "hud").contains("fill"));
        Game.run("/gamemode survival");
    }
}
