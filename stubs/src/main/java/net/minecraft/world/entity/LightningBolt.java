// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LightningBolt extends Entity {
    private boolean visualOnly;
    private boolean struck;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    // On its first tick a bolt that is not only seen hits each living entity near it for 5, as the
    // game's does
    @Override
    public void tick() {
        if (struck || visualOnly) return;
        struck = true;
        Vec3 p = m_20182_();
        AABB area = new AABB(p.f_82479_ - 3, p.f_82480_ - 3, p.f_82481_ - 3,
                p.f_82479_ + 3, p.f_82480_ + 9, p.f_82481_ + 3);
        for (Entity entity : m_9236_().m_6249_(this, area, LivingEntity.class::isInstance)) {
            ((LivingEntity) entity).m_6469_(m_9236_().m_269111_().m_269548_(), 5.0f);
        }
    }
}
