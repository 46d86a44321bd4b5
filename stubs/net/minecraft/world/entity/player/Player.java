// Stand-in for the host's Player (Minecraft): inventory, game mode and client messages.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public String gameMode = "survival";

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCreative() {
        return gameMode.equals("creative");
    }

    public boolean isSpectator() {
        return gameMode.equals("spectator");
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        // Prints to standard output; Minecraft shows the message in chat or above the hotbar.
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
