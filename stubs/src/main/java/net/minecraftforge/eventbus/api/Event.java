// Stand-in for the Forge 47 class of this name, not Forge.
package net.minecraftforge.eventbus.api;

public class Event {
}
