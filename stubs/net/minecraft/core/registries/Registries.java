// Stand-in for the host's Registries (Minecraft): the damage-type registry with the game's damage types.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class Registries {
    public static final Registry<DamageType> DAMAGE_TYPE = new Registry<>();

    static {
        for (String type : new String[]{"generic", "player_attack", "mob_attack", "magic", "indirect_magic"}) {
            DAMAGE_TYPE.register(ResourceLocation.parse(type), new DamageType(type));
        }
    }
}
