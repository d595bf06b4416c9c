/*
 * Implements a diamond-tier SwordItem whose held use charges a ring-shaped slash. Charge state
 * lives in static maps keyed by player UUID and shared by every instance. m_7203_ checks a
 * 140-tick cooldown and arms a charge. Each m_5929_ call adds one count, emits an orbiting
 * particle, and from 10 counts on calls m_21253_. m_5922_ and m_5551_ both clear the charge; with
 * at least 10 counts they stamp the cooldown and run performSlash. performSlash damages and pushes
 * every other LivingEntity in a box around the player, in two passes with doubled damage when both
 * hands hold this item.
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

public class CrescentBladeItem extends SwordItem {

    public CrescentBladeItem(Item.Properties properties) {
        super(Tiers.DIAMOND, 3, -2.4f, properties);
    }

    /**
     * The maps are static and keyed by UUID, so state belongs to the player rather than the stack
     * and is shared by all CrescentBladeItem instances; this class only overwrites entries and
     * never removes them.
     */
    private static final Map<UUID, Integer> chargeTicks = new HashMap<>();
    private static final Map<UUID, Boolean> isCharging = new HashMap<>();
    private static final Map<UUID, Long> cooldowns = new HashMap<>();

    /**
     * CHARGE_TIME is compared with the number of m_5929_ calls counted in chargeTicks, while
     * COOLDOWN_TIME is compared with a difference of two m_46467_ readings.
     */
    private static final int CHARGE_TIME = 10; // 0,5 secondes
    private static final long COOLDOWN_TIME = 140L; // 7 secondes

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Map updates happen only when f_46443_ is false, the same case in which the other methods
        // cast level to ServerLevel.
        if (!level.f_46443_) {
            UUID id = player.m_20148_();

            Long lastUse = cooldowns.get(id);
            // A player with no cooldown entry always passes; otherwise, for lastUse 1000 a reading
            // of 1139 gives 139 < 140 and is refused, while 1140 is allowed.
            if (lastUse != null && level.m_46467_() - lastUse < COOLDOWN_TIME) {
                // Returning here skips m_6672_, so a refused use starts no charge on this side.
                return InteractionResultHolder.m_19100_(stack);
            }

            isCharging.put(id, true);
            // Re-arming zeroes any count left from an earlier charge.
            chargeTicks.put(id, 0);
        }

        // This runs whether or not f_46443_ is set, so the charge begins even where no map entry
        // was written.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        if (!(entity instanceof Player player)) return;
        if (level.f_46443_) return;

        UUID id = player.m_20148_();
        // Only a charge armed by m_7203_ advances; a false or missing flag leaves the count alone.
        if (!Boolean.TRUE.equals(isCharging.get(id))) return;

        // The first counted call yields 1, so the tenth call reaches CHARGE_TIME.
        int ticks = chargeTicks.getOrDefault(id, 0) + 1;
        chargeTicks.put(id, ticks);

        // Every third count places one particle on a circle of radius 1.5 one unit above the
        // player's position; the angle advances 0.9 radians per emission, e.g. ticks 3 gives angle
        // 0.9 and ticks 6 gives 1.8.
        if (ticks % 3 == 0) {
            ServerLevel serverLevel = (ServerLevel) level;
            Vec3 pos = player.m_20182_().m_82520_(0, 1, 0);

            // Particule qui tourne autour du joueur
            double angle = ticks * 0.3;
            double radius = 1.5;
            double px = pos.f_82479_ + Math.cos(angle) * radius;
            double pz = pos.f_82481_ + Math.sin(angle) * radius;

            serverLevel.m_8767_(ParticleTypes.f_123796_,
                    px, pos.f_82480_, pz, 1, 0, 0.1, 0, 0.02);
        }

        // The call is repeated on every counted call at or past 10, not only at exactly 10.
        if (ticks >= CHARGE_TIME) {
            player.m_21253_();
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!(entity instanceof Player player)) return stack;
        if (level.f_46443_) return stack;

        UUID id = player.m_20148_();
        // Read before the two puts below, which zero the count that decides the slash.
        int ticks = chargeTicks.getOrDefault(id, 0);

        isCharging.put(id, false);
        chargeTicks.put(id, 0);

        // A release below 10 counts leaves the cooldown untouched, so an unfinished charge can be
        // retried at once.
        if (ticks >= CHARGE_TIME) {
            cooldowns.put(id, level.m_46467_());
            performSlash(player, (ServerLevel) level);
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

        if (ticks >= CHARGE_TIME) {
            cooldowns.put(id, level.m_46467_());
            performSlash(player, (ServerLevel) level);
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    // Slash 360° autour du joueur
    private void performSlash(Player player, ServerLevel level) {
        Vec3 pos = player.m_20182_();
        float baseDamage = (float) player.m_21133_(Attributes.f_22281_);
        float damage = baseDamage * 1.5f;

        // Double swing si même arme dans l'autre main
        boolean dualWield = isDualWielding(player);
        int slashCount = dualWield ? 2 : 1;
        if (dualWield) {
            damage *= 2.0f;
        }

        for (int slash = 0; slash < slashCount; slash++) {
            if (slash == 1) {
                // The second pass moves its origin 0.5 along the m_20154_ vector, and the sound,
                // particles, box and push directions of that pass all use the shifted point.
                pos = pos.m_82549_(player.m_20154_().m_82490_(0.5));
            }

            double radius = 4.0;

            // With radius 4 the box is 8 wide on x and z and spans from 1 below to 3 above the
            // pass origin.
            AABB aabb = new AABB(
                    pos.f_82479_ - radius, pos.f_82480_ - 1.0, pos.f_82481_ - radius,
                    pos.f_82479_ + radius, pos.f_82480_ + 3.0, pos.f_82481_ + radius
            );

            // Targets are queried again in each pass, so the second pass uses the shifted box.
            List<Entity> entities = level.m_6249_(player, aabb,
                    e -> e instanceof LivingEntity && e != player);

            // Son
            level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    SoundEvents.f_12317_, SoundSource.PLAYERS, 1f, 0.8f + slash * 0.2f);

            // Particules slash 360° (cercle complet)
            for (int i = 0; i < 36; i++) {
                // 36 points 10 degrees apart form a full circle of radius 2.8; the second pass is
                // rotated by 5 degrees so its points fall between the first pass's points.
                double angle = Math.toRadians(i * 10 + slash * 5);
                double px = pos.f_82479_ + Math.cos(angle) * radius * 0.7;
                double pz = pos.f_82481_ + Math.sin(angle) * radius * 0.7;
                level.m_8767_(ParticleTypes.f_123766_, px, pos.f_82480_ + 1, pz, 1, 0, 0, 0, 0.1);
                level.m_8767_(ParticleTypes.f_123796_, px, pos.f_82480_ + 0.5, pz, 1, 0, 0.2, 0, 0.05);
            }

            for (Entity target : entities) {
                if (target instanceof LivingEntity living) {
                    Vec3 toTarget = target.m_20182_().m_82546_(pos).m_82541_();
                    // When target and origin nearly coincide, the direction falls back to +x so
                    // the push below still has a horizontal heading.
                    if (toTarget.m_82556_() < 0.001) {
                        toTarget = new Vec3(1, 0, 0);
                    }

                    // The horizontal push is 1.8 along the direction, and the upward value is a
                    // fixed 0.6 regardless of distance.
                    target.m_20334_(
                            toTarget.f_82479_ * 1.8,
                            0.6,
                            toTarget.f_82481_ * 1.8
                    );
                    target.f_19864_ = true;

                    // The second slash lands in full, past the hurt immunity the first one started
                    if (slash == 1) living.f_19802_ = 0;
                    living.m_6469_(level.m_269111_().m_269075_(player), damage);

                    level.m_8767_(ParticleTypes.f_123798_,
                            target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 3, 0.2, 0.2, 0.2, 0.1);
                }
            }
        }

        // Effet bonus si dual wield
        if (dualWield) {
            // In the dual case the end burst uses pos after the second pass shifted it.
            level.m_8767_(ParticleTypes.f_123813_,
                    pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 1, 0, 0, 0, 0);
        }
    }

    /**
     * True only when the items in both hands, read via m_21205_ and m_21206_, are
     * CrescentBladeItem instances; one blade plus anything else is false.
     */
    public static boolean isDualWielding(Player player) {
        return player.m_21205_().m_41720_() instanceof CrescentBladeItem
                && player.m_21206_().m_41720_() instanceof CrescentBladeItem;
    }

    public float m_43299_() {
        return 10f;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target,
                           LivingEntity attacker) {
        if (attacker instanceof Player player && isDualWielding(player)) {
        }
        return super.m_7579_(stack, target, attacker);
    }
}
