// Stand-in for Forge's RegisterKeyMappingsEvent.
package net.minecraftforge.client.event;

public class RegisterKeyMappingsEvent extends net.minecraftforge.eventbus.api.Event {
  public void register(net.minecraft.client.KeyMapping k) { net.minecraft.client.KeyMapping.registered.add(k); }
}
