/*
 * Runs a hold-to-charge area attack for a sword item, keeping per-player charge and cooldown state
 * in static maps keyed by player UUID, so every instance of the item shares them. m_7203_ starts a
 * charge unless a cooldown is still running, and m_5929_ adds one to the count on each call,
 * spawns particles, and calls m_21253_ on the player once the count reaches 60. m_5922_ and
 * m_5551_ both end the charge and, when it reached 60, record the cooldown and run
 * performUltimateAttack. performUltimateAttack damages, knocks back and debuffs living entities
 * around the player, and buffs the player. All map changes happen only when f_46443_ is false, the
 * branch in which the level is cast to ServerLevel.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The Finale - Ultimate attack
 * RMB (hold 3s): 360° area attack dealing 50 damage. Huge knockback.
 */
public class TheFinaleItem extends SwordItem {

    /**
     * Number of charge steps counted for each player's current hold; it is set to 0 when a charge
     * starts and again when it ends.
     */
    private static final Map<UUID, Integer> chargeTicks = new HashMap<>();
    /**
     * Gate read by m_5929_: only a true entry lets the count grow, so calls for a player who never
     * started a charge here are ignored.
     */
    private static final Map<UUID, Boolean> isCharging = new HashMap<>();
    /**
     * Per player, the value of level.m_46467_() when the attack last fired; there is no entry
     * until the first full charge, which lets the first use through.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    private static final Map<UUID, Boolean> isChargingUp = new HashMap<>();

    /**
     * m_5929_ adds one per call, so the attack becomes possible on the 60th call after a charge
     * starts.
     */
    private static final int CHARGE_TIME = 60; // 3 seconds
    /**
     * Minimum gap in m_46467_() values between attacks: after an attack at 1000, 1599 - 1000 = 599
     * is still refused, while at 1600 the gap is 600 and a charge may start.
     */
    private static final long COOLDOWN_TIME = 600; // 30 seconds

    public TheFinaleItem(Item.Properties properties) {
        super(Tiers.NETHERITE, 6, -2.4f, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Charge state is set only in the branch where f_46443_ is false, the same branch in which
        // the other handlers cast the level to ServerLevel.
        if (!level.f_46443_) {
            UUID uuid = player.m_20148_();
            Long lastUse = cooldowns.get(uuid);
            // An active cooldown returns through m_19100_ before m_6672_ is reached, so no hold
            // begins and the maps keep their old values.
            if (lastUse != null && level.m_46467_() - lastUse < COOLDOWN_TIME) {
                return InteractionResultHolder.m_19100_(stack);
            }

            isCharging.put(uuid, true);
            isChargingUp.put(uuid, true);
            // Each new charge restarts at zero, dropping any count left over from an interrupted
            // hold.
            chargeTicks.put(uuid, 0);
        }

        // This sits outside the f_46443_ check, so it runs even on the side where the map updates
        // above are skipped.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (livingEntity instanceof Player player) {
            if (level.f_46443_) return;

            UUID uuid = player.m_20148_();
            // A null entry and a false entry both stop here, so the count never grows after a
            // release or a refused start.
            if (!Boolean.TRUE.equals(isCharging.get(uuid))) return;

            // getOrDefault turns a missing entry into 0, so the first counted call yields 1.
            int charge = chargeTicks.getOrDefault(uuid, 0) + 1;
            chargeTicks.put(uuid, charge);

            ServerLevel serverLevel = (ServerLevel) level;

            // Charging particles — energy gathering around player
            Vec3 pPos = player.m_20182_();
            // Three particle pairs per call, each at a random angle, 0.5 to 2.0 blocks out
            // horizontally and 0.5 to 2.0 blocks above the player's position.
            for (int i = 0; i < 3; i++) {
                double angle = Math.random() * Math.PI * 2;
                double dist = 0.5 + Math.random() * 1.5;
                double px = pPos.f_82479_ + Math.cos(angle) * dist;
                double pz = pPos.f_82481_ + Math.sin(angle) * dist;
                double py = pPos.f_82480_ + 0.5 + Math.random() * 1.5;
                serverLevel.m_8767_(ParticleTypes.f_123813_, px, py, pz, 1, 0.1, 0.1, 0.1, 0.05);
                serverLevel.m_8767_(ParticleTypes.f_123744_, px, py, pz, 1, 0.05, 0.05, 0.05, 0.02);
            }

            // Brief invulnerability while charging
            player.f_19802_ = 20;

            // Fully charged — auto-release
            if (charge >= CHARGE_TIME) {
                // The attack is not fired here; it runs only from m_5922_ or m_5551_, once the
                // hold ends.
                player.m_21253_();
            }
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (livingEntity instanceof Player player) {
            if (level.f_46443_) return stack;

            UUID uuid = player.m_20148_();
            // The count is read before the reset below, so whichever of m_5922_ and m_5551_ runs
            // first sees the full charge and the other then reads 0, which fires the attack at
            // most once per charge.
            int charge = chargeTicks.getOrDefault(uuid, 0);
            isCharging.put(uuid, false);
            isChargingUp.put(uuid, false);
            chargeTicks.put(uuid, 0);

            // A release before 60 steps, for example at 45, clears the state with no attack and no
            // cooldown.
            if (charge >= CHARGE_TIME) {
                cooldowns.put(uuid, level.m_46467_());
                performUltimateAttack(player, (ServerLevel) level);
            }
        }
        return stack;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        if (livingEntity instanceof Player player) {
            if (level.f_46443_) return;

            UUID uuid = player.m_20148_();
            int charge = chargeTicks.getOrDefault(uuid, 0);
            isCharging.put(uuid, false);
            isChargingUp.put(uuid, false);
            chargeTicks.put(uuid, 0);

            // Same rule as m_5922_: the cooldown is stamped before the attack runs, and a short
            // hold does nothing.
            if (charge >= CHARGE_TIME) {
                cooldowns.put(uuid, level.m_46467_());
                performUltimateAttack(player, (ServerLevel) level);
            }
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public float m_43299_() {
        return 19.0f;
    }

    /**
     * Every area below is measured from the player's position at the moment of release, taken once
     * here.
     */
    private void performUltimateAttack(Player player, ServerLevel level) {
        Vec3 pos = player.m_20182_();

        // Release sound
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0f, 0.8f);
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_12563_, SoundSource.PLAYERS, 1.0f, 1.2f);

        // 360° AoE - All nearby entities
        AABB aoe = new AABB(pos.f_82479_ - 8, pos.f_82480_ - 2, pos.f_82481_ - 8,
                pos.f_82479_ + 8, pos.f_82480_ + 4, pos.f_82481_ + 8);
        // The box spans 16 blocks in x and z and runs from 2 below to 4 above the player's
        // position; the filter drops the player and anything that is not living.
        List<Entity> entities = level.m_6249_(player, aoe,
                e -> e instanceof LivingEntity && e != player);

        for (Entity entity : entities) {
            if (entity instanceof LivingEntity living) {
                // Knockback — strong repulsion
                Vec3 knockDir = entity.m_20182_().m_82546_(pos).m_82541_();
                entity.m_20334_(knockDir.f_82479_ * 2.0, 1.0, knockDir.f_82481_ * 2.0);
                entity.f_19864_ = true;

                // 50 damage
                living.m_6469_(level.m_269111_().m_269075_(player), 50.0f);
            }
        }

        // Wave particles — circle around the player
        for (int i = 0; i < 8; i++) {
            // Eight points 45 degrees apart on a 24-block circle: i = 2 gives an angle of pi/2, so
            // rx is the player's x and rz lies 24 past the player's z.
            double angle = (Math.PI / 4) * i;
            double rx = pos.f_82479_ + Math.cos(angle) * 24;
            double rz = pos.f_82481_ + Math.sin(angle) * 24;
            level.m_8767_(ParticleTypes.f_123744_, rx, pos.f_82480_ + 1, rz, 3, 0.1, 0.1, 0.1, 0.05);

            // Also hit entities along the wave
            AABB wave = new AABB(rx - 1, pos.f_82480_ - 1, rz - 1, rx + 1, pos.f_82480_ + 2, rz + 1);
            // Each wave box is 2 blocks wide and sits at least 15 blocks from the player on one
            // axis, wholly outside the 8-block main box, so wave targets are separate from the
            // main targets and take their own 50 damage and m_7311_(100).
            List<Entity> waveHits = level.m_6249_(player, wave,
                    e -> e instanceof LivingEntity && e != player);
            for (Entity target : waveHits) {
                if (target instanceof LivingEntity living) {
                    living.m_6469_(level.m_269111_().m_269075_(player), 50.0f);
                    living.m_7311_(100); // Burn after the wave passes
                }
            }
        }

        // Buffs for the player
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 4));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 1));

        // Debuff entities hit by the area attack
        for (Entity entity : entities) {
            // Reuses the list from the main box query, so targets hit only by the wave get no
            // debuffs, and each listed target is debuffed after its damage and knockback.
            if (entity instanceof LivingEntity living) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
                living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
                living.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1));
                living.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 60, 0));
                living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
            }
        }

        // Massive particle burst
        for (int i = 0; i < 50; i++) {
            // Fifty points at a random angle and a random distance of up to 6 blocks, all one
            // block above the release height.
            double angle = Math.random() * Math.PI * 2;
            double dist = Math.random() * 6;
            double px = pos.f_82479_ + Math.cos(angle) * dist;
            double pz = pos.f_82481_ + Math.sin(angle) * dist;
            level.m_8767_(ParticleTypes.f_123813_, px, pos.f_82480_ + 1, pz, 2, 0.2, 0.2, 0.2, 0.1);
            level.m_8767_(ParticleTypes.f_123744_, px, pos.f_82480_ + 1, pz, 3, 0.1, 0.1, 0.1, 0.05);
        }
    }
}
