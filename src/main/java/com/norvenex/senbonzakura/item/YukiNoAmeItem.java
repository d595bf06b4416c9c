/*
 * Runs a short charge-then-dash sword attack whose per-player charge and cooldown state live in
 * static maps keyed by player UUID and shared by all instances. m_7203_ starts a charge unless the
 * cooldown is still running. m_5929_ counts up, spawns a particle every third call, and calls
 * m_21253_ on the player once the count reaches 10. m_5922_ or m_5551_ then clears the state and,
 * for a full charge, records the cooldown and runs performDash. performDash moves the player up to
 * 12 steps along the look vector, hits living entities along the path measured from the start, and
 * finishes with performSweepAttack around the new position.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Yuki no Ame - Short range dash
 * RMB: Hold 0.5s to charge, release to dash 12 blocks forward in a straight line.
 * Enemies in path take 4 + half attack damage and get knocked back.
 * 5s recast cooldown.
 */
public class YukiNoAmeItem extends SwordItem {

    /**
     * Per-player charge count, set to zero when a charge starts and again when it ends.
     */
    private static final Map<UUID, Integer> chargeTicks = new HashMap<>();
    /**
     * Only a true entry lets m_5929_ count, so stray calls after a release, or with no start, do
     * nothing.
     */
    private static final Map<UUID, Boolean> isCharging = new HashMap<>();
    /**
     * Per player, the m_46467_() value at the last dash; no entry means no cooldown applies.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();

    /**
     * A full charge takes ten calls of m_5929_; the call that brings the count to 10 triggers
     * m_21253_.
     */
    private static final int CHARGE_TIME = 10; // 0.5 seconds
    /**
     * After a dash at 500, new charges are refused until m_46467_() reaches 600.
     */
    private static final long COOLDOWN_TIME = 100; // 5 seconds

    public YukiNoAmeItem(Item.Properties properties) {
        super(Tiers.NETHERITE, 5, -2.4f, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Map updates happen only when f_46443_ is false, the branch in which the other handlers
        // cast the level to ServerLevel.
        if (!level.f_46443_) {
            UUID uuid = player.m_20148_();
            Long lastUse = cooldowns.get(uuid);
            // While the cooldown runs, this returns through m_19100_ before m_6672_ is reached, so
            // no hold starts.
            if (lastUse != null && player.m_9236_().m_46467_() - lastUse < COOLDOWN_TIME) {
                return InteractionResultHolder.m_19100_(stack);
            }

            isCharging.put(uuid, true);
            chargeTicks.put(uuid, 0);
        }

        // This sits outside the f_46443_ check, so it runs whether or not the state above was set.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (livingEntity instanceof Player player) {
            if (level.f_46443_) return;

            UUID uuid = player.m_20148_();
            if (!Boolean.TRUE.equals(isCharging.get(uuid))) return;

            // A missing count starts from 0, so the first counted call yields 1.
            int charge = chargeTicks.getOrDefault(uuid, 0) + 1;
            chargeTicks.put(uuid, charge);

            // Charging particles
            if (charge % 3 == 0) {
                // This runs only on counts 3, 6 and 9, before the release at 10, and places one
                // particle within half a block of a point one block above the player.
                ServerLevel serverLevel = (ServerLevel) level;
                Vec3 pos = player.m_20182_().m_82520_(0, 1, 0);
                serverLevel.m_8767_(ParticleTypes.f_276452_,
                        pos.f_82479_ + (Math.random() - 0.5),
                        pos.f_82480_ + (Math.random() - 0.5),
                        pos.f_82481_ + (Math.random() - 0.5),
                        1, 0.1, 0.1, 0.1, 0.02);
            }

            // The dash is not done here; it runs from m_5922_ or m_5551_ after the hold ends.
            if (charge >= CHARGE_TIME) {
                player.m_21253_();
            }
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (livingEntity instanceof Player player) {
            if (level.f_46443_) return stack;

            UUID uuid = player.m_20148_();
            // The count is read before it is zeroed, so if both m_5922_ and m_5551_ run for one
            // hold, the second reads 0 and the dash happens only once.
            int charge = chargeTicks.getOrDefault(uuid, 0);
            isCharging.put(uuid, false);
            chargeTicks.put(uuid, 0);

            // A release at 7 steps clears the charge without dashing or starting the cooldown.
            if (charge >= CHARGE_TIME) {
                cooldowns.put(uuid, level.m_46467_());
                performDash(player, (ServerLevel) level);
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
            chargeTicks.put(uuid, 0);

            // Same rule as m_5922_: the cooldown is stamped before the dash runs.
            if (charge >= CHARGE_TIME) {
                cooldowns.put(uuid, level.m_46467_());
                performDash(player, (ServerLevel) level);
            }
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public float m_43299_() {
        return 14.0f;
    }

    /**
     * The look vector and start position are both captured before the teleport, so the path and
     * the knockback are measured from the original spot.
     */
    private void performDash(Player player, ServerLevel level) {
        Vec3 look = player.m_20154_();
        Vec3 start = player.m_20182_();

        // Calculate dash destination (12 blocks forward, or less before the first block in the way)
        int steps = 0;
        // Tests the player's bounding box moved by look times 1, 2, and so on with m_45772_,
        // stopping at the first failure. If offsets 1 to 4 pass and 5 fails, steps is 4. A failure
        // at offset 1 gives 0, so the player stays put, yet the path and sweep hits still run.
        while (steps < 12 && level.m_45772_(player.m_20191_().m_82383_(look.m_82490_(steps + 1)))) {
            steps++;
        }
        // Uses the same scaling as the tested offsets, so for steps above zero the player lands
        // where the last passing box was tested.
        Vec3 end = start.m_82520_(look.f_82479_ * steps, look.f_82480_ * steps, look.f_82481_ * steps);

        // Play dash sound
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, 1.0f);

        // Teleport player to end position
        player.m_6021_(end.f_82479_, end.f_82480_, end.f_82481_);
        player.f_19789_ = 0;

        // Check for entities in the dash path and hit them
        for (int i = 0; i <= steps; i++) {
            // This samples steps + 1 points, 0 to steps of look from the start, not from the moved
            // player. Boxes are 3 wide and 1 apart, so one entity can fall in up to three boxes
            // and is processed once for each.
            Vec3 pathPoint = start.m_82520_(look.f_82479_ * i, look.f_82480_ * i, look.f_82481_ * i);
            AABB pathBox = new AABB(pathPoint.f_82479_ - 1.5, pathPoint.f_82480_ - 1, pathPoint.f_82481_ - 1.5,
                    pathPoint.f_82479_ + 1.5, pathPoint.f_82480_ + 2, pathPoint.f_82481_ + 1.5);

            List<Entity> entities = level.m_6249_(player, pathBox,
                    e -> e instanceof LivingEntity && e != player);

            for (Entity entity : entities) {
                if (entity instanceof LivingEntity living) {
                    // Knock back away from the dash start
                    Vec3 knockDir = entity.m_20182_().m_82546_(start).m_82541_();
                    // A target standing on the start point gives a near-zero direction, so look is
                    // used instead and the target is still pushed along the dash.
                    if (knockDir.m_82556_() < 0.001) {
                        knockDir = look;
                    }
                    entity.m_20334_(knockDir.f_82479_ * 1.5, 0.5, knockDir.f_82481_ * 1.5);
                    entity.f_19864_ = true;

                    // 4 base damage + half attack damage
                    float damage = 4.0f + (float) player.m_21133_(Attributes.f_22281_) * 0.5f;
                    living.m_6469_(level.m_269111_().m_269075_(player), damage);

                    // Slow and weaken
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1));
                }
            }

            // Particle trail along the dash
            level.m_8767_(ParticleTypes.f_276452_, pathPoint.f_82479_, pathPoint.f_82480_ + 1, pathPoint.f_82481_,
                    1, 0.1, 0.1, 0.1, 0.02);
        }

        // Performs the sweep attack on entities near the destination
        performSweepAttack(player, level);
    }

    /**
     * After the dash, sweep attack for a broader hit at the destination
     */
    private void performSweepAttack(Player player, ServerLevel level) {
        // Reads the position after the teleport in performDash, so the sweep is centred on the
        // dash end.
        Vec3 pos = player.m_20182_();
        Vec3 look = player.m_20154_();

        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, 1.0f);

        level.m_8767_(ParticleTypes.f_276452_,
                pos.f_82479_ + look.f_82479_ * 2, pos.f_82480_ + 1, pos.f_82481_ + look.f_82481_ * 2,
                5, 2.0, 0.5, 2.0, 0.1);

        // The box is 8 blocks across in x and z and runs from 1 below to 3 above the player's
        // position.
        AABB hitBox = new AABB(pos.f_82479_ - 4, pos.f_82480_ - 1, pos.f_82481_ - 4,
                pos.f_82479_ + 4, pos.f_82480_ + 3, pos.f_82481_ + 4);
        List<Entity> entities = level.m_6249_(player, hitBox,
                e -> e instanceof LivingEntity && e != player);

        for (Entity entity : entities) {
            if (entity instanceof LivingEntity living) {
                Vec3 direction = entity.m_20182_().m_82546_(pos).m_82541_();
                // Targets are kept only when the dot product exceeds -0.1, which takes those in
                // front of or beside the look direction and skips those clearly behind.
                double dot = look.m_82526_(direction);
                if (dot > -0.1) {
                    Vec3 knockDir = direction.m_82490_(0.8);
                    entity.m_20334_(knockDir.f_82479_, 0.3, knockDir.f_82481_);
                    entity.f_19864_ = true;

                    // This is the full attribute value, so with 10 the sweep adds 10 on top of the
                    // 9 taken from each path box.
                    float damage = (float) player.m_21133_(Attributes.f_22281_);
                    // It lands in full, past the hurt immunity the path hits started
                    living.f_19802_ = 0;
                    living.m_6469_(level.m_269111_().m_269075_(player), damage);

                    level.m_8767_(ParticleTypes.f_276452_,
                            entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                            3, 0.2, 0.2, 0.2, 0.1);
                }
            }
        }
    }
}
