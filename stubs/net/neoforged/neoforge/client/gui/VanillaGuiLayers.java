// Stand-in for the host's VanillaGuiLayers (NeoForge): the ids of the HUD layers, in drawing order.
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class VanillaGuiLayers {
    public static final ResourceLocation PLAYER_HEALTH = ResourceLocation.parse("player_health");
    public static final ResourceLocation ARMOR_LEVEL = ResourceLocation.parse("armor_level");
    public static final ResourceLocation FOOD_LEVEL = ResourceLocation.parse("food_level");
    public static final List<ResourceLocation> ORDER = List.of(PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL);
}
