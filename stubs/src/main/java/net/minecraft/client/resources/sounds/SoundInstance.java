// Stand-in for Minecraft, with Forge's getStream.
package net.minecraft.client.resources.sounds;
import net.minecraft.client.sounds.*;
public interface SoundInstance {
  enum Attenuation { NONE }
  float m_7769_();
  default boolean m_7784_() { return false; }
  java.util.concurrent.CompletableFuture<AudioStream> getStream(SoundBufferLibrary l, Sound s, boolean looping);
}
