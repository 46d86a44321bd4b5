// Stand-in for the host's BuiltInRegistries (Minecraft): the attribute registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class BuiltInRegistries {
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>();
}
