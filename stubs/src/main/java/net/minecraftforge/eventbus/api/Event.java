// Stand-in for Forge: only what this mod calls.
package net.minecraftforge.eventbus.api;

/** Base of every event posted on a bus. */
public class Event {
}
