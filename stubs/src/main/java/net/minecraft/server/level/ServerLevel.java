// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<SoundEvent> sounds = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    // Sends particles to the clients: here they are only recorded
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count));
        // Returns count; the game returns players reached.
        return count;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound,
                        SoundSource source, float volume, float pitch) {
        // Only records it; the game plays it to nearby players.
        sounds.add(sound);
    }

    public List<SoundEvent> sounds() {
        return sounds;
    }
}
