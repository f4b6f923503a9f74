// Stand-in for Forge's ServerStartedEvent.
package net.minecraftforge.event.server;
public class ServerStartedEvent extends net.minecraftforge.eventbus.api.Event {}
