// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.phys;

public class AABB {
    private final Vec3 min;
    private final Vec3 max;

    /**
     * Keeps the corners as given; the game's AABB sorts them per axis.
     */
    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.min = new Vec3(minX, minY, minZ);
        this.max = new Vec3(maxX, maxY, maxZ);
    }

    public boolean contains(Vec3 p) {
        return p.f_82479_ >= min.f_82479_ && p.f_82479_ <= max.f_82479_
                && p.f_82480_ >= min.f_82480_ && p.f_82480_ <= max.f_82480_
                && p.f_82481_ >= min.f_82481_ && p.f_82481_ <= max.f_82481_;
    }
}
