// Stand-in for Minecraft.
package net.minecraft.client;
import java.util.*;
public class KeyMapping {
  public static final List<KeyMapping> registered = new ArrayList<>();
  private int clicks;
  /**
   * Ignores every argument, unlike Minecraft's.
   */
  public KeyMapping(String name, int key, String category) {}
  public boolean m_90859_() { return clicks > 0 && clicks-- > 0; }
  public void press() { clicks++; }
}
