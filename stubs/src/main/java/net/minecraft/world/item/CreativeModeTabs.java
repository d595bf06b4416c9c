// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    // The key of the tab the mod fills
    public static final ResourceKey<CreativeModeTab> f_256797_ =
            new ResourceKey<>(new ResourceLocation("minecraft", "f_256797_"));
}
