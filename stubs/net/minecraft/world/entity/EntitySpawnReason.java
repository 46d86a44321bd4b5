// Stand-in for the host's EntitySpawnReason (Minecraft).
package net.minecraft.world.entity;

public enum EntitySpawnReason { COMMAND, NATURAL }
