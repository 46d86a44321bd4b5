// Stand-in for the host's Items (Minecraft): the items the mod uses.
package net.minecraft.world.item;

public class Items {
    public static final Item NETHER_STAR = new Item("nether_star");
}
