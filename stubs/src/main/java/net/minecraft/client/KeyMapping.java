// Stand-in for Minecraft's KeyMapping: host press() counts a click, m_90859_ consumes one.
package net.minecraft.client;
public class KeyMapping {
  public static final java.util.List<KeyMapping> registered = new java.util.ArrayList<>();
  private int clicks;
  public KeyMapping(String name, int key, String category) {}
  public boolean m_90859_() { return clicks > 0 && clicks-- > 0; }
  public void press() { clicks++; }
}
