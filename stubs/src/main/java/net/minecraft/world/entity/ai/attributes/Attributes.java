// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    // Attack damage
    public static final Attribute f_22281_ = new Attribute(1.0);
}
