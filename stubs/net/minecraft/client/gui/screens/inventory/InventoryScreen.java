// Stand-in for the host's InventoryScreen (Minecraft): the entity model is recorded as its box.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    public static void renderEntityInInventoryFollowsMouse(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int scale,
                                                           float yOffset, float mouseX, float mouseY, LivingEntity entity) {
        guiGraphics.box("entity " + entity + " following mouse (" + (int) mouseX + "," + (int) mouseY + ")", x1, y1, x2, y2);
    }
}
