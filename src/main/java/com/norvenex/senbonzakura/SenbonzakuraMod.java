/*
 * Declares all of the mod's items through one DeferredRegister and wires up the event handlers
 * that bring them into play. The constructor binds the register and two lifecycle listeners to the
 * mod event bus. It then registers this instance on the Forge game bus, so its @SubscribeEvent
 * methods receive player ticks, deaths, drops and block breaks. A player tick checks the main-hand
 * item and sends the player to one particle routine. The death, drop and block-break handlers each
 * roll the shared static Random to add rare items at the entity or block position, while common
 * setup queues the DashPacket registration and the creative-tab listener lists all twenty-four
 * items.
 */
package com.norvenex.senbonzakura;

import com.norvenex.senbonzakura.item.CrescentBladeItem;
import com.norvenex.senbonzakura.item.CryptBladeItem;
import com.norvenex.senbonzakura.item.PyrerizerItem;
import com.norvenex.senbonzakura.item.RiteOfCommandmentsItem;
import com.norvenex.senbonzakura.item.SawBladeAxeItem;
import com.norvenex.senbonzakura.item.SenbonzakuraItem;
import com.norvenex.senbonzakura.item.TheFinaleItem;
import com.norvenex.senbonzakura.item.YukiNoAmeItem;
import com.norvenex.senbonzakura.network.DashPacket;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("senbonzakura")
public class SenbonzakuraMod {

    public static final String MOD_ID = "senbonzakura";
    /**
     * One Random shared by every handler and particle routine; each drop test has the form
     * nextInt(n) == 0, which is a 1-in-n chance, so nextInt(300) == 0 succeeds about once per 300
     * tries.
     */
    public static final Random random = new Random();

    /**
     * Holds the item suppliers until the constructor binds it to the mod event bus; the lambdas
     * run only at registration, so get() on these RegistryObjects is usable only after that point,
     * which the handlers below rely on.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS, MOD_ID
    );

    // ── Weapons
    public static final RegistryObject<Item> SENBONZAKURA = ITEMS.register(
            "senbonzakura",
            () -> new SenbonzakuraItem(new Item.Properties().m_41486_())
    );

    public static final RegistryObject<Item> CRESCENT_BLADE = ITEMS.register(
            "crescent_blade",
            () -> new CrescentBladeItem(new Item.Properties().m_41486_())
    );

    public static final RegistryObject<Item> CRYPT_BLADE = ITEMS.register(
            "crypt_blade",
            () -> new CryptBladeItem(new Item.Properties().m_41486_())
    );

    /**
     * Unlike every other weapon here it is built from plain Properties without the m_41486_ call,
     * and onPlayerTick has no particle branch for it.
     */
    public static final RegistryObject<Item> SAW_BLADE_AXE = ITEMS.register(
            "saw_blade_axe",
            () -> new SawBladeAxeItem(new Item.Properties())
    );

    public static final RegistryObject<Item> RITE_OF_COMMANDMENTS = ITEMS.register(
            "rite_of_commandments",
            () -> new RiteOfCommandmentsItem(new Item.Properties().m_41486_())
    );

    public static final RegistryObject<Item> PYRERIZER = ITEMS.register(
            "pyrerizer",
            () -> new PyrerizerItem(new Item.Properties().m_41486_())
    );

    public static final RegistryObject<Item> YUKI_NO_AME = ITEMS.register(
            "yuki_no_ame",
            () -> new YukiNoAmeItem(new Item.Properties().m_41486_())
    );

    public static final RegistryObject<Item> THE_FINALE = ITEMS.register(
            "the_finale",
            () -> new TheFinaleItem(new Item.Properties().m_41486_())
    );

    // ── Drops
    public static final RegistryObject<Item> ARCHAIC_CROWN = ITEMS.register(
            "archaic_crown",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> INKY_PEARL = ITEMS.register(
            "inky_pearl",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> EXALTED_BLOSSOM = ITEMS.register(
            "exalted_blossom",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> ANCIENT_AMBER = ITEMS.register(
            "ancient_amber",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> DEEPWOKEN_RELIC = ITEMS.register(
            "deepwoken_relic",
            () -> new Item(new Item.Properties())
    );

    // ── Materials
    public static final RegistryObject<Item> EXCELLENT_PRINCESS_DIAMOND = ITEMS.register(
            "excellent_princess_diamond",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> SACRED_THREADS = ITEMS.register(
            "sacred_threads",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> CRUDE_JEWEL_STEEL = ITEMS.register(
            "crude_jewel_steel",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> TAMAHAGANE = ITEMS.register(
            "tamahagane",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> SUPREME_ALLOY = ITEMS.register(
            "supreme_alloy",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> CINDERING_CORE = ITEMS.register(
            "cindering_core",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> ULTRA_CONDUCTIVE_MATERIAL = ITEMS.register(
            "ultra_conductive_material",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> SKYSTONE = ITEMS.register(
            "skystone",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> DARKENED_RUBBLE = ITEMS.register(
            "darkened_rubble",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> SINNERS_ASH = ITEMS.register(
            "sinners_ash",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> FROZEN_CORE = ITEMS.register(
            "frozen_core",
            () -> new Item(new Item.Properties())
    );

    public SenbonzakuraMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Must run in the constructor so the register is on the mod bus before item registration
        // fires; if it ran later, every get() on the fields above would have nothing to return.
        ITEMS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
        // Registering the instance, not the class, is what delivers the four non-static
        // @SubscribeEvent handlers; the two listeners above take mod lifecycle events instead.
        MinecraftForge.EVENT_BUS.register(this);
    }

    // Particles
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires once per phase, so stopping on every phase but END keeps each
        // routine to one roll per player per tick instead of two.
        if (event.phase != TickEvent.Phase.END) return;
        // The ServerLevel casts below depend on this guard, because any level that gets past it
        // and is not a ServerLevel would throw ClassCastException.
        if (event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        ItemStack mainHand = player.m_21205_();

        // Only the main hand is checked and the first matching branch wins, so an item in none of
        // these classes, such as the saw blade axe or a material, spawns nothing.
        if (mainHand.m_41720_() instanceof SenbonzakuraItem
                || mainHand.m_41720_() instanceof YukiNoAmeItem) {
            spawnSakuraParticles((ServerLevel) player.m_9236_(), player);
        } else if (mainHand.m_41720_() instanceof CrescentBladeItem) {
            spawnGreenParticles((ServerLevel) player.m_9236_(), player);
        } else if (mainHand.m_41720_() instanceof CryptBladeItem) {
            spawnBlackParticles((ServerLevel) player.m_9236_(), player);
        } else if (mainHand.m_41720_() instanceof RiteOfCommandmentsItem) {
            spawnWhiteParticles((ServerLevel) player.m_9236_(), player);
        } else if (mainHand.m_41720_() instanceof PyrerizerItem) {
            spawnGreyParticles((ServerLevel) player.m_9236_(), player);
        } else if (mainHand.m_41720_() instanceof TheFinaleItem) {
            spawnRedParticles((ServerLevel) player.m_9236_(), player);
        }
    }

    // Skystone
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        DamageSource source = event.getSource();
        // A missing source or a missing name ends the handler quietly instead of failing on the
        // contains call.
        if (source == null) return;
        String sourceName = source.m_19385_();
        if (sourceName == null) return;
        // Any source whose name contains "lightning" qualifies, and the nextInt(100) roll then
        // gives a 1-in-100 chance, e.g. about one skystone per hundred such deaths.
        if (sourceName.contains("lightning") && random.nextInt(100) == 0) {
            Level level = event.getEntity().m_9236_();
            // The stack is spawned straight into the level at the dying entity's coordinates
            // rather than added to a drop list.
            level.m_7967_(new ItemEntity(level,
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(SKYSTONE.get())));
        }
    }

    // Drops
    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        Entity entity = event.getEntity();
        Level level = entity.m_9236_();

        // All dims
        if (entity instanceof EnderDragon || entity instanceof WitherBoss) {
            // 1 in 5, i.e. 20%, for either boss; a WitherBoss killed in the Nether can also roll
            // the cindering core further down, as the checks are independent.
            if (random.nextInt(5) == 0) {
                event.getDrops().add(new ItemEntity(level,
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        new ItemStack(ARCHAIC_CROWN.get())));
            }
        }

        // instanceof also matches subclasses, so elder and normal guardians both enter here and
        // the type string decides the rate.
        if (entity instanceof Guardian) {
            String entityName = EntityType.m_20613_(entity.m_6095_()).toString();
            // A substring test on the string from EntityType.m_20613_ for this entity's type: a
            // match gives 1 in 30, anything else 1 in 300, ten times rarer.
            boolean isElder = entityName.contains("elder");

            if (isElder) {
                if (random.nextInt(30) == 0) {
                    event.getDrops().add(new ItemEntity(level,
                            entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                            new ItemStack(INKY_PEARL.get())));
                }
            } else {
                if (random.nextInt(300) == 0) {
                    event.getDrops().add(new ItemEntity(level,
                            entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                            new ItemStack(INKY_PEARL.get())));
                }
            }
        } else if (entity instanceof Drowned) {
            // Reached only for entities that are not Guardians; same 1-in-300 pearl chance as the
            // normal guardian.
            if (random.nextInt(300) == 0) {
                event.getDrops().add(new ItemEntity(level,
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        new ItemStack(INKY_PEARL.get())));
            }
        }

        // Deepwoken
        if (entity instanceof Zombie || entity instanceof Skeleton
                || entity instanceof Creeper || entity instanceof Spider
                || entity instanceof EnderMan) {
            // Rolled separately from every other drop, so at 1 in 2500 the same Enderman or Zombie
            // can also earn a weapon drop below.
            if (random.nextInt(2500) == 0) {
                event.getDrops().add(new ItemEntity(level,
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        new ItemStack(DEEPWOKEN_RELIC.get())));
            }
        }

        // Nether only
        ResourceKey<Level> dim = level.m_46472_();
        // Everything after this point needs the level key to equal Level.f_46429_; in any other
        // dimension the handler ends here, after the drops above have been added.
        if (dim != Level.f_46429_) return;

        if (entity instanceof Blaze || entity instanceof Ghast
                || entity instanceof MagmaCube || entity instanceof WitherSkeleton
                || entity instanceof WitherBoss) {
            // One 1-in-1500 roll for any of the five listed types.
            if (random.nextInt(1500) == 0) {
                event.getDrops().add(new ItemEntity(level,
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        new ItemStack(CINDERING_CORE.get())));
            }
        }

        if (entity instanceof ZombifiedPiglin) {
            // 1 in 150, the most frequent Nether-only drop here.
            if (random.nextInt(150) == 0) {
                event.getDrops().add(new ItemEntity(level,
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        new ItemStack(DARKENED_RUBBLE.get())));
            }
        }

        // A single 1-in-1000 roll is drawn for every entity that reaches this line, whatever its
        // type, and on a miss nothing below runs; a mob matching none of the three classes gets
        // nothing even on a hit.
        if (random.nextInt(1000) != 0) return;

        // The else-if order picks the weapon: Enderman, then Zombie, then Skeleton; because
        // instanceof matches subclasses, any subclass of Zombie or Skeleton takes the same branch,
        // e.g. a Zombie in the Nether ends with a crypt blade about once per thousand kills.
        if (entity instanceof EnderMan) {
            event.getDrops().add(new ItemEntity(level,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    new ItemStack(SENBONZAKURA.get())));
        } else if (entity instanceof Zombie) {
            event.getDrops().add(new ItemEntity(level,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    new ItemStack(CRYPT_BLADE.get())));
        } else if (entity instanceof Skeleton) {
            event.getDrops().add(new ItemEntity(level,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    new ItemStack(CRESCENT_BLADE.get())));
        }
    }

    // Blocks
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // The cast to Level on the next line relies on this guard, because an accessor result that
        // is not a Level would throw ClassCastException.
        if (event.getLevel().m_5776_()) return;
        Level level = (Level) event.getLevel();
        BlockState state = event.getState();
        Block block = state.m_60734_();

        // Matching is by substring on the block's string form, so any block whose text contains
        // "log" or "stripped" qualifies; the null test comes first so that m_21205_ is never
        // called on a missing player, and any AxeItem subclass in the main hand counts.
        if ((block.toString().contains("stripped")
                || block.toString().contains("log"))
                && event.getPlayer() != null
                && event.getPlayer().m_21205_().m_41720_() instanceof AxeItem) {
            // 1 in 1000; the stack is placed at the values read from the event's position rather
            // than at the player.
            if (random.nextInt(1000) == 0) {
                level.m_7967_(new ItemEntity(level,
                        event.getPos().m_123341_(),
                        event.getPos().m_123342_(),
                        event.getPos().m_123343_(),
                        new ItemStack(ANCIENT_AMBER.get())));
            }
        }

        // No tool or player test here, so breaking cherry leaves by any means rolls the 1-in-5000
        // chance.
        if (block.toString().contains("cherry_leaves")) {
            if (random.nextInt(5000) == 0) {
                level.m_7967_(new ItemEntity(level,
                        event.getPos().m_123341_(),
                        event.getPos().m_123342_(),
                        event.getPos().m_123343_(),
                        new ItemStack(EXALTED_BLOSSOM.get())));
            }
        }
    }

    /**
     * Called on every END tick while the item is held; nextInt(3) != 0 skips two ticks in three,
     * so one particle appears on about every third tick.
     */
    private void spawnSakuraParticles(ServerLevel level, Player player) {
        if (random.nextInt(3) != 0) return;
        Vec3 pos = player.m_20182_();
        // x and z jitter by (d - 0.5) * 1.5, which lies in [-0.75, 0.75); e.g. d = 0.9 gives +0.6,
        // while height lands 0.5 to 2.0 above the position.
        double px = pos.f_82479_ + (random.nextDouble() - 0.5) * 1.5;
        double py = pos.f_82480_ + 0.5 + random.nextDouble() * 1.5;
        double pz = pos.f_82481_ + (random.nextDouble() - 0.5) * 1.5;
        level.m_8767_(ParticleTypes.f_276452_,
                px, py, pz, 1, 0.02, 0.05, 0.02, 0.01);
    }

    private void spawnGreenParticles(ServerLevel level, Player player) {
        // Spawns on half of the ticks, within ±0.6 on x and z and 0.3 to 1.5 above the position.
        if (random.nextInt(2) != 0) return;
        Vec3 pos = player.m_20182_();
        double px = pos.f_82479_ + (random.nextDouble() - 0.5) * 1.2;
        double py = pos.f_82480_ + 0.3 + random.nextDouble() * 1.2;
        double pz = pos.f_82481_ + (random.nextDouble() - 0.5) * 1.2;
        level.m_8767_(ParticleTypes.f_123809_,
                px, py, pz, 1, 0.01, 0.05, 0.01, 0.02);
    }

    /**
     * Two independent rolls per tick, a ring at 1 in 2 and a low burst at 1 in 4, so one tick can
     * add zero, one or two particles.
     */
    private void spawnBlackParticles(ServerLevel level, Player player) {
        Vec3 pos = player.m_20182_();

        // Ring around the player
        if (random.nextInt(2) == 0) {
            // A uniform angle in [0, 2π) with radius in [0.8, 1.3) puts the particle on a band
            // around the player; e.g. angle 0 and radius 1.0 gives x + 1.0 and z + 0.
            double angle = random.nextDouble() * Math.PI * 2;
            double radius = 0.8 + random.nextDouble() * 0.5;
            double px = pos.f_82479_ + Math.cos(angle) * radius;
            double py = pos.f_82480_ + 0.5 + random.nextDouble() * 1.0;
            double pz = pos.f_82481_ + Math.sin(angle) * radius;
            level.m_8767_(ParticleTypes.f_123745_,
                    px, py, pz, 1, 0.02, 0.03, 0.02, 0.01);
        }

        // Near the feet
        if (random.nextInt(4) == 0) {
            // The second particle stays within ±0.5 on x and z and below 0.5 in height.
            double px = pos.f_82479_ + (random.nextDouble() - 0.5) * 1.0;
            double py = pos.f_82480_ + random.nextDouble() * 0.5;
            double pz = pos.f_82481_ + (random.nextDouble() - 0.5) * 1.0;
            level.m_8767_(ParticleTypes.f_123762_,
                    px, py, pz, 1, 0.03, 0.05, 0.03, 0.02);
        }
    }

    private void spawnWhiteParticles(ServerLevel level, Player player) {
        // Half of the ticks, with x and z within ±0.5 and height 0.5 to 1.5.
        if (random.nextInt(2) != 0) return;
        Vec3 pos = player.m_20182_();
        double px = pos.f_82479_ + (random.nextDouble() - 0.5) * 1.0;
        double py = pos.f_82480_ + 0.5 + random.nextDouble() * 1.0;
        double pz = pos.f_82481_ + (random.nextDouble() - 0.5) * 1.0;
        level.m_8767_(ParticleTypes.f_123790_,
                px, py, pz, 1, 0.01, 0.05, 0.01, 0.02);
    }

    private void spawnGreyParticles(ServerLevel level, Player player) {
        Vec3 pos = player.m_20182_();
        // Ring around the player
        if (random.nextInt(2) == 0) {
            double angle = random.nextDouble() * Math.PI * 2;
            double radius = 0.5 + random.nextDouble() * 0.5;
            double px = pos.f_82479_ + Math.cos(angle) * radius;
            double py = pos.f_82480_ + 0.3 + random.nextDouble() * 0.8;
            double pz = pos.f_82481_ + Math.sin(angle) * radius;
            level.m_8767_(ParticleTypes.f_123744_,
                    px, py, pz, 1, 0.02, 0.04, 0.02, 0.01);
        }
    }

    private void spawnRedParticles(ServerLevel level, Player player) {
        // Half of the ticks, with the same ±0.75 spread and 0.5 to 2.0 height as the sakura
        // routine.
        if (random.nextInt(2) != 0) return;
        Vec3 pos = player.m_20182_();
        double px = pos.f_82479_ + (random.nextDouble() - 0.5) * 1.5;
        double py = pos.f_82480_ + 0.5 + random.nextDouble() * 1.5;
        double pz = pos.f_82481_ + (random.nextDouble() - 0.5) * 1.5;
        level.m_8767_(ParticleTypes.f_123813_,
                px, py, pz, 1, 0.02, 0.05, 0.02, 0.01);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the packet registration as queued work instead of directly inside the
        // parallel common-setup call.
        event.enqueueWork(() -> DashPacket.register());
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The listener is called for every tab, and only the tab equal to
        // CreativeModeTabs.f_256797_ gets items; all twenty-four registered items are listed, so a
        // new item added above must also be added here to appear.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(SENBONZAKURA);
            event.accept(CRESCENT_BLADE);
            event.accept(CRYPT_BLADE);
            event.accept(SAW_BLADE_AXE);
            event.accept(ARCHAIC_CROWN);
            event.accept(INKY_PEARL);
            event.accept(EXALTED_BLOSSOM);
            event.accept(ANCIENT_AMBER);
            event.accept(DEEPWOKEN_RELIC);
            event.accept(EXCELLENT_PRINCESS_DIAMOND);
            event.accept(SACRED_THREADS);
            event.accept(CRUDE_JEWEL_STEEL);
            event.accept(TAMAHAGANE);
            event.accept(SUPREME_ALLOY);
            event.accept(CINDERING_CORE);
            event.accept(ULTRA_CONDUCTIVE_MATERIAL);
            event.accept(SKYSTONE);
            event.accept(DARKENED_RUBBLE);
            event.accept(SINNERS_ASH);
            event.accept(FROZEN_CORE);
            event.accept(RITE_OF_COMMANDMENTS);
            event.accept(PYRERIZER);
            event.accept(YUKI_NO_AME);
            event.accept(THE_FINALE);
        }
    }
}
