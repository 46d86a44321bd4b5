// Stand-in for the host's InputConstants (Minecraft): the kinds of key a mapping may bind.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
