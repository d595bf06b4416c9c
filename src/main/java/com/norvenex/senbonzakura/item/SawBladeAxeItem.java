/*
 * Gives an iron-tier axe a fixed dig speed of 8 on wood-like blocks and a true answer from m_8096_
 * for two block tags, falling back to the axe behaviour for everything else.
 */
package com.norvenex.senbonzakura.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.state.BlockState;

public class SawBladeAxeItem extends AxeItem {
    
    public SawBladeAxeItem(Item.Properties properties) {
        super(Tiers.IRON, 5.0f, -3.0f, properties);
    }
    
    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Check if the block is a wood type (tagged, or named wood/log)
        if (state.m_204336_(BlockTags.f_13090_) || state.m_204336_(BlockTags.f_13106_) || 
            state.m_60734_().toString().contains("wood") || 
            state.m_60734_().toString().contains("log")) {
            // Fixed speed for wooden blocks
            return 8.0f;
        }
        // A block matches by either tag or by its block's toString containing "wood" or "log"
        // anywhere in it. Blocks matched only by name still get 8 here, but m_8096_ below checks
        // the tags alone and passes such blocks to super.
        return super.m_8102_(stack, state);
    }
    
    @Override
    public boolean m_8096_(BlockState state) {
        // Tagged wooden blocks always drop
        if (state.m_204336_(BlockTags.f_13090_) || state.m_204336_(BlockTags.f_13106_)) {
            return true;
        }
        return super.m_8096_(state);
    }
}
