// Stand-in for the Forge 47 class of this name, not Forge.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

// Posted by the host on the mod bus: the deferred registers fill their registries on it
public class RegisterEvent extends Event {
}
