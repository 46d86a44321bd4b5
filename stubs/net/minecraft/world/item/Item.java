// Stand-in for the host's Item (Minecraft).
package net.minecraft.world.item;

public record Item(String name) {}
