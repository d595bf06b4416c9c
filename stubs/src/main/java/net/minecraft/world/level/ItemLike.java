// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
