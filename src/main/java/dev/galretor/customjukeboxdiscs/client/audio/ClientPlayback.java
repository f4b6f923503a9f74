/*
 * Plays disc tracks on the client, keeping at most one sound per PlaybackAnchor. A JukeboxPlay
 * waits in the waiting map until ClientUploadManager holds bytes for its SHA-256. While it waits,
 * tick() ages it 50 ms per tick. If the bytes are missing when play() runs, a TrackRequest goes to
 * the server, and arrived() later starts every play waiting on that hash. A started Track
 * recomputes its gain each sound tick from the anchor's position and the per-anchor range and
 * volume. Its stream skips the elapsed time, so playback joins mid-track.
 */
package dev.galretor.customjukeboxdiscs.client.audio;

import dev.galretor.customjukeboxdiscs.audio.PlaybackSettings;
import dev.galretor.customjukeboxdiscs.client.transfer.ClientUploadManager;
import dev.galretor.customjukeboxdiscs.forge.PacketDistributor;
import dev.galretor.customjukeboxdiscs.modern.ModernNetwork;
import dev.galretor.customjukeboxdiscs.network.payload.*;

import it.unimi.dsi.fastutil.floats.FloatConsumer;

import java.io.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

import javax.sound.sampled.AudioFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * One sound per anchor. Plays waiting for their bytes age 50 ms per client tick, so they start
 * where the server has got to.
 */
public final class ClientPlayback {
    public static final ClientPlayback INSTANCE = new ClientPlayback();
    // A streamed placeholder in sounds.json; getStream supplies the audio.
    private static final SoundEvent EVENT = SoundEvent.m_262824_(new ResourceLocation("customjukeboxdiscs", "track"));
    private final Map<PlaybackAnchor, Track> playing = new HashMap<>();
    private final Map<PlaybackAnchor, JukeboxPlay> waiting = new HashMap<>();
    // Range and volume from JukeboxSettings; 64 blocks at full volume until they arrive.
    private final Map<PlaybackAnchor, int[]> settings = new HashMap<>();

    public void play(JukeboxPlay play) {
        // A new play on an anchor that is already in use first stops the old sound and drops the
        // old waiting entry.
        stop(play.anchor());
        waiting.put(play.anchor(), play);
        // The play is put in waiting before start, because start removes it on success; on failure
        // it stays there and keeps aging until the bytes arrive.
        if (!start(play)) PacketDistributor.sendToServer(new TrackRequest(play.track().sha256()));
    }

    public void arrived(String sha256) {
        // Loops over a copy because start removes entries from waiting; every anchor waiting on
        // this hash starts.
        for (JukeboxPlay play : waiting.values().toArray(JukeboxPlay[]::new)) if (play.track().sha256().equals(sha256)) start(play);
    }

    /**
     * Only waiting plays for this hash are dropped; sounds already playing keep going.
     */
    public void unavailable(String sha256) { waiting.values().removeIf(play -> play.track().sha256().equals(sha256)); }

    public void settings(JukeboxSettings value) { settings.put(value.anchor(), new int[] {value.range(), value.volume()}); }

    public void stop(PlaybackAnchor anchor) {
        // Removing the waiting entry too means a play whose bytes arrive after the stop never
        // starts.
        waiting.remove(anchor);
        Track track = playing.remove(anchor);
        if (track != null) { track.cancel(); Minecraft.m_91087_().m_91106_().m_120399_(track); }
    }

    /**
     * Loops over a copy because stop removes from playing.
     */
    public void stopAll() { waiting.clear(); for (PlaybackAnchor anchor : playing.keySet().toArray(PlaybackAnchor[]::new)) stop(anchor); }

    /**
     * Example: a play that arrives with elapsedMillis 1000 and waits 10 ticks starts with offset
     * 1500.
     */
    public void tick() { waiting.replaceAll((anchor, play) -> new JukeboxPlay(anchor, play.track(), play.elapsedMillis() + 50)); }

    private boolean start(JukeboxPlay play) {
        byte[] data = ClientUploadManager.INSTANCE.track(play.track().sha256());
        // Bytes not held yet: the play stays waiting, and false tells play() to request them.
        if (data == null) return false;
        waiting.remove(play.anchor());
        Track track = new Track(play.anchor(), data, play.elapsedMillis());
        playing.put(play.anchor(), track);
        Minecraft.m_91087_().m_91106_().m_120367_(track);
        return true;
    }

    private final class Track extends AbstractTickableSoundInstance {
        private final PlaybackAnchor anchor; private final byte[] data; private final long offsetMillis;
        /**
         * Read by the CancellableAudioStream through its lambda, so the stream sees the cancel
         * once stop runs.
         */
        private boolean cancelled;
        // m_119609_ is protected.
        void cancel() { cancelled = true; m_119609_(); }

        Track(PlaybackAnchor anchor, byte[] data, long offsetMillis) {
            super(EVENT, SoundSource.RECORDS, RandomSource.m_216327_());
            this.anchor = anchor; this.data = data; this.offsetMillis = offsetMillis;
            // The gain already falls with distance, so the engine must not attenuate again.
            f_119580_ = SoundInstance.Attenuation.NONE; f_119582_ = true; f_119573_ = 0;
        }

        // The engine skips a sound that starts at volume 0 unless it may start silent.
        @Override public boolean m_7784_() { return true; }

        @Override public void m_7788_() {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) return;
            // Defaults to range 64 at volume 100 until JukeboxSettings arrives. A DEVICE anchor
            // with a known pose uses the pose's own values instead; for example, pose volume 0.5
            // becomes 50.
            int[] values = settings.getOrDefault(anchor, new int[] {64, 100});
            Vec3 at = null;
            // If no position is found, at stays null: the entity is not in the level, or the
            // device has no pose. The gain is then 0, and the sound keeps running silently, which
            // m_7784_ allows.
            switch (anchor.kind()) {
                case BLOCK -> at = Vec3.m_82512_(anchor.pos());
                case ENTITY -> { Entity entity = minecraft.f_91073_.m_6815_(anchor.entity()); if (entity != null) at = entity.m_20182_(); }
                case DEVICE -> {
                    ModernNetwork.Pose pose = ModernNetwork.poses.get(anchor.device());
                    // A device carried by an entity follows it between position updates.
                    Entity holder = pose == null || pose.entity() < 0 ? null : minecraft.f_91073_.m_6815_(pose.entity());
                    if (pose != null) { at = holder != null ? holder.m_20182_() : new Vec3(pose.x(), pose.y(), pose.z()); values = new int[] {pose.range(), Math.round(pose.volume() * 100)}; }
                }
            }
            // The volume is passed as a fraction, with the listener's distance to the anchor and
            // the range in blocks.
            f_119573_ = at == null ? 0 : PlaybackSettings.gain(values[1] / 100f, minecraft.f_91074_.m_20182_().m_82554_(at), values[0]);
        }

        @Override public CompletableFuture<AudioStream> getStream(SoundBufferLibrary library, Sound sound, boolean looping) {
            try {
                OggSampleSource source = new OggSampleSource(new ByteArrayInputStream(data));
                AudioFormat format = source.m_6206_();
                // Whole frames are skipped so the channels stay in step.
                long[] skip = {(long) (offsetMillis * (double) format.getSampleRate() / 1000) * format.getChannels()};
                FloatSampleSource offset = new FloatSampleSource() {
                    @Override public AudioFormat m_6206_() { return format; }
                    // Skipped samples are still decoded, just not forwarded; skip is shared across
                    // calls and counts down to zero once.
                    @Override public boolean readChunk(FloatConsumer output) throws IOException { return source.readChunk(sample -> { if (skip[0] > 0) skip[0]--; else output.accept(sample); }); }
                    @Override public void close() throws IOException { source.close(); }
                };
                return CompletableFuture.completedFuture(new CancellableAudioStream(offset, () -> cancelled));
            } catch (IOException e) {
                return CompletableFuture.failedFuture(e);
            }
        }
    }
}
