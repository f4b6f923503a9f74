// Stand-in for Minecraft's ClientPacketListener: present while connected.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {}
