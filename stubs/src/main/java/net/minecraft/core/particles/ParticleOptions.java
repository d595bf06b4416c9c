// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
