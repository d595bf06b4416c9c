// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }
}
