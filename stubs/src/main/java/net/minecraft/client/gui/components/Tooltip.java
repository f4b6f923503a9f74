// Stand-in for Minecraft.
package net.minecraft.client.gui.components;
/**
 * Drops m, unlike Minecraft.
 */
public class Tooltip { public static Tooltip m_257550_(net.minecraft.network.chat.Component m) { return new Tooltip(); } }
