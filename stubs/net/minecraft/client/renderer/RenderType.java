// Stand-in for the host's RenderType (Minecraft): names how a texture is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name) {
    public static RenderType guiTextured(ResourceLocation texture) {
        return new RenderType("gui_textured");
    }
}
