/*
 * Client-only key handling: an O-key mapping is registered through the key-mapping event, and
 * after each client tick every queued press opens the profile screen while a local player exists.
 */
package org.WeldeTec.eternal_ascension.core;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.WeldeTec.eternal_ascension.EternalAscension;
import org.WeldeTec.eternal_ascension.screen.ProfileMenu;
import org.WeldeTec.eternal_ascension.screen.ProfileScreen;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = EternalAscension.MODID, value = Dist.CLIENT)
public class KeybindsHandler {
    /**
     * Both strings are translation keys for the controls screen, not display text.
     */
    public static final String CATEGORY = "key.categories.eternal_ascension";
    public static final String KEY_OPEN_GUI = "key.eternal_ascension.open_gui";

    public static final KeyMapping OPEN_GUI_KEY = new KeyMapping(
            KEY_OPEN_GUI,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            CATEGORY
    );

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_GUI_KEY);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // consumeClick removes one queued press per call, so the loop drains all presses since the
        // last tick; several presses in one tick each open a new screen, and the last one remains.
        while (OPEN_GUI_KEY.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                // Open the profile screen on the client
                ProfileMenu menu = new ProfileMenu(0, mc.player.getInventory());
                mc.setScreen(new ProfileScreen(menu, mc.player.getInventory(), Component.literal("Player Profile")));
            }
        }
    }
}
