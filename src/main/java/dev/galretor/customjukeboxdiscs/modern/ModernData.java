/*
 * Saved world state for music players, holding device states keyed by UUID string and each
 * player's named track lists. All of it is stored as one JSON text, serialized with Gson and
 * carried as UTF-8 bytes in a "payload" field through a Codec. Loading also accepts an older
 * layout that kept the JSON as a string under "players".
 */
package dev.galretor.customjukeboxdiscs.modern;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class ModernData extends SavedData {
    private static final Gson JSON = new Gson();
    /**
     * duplicate() lets decoding read the bytes without moving the position of the buffer that was
     * passed in.
     */
    public static final Codec<ModernData> CODEC = Codec.BYTE_BUFFER.fieldOf("payload").codec()
            .xmap(bytes -> decode(StandardCharsets.UTF_8.decode(bytes.duplicate()).toString()),
            data -> ByteBuffer.wrap(data.encode().getBytes(StandardCharsets.UTF_8)));
    public final Map<String, PlayerState> devices = new HashMap<>();
    /**
     * Per-player libraries: the LinkedHashMap keeps the lists in insertion order, and each list
     * holds track hashes as removeTrack treats them.
     */
    public final Map<String, LinkedHashMap<String, List<String>>> libraries = new HashMap<>();

    public static ModernData get(MinecraftServer server) {
        // Loads the data from this level's store under the fixed key, or creates it if it is not
        // there yet.
        return server.m_129783_().m_8895_().m_164861_(ModernData::load, ModernData::new, "customjukeboxdiscs_players");
    }

    /**
     * m_77762_ is called only when a new entry is created, not when an existing state is returned.
     */
    public PlayerState device(UUID id) { return devices.computeIfAbsent(id.toString(), ignored -> { m_77762_(); return new PlayerState(); }); }
    public LinkedHashMap<String, List<String>> library(UUID player) { return libraries.computeIfAbsent(player.toString(), ignored -> { m_77762_(); return new LinkedHashMap<>(); }); }
    /**
     * Drops the hash from every device state and from every list of every player, then calls
     * m_77762_ even if nothing matched.
     */
    public void removeTrack(String hash) { devices.values().forEach(state -> state.remove(hash)); libraries.values().forEach(lists -> lists.values().forEach(list -> list.removeIf(hash::equals))); m_77762_(); }

    @Override public CompoundTag m_7176_(CompoundTag tag) {
        return (CompoundTag) CODEC.encodeStart(NbtOps.f_128958_, this).getOrThrow(false, error -> {});
    }

    public static ModernData load(CompoundTag tag) {
        // 8 is the string tag type: older saves kept the whole state as a JSON string
        if (tag.m_128425_("players", 8)) return decode(tag.m_128461_("players"));
        return CODEC.parse(NbtOps.f_128958_, tag).getOrThrow(false, error -> {});
    }

    /**
     * If Gson yields null for the text, the result is an empty instance rather than null.
     */
    public static ModernData decode(String json) {
        Contents saved = JSON.fromJson(json, Contents.class);
        ModernData data = new ModernData();
        if (saved != null) { data.devices.putAll(saved.devices); data.libraries.putAll(saved.libraries); }
        return data;
    }

    public String encode() { return JSON.toJson(new Contents(devices, libraries)); }

    private record Contents(Map<String, PlayerState> devices, Map<String, LinkedHashMap<String, List<String>>> libraries) {}
}
