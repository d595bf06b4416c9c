// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD =
            new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    // The Nether
    public static final ResourceKey<Level> f_46429_ =
            new ResourceKey<>(new ResourceLocation("minecraft", "the_nether"));

    // A particle as the level was asked to show it
    public record Particle(ParticleOptions type, double x, double y, double z, int count) {
    }

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    private final List<Entity> entities = new ArrayList<>();
    private final List<BlockPos> solidBlocks = new ArrayList<>();
    protected final List<Particle> particles = new ArrayList<>();
    private long gameTime;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    // The listed entities other than except whose position lies in the box and that pass the test
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> test) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && box.contains(entity.m_20182_()) && test.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    // Puts a solid block, a full cube, at that position
    public void addSolidBlock(BlockPos pos) {
        solidBlocks.add(pos);
    }

    // Whether the box overlaps no solid block
    public boolean m_45772_(AABB box) {
        return solidBlocks.stream().noneMatch(pos -> box.intersects(new AABB(pos.m_123341_(), pos.m_123342_(),
                pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1)));
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, 1));
    }

    // Ticks each entity that the level held when the tick began
    public void tick() {
        List.copyOf(entities).forEach(Entity::tick);
    }

    public List<Entity> entities() {
        return entities;
    }

    public List<Particle> particles() {
        return particles;
    }
}
