/*
 * Starts a game whose config turns ascension off, then checks that ascend and rekindle requests
 * change neither XP, stars nor the ascension level.
 */
package org.WeldeTec.eternal_ascension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.neoforged.neoforge.network.PacketDistributor;

import org.WeldeTec.eternal_ascension.core.CoreManager;
import org.WeldeTec.eternal_ascension.network.AscendPacket;
import org.WeldeTec.eternal_ascension.network.RekindlePacket;
import org.junit.jupiter.api.Test;

class DisabledTest {
    @Test
    void disabledAscensionChangesNothing() throws Exception {
        assertTrue(Game.start("disabled", "enableAscension = false\n").contains("Ascension System is DISABLED."));
        // With stars in hand and level 250, both requests would be met if the system were on, so
        // nothing changing shows that the switch is what blocks them.
        Game.run("/give nether_star 5", "/attribute player eternal_ascension:ascension base set 250");
        PacketDistributor.sendToServer(new AscendPacket(1));
        PacketDistributor.sendToServer(new RekindlePacket());
        assertTrue(Game.run("/data get entity player").contains("{ascension_xp: 0, rekindle_xp: 0}, inventory: [nether_star x5]"));
        assertEquals(250, CoreManager.getAscensionLevel(Main.player));
    }
}
