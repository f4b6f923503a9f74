// Stand-in for Forge's ServerStartingEvent.
package net.minecraftforge.event.server;
public class ServerStartingEvent extends net.minecraftforge.eventbus.api.Event {}
