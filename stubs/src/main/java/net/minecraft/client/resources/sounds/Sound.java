// Stand-in for Minecraft's Sound (unused here).
package net.minecraft.client.resources.sounds;

public class Sound {}
