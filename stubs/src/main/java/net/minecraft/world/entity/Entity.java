// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    // Hurt marked, fall distance and invulnerable ticks
    public boolean f_19864_;
    public float f_19789_;
    public int f_19802_;

    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 motion = position;
    private float xRot;
    private float yRot;
    private int fireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    // Teleport
    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    // Its box, one size for all here: a player's, 0.6 wide and 1.8 tall, standing on its position
    public AABB m_20191_() {
        return new AABB(position.f_82479_ - 0.3, position.f_82480_, position.f_82481_ - 0.3,
                position.f_82479_ + 0.3, position.f_82480_ + 1.8, position.f_82481_ + 0.3);
    }

    public void m_20334_(double x, double y, double z) {
        motion = new Vec3(x, y, z);
    }

    public Vec3 motion() {
        return motion;
    }

    public void m_7311_(int ticks) {
        fireTicks = ticks;
    }

    public int fireTicks() {
        return fireTicks;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(position.m_82557_(other.position));
    }

    // Pitch
    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float pitch) {
        xRot = pitch;
    }

    public void setYRot(float yaw) {
        yRot = yaw;
    }

    // A tick of the game: a plain entity does nothing
    public void tick() {
    }

    // The unit look vector: yaw -90 and pitch 0 look along +x
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
