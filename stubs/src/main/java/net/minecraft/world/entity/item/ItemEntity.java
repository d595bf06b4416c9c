// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(new EntityType<ItemEntity>("item"), level);
        this.stack = stack;
        // Unlike the game's constructor, this gives the item no random starting motion.
        m_6034_(x, y, z);
    }

    public ItemStack getItem() {
        return stack;
    }
}
