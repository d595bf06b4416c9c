/*
 * Gives a sword a charged strike. m_7203_ refuses a use while the per-player cooldown runs,
 * m_5929_ counts calls while the player is marked charging, and m_5922_ or m_5551_ ends the
 * charge. Only a count of at least CHARGE_TIME records a cooldown and runs performLightningStrike.
 * That method hits every living entity in a box around the player, except the player and creepers,
 * with visual bolts and 5 damage. State is in static maps keyed by player UUID, shared by every
 * instance and used only when f_46443_ is false.
 */
package com.norvenex.senbonzakura.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RiteOfCommandmentsItem extends SwordItem {
    
    /**
     * Counts m_5929_ calls in the current charge and is reset to 0 when a charge starts or ends.
     */
    private static final Map<UUID, Integer> chargeTicks = new HashMap<>();
    private static final Map<UUID, Boolean> isCharging = new HashMap<>();
    /**
     * Holds the m_46467_ value at the last completed strike; a missing entry means no cooldown.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    
    private static final int CHARGE_TIME = 10; // 0.5 seconds at 20 TPS
    /**
     * With a strike at 500, uses are refused until 740, since 739 − 500 = 239 is below 240.
     */
    private static final long COOLDOWN_TIME = 240; // 12 seconds cooldown
    
    public RiteOfCommandmentsItem(Item.Properties properties) {
        // Diamond-tier sword
        super(Tiers.DIAMOND, 3, -2.4f, properties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // The cooldown check and setup happen only when f_46443_ is false; otherwise the method
        // goes straight to m_6672_.
        if (!level.f_46443_) {
            UUID playerId = player.m_20148_();
            
            Long lastUse = cooldowns.get(playerId);
            if (lastUse != null && level.m_46467_() - lastUse < COOLDOWN_TIME) {
                return InteractionResultHolder.m_19100_(stack);
            }
            
            isCharging.put(playerId, true);
            chargeTicks.put(playerId, 0);
        }
        
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
    
    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (livingEntity instanceof Player player && !level.f_46443_) {
            UUID playerId = player.m_20148_();
            
            // A null or false entry stops the counting, so a use refused by the cooldown never
            // builds a charge.
            if (!Boolean.TRUE.equals(isCharging.get(playerId))) {
                return;
            }
            
            int currentCharge = chargeTicks.getOrDefault(playerId, 0) + 1;
            chargeTicks.put(playerId, currentCharge);
            
            // Spawn charging particles
            if (currentCharge % 3 == 0) {
                // Particles appear on counts 3, 6 and 9, one at a time, up to half a block
                // sideways and one block up, so a full charge shows three.
                ServerLevel serverLevel = (ServerLevel) level;
                Vec3 pos = player.m_20182_();
                serverLevel.m_8767_(ParticleTypes.f_123790_, 
                    pos.f_82479_ + (Math.random() - 0.5), pos.f_82480_ + 1, pos.f_82481_ + (Math.random() - 0.5), 
                    1, 0.1, 0.1, 0.1, 0.02);
            }
            
            if (currentCharge >= CHARGE_TIME) {
                // The count stays at 10 here, which both ending methods read as full.
                player.m_21253_();
            }
        }
    }
    
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (livingEntity instanceof Player player) {
            if (level.f_46443_) {
                return stack;
            }
            
            UUID playerId = player.m_20148_();
            int currentCharge = chargeTicks.getOrDefault(playerId, 0);
            
            // Clearing before the check means a second ending call for the same charge reads 0 and
            // does nothing.
            isCharging.put(playerId, false);
            chargeTicks.put(playerId, 0);
            
            if (currentCharge >= CHARGE_TIME) {
                cooldowns.put(playerId, level.m_46467_());
                performLightningStrike(player, (ServerLevel) level);
            }
        }
        
        return stack;
    }
    
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        if (livingEntity instanceof Player player) {
            if (level.f_46443_) {
                return;
            }
            
            UUID playerId = player.m_20148_();
            int currentCharge = chargeTicks.getOrDefault(playerId, 0);
            
            isCharging.put(playerId, false);
            chargeTicks.put(playerId, 0);
            
            if (currentCharge >= CHARGE_TIME) {
                cooldowns.put(playerId, level.m_46467_());
                performLightningStrike(player, (ServerLevel) level);
            }
        }
    }
    
    private void performLightningStrike(Player player, ServerLevel level) {
        Vec3 playerPos = player.m_20182_();
        
        // Play sound
        level.m_6263_(null, playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_,
            SoundEvents.f_12521_, SoundSource.PLAYERS, 1.0F, 1.0F);
        
        // Create area of effect (20x20 blocks centered at player)
        AABB strikeArea = new AABB(
            playerPos.f_82479_ - 10, playerPos.f_82480_ - 5, playerPos.f_82481_ - 10,
            playerPos.f_82479_ + 10, playerPos.f_82480_ + 10, playerPos.f_82481_ + 10
        );
        
        // Creepers are filtered out along with the user, so they get neither bolts nor damage.
        List<Entity> nearbyEntities = level.m_6249_(player, strikeArea,
            entity -> entity instanceof LivingEntity && entity != player && !(entity instanceof Creeper));
        
        // Determine if we strike twice (if 3 or fewer entities)
        int strikeCount = nearbyEntities.size() <= 3 ? 2 : 1;
        
        // With 3 entities, each gets 2 bolts, 6 in all; with 4, each gets 1. With none, only the
        // sound and particles happen.
        for (Entity entity : nearbyEntities) {
            // Summon lightning on each entity
            for (int i = 0; i < strikeCount; i++) {
                // Each bolt is placed at the target's position as it is read in the loop. It is only
                // seen, so it strikes no one near the target, the user and creepers included; the 5
                // damage below is the strike.
                LightningBolt lightning = new LightningBolt(EntityType.f_20465_, level);
                lightning.m_20874_(true);
                lightning.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                level.m_7967_(lightning);
            }
            
            // Deal 5 flat damage
            if (entity instanceof LivingEntity livingEntity) {
                // The source from m_269548_ takes no player, unlike the other items' hits. The
                // amount is 5 however many bolts were placed.
                livingEntity.m_6469_(level.m_269111_().m_269548_(), 5.0f);
            }
        }
        
        // Create particles across the area
        for (int i = 0; i < 20; i++) {
            // Twenty particles go to random points up to 10 blocks out, half a block above the
            // player's feet.
            double angle = Math.random() * Math.PI * 2;
            double radius = Math.random() * 10;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;
            
            level.m_8767_(ParticleTypes.f_123790_,
                playerPos.f_82479_ + offsetX, playerPos.f_82480_ + 0.5, playerPos.f_82481_ + offsetZ,
                1, 0.05, 0.1, 0.05, 0.01);
        }
    }
    
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000; // Long duration to allow for charging
    }
    
    /**
     * Neither the tier nor the 3 given to super is used here; this class returns 8 from m_43299_.
     */
    @Override
    public float m_43299_() {
        // Fixed damage value reported by this sword
        return 8.0f;
    }
}
