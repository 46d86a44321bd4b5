// Stand-in for the host's Attributes (Minecraft): the vanilla attributes the mod and the game use.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("max_health", new RangedAttribute("attribute.name.max_health", 20.0, 1.0, 1024.0).setSyncable(true));
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", new RangedAttribute("attribute.name.movement_speed", 0.7, 0.0, 1024.0).setSyncable(true));
    public static final Holder<Attribute> FLYING_SPEED = register("flying_speed", new RangedAttribute("attribute.name.flying_speed", 0.4, 0.0, 1024.0).setSyncable(true));
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", new RangedAttribute("attribute.name.attack_damage", 2.0, 0.0, 2048.0));

    private static Holder<Attribute> register(String name, Attribute attribute) {
        BuiltInRegistries.ATTRIBUTE.register(ResourceLocation.parse(name), attribute);
        // The holder is a bare lambda, not the registry's reference holder as in Minecraft.
        return () -> attribute;
    }
}
