// Stand-in for the host's GuiGraphics (Minecraft): no renderer is rebuilt, so it records what is
// drawn, with positions after the pose's translate and scale.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> drawn = new ArrayList<>();

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        box(String.format("fill #%08X", color), x1, y1, x2, y2);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text \"%s\" at (%d,%d) #%06X", text, pose.x(x), pose.y(y), color & 0xFFFFFF));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    /**
     * u, v, the texture size and the render type are ignored; only the on-screen rectangle is
     * recorded.
     */
    public void blit(Function<ResourceLocation, RenderType> renderType, ResourceLocation texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        String file = "assets/" + texture.namespace() + "/" + texture.path();
        // A missing texture is skipped and noted, unlike Minecraft, which draws its
        // missing-texture pattern.
        if (Minecraft.getInstance().resources.getResource(file) == null) {
            drawn.add("missing texture " + texture + ", not drawn");
        } else {
            box("blit " + texture + " " + width + "x" + height, x, y, x + width, y + height);
        }
    }

    public void renderTooltip(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        drawn.add("tooltip at (" + pose.x(x) + "," + pose.y(y) + "): " + lines);
    }

    // Records a named rectangle, such as the entity model's box or a vanilla HUD row.
    public void box(String what, int x1, int y1, int x2, int y2) {
        drawn.add(String.format("%s (%d,%d)-(%d,%d)", what, pose.x(x1), pose.y(y1), pose.x(x2), pose.y(y2)));
    }
}
