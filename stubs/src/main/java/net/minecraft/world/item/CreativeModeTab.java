// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.item;

public class CreativeModeTab {
}
