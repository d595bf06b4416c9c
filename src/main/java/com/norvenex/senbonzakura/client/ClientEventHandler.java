/*
 * Keeps a charge counter for the local player across client ticks while the player holds a
 * SenbonzakuraItem in the hand read by m_21205_ and usingItem is true. Two static fields carry
 * this state from one tick to the next. While the charge lasts, the handler spawns a particle at a
 * random nearby point on every fourth tick. From the 60th tick on, it also adds a small random
 * offset to the value read by m_146909_. Leaving that state resets the counter once.
 */
package com.norvenex.senbonzakura.client;

import com.norvenex.senbonzakura.item.SenbonzakuraItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "senbonzakura", value = Dist.CLIENT)
public class ClientEventHandler {

    /**
     * chargeTime counts consecutive qualifying END-phase ticks; wasCharging lets the reset branch
     * run only on the first tick after charging stops.
     */
    private static int chargeTime = 0;
    private static boolean wasCharging = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Filtering to one phase makes chargeTime advance once per tick, so the 4-tick and 60-tick
        // thresholds below count whole ticks.
        if (event.phase != TickEvent.Phase.END) return;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // A null player skips the tick with both counters untouched.
        if (player == null) return;

        ItemStack mainHand = player.m_21205_();
        boolean holdingSenbonzakura = mainHand.m_41720_() instanceof SenbonzakuraItem;
        boolean usingItem = player.m_6117_();

        // Both conditions must hold on the same tick; dropping either one ends the charge and
        // zeroes the count.
        if (holdingSenbonzakura && usingItem) {
            chargeTime++;
            wasCharging = true;

            // Particules qui montent autour du joueur
            if (chargeTime % 4 == 0) {
                // Offsets span -1 to +1 on x and z and 0 to 2 upward from the player's
                // coordinates; the particle gets an upward velocity of 0.1.
                double x = player.m_20185_() + (Math.random() - 0.5) * 2;
                double y = player.m_20186_() + Math.random() * 2;
                double z = player.m_20189_() + (Math.random() - 0.5) * 2;
                player.m_9236_().m_7106_(ParticleTypes.f_123808_, x, y, z, 0, 0.1, 0);
            }

            // Camera shake après 3s
            if (chargeTime >= 60) {
                // (random - 0.5) lies in [-0.5, 0.5), so shake lies in [-0.01, 0.01) and the value
                // drifts randomly each tick rather than in one direction.
                float shake = (float)(Math.random() - 0.5) * 0.02f;
                player.m_146926_(player.m_146909_() + shake);
            }
        } else if (wasCharging) {
            chargeTime = 0;
            wasCharging = false;
        }
    }
}
