// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>("lightning_bolt");

    private final ResourceLocation key;

    public EntityType(String path) {
        this.key = new ResourceLocation("minecraft", path);
    }

    // The type's key
    public static ResourceLocation m_20613_(EntityType<?> type) {
        return type.key;
    }
}
