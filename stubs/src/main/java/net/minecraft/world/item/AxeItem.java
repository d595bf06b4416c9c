// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AxeItem extends Item {
    private final Tier tier;

    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
        this.tier = tier;
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return m_8096_(state) ? tier.getSpeed() : 1.0f;
    }

    // A block an axe mines
    @Override
    public boolean m_8096_(BlockState state) {
        return state.m_204336_(BlockTags.MINEABLE_WITH_AXE);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // This returns true without the durability loss the game's axe takes on each hit.
        return true;
    }
}
