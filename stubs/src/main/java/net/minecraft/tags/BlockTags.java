// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    // Planks and logs, the wood tags
    public static final TagKey<Block> f_13090_ = new TagKey<>(new ResourceLocation("minecraft", "planks"));
    public static final TagKey<Block> f_13106_ = new TagKey<>(new ResourceLocation("minecraft", "logs"));
    public static final TagKey<Block> MINEABLE_WITH_AXE =
            new TagKey<>(new ResourceLocation("minecraft", "mineable/axe"));
}
