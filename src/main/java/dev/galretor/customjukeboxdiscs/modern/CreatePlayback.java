/*
 * Keeps jukeboxes and music players riding on Create contraptions audible by scanning every
 * contraption entity once per server tick. The Create classes are found by reflection on the first
 * tick, so the mod runs without Create, and any reflection or cast failure turns the feature off
 * through disable. For each playing jukebox it derives a stable id, sends its world position and
 * playback offset to ServerRuntime, and records it in a per-tick set. After the scan, ids seen on
 * the previous tick but not on this one are stopped, and this tick's set replaces the old one.
 */
package dev.galretor.customjukeboxdiscs.modern;

import dev.galretor.customjukeboxdiscs.content.ModBlocks;
import dev.galretor.customjukeboxdiscs.content.ModDataComponents;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.network.payload.PlaybackAnchor;
import dev.galretor.customjukeboxdiscs.server.ServerRuntime;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

import org.slf4j.LoggerFactory;

public final class CreatePlayback {
    /**
     * Set before the lookup runs, so the reflective setup is tried only once per clear() cycle,
     * even when Create is absent or the lookup fails.
     */
    private static boolean initialized;
    /**
     * Null means the feature is off: Create is not loaded, setup failed, or disable ran; tick
     * returns early while it stays null.
     */
    private static Class<?> entityType;
    private static Method contraption;
    private static Method blocks;
    private static Method transform;
    /**
     * Ids and levels of jukeboxes that were fed to ServerRuntime on the previous tick, used to
     * find the ones that vanished.
     */
    private static final Map<UUID, ServerLevel> MOVING_JUKEBOXES = new HashMap<>();

    public static void tick(MinecraftServer server) {
        if (!initialized) {
            initialized = true;
            if (!ModList.get().isLoaded("create")) return;
            try {
                entityType = Class.forName("com.simibubi.create.content.contraptions.AbstractContraptionEntity");
                contraption = entityType.getMethod("getContraption");
                transform = entityType.getMethod("toGlobalVector", Vec3.class, float.class);
                blocks = contraption.getReturnType().getMethod("getBlocks");
            } catch (ReflectiveOperationException error) { disable(error); }
        }
        // Without Create, or after disable, nothing else runs, including the stop pass below.
        if (entityType == null) return;
        Map<UUID, ServerLevel> touched = new HashMap<>();
        try {
            for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                // isInstance checks against the class loaded by reflection, so this file compiles
                // and loads without Create on the classpath.
                if (!entityType.isInstance(entity) || entity.m_213877_()) continue;
                Object structure = contraption.invoke(entity);
                if (structure == null) continue;
                // The returned value is cast to Map without a check; a ClassCastException here is
                // caught below and disables the feature.
                for (Object value : ((Map<?, ?>) blocks.invoke(structure)).values()) {
                    if (!(value instanceof StructureTemplate.StructureBlockInfo info) || info.f_74677_() == null) continue;
                    if (!info.f_74676_().m_60713_(ModBlocks.MUSIC_PLAYER.get()) && !info.f_74676_().m_60713_(Blocks.f_50131_)) continue;
                    Vec3 world = (Vec3) transform.invoke(entity, Vec3.m_82512_(info.f_74675_()), 1F);
                    // Music-player blocks only forward their stored PlayerId to ModernRuntime and
                    // are never added to touched, so the stop pass below leaves them alone.
                    if (info.f_74676_().m_60713_(ModBlocks.MUSIC_PLAYER.get())) {
                        if (!info.f_74677_().m_128441_("PlayerId")) continue;
                        // PlayerId is read directly in one stored form, or otherwise read as a
                        // string and parsed with UUID.fromString.
                        UUID id = info.f_74677_().m_128403_("PlayerId") ? info.f_74677_().m_128342_("PlayerId") : UUID.fromString(info.f_74677_().m_128461_("PlayerId"));
                        ModernRuntime.touch(id, level, world, -1, null);
                        continue;
                    }
                    CompoundTag tag = info.f_74677_();
                    if (!tag.m_128471_("IsPlaying") || !tag.m_128441_("RecordItem")) continue;
                    // A record item that fails to parse becomes the empty stack, which has no
                    // track reference and is skipped just below.
                    ItemStack stack = ItemStack.f_41582_.parse(NbtOps.f_128958_, tag.m_128469_("RecordItem")).result().orElse(ItemStack.f_41583_);
                    TrackReference track = ModDataComponents.get(stack, ModDataComponents.TRACK_REFERENCE);
                    if (track == null) continue;
                    // Elapsed ticks since the record started, clamped at zero so a start tick
                    // ahead of the counter never gives a negative offset.
                    long ticks = Math.max(0, tag.m_128454_("TickCount") - tag.m_128454_("RecordStartTick"));
                    // Track length rounded up to whole ticks
                    if (ticks >= (track.durationMillis() + 49) / 50) { tag.m_128379_("IsPlaying", false); continue; }
                    // Name-based UUID built from the contraption entity and the block's local
                    // position, so the same jukebox gets the same id on every tick and the stop
                    // pass can match it.
                    UUID id = UUID.nameUUIDFromBytes(("jukebox:" + entity.m_20148_() + ":" + info.f_74675_().m_121878_()).getBytes(StandardCharsets.UTF_8));
                    // Falls back to a 64-block range when the tag has no CustomJukeboxRange, the
                    // same default that Pose uses.
                    int range = tag.m_128441_("CustomJukeboxRange") ? tag.m_128451_("CustomJukeboxRange") : 64;
                    ServerRuntime.touchMovingJukebox(id, level, world, track, ticks * 50, ModDataComponents.getOrDefault(stack, ModDataComponents.DISC_VOLUME, 100), range);
                    touched.put(id, level);
                    // Advances the tag's own counter by one per scan, so the offset (ticks * 50
                    // ms) keeps growing while the contraption moves.
                    tag.m_128356_("TickCount", tag.m_128454_("TickCount") + 1);
                }
            }
        }
        } catch (ReflectiveOperationException | ClassCastException error) { disable(error); }
        // Stop jukeboxes that were not seen on any contraption this tick
        MOVING_JUKEBOXES.forEach((id, level) -> { if (!touched.containsKey(id)) ServerRuntime.stop(level, PlaybackAnchor.device(id)); });
        MOVING_JUKEBOXES.clear();
        MOVING_JUKEBOXES.putAll(touched);
    }

    /**
     * Turns the feature off for the rest of the session by clearing entityType, and logs the cause
     * once at error level.
     */
    private static void disable(Exception error) {
        entityType = null;
        org.slf4j.LoggerFactory.getLogger("CustomJukeboxDiscs").error("Create playback API is incompatible; stationary and portable players remain available", error);
    }

    /**
     * Resets everything, so the next tick runs the Create lookup again.
     */
    public static void clear() { MOVING_JUKEBOXES.clear(); initialized = false; entityType = null; }
}
