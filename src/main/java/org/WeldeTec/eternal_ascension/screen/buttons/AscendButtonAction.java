/*
 * Handles an ascend button click on the client by sending the server an AscendPacket whose amount
 * comes from the Shift key.
 */
package org.WeldeTec.eternal_ascension.screen.buttons;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.network.PacketDistributor;

import org.WeldeTec.eternal_ascension.network.AscendPacket;

public class AscendButtonAction {

    public static void onClick(Button b) {
        // Shift ascends in 10s, otherwise 1
        boolean shift = Screen.hasShiftDown();
        int cost = shift ? 10 : 1;

        // The packet is the click's only effect; nothing changes locally.
        PacketDistributor.sendToServer(new AscendPacket(cost));
    }
}
