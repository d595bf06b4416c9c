/*
 * Posts Forge events and ticks players against fresh levels, then checks what the mod's handlers
 * leave in them. It covers particle types from a held weapon on server player ticks, item drops
 * from mob deaths and block breaks, and the client-side count while senbonzakura is used. Each
 * helper builds one level per scenario, acts on it, and reads back either the level's recorded
 * particles or its ItemEntity objects through found(). The mod is loaded once for the class, and
 * the shared random is reseeded before each test so the drop bounds see a fixed sequence of rolls.
 */
package com.norvenex.senbonzakura;

import static com.norvenex.senbonzakura.SenbonzakuraMod.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.RegistryObject;
import standin.Launcher;

class HandlersTest {

    @BeforeAll
    static void load() {
        Launcher.loadMod();
    }

    @BeforeEach
    void seed() {
        // With seed 1 every test sees the same rolls whichever tests ran before it, so each drop
        // count below is fixed for a given handler.
        SenbonzakuraMod.random.setSeed(1);
    }

    private static ServerLevel overworld() {
        return new ServerLevel(Level.OVERWORLD);
    }

    private static Player holding(Level level, RegistryObject<Item> item) {
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
        return player;
    }

    // The particle types sent while a player holding the item ticks 30 times
    private static Set<ParticleOptions> particles(Level level, RegistryObject<Item> item) {
        Player player = holding(level, item);
        for (int i = 0; i < 30; i++) player.tick();
        // Only distinct types are kept, not counts, positions or order, so the asserts say which
        // types appear, not how often.
        return level.particles().stream().map(Level.Particle::type).collect(Collectors.toSet());
    }

    // The items dropped into the level, counted
    private static Map<Item, Long> found(Level level) {
        // Counts ItemEntity objects, not stack sizes, so one entity holding several items counts
        // once; entities of other kinds are skipped.
        return level.entities().stream().filter(ItemEntity.class::isInstance)
                .collect(Collectors.groupingBy(e -> ((ItemEntity) e).getItem().m_41720_(), Collectors.counting()));
    }

    private static LivingEntity mob(String id, Level level) {
        // Unknown ids throw; guardian and elder_guardian both build a Guardian and differ only in
        // the EntityType id, so the inky pearl test passes only if the drop rule reads that id.
        return switch (id) {
            case "zombie" -> new Zombie(new EntityType<>(id), level);
            case "drowned" -> new Drowned(new EntityType<>(id), level);
            case "zombified_piglin" -> new ZombifiedPiglin(new EntityType<>(id), level);
            case "skeleton" -> new Skeleton(new EntityType<>(id), level);
            case "wither_skeleton" -> new WitherSkeleton(new EntityType<>(id), level);
            case "creeper" -> new Creeper(new EntityType<>(id), level);
            case "spider" -> new Spider(new EntityType<>(id), level);
            case "enderman" -> new EnderMan(new EntityType<>(id), level);
            case "blaze" -> new Blaze(new EntityType<>(id), level);
            case "ghast" -> new Ghast(new EntityType<>(id), level);
            case "magma_cube" -> new MagmaCube(new EntityType<>(id), level);
            case "guardian", "elder_guardian" -> new Guardian(new EntityType<>(id), level);
            case "ender_dragon" -> new EnderDragon(new EntityType<>(id), level);
            case "wither" -> new WitherBoss(new EntityType<>(id), level);
            default -> throw new IllegalArgumentException(id);
        };
    }

    // What that many mobs of one kind drop when killed, by a lightning bolt or by a player
    private static Map<Item, Long> deaths(ResourceKey<Level> dimension, String id, int count, boolean lightning) {
        // All mobs die into one new level of the given dimension, so found() returns the whole
        // batch's drops; one player is the attacker for every non-lightning kill.
        ServerLevel level = new ServerLevel(dimension);
        Player player = new Player(level);
        for (int i = 0; i < count; i++) {
            // Each mob gets m_6469_ with 1000 and a source from the level's m_269111_():
            // m_269548_() for the lightning case, m_269075_(player) otherwise.
            mob(id, level).m_6469_(lightning ? level.m_269111_().m_269548_()
                    : level.m_269111_().m_269075_(player), 1000);
        }
        return found(level);
    }

    private static long dropped(Map<Item, Long> drops, RegistryObject<Item> item) {
        return drops.getOrDefault(item.get(), 0L);
    }

    @Test
    void heldWeaponPicksItsParticlesAtTheEndOfAServerTick() {
        Function<RegistryObject<Item>, Set<ParticleOptions>> server = item -> particles(overworld(), item);
        assertEquals(Set.of(ParticleTypes.f_276452_), server.apply(SENBONZAKURA));
        assertEquals(Set.of(ParticleTypes.f_276452_), server.apply(YUKI_NO_AME));
        assertEquals(Set.of(ParticleTypes.f_123809_), server.apply(CRESCENT_BLADE));
        assertEquals(Set.of(ParticleTypes.f_123745_, ParticleTypes.f_123762_), server.apply(CRYPT_BLADE));
        assertEquals(Set.of(ParticleTypes.f_123790_), server.apply(RITE_OF_COMMANDMENTS));
        assertEquals(Set.of(ParticleTypes.f_123744_), server.apply(PYRERIZER));
        assertEquals(Set.of(ParticleTypes.f_123813_), server.apply(THE_FINALE));
        assertEquals(Set.of(), server.apply(SAW_BLADE_AXE));
        assertEquals(Set.of(), particles(new Level(Level.OVERWORLD, true), SENBONZAKURA));

        ServerLevel level = overworld();
        Player player = holding(level, SENBONZAKURA);
        // Posting only START-phase player ticks straight on the bus leaves no particles, while
        // player.tick() in particles() does make them, which ties emission to the end of the tick.
        for (int i = 0; i < 30; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        }
        assertEquals(List.of(), level.particles());
    }

    @Test
    void lightningDeathsSometimesDropSkystone() {
        // Bounds 25 < n < 75 over 5000 lightning kills pin the skystone chance near 1 in 100: 50
        // is expected, and a rate of 0.5% or 1.5% would land on an edge and fail.
        long skystones = dropped(deaths(Level.OVERWORLD, "zombie", 5000, true), SKYSTONE);
        assertTrue(skystones > 25 && skystones < 75, "skystones: " + skystones);
        // The same mob killed by the player gives none, so the damage source decides this drop.
        assertEquals(0, dropped(deaths(Level.OVERWORLD, "zombie", 5000, false), SKYSTONE));
    }

    @Test
    void mobsDropByTheirRules() {
        for (String boss : List.of("ender_dragon", "wither")) {
            // 70 < n < 130 over 500 kills pins the crown chance near 20% (100 expected) for both
            // bosses.
            long crowns = dropped(deaths(Level.OVERWORLD, boss, 500, false), ARCHAIC_CROWN);
            assertTrue(crowns > 70 && crowns < 130, boss + " crowns: " + crowns);
        }
        long elder = dropped(deaths(Level.OVERWORLD, "elder_guardian", 3000, false), INKY_PEARL);
        for (String id : List.of("guardian", "drowned")) {
            // The elder must out-drop each small mob by more than four to one; if a small mob
            // drops none, the elder still needs at least one.
            assertTrue(elder > 4 * dropped(deaths(Level.OVERWORLD, id, 3000, false), INKY_PEARL), id);
        }

        Set<Item> netherOnly = Set.of(CINDERING_CORE.get(), DARKENED_RUBBLE.get(),
                SENBONZAKURA.get(), CRYPT_BLADE.get(), CRESCENT_BLADE.get());
        for (String id : List.of("zombie", "drowned", "zombified_piglin", "skeleton", "creeper", "spider",
                "enderman", "blaze", "wither_skeleton", "wither")) {
            Map<Item, Long> drops = deaths(Level.OVERWORLD, id, 20000, false);
            // Every listed mob but blaze, wither_skeleton and wither must drop DEEPWOKEN_RELIC at
            // least once in 20000 kills, and those three never.
            boolean relics = !Set.of("blaze", "wither_skeleton", "wither").contains(id);
            assertEquals(relics, drops.containsKey(DEEPWOKEN_RELIC.get()), id);
            assertTrue(drops.keySet().stream().noneMatch(netherOnly::contains), id);
        }

        for (String id : List.of("blaze", "ghast", "magma_cube", "wither_skeleton", "wither")) {
            // The wither gives CINDERING_CORE under Level.f_46429_ but never in the overworld
            // above, so the dimension, not only the mob, gates it.
            assertTrue(dropped(deaths(Level.f_46429_, id, 10000, false), CINDERING_CORE) > 0, id);
        }
        assertTrue(dropped(deaths(Level.f_46429_, "zombified_piglin", 1000, false), DARKENED_RUBBLE) > 0);
        Map<String, RegistryObject<Item>> weapons = Map.of("enderman", SENBONZAKURA, "zombie", CRYPT_BLADE,
                "zombified_piglin", CRYPT_BLADE, "skeleton", CRESCENT_BLADE, "creeper", CRYPT_BLADE);
        weapons.forEach((id, weapon) -> {
            // Only the three weapon items are kept, so other drops don't count; each mob must drop
            // exactly its own weapon, and the creeper none, though the map pairs it with
            // CRYPT_BLADE.
            Set<Item> dropped = new HashSet<>(deaths(Level.f_46429_, id, 10000, false).keySet());
            dropped.retainAll(Set.of(SENBONZAKURA.get(), CRYPT_BLADE.get(), CRESCENT_BLADE.get()));
            assertEquals(id.equals("creeper") ? Set.of() : Set.of(weapon.get()), dropped, id);
        });
    }

    // Breaks the block that many times; returns what was dropped
    private static Map<Item, Long> breaks(Level level, String block, Player player, int count) {
        BlockState state = new BlockState(new Block(block));
        for (int i = 0; i < count; i++) {
            // Every break uses the same position and state, and found() counts every ItemEntity in
            // the level, including drops from earlier calls on that same level.
            MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, new BlockPos(1, 2, 3), state, player));
        }
        return found(level);
    }

    @Test
    void breakingLogsWithAnAxeAndCherryLeavesCanDropTheirFinds() {
        // These players live in their own levels, and breaks() counts drops only in the level it
        // is given, so drops must land in the event's level.
        Player axe = holding(overworld(), SAW_BLADE_AXE);
        Player sword = holding(overworld(), SENBONZAKURA);
        for (String block : List.of("minecraft:oak_log", "minecraft:stripped_birch_wood")) {
            assertTrue(dropped(breaks(overworld(), block, axe, 10000), ANCIENT_AMBER) > 0, block);
            assertEquals(Map.of(), breaks(overworld(), block, sword, 10000), block);
            assertEquals(Map.of(), breaks(overworld(), block, null, 10000), block);
        }
        for (Player player : new Player[] {sword, null}) {
            // Cherry leaves need no axe and no player: both the sword holder and null must find
            // EXALTED_BLOSSOM within 30000 breaks.
            assertTrue(dropped(breaks(overworld(), "minecraft:cherry_leaves", player, 30000),
                    EXALTED_BLOSSOM) > 0);
        }
        Level client = new Level(Level.OVERWORLD, true);
        // The result is ignored, but the next line's found() counts the whole client level, so
        // these log breaks must drop nothing either.
        breaks(client, "minecraft:oak_log", axe, 10000);
        assertEquals(Map.of(), breaks(client, "minecraft:cherry_leaves", axe, 30000));
    }

    private static void clientTicks(int count) {
        for (int i = 0; i < count; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    @Test
    void clientChargeCountsTicksWhileUsingSenbonzakura() {
        Level client = new Level(Level.OVERWORLD, true);
        LocalPlayer player = new LocalPlayer(client);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SENBONZAKURA.get()));
        // The client tick event carries no player, so the handler gets it from this global field;
        // finally clears it so other tests see null.
        Minecraft.m_91087_().f_91074_ = player;
        try {
            SENBONZAKURA.get().m_7203_(client, player, InteractionHand.MAIN_HAND);
            clientTicks(3);
            assertEquals(0, client.particles().size());
            // One particle every fourth tick: ticks 4, 8, ..., 56 make 14 by tick 59, and tick 60
            // adds the 15th.
            clientTicks(56);
            assertEquals(14, client.particles().size());
            // m_146909_ is still 0 after 59 ticks and changed after the 60th, so tick 60 is when
            // the handler acts on it.
            assertEquals(0f, player.m_146909_());
            clientTicks(1);
            assertEquals(15, client.particles().size());
            assertNotEquals(0f, player.m_146909_());

            // After m_21253_ and one idle tick, the next m_7203_ restarts the count: its first
            // particle comes on the fourth tick after it, the 16th overall.
            player.m_21253_();
            clientTicks(1);
            SENBONZAKURA.get().m_7203_(client, player, InteractionHand.MAIN_HAND);
            clientTicks(3);
            assertEquals(15, client.particles().size());
            clientTicks(1);
            assertEquals(16, client.particles().size());
        } finally {
            Minecraft.m_91087_().f_91074_ = null;
        }
    }
}
