// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Creeper extends LivingEntity {
    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }
}
