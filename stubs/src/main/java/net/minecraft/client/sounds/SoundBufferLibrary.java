// Stand-in for Minecraft's SoundBufferLibrary (unused here).
package net.minecraft.client.sounds;

public class SoundBufferLibrary {}
