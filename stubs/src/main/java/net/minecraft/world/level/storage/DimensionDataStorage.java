// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;
import java.io.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;
public class DimensionDataStorage {
  private final Map<String, SavedData> cache = new HashMap<>();
  private final File folder;
  public DimensionDataStorage(File folder) { this.folder = folder; }

  @SuppressWarnings("unchecked")
  public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
    return (T) cache.computeIfAbsent(name, key -> {
      File file = new File(folder, key + ".dat");
      // A read failure throws UncheckedIOException, where the game logs it and creates fresh data.
      try { return file.exists() ? load.apply(NbtIo.m_128937_(file).m_128469_("data")) : create.get(); } catch (IOException e) { throw new UncheckedIOException(e); }
    });
  }

  public void m_78151_() throws IOException {
    folder.mkdirs();
    for (var entry : cache.entrySet()) entry.getValue().m_77757_(new File(folder, entry.getKey() + ".dat"));
  }
}
