// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    public static class Properties {
        private boolean fireResistant;

        // Fire resistant
        public Properties m_41486_() {
            fireResistant = true;
            return this;
        }
    }

    private final boolean fireResistant;

    public Item(Item.Properties properties) {
        this.fireResistant = properties.fireResistant;
    }

    public boolean isFireResistant() {
        return fireResistant;
    }

    @Override
    public Item asItem() {
        return this;
    }

    // Right-click
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // This always passes, while the game's item starts eating when the item is food.
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    // A tick while in use
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }

    // The use ran its whole duration
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The stack is returned unchanged here, while the game's item is eaten first when it is
        // food.
        return stack;
    }

    // Released before the end
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public int m_8105_(ItemStack stack) {
        return 0;
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0f;
    }

    public boolean m_8096_(BlockState state) {
        return false;
    }

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return false;
    }
}
