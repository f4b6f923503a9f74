// Stand-in for Forge.
package net.minecraftforge.client.event;
public class RegisterKeyMappingsEvent extends net.minecraftforge.eventbus.api.Event { public void register(net.minecraft.client.KeyMapping k) { net.minecraft.client.KeyMapping.registered.add(k); } }
