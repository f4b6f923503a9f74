// Stand-in for Forge.
package net.minecraftforge.client.event;
/**
 * Carries no player, game mode or connection, unlike Forge's event.
 */
public class ClientPlayerNetworkEvent extends net.minecraftforge.eventbus.api.Event { public static class LoggingOut extends ClientPlayerNetworkEvent {} }
