/*
 * Implements a netherite-tier AxeItem whose held use charges a blast around the player. Per-UUID
 * static maps hold the state, as in CrescentBladeItem. m_7203_ checks a 300-tick cooldown, records
 * the starting position and applies two 30-tick effects. Each m_5929_ call counts, returns the
 * player to that position, zeroes motion, emits rings, and from 20 counts on calls m_21253_.
 * m_5922_ or m_5551_ clears the charge, removes the f_19597_ effect, and at 20 or more counts
 * stamps the cooldown and runs performExplosion. performExplosion damages and pushes every other
 * LivingEntity in a box, both scaled down with distance, then applies an effect to the player.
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
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CryptBladeItem extends AxeItem {

    public CryptBladeItem(Item.Properties properties) {
        super(Tiers.NETHERITE, 10.0f, -3.0f, properties);
    }

    private static final Map<UUID, Integer> chargeTicks = new HashMap<>();
    private static final Map<UUID, Boolean> isCharging = new HashMap<>();
    /**
     * frozenPositions is the only map whose entries are removed, on release; the others are only
     * overwritten.
     */
    private static final Map<UUID, Vec3> frozenPositions = new HashMap<>();
    private static final Map<UUID, Long> cooldowns = new HashMap<>();

    // Charge de 1 seconde (20 ticks)
    private static final int CHARGE_TIME = 20;
    private static final long COOLDOWN_TIME = 300L; // 15 secondes

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            UUID id = player.m_20148_();

            Long lastUse = cooldowns.get(id);
            if (lastUse != null && level.m_46467_() - lastUse < COOLDOWN_TIME) {
                return InteractionResultHolder.m_19100_(stack);
            }

            isCharging.put(id, true);
            chargeTicks.put(id, 0);
            // The recorded position is taken once per charge, when it starts, and every counted
            // m_5929_ call compares the player against it.
            frozenPositions.put(id, player.m_20182_());

            // Effets appliqués pendant la charge
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 30, 1, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 255, false, false, true));
        }

        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        if (!(entity instanceof Player player)) return;
        if (level.f_46443_) return;

        UUID id = player.m_20148_();
        // Without an armed flag nothing below runs, including the position hold.
        if (!Boolean.TRUE.equals(isCharging.get(id))) return;

        int ticks = chargeTicks.getOrDefault(id, 0) + 1;
        chargeTicks.put(id, ticks);

        // Maintient le joueur à sa position de départ
        Vec3 frozenPos = frozenPositions.get(id);
        if (frozenPos != null) {
            // The player is moved back only when m_82557_ to the recorded point exceeds 0.01, but
            // motion is zeroed on every counted call.
            if (player.m_20182_().m_82557_(frozenPos) > 0.01) {
                player.m_6021_(frozenPos.f_82479_, frozenPos.f_82480_, frozenPos.f_82481_);
            }
            player.m_20334_(0, 0, 0);
            player.f_19864_ = true;
        }

        // Every fourth count draws four particles 90 degrees apart; for ticks 4 the base angle is
        // 0.6, radius 1.2 + sin(0.4) * 0.3 gives about 1.32, and the radius stays between 0.9 and
        // 1.5.
        if (ticks % 4 == 0) {
            ServerLevel serverLevel = (ServerLevel) level;
            Vec3 pos = player.m_20182_().m_82520_(0, 1, 0);

            // Anneaux de particules qui tournent autour du joueur
            double angle = ticks * 0.15;
            double radius = 1.2 + Math.sin(ticks * 0.1) * 0.3;

            for (int i = 0; i < 4; i++) {
                double a = angle + (Math.PI / 2 * i);
                double px = pos.f_82479_ + Math.cos(a) * radius;
                double pz = pos.f_82481_ + Math.sin(a) * radius;
                // Each of the four particles bobs up to 0.5 above or below the ring height, out of
                // phase with the others by its index.
                double py = pos.f_82480_ + Math.sin(ticks * 0.2 + i) * 0.5;

                serverLevel.m_8767_(ParticleTypes.f_123745_,
                        px, py, pz, 1, 0, 0, 0, 0.01);
            }

            // Particules au pied du joueur
            serverLevel.m_8767_(ParticleTypes.f_123755_,
                    pos.f_82479_, pos.f_82480_ - 0.5, pos.f_82481_, 2, 0.5, 0.2, 0.5, 0.02);
        }

        // Surcharge au-delà de 80 ticks
        if (ticks >= 80) {
            if (ticks % 2 == 0) {
                ServerLevel serverLevel = (ServerLevel) level;
                Vec3 pos = player.m_20182_();
                serverLevel.m_8767_(ParticleTypes.f_123746_,
                        pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 3, 1, 1, 1, 0.05);
            }
        }

        // Auto-release à max
        if (ticks >= CHARGE_TIME) {
            // With CHARGE_TIME 20, this is called on every counted call from the 20th on.
            player.m_21253_();
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!(entity instanceof Player player)) return stack;
        if (level.f_46443_) return stack;

        UUID id = player.m_20148_();
        // Read before the reset, since the count decides whether the blast fires.
        int ticks = chargeTicks.getOrDefault(id, 0);

        isCharging.put(id, false);
        chargeTicks.put(id, 0);
        frozenPositions.remove(id);
        // The movement effect is removed whether or not the charge completed, so an early release
        // frees the player at once.
        player.m_21195_(MobEffects.f_19597_);

        // A release under 20 counts sets no cooldown.
        if (ticks >= CHARGE_TIME) {
            cooldowns.put(id, level.m_46467_());
            performExplosion(player, (ServerLevel) level);
        }

        return stack;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        if (!(entity instanceof Player player)) return;
        if (level.f_46443_) return;

        UUID id = player.m_20148_();
        int ticks = chargeTicks.getOrDefault(id, 0);

        isCharging.put(id, false);
        chargeTicks.put(id, 0);
        frozenPositions.remove(id);
        player.m_21195_(MobEffects.f_19597_);

        if (ticks >= CHARGE_TIME) {
            cooldowns.put(id, level.m_46467_());
            performExplosion(player, (ServerLevel) level);
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target,
                           LivingEntity attacker) {
        return super.m_7579_(stack, target, attacker);
    }

    // Explosion massive autour du joueur
    private void performExplosion(Player player, ServerLevel level) {
        Vec3 pos = player.m_20182_();
        // This radius sets the half-width of the damage box, the ring radius of 4, the particle
        // spreads and the distance falloff below.
        double explosionRadius = 8.0;

        // Son massif
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_11913_, SoundSource.PLAYERS, 2f, 0.8f);
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_12563_, SoundSource.PLAYERS, 0.5f, 1.2f);

        // Explosion visuelle - ShockWave effect
        // Couche 1 - Core burst
        level.m_8767_(ParticleTypes.f_123813_,
                pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 5, 0.5, 0.5, 0.5, 0.1);

        // Couche 2 - Ring de shockwave
        for (int i = 0; i < 36; i++) {
            double angle = Math.toRadians(i * 10);
            double px = pos.f_82479_ + Math.cos(angle) * explosionRadius * 0.5;
            double pz = pos.f_82481_ + Math.sin(angle) * explosionRadius * 0.5;
            level.m_8767_(ParticleTypes.f_123755_,
                    px, pos.f_82480_ + 0.5, pz, 1, 0, 0.2, 0, 0.05);
        }

        // Couche 3 - Explosion expansion
        level.m_8767_(ParticleTypes.f_123745_,
                pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 30, explosionRadius * 0.5, 1, explosionRadius * 0.5, 0.3);

        level.m_8767_(ParticleTypes.f_123783_,
                pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 50, explosionRadius * 0.7, 1.5, explosionRadius * 0.7, 0.1);

        // Zone d'effet
        AABB aabb = new AABB(
                pos.f_82479_ - explosionRadius, pos.f_82480_ - 2, pos.f_82481_ - explosionRadius,
                pos.f_82479_ + explosionRadius, pos.f_82480_ + 4, pos.f_82481_ + explosionRadius
        );

        List<Entity> entities = level.m_6249_(player, aabb,
                e -> e instanceof LivingEntity && e != player);

        // Dommage massif
        float damage = (float) player.m_21133_(Attributes.f_22281_) * 2f;

        for (Entity target : entities) {
            if (target instanceof LivingEntity living) {
                double dist = target.m_20270_(player);
                // Damage loses half its value at distance 8: with base 20, distance 4 gives 20 *
                // 0.75 = 15, distance 8 gives 10, and a box corner about 12 away gives 5; the
                // floor of 1 applies only to very small base values.
                float finalDamage = damage * (float)(1.0 - (dist / explosionRadius) * 0.5);
                if (finalDamage < 1.0f) finalDamage = 1.0f;

                living.m_6469_(level.m_269111_().m_269075_(player), finalDamage);

                // Knockback dans toutes les directions
                Vec3 toTarget = target.m_20182_().m_82546_(pos).m_82541_();
                // A target at the blast centre has no direction of its own, so it is pushed along
                // +x.
                if (toTarget.m_82556_() < 0.001) {
                    toTarget = new Vec3(1, 0, 0);
                }

                // Strength falls from 2.5 at the centre to 0 at distance 8. Example: at distance 4
                // the horizontal factor is 1.25 and the upward push is 0.8 + 0.375 = 1.175. Beyond 8,
                // where the box's corners reach, it stays 0.
                double knockbackStrength = 2.5 * Math.max(0.0, 1.0 - dist / explosionRadius);
                target.m_20334_(
                        toTarget.f_82479_ * knockbackStrength,
                        0.8 + knockbackStrength * 0.3,
                        toTarget.f_82481_ * knockbackStrength
                );
                target.f_19864_ = true;

                // Particules de hit
                level.m_8767_(ParticleTypes.f_123746_,
                        target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 5, 0.3, 0.3, 0.3, 0.05);
            }
        }

        // Effet appliqué au joueur après l'explosion
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20, 0, false, false, false));
    }
}
