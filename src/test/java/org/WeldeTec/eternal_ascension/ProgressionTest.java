/*
 * Exercises progression on the server player shared by every test here: per-tick stat scaling,
 * mana regeneration and sync, ascend requests paid in Nether Stars, rekindle's level-200 gate, the
 * XP API with roll-over, modifiers by id, and a payload sent the wrong way. reset runs before each
 * test because the player and its data persist.
 */
package org.WeldeTec.eternal_ascension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.WeldeTec.eternal_ascension.core.AscensionManager;
import org.WeldeTec.eternal_ascension.core.CoreManager;
import org.WeldeTec.eternal_ascension.core.ModAttributes;
import org.WeldeTec.eternal_ascension.network.AscendPacket;
import org.WeldeTec.eternal_ascension.network.RekindlePacket;
import org.WeldeTec.eternal_ascension.network.SyncManaPacket;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProgressionTest {
    static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        Game.start("progression", null);
        player = Main.player;
    }

    @BeforeEach
    void reset() {
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, ItemStack.EMPTY);
        }
        CoreManager.setAscensionLevel(player, 0);
        CoreManager.setRekindleLevel(player, 0);
        CoreManager.setAscensionXp(player, 0);
        CoreManager.setRekindleXp(player, 0);
    }

    @Test
    void ascensionAndRekindleScaleStatsEachTick() throws Exception {
        Game.run("/attribute player eternal_ascension:ascension base set 2", "/attribute player eternal_ascension:rekindle base set 2", "tick");
        // Two ascension and two rekindle levels raise the base 20 max health to 22.22 after one
        // tick.
        assertTrue(Game.run("/attribute player eternal_ascension:max_health get").contains(" is 22.22\n"));
        Game.run("/attribute player eternal_ascension:ascension base set 0", "/attribute player eternal_ascension:rekindle base set 0",
                "/attribute player eternal_ascension:speed base set 150", "tick");
        // Speed 150 gives 150% of the 0.1 base movement speed, which is 0.15.
        assertTrue(Game.run("/attribute player minecraft:movement_speed get").contains(" is 0.15\n"));
        Game.run("/attribute player eternal_ascension:speed base set 100", "tick");
    }

    @Test
    void manaStartsFullRegeneratesAndSyncs() throws Exception {
        Game.run("/summon zombie", "tick");
        assertTrue(Game.run("/data get entity zombie").contains("mana: 20.0d"));
        CoreManager.setMana(player, 5);
        Game.run("tick");
        // One tick regenerates 0.25 mana, and the client copy already matches after that same
        // tick.
        assertEquals(5.25, CoreManager.getMana(player));
        assertEquals(5.25, Minecraft.getInstance().player.getPersistentData().getDouble("mana"));
        // A cost above the 5.25 held is refused; 5 is then taken, leaving 0.25.
        assertFalse(CoreManager.consumeMana(player, 6));
        assertTrue(CoreManager.consumeMana(player, 5));
        assertEquals(0.25, CoreManager.getMana(player));
        CoreManager.setMana(player, 100);
        assertEquals(20, CoreManager.getMana(player));
    }

    @Test
    void ascendTakesStarsAcrossStacksAndRollsXpOver() throws Exception {
        player.getInventory().setItem(3, new ItemStack(Items.NETHER_STAR, 12));
        player.getInventory().setItem(9, new ItemStack(Items.NETHER_STAR, 12));
        // The 20 stars come from slot 3's 12 and then 8 of slot 9's, leaving 4. The 20 XP covers 9
        // for level 0 and 10 for level 1, leaving level 2 with 1.
        assertTrue(send(new AscendPacket(20)).contains("[sound] minecraft:block.beacon.activate"));
        assertEquals(0, player.getInventory().getItem(3).getCount());
        assertEquals(4, player.getInventory().getItem(9).getCount());
        assertEquals(2, CoreManager.getAscensionLevel(player));
        assertEquals(1, CoreManager.getAscensionXp(player));
        assertEquals(1, Minecraft.getInstance().player.getPersistentData().getInt("ascension_xp"));

        PacketDistributor.sendToServer(new AscendPacket(10));
        // Asking for 10 with only 4 left takes all 4 rather than refusing, so XP goes from 1 to 5
        // and the inventory empties.
        assertTrue(Game.run("/data get entity player").contains("ascension_xp: 5, rekindle_xp: 0}, inventory: []"));
        // With no stars the request is refused with an action-bar message, and XP stays 5.
        assertTrue(send(new AscendPacket(1)).contains("[action bar] Not enough Nether Stars!"));
        assertEquals(5, CoreManager.getAscensionXp(player));
    }

    @Test
    void rekindleNeedsLevel200() throws Exception {
        CoreManager.setAscensionLevel(player, 199);
        // Below level 200 a rekindle prints nothing and changes nothing.
        assertEquals("", send(new RekindlePacket()));
        assertEquals(199, CoreManager.getAscensionLevel(player));

        CoreManager.setAscensionLevel(player, 650);
        String effects = send(new RekindlePacket());
        assertTrue(effects.contains("lightning_bolt (visual only)") && effects.contains("entity.ender_dragon.growl") && effects.contains("entity.wither.spawn"), effects);
        assertEquals(0, CoreManager.getAscensionLevel(player));
        // The 650 levels become rekindle XP. It rolls past the 300 needed for level 0 and on to
        // level 2 with 49 left, and the client receives the same value.
        assertEquals(2, CoreManager.getRekindleLevel(player));
        assertEquals(49, CoreManager.getRekindleXp(player));
        assertEquals(49, Minecraft.getInstance().player.getPersistentData().getInt("rekindle_xp"));
    }

    @Test
    void apiRollsXpOverAndUpdatesModifiers() {
        assertEquals(9, CoreManager.getRequiredAscensionXp(0));
        assertEquals(10, CoreManager.getRequiredAscensionXp(1));
        assertEquals(300, CoreManager.getRequiredRekindleXp(0));
        // 28 XP pays 9 and 10 for two levels, leaving 9 into level 2, while the total still reads
        // 28.
        AscensionManager.setAscensionXp(player, 28);
        assertEquals(2, CoreManager.getAscensionLevel(player));
        assertEquals(9, AscensionManager.getAscensionXp(player));
        assertEquals(28, CoreManager.getTotalAscensionXp(player));
        AscensionManager.addRekindleXp(player, 600);
        assertEquals(1, CoreManager.getRekindleLevel(player));
        // 600 rekindle XP pays 300 for level 0 and keeps the other 300, short of the next level.
        assertEquals(300, AscensionManager.getRekindleXp(player));

        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("test", "bonus");
        CoreManager.updateAttribute(player, ModAttributes.DEFENSE, id, 5, AttributeModifier.Operation.ADD_VALUE);
        CoreManager.updateAttribute(player, ModAttributes.DEFENSE, id, 7, AttributeModifier.Operation.ADD_VALUE);
        // A second update with the same id replaces the modifier, giving 7 rather than 5 + 7 on
        // base defense 0.
        assertEquals(7, player.getAttributeValue(ModAttributes.DEFENSE));
        CoreManager.updateAttribute(player, ModAttributes.DEFENSE, id, 0, AttributeModifier.Operation.ADD_VALUE);
        // An amount of 0 removes the modifier rather than keeping one with a value of zero.
        assertNull(player.getAttribute(ModAttributes.DEFENSE).getModifier(id));
    }

    @Test
    void payloadSentTheWrongWayIsRefused() {
        // SyncManaPacket only travels from server to client, so sending it to the server throws.
        assertThrows(UnsupportedOperationException.class, () -> PacketDistributor.sendToServer(new SyncManaPacket(1)));
    }

    private static String send(CustomPacketPayload payload) throws Exception {
        return Game.capture(() -> PacketDistributor.sendToServer(payload));
    }
}
