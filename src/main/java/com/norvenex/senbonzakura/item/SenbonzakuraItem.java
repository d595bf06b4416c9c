/*
 * Gives a sword a charged dash. m_7203_ refuses a use while the per-player cooldown runs, m_5929_
 * counts calls while the player is marked charging, and m_5922_ or m_5551_ ends the charge. When
 * the count reached CHARGE_TIME, the ending method records the cooldown and runs performDash.
 * performDash moves the player forward, hits living entities along the path and then calls
 * performSweepAttack at the end point, which hits nearby entities not well behind the look
 * direction. Charge and cooldown state sits in static maps keyed by player UUID, shared by every
 * instance and touched only when f_46443_ is false.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SenbonzakuraItem extends SwordItem {
    public SenbonzakuraItem(Item.Properties properties) {
        // Netherite-tier sword: attack damage 4, attack speed -2.4
        super(Tiers.NETHERITE, 4, -2.4f, properties);
    }
    
    // Track charge time for each player (UUID -> ticks)
    private static final Map<UUID, Integer> chargeTicks = new HashMap<>();
    /**
     * TRUE from m_7203_ until an ending method sets it false; m_5929_ ignores players without a
     * TRUE entry.
     */
    private static final Map<UUID, Boolean> isCharging = new HashMap<>();
    /**
     * Holds the m_46467_ value at the last completed dash; no entry means no cooldown.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    
    private static final int CHARGE_TIME = 10; // 0.5 seconds at 20 TPS
    /**
     * A dash at 2000 refuses uses until 2100, since 2099 − 2000 = 99 is below 100.
     */
    private static final long COOLDOWN_TIME = 100; // 5 seconds cooldown
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            UUID playerId = player.m_20148_();
            
            // Check cooldown
            Long lastUse = cooldowns.get(playerId);
            if (lastUse != null && player.m_9236_().m_46467_() - lastUse < COOLDOWN_TIME) {
                return InteractionResultHolder.m_19100_(stack);
            }
            
            // Start charging
            isCharging.put(playerId, true);
            chargeTicks.put(playerId, 0);
        }
        
        // Start using the item (bow-like charging)
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
    
    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (livingEntity instanceof Player player && !level.f_46443_) {
            UUID playerId = player.m_20148_();
            
            if (!Boolean.TRUE.equals(isCharging.get(playerId))) {
                return;
            }
            
            int currentCharge = chargeTicks.getOrDefault(playerId, 0) + 1;
            chargeTicks.put(playerId, currentCharge);
            
            // Spawn charging particles
            if (currentCharge % 5 == 0) {
                // Particles appear on counts 5 and 10, one block above the feet, so a full charge
                // shows two.
                ServerLevel serverLevel = (ServerLevel) level;
                Vec3 pos = player.m_20182_().m_82520_(0, 1, 0);
                serverLevel.m_8767_(ParticleTypes.f_123766_, 
                    pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0.2, 0.2, 0.2, 0);
            }
            
            // Perform dash when charge is complete
            if (currentCharge >= CHARGE_TIME) {
                // The count stays at 10, which m_5922_ and m_5551_ read as a full charge.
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
            
            // Both ending methods clear state before checking, so a second ending call for the
            // same charge reads 0 and does not dash twice.
            isCharging.put(playerId, false);
            chargeTicks.put(playerId, 0);
            
            // Ending before count 10 cancels with no cooldown recorded.
            if (currentCharge >= CHARGE_TIME) {
                cooldowns.put(playerId, level.m_46467_());
                performDash(player, (ServerLevel) level);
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
                performDash(player, (ServerLevel) level);
            }
        }
    }
    
    @Override
    public int m_8105_(ItemStack stack) {
        // Long duration to allow for charging
        return 72000;
    }
    
    /**
     * Moves the player up to 12 look vectors ahead, stopping before the first block its box would
     * enter. It then checks the sample points along that path from the start, i = 0 through steps,
     * and hits living entities near each one. With look (1,0,0) from (0,64,0) in the open, the end
     * is (12,64,0).
     */
    private void performDash(Player player, ServerLevel level) {
        Vec3 lookVec = player.m_20154_();
        Vec3 startPos = player.m_20182_();
        int steps = 0;
        // Tries the box moved by whole look vectors, 1 through 12, and stops at the first that
        // fails m_45772_. If the box fails at 4, steps is 3 and the end is three look vectors out.
        while (steps < 12 && level.m_45772_(player.m_20191_().m_82383_(lookVec.m_82490_(steps + 1)))) {
            steps++;
        }
        // With steps 0 the end is startPos: the player stays, and only the start point is checked
        // before the sweep. The sound below reads the player's position before the move, so it
        // plays at the start.
        Vec3 endPos = startPos.m_82520_(lookVec.f_82479_ * steps, lookVec.f_82480_ * steps, lookVec.f_82481_ * steps);
        
        // Play sound
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F);
        
        // Move player
        player.m_6021_(endPos.f_82479_, endPos.f_82480_, endPos.f_82481_);
        player.f_19789_ = 0; // Prevent fall damage
        
        // Damage entities along path
        for (int i = 0; i <= steps; i++) {
            // Sample points are one look vector apart and each box is 3 wide, so the boxes
            // overlap. An entity inside several of them is passed to m_6469_ once per box.
            Vec3 checkPos = startPos.m_82520_(lookVec.f_82479_ * i, lookVec.f_82480_ * i, lookVec.f_82481_ * i);
            AABB dashArea = new AABB(
                checkPos.f_82479_ - 1.5, checkPos.f_82480_ - 1, checkPos.f_82481_ - 1.5,
                checkPos.f_82479_ + 1.5, checkPos.f_82480_ + 2, checkPos.f_82481_ + 1.5
            );
            
            List<Entity> hitEntities = level.m_6249_(player, dashArea, 
                entity -> entity instanceof LivingEntity && entity != player);
            
            for (Entity entity : hitEntities) {
                if (entity instanceof LivingEntity livingEntity) {
                    // Push enemy away from the dash start
                    Vec3 knockbackDirection = entity.m_20182_().m_82546_(startPos).m_82541_();
                    if (knockbackDirection.m_82556_() < 0.001) {
                        // If entity is at the start position, use look direction
                        knockbackDirection = lookVec;
                    }
                    // From start (0,64,0), an entity at (5,64,1) gets about (1.47,0.5,0.29). The
                    // velocity is set before the damage call.
                    entity.m_20334_(
                        knockbackDirection.f_82479_ * 1.5,
                        0.5,
                        knockbackDirection.f_82481_ * 1.5
                    );
                    entity.f_19864_ = true;
                    
                    // Deal half the player's attack damage plus 3
                    float damage = (float)player.m_21133_(Attributes.f_22281_) * 0.5f + 3.0f;
                    // With an attack attribute of 10, the hit is 10 × 0.5 + 3 = 8. The attribute
                    // is read again for each hit.
                    livingEntity.m_6469_(level.m_269111_().m_269075_(player), damage);
                }
            }
            
            // Trail particles
            level.m_8767_(ParticleTypes.f_123796_, checkPos.f_82479_, checkPos.f_82480_ + 1, checkPos.f_82481_,
                1, 0.1, 0.1, 0.1, 0.02);
        }
        
        // Perform sweep attack at the end
        performSweepAttack(player, level);
    }
    
    /**
     * Runs after the teleport, so playerPos is the dash end. Position and look are read afresh
     * rather than passed in from performDash.
     */
    private void performSweepAttack(Player player, ServerLevel level) {
        Vec3 playerPos = player.m_20182_();
        Vec3 lookVec = player.m_20154_();
        
        // Play sound
        level.m_6263_(null, playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_,
            SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F);
        
        // Particles for sweep
        level.m_8767_(ParticleTypes.f_123766_, 
            playerPos.f_82479_ + lookVec.f_82479_ * 2, playerPos.f_82480_ + 1, playerPos.f_82481_ + lookVec.f_82481_ * 2,
            5, 2, 0.5, 2, 0.1);
        
        // Deal damage to enemies in front of player
        float attackDamage = (float)player.m_21133_(Attributes.f_22281_);
        // The box reaches 4 blocks each way on x and z, and from 1 below to 3 above the feet.
        // Every hit uses the full attack attribute read once above.
        AABB sweepArea = new AABB(
            playerPos.f_82479_ - 4, playerPos.f_82480_ - 1, playerPos.f_82481_ - 4,
            playerPos.f_82479_ + 4, playerPos.f_82480_ + 3, playerPos.f_82481_ + 4
        );
        
        List<Entity> nearbyEntities = level.m_6249_(player, sweepArea, 
            entity -> entity instanceof LivingEntity && entity != player);
        
        for (Entity entity : nearbyEntities) {
            if (entity instanceof LivingEntity livingEntity) {
                // Only hit enemies roughly in front of player
                Vec3 toEntity = entity.m_20182_().m_82546_(playerPos).m_82541_();
                // toEntity is normalized, so a target exactly sideways scores 0 and passes, while
                // one straight behind scores below −0.1 and is skipped.
                double dotProduct = lookVec.m_82526_(toEntity);
                if (dotProduct > -0.1) { // In front hemisphere
                    // Launch enemy
                    Vec3 launchDir = toEntity.m_82490_(0.8);
                    // Only x and z of 0.8 × toEntity are kept, with a fixed upward 0.3. Looking
                    // along (1,0,0), an entity 3 blocks straight ahead gets (0.8,0.3,0).
                    entity.m_20334_(launchDir.f_82479_, 0.3, launchDir.f_82481_);
                    entity.f_19864_ = true;
                    
                    // The sweep lands in full, past the hurt immunity the dash hits started
                    livingEntity.f_19802_ = 0;
                    livingEntity.m_6469_(level.m_269111_().m_269075_(player), attackDamage);
                    
                    // Hit particles
                    level.m_8767_(ParticleTypes.f_123798_, 
                        entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                        3, 0.2, 0.2, 0.2, 0.1);
                }
            }
        }
    }
    
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Let the normal attack happen
        return false;
    }
}
