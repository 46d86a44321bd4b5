/*
 * Checks how the mod scales damage and healing by attributes, reading the "health a -> b" lines
 * the game prints for the target.
 */
package org.WeldeTec.eternal_ascension;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CombatTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("combat", null);
    }

    // Health lost (or, negated, gained) by the last command's target.
    static double lost(String... commands) throws Exception {
        // Only the last match counts, so when several commands print health changes the result is
        // the final one; it is NaN when none printed.
        Matcher health = Pattern.compile("health (\\S+) -> (\\S+)").matcher(Game.run(commands));
        double lost = Double.NaN;
        while (health.find()) {
            lost = Double.parseDouble(health.group(1)) - Double.parseDouble(health.group(2));
        }
        return lost;
    }

    @Test
    void damageScalesWithStrengthIntelligenceDefenseAndMaxHealth() throws Exception {
        Game.run("/summon zombie", "/attribute player eternal_ascension:strength base set 50", "/attribute player eternal_ascension:intelligence base set 100");
        // Strength 50 lifts 4 player damage to 6, intelligence 100 doubles magic damage to 8, and
        // damage with no player source stays 4.
        assertEquals(6, lost("/damage zombie 4 generic by player"), 1e-4);
        assertEquals(8, lost("/damage zombie 4 magic by player"), 1e-4);
        assertEquals(4, lost("/damage zombie 4 mob_attack"), 1e-4);
        // Defense 50 halves 4 damage to 2 on a fresh zombie, and -50 raises it to 6.
        assertEquals(2, lost("/summon zombie", "/attribute zombie eternal_ascension:defense base set 50", "/damage zombie 4 generic"), 1e-4);
        assertEquals(6, lost("/attribute zombie eternal_ascension:defense base set -50", "/damage zombie 4 generic"), 1e-4);
        // Raising an iron golem's max_health from 100 to 200 halves the 4 damage to 2.
        assertEquals(2, lost("/summon iron_golem", "/attribute iron_golem eternal_ascension:max_health base set 200", "/damage iron_golem 4 generic"), 1e-4);
        Game.run("/attribute player eternal_ascension:strength base set 0", "/attribute player eternal_ascension:intelligence base set 0");
    }

    @Test
    void criticalHitsUseCritDamage() throws Exception {
        assertEquals(1, lost("/summon zombie", "attack zombie"), 1e-4);
        // The default crit_damage of 50 makes a crit deal 1.5 times the plain attack's 1, and 100
        // makes it 2.
        assertEquals(1.5, lost("attack zombie crit"), 1e-4);
        assertEquals(2, lost("/attribute player eternal_ascension:crit_damage base set 100", "attack zombie crit"), 1e-4);
        Game.run("/attribute player eternal_ascension:crit_damage base set 50");
    }

    @Test
    void healsScaleWithMaxHealth() throws Exception {
        Game.run("/summon zombie", "/attribute zombie eternal_ascension:max_health base set 40", "/damage zombie 10 generic");
        // With max_health 40 a heal of 2 restores 1, which lost negates to -1.
        assertEquals(-1, lost("heal zombie 2"), 1e-4);
    }
}
