// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;
public interface Component extends FormattedText {
  static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
  /**
   * Always gives the key itself; Minecraft shows the translation when one exists.
   */
  static MutableComponent m_237115_(String key) { return new MutableComponent(key); }
}
