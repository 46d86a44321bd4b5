/*
 * Replaces the vanilla health hearts with a numeric health bar, draws a mana bar at the food
 * position, and lifts the armor and food layers 10 pixels to make room, for players outside
 * creative and spectator modes. The pre-layer handler pushes a pose for the armor and food layers
 * and the post-layer handler pops it, so the two must stay paired. drawBar is the shared renderer
 * for both bars.
 */
package org.WeldeTec.eternal_ascension.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.WeldeTec.eternal_ascension.core.ModAttributes;

@EventBusSubscriber(modid = "eternal_ascension", value = Dist.CLIENT)
public class BarsOverlay {

    @SubscribeEvent
    public static void onRenderGuiPre(RenderGuiLayerEvent.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || player.isCreative() || player.isSpectator()) return;

        GuiGraphics graphics = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        // --- 1. HIDE OLD HEALTH ---
        if (event.getName().equals(VanillaGuiLayers.PLAYER_HEALTH)) {
            event.setCanceled(true);

            // The left edge lines up with the left half of the hotbar, 91 pixels from the centre.
            int x = (screenWidth / 2) - 91;
            int y = screenHeight - 39;
            int barWidth = 81;
            int barHeight = 9;

            // --- ROBUST HEALTH SCALING ---
            double maxHealth = player.getAttributeValue(ModAttributes.MAX_HEALTH);

            // Logic: (Current HP + Shield HP) * (Display Max / Server Cap)
            double currentHealth = (player.getHealth() + player.getAbsorptionAmount()) * (maxHealth / player.getMaxHealth());

            // Percentage (clamped to 1.0 so it doesn't break the border if HP > Display Max)
            double healthPercent = Math.clamp(currentHealth / Math.max(1.0, maxHealth), 0.0, 1.0);

            // Maps vanilla health onto the custom max: with 10 of 20 vanilla health, no absorption
            // and a custom max of 100, the text reads 50/100 and the bar is half full.
            String healthText = String.format("%.0f/%.0f", currentHealth, maxHealth);

            drawBar(graphics, mc, x, y, barWidth, barHeight, healthPercent, 0xFFFF5555, healthText);
        }

        if(event.getName().equals(VanillaGuiLayers.ARMOR_LEVEL)) {

            graphics.pose().pushPose();
            // Left unpopped here; the matching popPose runs in onRenderGuiPost after the armor
            // layer is drawn.
            graphics.pose().translate(0, -10, 0);
        }

        if (event.getName().equals(VanillaGuiLayers.FOOD_LEVEL)) {

            graphics.pose().pushPose();
            // This shift also applies to the mana bar drawn below, so its y of height minus 29
            // ends up at height minus 39, level with the health bar.
            graphics.pose().translate(0, -10, 0);

            int x = (screenWidth / 2) + 10;
            int y = screenHeight - 29;
            int barWidth = 81;
            int barHeight = 9;

            // A missing mana key reads as 0.
            double currentMana = player.getPersistentData().getDouble("mana");
            double maxMana = player.getAttributeValue(ModAttributes.MAX_MANA);

            // Max mana can be 0, so the divisor is held at 1 or more.
            double manaPercent = Math.clamp(currentMana / Math.max(1.0, maxMana), 0.0, 1.0);
            String manaText = String.format("%.0f/%.0f", currentMana, maxMana);

            drawBar(graphics, mc, x, y, barWidth, barHeight, manaPercent, 0xFF33CCCC, manaText);
        }
    }

    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiLayerEvent.Post event) {
        // Only the food and armor layers had their matrix pushed in the pre handler
        if (event.getName().equals(VanillaGuiLayers.FOOD_LEVEL) ||
                event.getName().equals(VanillaGuiLayers.ARMOR_LEVEL)) {

            Minecraft mc = Minecraft.getInstance();
            Player player = mc.player;
            // Skips the pop under the same conditions the pre handler skipped the push, keeping
            // the pose stack balanced.
            if (player == null || player.isCreative() || player.isSpectator()) return;

            // Restore the matrix
            event.getGuiGraphics().pose().popPose();
        }
    }

    // Draws a bar with a background, a fill for the given percent and centered text
    private static void drawBar(GuiGraphics graphics, Minecraft mc, int x, int y, int barWidth, int barHeight, double percent, int fillColor, String text) {
        // Truncates, so 81 wide at 0.5 fills 40 pixels; the fill is inset 1 pixel on every side
        // inside the dark background.
        int fillWidth = (int) (barWidth * percent);

        // Background
        graphics.fill(x, y, x + barWidth, y + barHeight, 0xFF222222);

        // Fill Bar (only if it is wide enough to show inside the border)
        if (fillWidth > 2) {
            graphics.fill(x + 1, y + 1, x + fillWidth - 1, y + barHeight - 1, fillColor);
        }

        // Draw Text (Scaled 0.75)
        float scale = 0.75f;
        graphics.pose().pushPose();
        graphics.pose().scale(scale, scale, 1.0f);

        int textWidth = mc.font.width(text);

        // Positions are divided by the scale so that, after the 0.75 scale, the text centres on
        // the unscaled bar. For x 100 and width 81, scaledX is about 133.3 and scaledBarWidth is
        // 108, so 30-pixel text starts at 172. The 8 is used as the text height.
        float scaledBarWidth = barWidth / scale;
        float scaledBarHeight = barHeight / scale;
        float scaledX = x / scale;
        float scaledY = y / scale;

        int textX = (int) (scaledX + (scaledBarWidth - textWidth) / 2);
        int textY = (int) (scaledY + (scaledBarHeight - 8) / 2);

        graphics.drawString(mc.font, text, textX, textY, 0xFFFFFF, true);
        graphics.pose().popPose();
    }
}
