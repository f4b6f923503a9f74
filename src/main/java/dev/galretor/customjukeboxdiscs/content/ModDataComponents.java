/*
 * Stores typed values in an item stack's NBT tag, one entry per key name, encoded and decoded
 * through each key's codec. get, has and getOrDefault all read through the same decode, so they
 * agree on what counts as present.
 */
package dev.galretor.customjukeboxdiscs.content;

import com.mojang.serialization.Codec;

import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.item.ItemStack;

/** Small component system storing values in the item stack's NBT tag, with the same call-site shape as Minecraft data components. */
public final class ModDataComponents {
    public record Key<T>(String name, Codec<T> codec) {
        public Key<T> get() { return this; }
    }

    public static final Key<TrackReference> TRACK_REFERENCE =
            new Key<>("track_reference", TrackReference.CODEC);
    public static final Key<Integer> DISC_VARIANT = new Key<>("disc_variant", Codec.INT);
    public static final Key<String> PLAYER_ID = new Key<>("player_id", Codec.STRING);

    /** Persisted disc-local volume, from 0 to 100. */
    public static final Key<Integer> DISC_VOLUME = new Key<>("disc_volume", Codec.intRange(0, 100));

    public static final Key<Boolean> SHOULDER_CARRY = new Key<>("shoulder_carry", Codec.BOOL);

    /**
     * Returns null when the stack has no tag, when the name is absent, or when the stored value
     * fails to decode; for example, a disc_volume of 150 fails intRange.
     */
    public static <T> T get(ItemStack stack, Key<T> key) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(key.name)) return null;
        return key.codec.parse(NbtOps.f_128958_, tag.m_128423_(key.name)).result().orElse(null);
    }

    public static <T> T getOrDefault(ItemStack stack, Key<T> key, T fallback) {
        T value = get(stack, key);
        return value == null ? fallback : value;
    }

    /**
     * Encoding failures throw, so set(stack, DISC_VOLUME, 101) fails instead of writing anything.
     */
    public static <T> void set(ItemStack stack, Key<T> key, T value) {
        stack.m_41784_().m_128365_(key.name, key.codec.encodeStart(NbtOps.f_128958_, value)
                .getOrThrow(false, ignored -> {}));
    }

    /**
     * An entry whose data cannot be decoded counts as absent here.
     */
    public static boolean has(ItemStack stack, Key<?> key) { return get(stack, key) != null; }
    public static void remove(ItemStack stack, Key<?> key) { if (stack.m_41782_()) stack.m_41783_().m_128473_(key.name()); }
}
