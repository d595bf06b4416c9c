package com.norvenex.senbonzakura.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.norvenex.senbonzakura.SenbonzakuraMod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import standin.Launcher;

class WeaponsTest {

    /**
     * JUnit 5 makes a new test instance for each test method, so each test starts with its own
     * empty level; the tests reassign it mid-way for further scenarios.
     */
    private ServerLevel level = new ServerLevel(Level.OVERWORLD);

    @BeforeAll
    static void load() {
        // Runs once before any test, ahead of any `weapon.get()` on the registry objects; JUnit
        // needs it static.
        Launcher.loadMod();
    }

    // A player at (0, 64, 0) facing +x, holding the weapon
    private Player player(RegistryObject<Item> weapon, double attackDamage) {
        Player player = new Player(level);
        player.m_6034_(0, 64, 0);
        // Yaw -90 with pitch 0 gives the look vector (sin 90°, 0, cos 90°) = (1, 0, 0) in the stub
        // Entity, so forward is +x.
        player.setYRot(-90);
        player.setAttributeValue(Attributes.f_22281_, attackDamage);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(weapon.get()));
        // Without this the player is not in the level's entity list, so area searches through the
        // level would not see it.
        level.m_7967_(player);
        return player;
    }

    private <T extends LivingEntity> T place(T mob, double x, double y, double z) {
        mob.m_6034_(x, y, z);
        // A high health keeps every mob alive. At the default 20, a 30 hit would kill, and a dead
        // entity refuses all later hits, which would hide the second hit the tests count.
        mob.setHealth(1000);
        level.m_7967_(mob);
        return mob;
    }

    private Zombie zombie(double x, double y, double z) {
        return place(new Zombie(new EntityType<>("zombie"), level), x, y, z);
    }

    // A wall two blocks high at x = 6 stops the weapon's dash before it, and the path ends there
    private void assertDashStopsAtAWall(RegistryObject<Item> weapon) {
        // A fresh level, so the calling test's zombies are out of the way.
        level = new ServerLevel(Level.OVERWORLD);
        Player player = player(weapon, 10);
        // The two blocks cover y 64 to 66, so they cover the player's box, which runs from y 64 to
        // 65.8.
        level.addSolidBlock(new BlockPos(6, 64, 0));
        level.addSolidBlock(new BlockPos(6, 65, 0));
        // This zombie lies past the wall, so it must stay unhit if the path really ends there.
        Zombie behind = zombie(10, 64, 0);
        use(player);
        assertNear(new Vec3(5, 64, 0), player.m_20182_());
        assertEquals(List.of(), hits(behind));
    }

    private InteractionResult rightClick(Player player) {
        return player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).getResult();
    }

    // Ticks the player while it uses the item, at most max ticks, the game time advancing
    private int tick(Player player, int max) {
        int ticks = 0;
        // Stops when the use ends or after max ticks, and returns the ticks actually run. Only the
        // player is ticked; other entities, such as bolts, do not tick unless the level is ticked.
        while (player.m_6117_() && ticks < max) {
            // The game time moves before each player tick, so the item sees a new time on every
            // tick and the cooldown checks can read it.
            level.setGameTime(level.m_46467_() + 1);
            player.tick();
            ticks++;
        }
        return ticks;
    }

    // Right-clicks, then ticks until the use ends by itself; returns the ticks it took
    private int use(Player player) {
        assertEquals(InteractionResult.CONSUME, rightClick(player));
        // The cap of 1000 keeps a use that never ends from looping forever; the next assert proves
        // the use ended by itself.
        int ticks = tick(player, 1000);
        assertFalse(player.m_6117_());
        return ticks;
    }

    private static List<Float> hits(LivingEntity mob) {
        // These are the landed amounts, after any reduction from hurt immunity.
        return mob.hits().stream().map(LivingEntity.Hit::amount).toList();
    }

    private static void assertNear(Vec3 expected, Vec3 actual) {
        // m_82557_ is a squared distance, since the stub Entity takes its square root, so the
        // bound means within 0.001 blocks.
        assertTrue(actual.m_82557_(expected) < 1.0E-6, () -> expected + " != " + actual);
    }

    @Test
    void senbonzakuraDashesTwelveBlocksHittingThePathThenSweeps() {
        Player player = player(SenbonzakuraMod.SENBONZAKURA, 10);
        // A fall distance is set so the test can check that the dash resets it to 0.
        player.f_19789_ = 5;
        Zombie onPath = zombie(5, 64, 0);
        Zombie atEnd = zombie(13, 64, 0);
        assertEquals(10, use(player));
        assertNear(new Vec3(12, 64, 0), player.m_20182_());
        assertEquals(0, player.f_19789_);
        assertEquals(List.of(8f), hits(onPath));
        assertNear(new Vec3(1.5, 0.5, 0), onPath.motion());
        // The zombie at 13 is one block past the dash's end at 12, and it is struck twice: 8 along
        // the path, then 10.
        assertEquals(List.of(8f, 10f), hits(atEnd));
        assertDashStopsAtAWall(SenbonzakuraMod.SENBONZAKURA);
    }

    @Test
    void crescentBladeSlashesAllAroundAndTwiceAsHardWhenDualWielded() {
        Player player = player(SenbonzakuraMod.CRESCENT_BLADE, 10);
        Zombie front = zombie(3, 64, 0);
        Zombie behind = zombie(-3, 64, 0);
        // Hit at 3 blocks on either side but not at 6, so the slash reaches somewhere between
        // those distances all around.
        Zombie outside = zombie(6, 64, 0);
        assertEquals(10, use(player));
        assertEquals(List.of(15f), hits(front));
        assertEquals(List.of(15f), hits(behind));
        assertEquals(List.of(), hits(outside));
        // The knockback points away from the player: 1.8 along x, negative for the zombie behind,
        // and 0.6 up.
        assertNear(new Vec3(1.8, 0.6, 0), front.motion());
        assertNear(new Vec3(-1.8, 0.6, 0), behind.motion());

        level = new ServerLevel(Level.OVERWORLD);
        Player dual = player(SenbonzakuraMod.CRESCENT_BLADE, 10);
        dual.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(SenbonzakuraMod.CRESCENT_BLADE.get()));
        Zombie near = zombie(2, 64, 2);
        use(dual);
        // With a second blade in the off hand, each hit doubles from 15 to 30 and lands twice,
        // here on a zombie √8 ≈ 2.83 blocks away.
        assertEquals(List.of(30f, 30f), hits(near));
    }

    @Test
    void cryptBladeHoldsThePlayerThenExplodesWithFallOff() {
        Player player = player(SenbonzakuraMod.CRYPT_BLADE, 1);
        Zombie near = zombie(4, 64, 0);
        Zombie corner = zombie(8, 64, 8);
        assertEquals(InteractionResult.CONSUME, rightClick(player));
        // Both effects are on the player right after the click, before any tick.
        assertTrue(player.effects().keySet().containsAll(Set.of(MobEffects.f_19606_, MobEffects.f_19597_)));
        tick(player, 5);
        player.m_6034_(3, 64, 0);
        tick(player, 1);
        // The player was moved to x 3, and one tick puts it back at the origin, so it is held in
        // place.
        assertNear(new Vec3(0, 64, 0), player.m_20182_());
        // 5 + 1 + 14 = 20 ticks, the crypt blade's charge time in the last test.
        assertEquals(14, tick(player, 1000));

        // With an attack damage of 1, the zombie 4 blocks away takes 1.5, and the one √128 ≈ 11.3
        // blocks away takes 1.0.
        assertEquals(List.of(1.5f), hits(near));
        assertEquals(List.of(1.0f), hits(corner));
        assertNear(new Vec3(1.25, 1.175, 0), near.motion());
        assertEquals(Set.of(MobEffects.f_19606_, MobEffects.f_19604_), player.effects().keySet());
    }

    @Test
    void sawBladeAxeMinesWoodFast() {
        Item axe = SenbonzakuraMod.SAW_BLADE_AXE.get();
        ItemStack stack = new ItemStack(axe);
        BlockState planks = new BlockState(new Block("minecraft:oak_planks", BlockTags.f_13090_));
        BlockState logs = new BlockState(new Block("minecraft:birch_log", BlockTags.f_13106_));
        // Both wood tags give 8. The next two blocks carry no tag and still get 8, another
        // axe-mineable block gets 6, and anything else gets 1.
        assertEquals(8.0f, axe.m_8102_(stack, planks));
        assertEquals(8.0f, axe.m_8102_(stack, logs));
        assertEquals(8.0f, axe.m_8102_(stack, new BlockState(new Block("minecraft:mossy_log"))));
        assertEquals(8.0f, axe.m_8102_(stack, new BlockState(new Block("minecraft:stripped_oak_wood"))));
        assertEquals(6.0f, axe.m_8102_(stack,
                new BlockState(new Block("minecraft:pumpkin", BlockTags.MINEABLE_WITH_AXE))));
        assertEquals(1.0f, axe.m_8102_(stack, new BlockState(new Block("minecraft:stone"))));
        assertTrue(axe.m_8096_(planks));
    }

    @Test
    void riteOfCommandmentsStrikesEveryNonCreeperTwiceWhenFew() {
        Player player = player(SenbonzakuraMod.RITE_OF_COMMANDMENTS, 10);
        // These three zombies lie about 7.1, 9.8 and 12.7 blocks from the player, and all of them
        // are struck.
        List<Zombie> few = List.of(zombie(5, 64, 5), zombie(-9, 60, 0), zombie(0, 73, -9));
        Creeper creeper = place(new Creeper(new EntityType<>("creeper"), level), 3, 64, 0);
        assertEquals(10, use(player));
        for (Zombie zombie : few) {
            assertEquals(List.of(5f), hits(zombie));
            // Each zombie lists one hit of 5 even with two bolts on it, because the stub's m_6469_
            // refuses and does not list an equal second hit during hurt immunity.
            assertEquals(level.m_269111_().m_269548_(), zombie.hits().get(0).source());
        }
        assertEquals(List.of(), hits(creeper));
        List<Vec3> bolts = level.entities().stream()
                .filter(LightningBolt.class::isInstance).map(bolt -> bolt.m_20182_()).toList();
        assertEquals(6, bolts.size());
        // Exactly two bolts sit on the first zombie's position: with three targets, each is struck
        // twice.
        assertEquals(2, bolts.stream().filter(bolt -> bolt.m_82557_(few.get(0).m_20182_()) == 0).count());

        level = new ServerLevel(Level.OVERWORLD);
        Player again = player(SenbonzakuraMod.RITE_OF_COMMANDMENTS, 10);
        for (int i = 0; i < 4; i++) zombie(i, 64, 2);
        Creeper beside = place(new Creeper(new EntityType<>("creeper"), level), 1, 64, 4);
        use(again);
        // With four targets each gets one bolt, not two.
        assertEquals(4, level.entities().stream().filter(LightningBolt.class::isInstance).count());
        // The bolts strike on the next tick and spare the user and the creeper beside the targets
        level.tick();
        // The stub bolt hurts every living entity within 3 blocks to the side of it. That reaches
        // the player at the origin and the creeper at (1, 64, 4), so these empty lists show that
        // these bolts hurt neither.
        assertEquals(List.of(), hits(again));
        assertEquals(List.of(), hits(beside));
    }

    @Test
    void pyrerizerLeapsAndBurnsTheLandingPoint() {
        Player player = player(SenbonzakuraMod.PYRERIZER, 10);
        Zombie landing = zombie(10, 65, 0);
        Zombie far = zombie(20, 64, 0);
        assertEquals(10, use(player));
        // The leap takes the player from (0, 64, 0) to (8, 66, 0); the zombie 2.2 blocks from
        // there is hit and set burning, and the one at 20 is not.
        assertNear(new Vec3(8, 66, 0), player.m_20182_());
        assertEquals(List.of(13f), hits(landing));
        assertEquals(100, landing.fireTicks());
        assertEquals(0.8, landing.motion().f_82480_, 1.0E-9);
        assertEquals(List.of(), hits(far));

        // Looking down at the ground, the leap stays out of it
        level = new ServerLevel(Level.OVERWORLD);
        Player down = player(SenbonzakuraMod.PYRERIZER, 10);
        // Pitch 90 makes the look vector (0, -1, 0), straight into the blocks from y 56 to 63.
        down.m_146926_(90);
        for (int y = 56; y < 64; y++) level.addSolidBlock(new BlockPos(0, y, 0));
        use(down);
        assertNear(new Vec3(0, 64, 0), down.m_20182_());
    }

    @Test
    void yukiNoAmeDashesSlowingAndWeakeningThePath() {
        Player player = player(SenbonzakuraMod.YUKI_NO_AME, 10);
        Zombie onPath = zombie(5, 64, 0);
        Zombie atEnd = zombie(13, 64, 0);
        assertEquals(10, use(player));
        assertNear(new Vec3(12, 64, 0), player.m_20182_());
        assertEquals(List.of(9f), hits(onPath));
        for (MobEffect effect : List.of(MobEffects.f_19597_, MobEffects.f_19613_)) {
            MobEffectInstance instance = onPath.effects().get(effect);
            // Both effects last 60 ticks at amplifier 1.
            assertEquals(60, instance.getDuration());
            assertEquals(1, instance.getAmplifier());
        }
        assertEquals(List.of(9f, 10f), hits(atEnd));
        assertDashStopsAtAWall(SenbonzakuraMod.YUKI_NO_AME);
    }

    @Test
    void theFinaleChargesInvulnerableThenStrikesEverythingAround() {
        Player player = player(SenbonzakuraMod.THE_FINALE, 10);
        // The zombie inside is farther in a straight line (√89 ≈ 9.43) than the one outside (9),
        // so the area is not a radius around the player. The inside zombie is within 7 on each
        // horizontal axis, while the outside one is 9 along x.
        Zombie inside = zombie(-6, 62, 7);
        Zombie outside = zombie(9, 64, 0);
        assertEquals(InteractionResult.CONSUME, rightClick(player));
        tick(player, 29);
        // While charging, the second of two equal hits one tick apart is refused
        DamageSource hit = level.m_269111_().m_269075_(new Player(level));
        player.m_6469_(hit, 4);
        // In the stub, the first hit sets 20 hurt ticks, and this tick brings them to 19, above
        // 10, so the equal 4 that follows is refused.
        tick(player, 1);
        player.m_6469_(hit, 4);
        assertEquals(List.of(4f), hits(player));
        // 29 + 1 + 30 = 60 ticks, the finale's charge time.
        assertEquals(30, tick(player, 1000));

        assertEquals(List.of(50f), hits(inside));
        assertEquals(1.0, inside.motion().f_82480_, 1.0E-9);
        assertEquals(Set.of(MobEffects.f_19615_, MobEffects.f_19597_, MobEffects.f_19613_, MobEffects.f_19599_,
                MobEffects.f_19610_), inside.effects().keySet());
        assertEquals(List.of(), hits(outside));
        assertEquals(Set.of(MobEffects.f_19596_, MobEffects.f_19603_, MobEffects.f_19605_, MobEffects.f_19606_,
                MobEffects.f_19600_), player.effects().keySet());
    }

    @Test
    void chargedWeaponsFireOnlyOnAFullChargeAndThenCoolDown() {
        // A charge time and a cooldown, both in ticks, for each charged weapon.
        record Rule(RegistryObject<Item> weapon, int chargeTime, long cooldown) {
        }
        for (Rule rule : List.of(new Rule(SenbonzakuraMod.SENBONZAKURA, 10, 100),
                new Rule(SenbonzakuraMod.CRESCENT_BLADE, 10, 140), new Rule(SenbonzakuraMod.CRYPT_BLADE, 20, 300),
                new Rule(SenbonzakuraMod.RITE_OF_COMMANDMENTS, 10, 240), new Rule(SenbonzakuraMod.PYRERIZER, 10, 140),
                new Rule(SenbonzakuraMod.YUKI_NO_AME, 10, 100), new Rule(SenbonzakuraMod.THE_FINALE, 60, 600))) {
            // A new level starts its game time at 0 and holds no entities from the weapon before.
            level = new ServerLevel(Level.OVERWORLD);
            Player player = player(rule.weapon(), 10);
            Zombie zombie = zombie(3, 64, 0);
            // The weapon's id is the message of each assert, so a failure names the weapon.
            String name = rule.weapon().getId().toString();

            assertEquals(InteractionResult.CONSUME, rightClick(player), name);
            tick(player, rule.chargeTime() - 1);
            // Released one tick short: the weapon must fire nothing, and the right-click inside
            // use() still succeeds, so a partial charge starts no cooldown.
            player.m_21253_();
            assertEquals(List.of(), hits(zombie), name);

            assertEquals(rule.chargeTime(), use(player), name);
            assertFalse(zombie.hits().isEmpty(), name);
            // For the Senbonzakura, the short charge ends at time 9 and the full use at 19. So it
            // fails at 118 and succeeds again at 119.
            long fired = level.m_46467_();
            level.setGameTime(fired + rule.cooldown() - 1);
            assertEquals(InteractionResult.FAIL, rightClick(player), name);
            level.setGameTime(fired + rule.cooldown());
            assertEquals(InteractionResult.CONSUME, rightClick(player), name);
        }
    }
}
