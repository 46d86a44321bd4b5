// Stand-in for the host's SoundSource (Minecraft).
package net.minecraft.sounds;

public enum SoundSource { PLAYERS, NEUTRAL }
