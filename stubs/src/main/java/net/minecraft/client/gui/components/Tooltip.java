// Stand-in for Minecraft's Tooltip.
package net.minecraft.client.gui.components;
public record Tooltip(net.minecraft.network.chat.Component message) {
  public static Tooltip m_257550_(net.minecraft.network.chat.Component m) { return new Tooltip(m); }
}
