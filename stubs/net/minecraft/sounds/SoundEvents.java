// Stand-in for the host's SoundEvents (Minecraft): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent BEACON_ACTIVATE = new SoundEvent(ResourceLocation.parse("block.beacon.activate"));
    public static final SoundEvent ENDER_DRAGON_GROWL = new SoundEvent(ResourceLocation.parse("entity.ender_dragon.growl"));
    public static final SoundEvent WITHER_SPAWN = new SoundEvent(ResourceLocation.parse("entity.wither.spawn"));
}
