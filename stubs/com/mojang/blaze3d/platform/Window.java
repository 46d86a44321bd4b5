// Stand-in for the host's game window (Minecraft): a fixed GUI-scaled size of 640x360.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() {
        return 640;
    }

    public int getGuiScaledHeight() {
        return 360;
    }
}
