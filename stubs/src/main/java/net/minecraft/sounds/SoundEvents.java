// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
    public static final SoundEvent f_11923_ = new SoundEvent("f_11923_");
    public static final SoundEvent f_12317_ = new SoundEvent("f_12317_");
    public static final SoundEvent f_12521_ = new SoundEvent("f_12521_");
    public static final SoundEvent f_12563_ = new SoundEvent("f_12563_");
}
