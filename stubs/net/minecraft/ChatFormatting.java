// Stand-in for the host's ChatFormatting (Minecraft): the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    RED, YELLOW, WHITE, LIGHT_PURPLE
}
