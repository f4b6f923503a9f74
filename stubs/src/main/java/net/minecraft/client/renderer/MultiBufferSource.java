// Stand-in for Minecraft's MultiBufferSource (nothing is drawn).
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
