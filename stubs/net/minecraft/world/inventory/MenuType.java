// Stand-in for the host's MenuType (Minecraft).
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {}
