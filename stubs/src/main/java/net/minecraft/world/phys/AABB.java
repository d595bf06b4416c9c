// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.phys;

public class AABB {
    private final Vec3 min;
    private final Vec3 max;

    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.min = new Vec3(minX, minY, minZ);
        this.max = new Vec3(maxX, maxY, maxZ);
    }

    // Moved by an offset
    public AABB m_82383_(Vec3 offset) {
        Vec3 a = min.m_82549_(offset);
        Vec3 b = max.m_82549_(offset);
        return new AABB(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_);
    }

    // Whether the two boxes overlap; boxes that only touch do not
    public boolean intersects(AABB o) {
        return min.f_82479_ < o.max.f_82479_ && max.f_82479_ > o.min.f_82479_
                && min.f_82480_ < o.max.f_82480_ && max.f_82480_ > o.min.f_82480_
                && min.f_82481_ < o.max.f_82481_ && max.f_82481_ > o.min.f_82481_;
    }

    public boolean contains(Vec3 p) {
        return p.f_82479_ >= min.f_82479_ && p.f_82479_ <= max.f_82479_
                && p.f_82480_ >= min.f_82480_ && p.f_82480_ <= max.f_82480_
                && p.f_82481_ >= min.f_82481_ && p.f_82481_ <= max.f_82481_;
    }
}
