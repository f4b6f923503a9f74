/*
 * Identifies a track by its content hash, with its title and length, and defines how it is stored.
 * The codec uses the keys sha256, title and duration_millis, and decoding fails if any of the
 * three is missing.
 */
package dev.galretor.customjukeboxdiscs.content.disc;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record TrackReference(String sha256, String title, long durationMillis) {
    public static final Codec<TrackReference> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("sha256").forGetter(TrackReference::sha256),
            Codec.STRING.fieldOf("title").forGetter(TrackReference::title),
            Codec.LONG.fieldOf("duration_millis").forGetter(TrackReference::durationMillis)
    ).apply(instance, TrackReference::new));
}
