/*
 * Draws the player profile: a 256 by 256 textured panel with the player model following the mouse,
 * Ascension and Rekindle levels with XP bars, seven attribute stats, and Ascend and Rekindle
 * buttons. Each frame, render draws the background, the base class draws panel, widgets and
 * labels, and custom tooltips come last. renderLabels sets the shared cursor fields before calling
 * drawStat, which draws one line and moves the cursor down.
 */
package org.WeldeTec.eternal_ascension.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.WeldeTec.eternal_ascension.core.CoreManager;
import org.WeldeTec.eternal_ascension.core.ModAttributes;
import org.WeldeTec.eternal_ascension.screen.buttons.AscendButtonAction;
import org.WeldeTec.eternal_ascension.screen.buttons.RekindleButtonAction;

public class ProfileScreen extends AbstractContainerScreen<ProfileMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("eternal_ascension", "textures/gui/profile_gui.png");

    /**
     * These are set by renderLabels and used only by drawStat: the current frame's graphics and a
     * text cursor, relative to the panel corner.
     */
    private GuiGraphics cachedGraphics;
    private int currentStartX;
    private int currentStartY;
    private int currentLineHeight;

    public ProfileScreen(ProfileMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // This matches the 256 by 256 sheet size passed to blit in renderBg, so the whole image is
        // drawn unscaled.
        this.imageWidth = 256;
        this.imageHeight = 256;
    }

    @Override
    protected void init() {
        super.init();


        // These button rectangles must match the hover boxes in renderTooltip, which repeat the x,
        // width, height and both y offsets by hand.
        int buttonX = this.leftPos + 10;
        int buttonWidth = 235;
        int buttonHeight = 12;


        this.addRenderableWidget(Button.builder(Component.literal("Ascend"), AscendButtonAction::onClick)
                .bounds(buttonX, this.topPos + 166, buttonWidth, buttonHeight)
                .build());

        this.addRenderableWidget(Button.builder(Component.literal("Rekindle"), RekindleButtonAction::onClick)
                .bounds(buttonX, this.topPos + 206, buttonWidth, buttonHeight)
                .build());

    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderTooltip(guiGraphics, mouseX, mouseY);

        if (this.menu.player != null) {

            int ascendX = this.leftPos + 10;
            int ascendY = this.topPos + 166;
            int ascendW = 235;
            int ascendH = 12;

            if (mouseX >= ascendX && mouseX <= ascendX + ascendW && mouseY >= ascendY && mouseY <= ascendY + ascendH) {
                List<Component> tooltip = new ArrayList<>();
                tooltip.add(Component.literal("Click to charge with 1 Nether Star"));
                tooltip.add(Component.literal("Shift-click to charge 10"));
                tooltip.add(Component.literal("Every level grants all stats +0.1").withStyle(ChatFormatting.YELLOW));
                guiGraphics.renderTooltip(this.font, tooltip, Optional.empty(), mouseX, mouseY);
                // Returning here skips the Rekindle check, so at most one custom tooltip is drawn
                // per frame.
                return;
            }

            int rekindleX = this.leftPos + 10;
            int rekindleY = this.topPos + 206;
            int rekindleW = 235;
            int rekindleH = 12;

            if (mouseX >= rekindleX && mouseX <= rekindleX + rekindleW && mouseY >= rekindleY && mouseY <= rekindleY + rekindleH) {
                List<Component> tooltip = new ArrayList<>();

                // The red requirement line appears only under level 200, the same threshold
                // RekindlePacket checks on the server.
                if (CoreManager.getAscensionLevel(this.menu.player) < 200) {
                    tooltip.add(Component.literal("Requires Ascension Level 200").withStyle(ChatFormatting.RED));
                }

                tooltip.add(Component.literal("Reset all ascension levels converting to Rekindle XP").withStyle(ChatFormatting.WHITE));
                tooltip.add(Component.literal("Every level grants all stats +5%").withStyle(ChatFormatting.LIGHT_PURPLE));
                tooltip.add(Component.literal("Ctrl-Shift-Click to confirm").withStyle(ChatFormatting.YELLOW));
                guiGraphics.renderTooltip(this.font, tooltip, Optional.empty(), mouseX, mouseY);
            }
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Resets the shader tint to white and turns on standard alpha blending, so transparent
        // parts of the texture let what is behind show through.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Copies a region of imageWidth by imageHeight, starting at texture pixel 0,0 of a 256 by
        // 256 sheet, to leftPos, topPos.
        guiGraphics.blit(
                RenderType::guiTextured,
                TEXTURE,
                this.leftPos, this.topPos,
                0, 0,
                this.imageWidth, this.imageHeight,
                256, 256
        );

        RenderSystem.disableBlend();

        int barX = this.leftPos + 10;
        int barY = this.topPos + 153;
        int barWidth = 235;
        int barHeight = 12;

        if (this.menu.player != null) {

            long ascensionXp = CoreManager.getAscensionXp(this.menu.player);
            // The level is truncated to an int before asking CoreManager for the XP needed at that
            // tier.
            int ascensionLvl = (int) CoreManager.getAscensionLevel(this.menu.player);
            long nextAscensionTierXp = CoreManager.getRequiredAscensionXp(ascensionLvl);
            // Progress is the current XP divided by that requirement and clamped to 0..1; 50 of
            // 200 XP gives 0.25, and the bar fills 58 of 235 pixels.
            double ascensionPercent = Math.clamp((double) ascensionXp / nextAscensionTierXp, 0.0, 1.0);


            String ascensionBarText = ascensionXp + " / " + nextAscensionTierXp + " XP";
            drawBar(guiGraphics, barX, barY, barWidth, barHeight, ascensionPercent, 0xFFFFAA00, ascensionBarText);


            long rekindleXp = CoreManager.getRekindleXp(this.menu.player);
            int rekindleLvl = (int) CoreManager.getRekindleLevel(this.menu.player);
            long nextRekindleTierXp = CoreManager.getRequiredRekindleXp(rekindleLvl);
            double rekindlePercent = Math.clamp((double) rekindleXp / nextRekindleTierXp, 0.0, 1.0);


            String rekindleBarText = rekindleXp + " / " + nextRekindleTierXp + " XP";
            // This bar sits forty pixels below the Ascension bar, at offset 193, just under the
            // Rekindle label drawn at 183 in renderLabels.
            drawBar(guiGraphics, barX, barY + 40, barWidth, barHeight, rekindlePercent, 0xFFFF00FF, rekindleBarText);


            int posX = this.leftPos + 5;
            int posY = this.topPos + 31;
            int width = 76;
            int height = 101;

            // Draws the player model inside a 76 by 101 box starting at (5,31) on the panel, at
            // size 40, turning to follow the mouse.
            InventoryScreen.renderEntityInInventoryFollowsMouse(guiGraphics,
                    posX, posY,
                    posX + width, posY + height,
                    40,
                    0.0625F,
                    mouseX, mouseY,
                    this.menu.player);
        }
    }
    /**
     * Draws one stat line at the cursor: the icon, then the label 12 pixels to its right, then the
     * value just past the label's width, and moves the cursor down one line. It needs renderLabels
     * to have set cachedGraphics and the cursor fields first.
     */
    private void drawStat(String icon, String label, double value, int labelColor, double normalValue, boolean isPercentage) {

        // Values below the given normal are drawn in dark red and others in white; health 18
        // against a normal of 20 turns red.
        int valueColor = (value < normalValue) ? 0x8B0000 : 0xFFFFFF;


        String formattedValue;
        if (isPercentage) {

            // Whole numbers show without decimals and others with one decimal: 150.0 becomes 150%
            // and 12.34 becomes 12.3%.
            formattedValue = (value % 1 == 0) ? (int)value + "%" : String.format("%.1f", value) + "%";
        } else {

            formattedValue = (value % 1 == 0) ? String.valueOf((int)value) : String.format("%.1f", value);
        }


        int fixedOffset = 12;

        label = label + " ";
        cachedGraphics.drawString(this.font, Component.literal(icon), currentStartX, currentStartY, labelColor, false);

        cachedGraphics.drawString(this.font, Component.literal(label), currentStartX + fixedOffset, currentStartY, labelColor, false);

        int totalLabelWidth = fixedOffset + this.font.width(label);

        cachedGraphics.drawString(this.font, Component.literal(formattedValue), currentStartX + totalLabelWidth, currentStartY, valueColor, false);


        currentStartY += currentLineHeight;
    }
    /**
     * Draws a dark background rectangle, the colored fill inset by one pixel, and the text
     * centered over it at three-quarter size.
     */
    private void drawBar(GuiGraphics graphics, int x, int y, int barWidth, int barHeight, double percent, int fillColor, String text) {
        int fillWidth = (int) (barWidth * percent);
        graphics.fill(x, y, x + barWidth, y + barHeight, 0xFF222222);
        // The fill is inset one pixel on each side, so widths of 2 or less would give an empty or
        // inverted rectangle and are skipped.
        if (fillWidth > 2) {
            graphics.fill(x + 1, y + 1, x + fillWidth - 1, y + barHeight - 1, fillColor);
        }
        float scale = 0.75f;
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, 0);
        graphics.pose().scale(scale, scale, 1.0f);

        Minecraft mc = Minecraft.getInstance();
        int textWidth = mc.font.width(text);

        float scaledBarWidth = barWidth / scale;
        float scaledBarHeight = barHeight / scale;
        // Centering works in scaled units: the 235 by 12 bar becomes about 313 by 16, so text 60
        // units wide starts at 126, and the top sits at 4 when the text is treated as 8 units
        // tall.
        int textX = (int) ((scaledBarWidth - textWidth) / 2);
        int textY = (int) ((scaledBarHeight - 8) / 2);

        graphics.drawString(mc.font, text, textX, textY, 0xFFFFFF, true);

        graphics.pose().popPose();
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {

        if (this.menu.player != null) {
            // Coordinates here are relative to the panel, because the base class has already moved
            // the pose to leftPos, topPos.
            this.cachedGraphics = guiGraphics;
            int ascensionLvl = (int) CoreManager.getAscensionLevel(this.menu.player);
            int rekindleLvl = (int) CoreManager.getRekindleLevel(this.menu.player);
            guiGraphics.drawString(this.font, "Ascension Level: " + ascensionLvl, 10, 143, 0xFFFFAA00, false);
            guiGraphics.drawString(this.font, "Rekindle Level: " + rekindleLvl, 10, 183, 0xFFFF00FF, false);
            // The stat column starts at x 90, right of the player model box that ends at 81, with
            // 12-pixel lines starting at y 35.
            this.currentStartX = 90;
            this.currentStartY = 35;
            this.currentLineHeight = 12;

            double health = this.menu.player.getAttributeValue(ModAttributes.MAX_HEALTH);
            double defense = this.menu.player.getAttributeValue(ModAttributes.DEFENSE);
            double speed = this.menu.player.getAttributeValue(ModAttributes.SPEED);
            double strength = this.menu.player.getAttributeValue(ModAttributes.STRENGTH);
            double critDamage = this.menu.player.getAttributeValue(ModAttributes.CRIT_DAMAGE);
            double maxMana = this.menu.player.getAttributeValue(ModAttributes.MAX_MANA);
            double intelligence = this.menu.player.getAttributeValue(ModAttributes.INTELLIGENCE);

            // The last numeric argument is each stat's normal value, below which drawStat colors
            // the number dark red; Speed and Crit Damage print as percentages.
            drawStat("❤", "Health", health, 0xFF5555, 20, false);
            drawStat("🛡", "Defense", defense, 0x55FF55, 0, false);
            drawStat("⚡", "Speed", speed, 0xFFFFFF, 100, true);
            drawStat("⚔", "Strength", strength, 0xFF5555, 0, false);
            drawStat("💢", "Crit Damage", critDamage, 0xAA00AA, 50, true);
            drawStat("❖", "Mana", maxMana, 0x55FFFF, 20, false);
            drawStat("✨", "Intelligence", intelligence, 0x55FFFF, 0, false);
        }
    }


    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
