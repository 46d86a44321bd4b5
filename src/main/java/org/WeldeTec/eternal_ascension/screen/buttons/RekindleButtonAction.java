/*
 * Handles a rekindle button click on the client by sending the server a RekindlePacket with no
 * data.
 */
package org.WeldeTec.eternal_ascension.screen.buttons;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.network.PacketDistributor;

import org.WeldeTec.eternal_ascension.network.RekindlePacket;

public class RekindleButtonAction {

    public static void onClick(Button b) {
        // Require Ctrl + Shift
        if (Screen.hasControlDown() && Screen.hasShiftDown()) {
            // A click without both keys held sends nothing, so nothing happens.
            PacketDistributor.sendToServer(new RekindlePacket());
        }
    }
}
