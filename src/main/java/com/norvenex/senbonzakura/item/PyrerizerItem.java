/*
 * Gives an axe a charged leap. m_7203_ refuses a use while the per-player cooldown runs and
 * otherwise marks the player as charging. m_5929_ then counts calls and spawns particles until the
 * count reaches CHARGE_TIME, and m_5922_ or m_5551_ ends the charge. Either ending method clears
 * the charge state first; only when the count had reached CHARGE_TIME does it record the cooldown
 * start and run performFireLeap. That method moves the player forward and up, then damages,
 * ignites and knocks back living entities around the landing point. All state sits in static maps
 * keyed by player UUID, shared by every instance of the item and touched only when f_46443_ is
 * false.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PyrerizerItem extends AxeItem {
    
    // Track charge time for each player (UUID -> ticks)
    private static final Map<UUID, Integer> chargeTicks = new HashMap<>();
    /**
     * Set TRUE by m_7203_ and false by either ending method. m_5929_ counts only while the stored
     * value is TRUE, and a missing entry counts as not charging.
     */
    private static final Map<UUID, Boolean> isCharging = new HashMap<>();
    /**
     * Holds the m_46467_ value at the last completed charge; a player with no entry has no
     * cooldown.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    
    /**
     * Compared with >=, so the tenth counted call already makes a full charge.
     */
    private static final int CHARGE_TIME = 10; // 0.5 seconds at 20 TPS
    /**
     * The cooldown starts when the charge ends, not when m_7203_ began it. With an end at 1000, a
     * use at 1139 is refused (139 < 140) and one at 1140 goes through.
     */
    private static final long COOLDOWN_TIME = 140; // 7 seconds cooldown
    
    public PyrerizerItem(Item.Properties properties) {
        // Netherite axe: attack damage 8, attack speed -3.0
        super(Tiers.NETHERITE, 8.0f, -3.0f, properties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // The cooldown check and charge setup happen only when f_46443_ is false; otherwise the
        // method goes straight to m_6672_ without reading any map.
        if (!level.f_46443_) {
            UUID playerId = player.m_20148_();
            
            // Check cooldown
            Long lastUse = cooldowns.get(playerId);
            if (lastUse != null && level.m_46467_() - lastUse < COOLDOWN_TIME) {
                // Returning here skips m_6672_, so no charge starts while the cooldown runs.
                return InteractionResultHolder.m_19100_(stack);
            }
            
            // Start charging
            isCharging.put(playerId, true);
            // Resetting to 0 makes each charge count from scratch.
            chargeTicks.put(playerId, 0);
        }
        
        // Start using the item
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
    
    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (livingEntity instanceof Player player && !level.f_46443_) {
            UUID playerId = player.m_20148_();
            
            // Players never seen also return here, since get gives null and
            // Boolean.TRUE.equals(null) is false.
            if (!Boolean.TRUE.equals(isCharging.get(playerId))) {
                return;
            }
            
            int currentCharge = chargeTicks.getOrDefault(playerId, 0) + 1;
            chargeTicks.put(playerId, currentCharge);
            
            // Spawn charging particles around player
            if (currentCharge % 2 == 0) {
                ServerLevel serverLevel = (ServerLevel) level;
                Vec3 pos = player.m_20182_();
                // Each round spawns three particles at random angles, 0.5 to 1 block out and half
                // a block up. Rounds run on even counts, so a full charge shows five rounds, at
                // counts 2, 4, 6, 8 and 10.
                for (int i = 0; i < 3; i++) {
                    double angle = Math.random() * Math.PI * 2;
                    double radius = 0.5 + Math.random() * 0.5;
                    double offsetX = Math.cos(angle) * radius;
                    double offsetZ = Math.sin(angle) * radius;
                    serverLevel.m_8767_(ParticleTypes.f_123744_, 
                        pos.f_82479_ + offsetX, pos.f_82480_ + 0.5, pos.f_82481_ + offsetZ, 
                        1, 0.02, 0.05, 0.02, 0.01);
                }
            }
            
            // Start the leap when charge is complete
            if (currentCharge >= CHARGE_TIME) {
                // The count is not reset here. It stays at 10 or more, which m_5922_ and m_5551_
                // both treat as a full charge.
                player.m_21253_();
            }
        }
    }
    
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (livingEntity instanceof Player player) {
            // Calls with f_46443_ true return the stack unchanged and leave the maps alone.
            if (level.f_46443_) {
                return stack;
            }
            
            UUID playerId = player.m_20148_();
            int currentCharge = chargeTicks.getOrDefault(playerId, 0);
            
            // State is cleared before the check. If both m_5922_ and m_5551_ run for one charge,
            // the second reads a count of 0 and neither records a cooldown nor leaps again.
            isCharging.put(playerId, false);
            chargeTicks.put(playerId, 0);
            
            // Ending before count 10 just cancels: no cooldown is recorded, and m_7203_ can start
            // a new charge at once.
            if (currentCharge >= CHARGE_TIME) {
                cooldowns.put(playerId, level.m_46467_());
                performFireLeap(player, (ServerLevel) level);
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
            // Same ending as m_5922_. timeLeft is not used; the decision rests on the stored count
            // alone.
            int currentCharge = chargeTicks.getOrDefault(playerId, 0);
            
            isCharging.put(playerId, false);
            chargeTicks.put(playerId, 0);
            
            if (currentCharge >= CHARGE_TIME) {
                cooldowns.put(playerId, level.m_46467_());
                performFireLeap(player, (ServerLevel) level);
            }
        }
    }
    
    /**
     * Moves the player 8 blocks along the look vector and 2 up, stopping at the last of eight steps
     * before its box would enter a block, then hits living entities in a box around that point.
     * With look (1,0,0) from (0,64,0) in the open, the target is (8,66,0) and the box spans
     * x 3..13, y 64..70, z -5..5.
     */
    private void performFireLeap(Player player, ServerLevel level) {
        // Get player's look direction
        Vec3 lookDirection = player.m_20154_();
        
        // Calculate leap target 8 blocks forward
        Vec3 startPos = player.m_20182_();
        // The upward 2 is added after scaling, so it does not follow the look pitch. Looking
        // straight down, (0,-1,0), gives an offset of (0,-6,0).
        Vec3 targetPos = startPos.m_82520_(
            lookDirection.f_82479_ * 8,
            lookDirection.f_82480_ * 8 + 2, // Slight upward boost
            lookDirection.f_82481_ * 8
        );
        Vec3 leap = targetPos.m_82546_(startPos);
        int steps = 0;
        // Stops at the first eighth whose moved box fails m_45772_, and later eighths are not
        // tried even if free. If the box fails at 3/8, steps is 2 and the player moves a quarter
        // of the leap.
        while (steps < 8 && level.m_45772_(player.m_20191_().m_82383_(leap.m_82490_((steps + 1) / 8.0)))) {
            steps++;
        }
        // With steps 0 the target is startPos, so the player stays put while the sound, hits and
        // particles still happen there. The sound reads the player's coordinates after the
        // teleport, so it plays at the landing point.
        targetPos = startPos.m_82549_(leap.m_82490_(steps / 8.0));
        
        // Teleport player to target position
        player.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
        player.f_19789_ = 0; // Prevent fall damage
        
        // Play sound
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11923_, SoundSource.PLAYERS, 1.0F, 1.0F);
        
        // Area around the landing point
        AABB explosionArea = new AABB(
            targetPos.f_82479_ - 5, targetPos.f_82480_ - 2, targetPos.f_82481_ - 5,
            targetPos.f_82479_ + 5, targetPos.f_82480_ + 4, targetPos.f_82481_ + 5
        );
        
        // Damage and ignite nearby entities
        List<Entity> nearbyEntities = level.m_6249_(player, explosionArea, 
            entity -> entity instanceof LivingEntity && entity != player);
        
        // The filter passes only living entities other than the player, so each entity here gets
        // 13 damage, m_7311_(100) and knockback.
        for (Entity entity : nearbyEntities) {
            if (entity instanceof LivingEntity livingEntity) {
                // Deal 6.5 hearts = 13 damage
                float damage = 13.0f;
                // The amount is a fixed 13, with the player passed to m_269075_ as the source.
                livingEntity.m_6469_(level.m_269111_().m_269075_(player), damage);
                
                // Ignite the entity
                livingEntity.m_7311_(100);
            }
            
            // Knockback effect
            Vec3 knockbackDirection = entity.m_20182_().m_82546_(targetPos).m_82541_();
            // An entity standing exactly at targetPos has no direction from it, so the look vector
            // is used instead.
            if (knockbackDirection.m_82556_() < 0.001) {
                // If entity is at the landing point, use player's look direction
                knockbackDirection = lookDirection;
            }
            
            // Only x and z of the unit direction are used, times 1.5, with a fixed upward 0.8.
            // From target (8,66,0), an entity at (11,66,0) gets (1.5,0.8,0), while one straight
            // above the target gets (0,0.8,0).
            entity.m_20334_(
                knockbackDirection.f_82479_ * 1.5,
                0.8,
                knockbackDirection.f_82481_ * 1.5
            );
            entity.f_19864_ = true;
        }
        
        // Particles around the landing point
        for (int i = 0; i < 30; i++) {
            // Thirty points are drawn, each at a random angle and a radius up to 4 around the
            // landing point, half a block up. Each point spawns two particles of one type and one
            // of another.
            double angle = Math.random() * Math.PI * 2;
            double radius = Math.random() * 4;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;
            
            level.m_8767_(ParticleTypes.f_123744_,
                targetPos.f_82479_ + offsetX, targetPos.f_82480_ + 0.5, targetPos.f_82481_ + offsetZ,
                2, 0.1, 0.1, 0.1, 0.05);
            
            level.m_8767_(ParticleTypes.f_123755_,
                targetPos.f_82479_ + offsetX, targetPos.f_82480_ + 0.5, targetPos.f_82481_ + offsetZ,
                1, 0.1, 0.1, 0.1, 0.02);
        }
    }
    
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000; // Long duration to allow for charging
    }
}
