// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final DamageSource lightningBolt = new DamageSource("lightningBolt", null);

    // A player's attack
    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", player);
    }

    // A lightning bolt's hit
    public DamageSource m_269548_() {
        return lightningBolt;
    }
}
