// Stand-in for Minecraft.
package net.minecraft.client.resources.sounds;
public abstract class AbstractTickableSoundInstance implements SoundInstance {
  protected float f_119573_ = 1;
  protected Attenuation f_119580_;
  protected boolean f_119582_;
  private boolean stopped;
  /**
   * All arguments are ignored, unlike Minecraft's, which stores them.
   */
  protected AbstractTickableSoundInstance(net.minecraft.sounds.SoundEvent e, net.minecraft.sounds.SoundSource s, net.minecraft.util.RandomSource r) {}
  public abstract void m_7788_();
  public float m_7769_() { return f_119573_; }
  public boolean m_7801_() { return stopped; }
  public final void m_119609_() { stopped = true; }
}
