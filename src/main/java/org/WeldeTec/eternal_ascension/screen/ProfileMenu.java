/*
 * Backs the profile screen with an empty container menu. It holds no slots and records the opening
 * player and that player's level for the screen to read. It refuses every shift-click move and
 * never asks to be closed.
 */
package org.WeldeTec.eternal_ascension.screen;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ProfileMenu extends AbstractContainerMenu {
    public final Player player;
    public final Level level;

    public ProfileMenu(int containerId, Inventory playerInventory) {
        // The short constructor passes a null menu type.
        this(null, containerId, playerInventory);
    }

    public ProfileMenu(@Nullable MenuType<?> menuType, int containerId, Inventory playerInventory) {
        super(menuType, containerId);
        this.player = playerInventory.player;
        this.level = playerInventory.player.level();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Always true, so the menu is never closed because of distance or other checks.
        return true;
    }
}
