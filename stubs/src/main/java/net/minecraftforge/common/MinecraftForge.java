// Stand-in for the Forge 47 class of this name, not Forge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    // The game's bus
    public static final IEventBus EVENT_BUS = new EventBus();
}
