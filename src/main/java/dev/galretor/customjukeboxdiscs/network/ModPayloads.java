/*
 * Wires every payload type to its handler. register builds the class map, lets ModernNetwork add
 * its registrations, then registers the client-bound messages followed by the server-bound ones.
 * Each handler is wrapped so its work runs through the network context's work queue. Client
 * actions go to the installed ClientUploadManager, and server actions receive the sending
 * ServerPlayer.
 */
package dev.galretor.customjukeboxdiscs.network;

import dev.galretor.customjukeboxdiscs.client.transfer.ClientUploadManager;
import dev.galretor.customjukeboxdiscs.forge.RegisterPayloadHandlersEvent;
import dev.galretor.customjukeboxdiscs.modern.ModernNetwork;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import dev.galretor.customjukeboxdiscs.server.ServerRuntime;
import java.util.function.BiConsumer;
import net.minecraft.server.level.ServerPlayer;

/** Registers every payload of the mod. Client-bound ones are dropped until a client handler is installed. */
public final class ModPayloads {
    /**
     * Stays null until installClientHandler runs, which leaves it null wherever that is never
     * called.
     */
    private static ClientUploadManager client;

    public static void register() {
        RegisterPayloadHandlersEvent event = new RegisterPayloadHandlersEvent(ModernNetwork.Command.class,
                ModernNetwork.Update.class, ModernNetwork.Position.class, JukeboxPlay.class, JukeboxStop.class,
                JukeboxSettings.class, PlaybackPreference.class, TrackRequest.class, TrackUnavailable.class,
                LibraryShareRequest.class, LibraryPageRequest.class, LibraryWriteRequest.class, UploadStart.class,
                UploadChunk.class, UrlImport.class, TrackChunk.class, WriterStatus.class, LibraryPage.class);
        // Runs first, so whatever it registers takes ids before the registrations below. This
        // order must be the same on both sides.
        ModernNetwork.register(event);
        event.registrar("1")
            .playToClient(JukeboxPlay.TYPE, JukeboxPlay.STREAM_CODEC, toClient(ClientUploadManager::onPlay))
            .playToClient(JukeboxSettings.TYPE, JukeboxSettings.STREAM_CODEC, toClient(ClientUploadManager::onSettings))
            .playToClient(JukeboxStop.TYPE, JukeboxStop.STREAM_CODEC, toClient(ClientUploadManager::onStop))
            .playToClient(TrackUnavailable.TYPE, TrackUnavailable.STREAM_CODEC, toClient(ClientUploadManager::onUnavailable))
            .playToClient(TrackChunk.TYPE, TrackChunk.STREAM_CODEC, toClient(ClientUploadManager::onTrackChunk))
            .playToClient(WriterStatus.TYPE, WriterStatus.STREAM_CODEC, toClient(ClientUploadManager::onWriterStatus))
            .playToClient(LibraryPage.TYPE, LibraryPage.STREAM_CODEC, toClient(ClientUploadManager::onLibraryPage))
            .playToServer(PlaybackPreference.TYPE, PlaybackPreference.STREAM_CODEC, toServer((player, p) -> ServerRuntime.setPlaybackEnabled(player, p.enabled())))
            .playToServer(TrackRequest.TYPE, TrackRequest.STREAM_CODEC, toServer(ServerRuntime::trackRequest))
            .playToServer(LibraryPageRequest.TYPE, LibraryPageRequest.STREAM_CODEC, toServer(ServerRuntime::libraryPage))
            .playToServer(LibraryWriteRequest.TYPE, LibraryWriteRequest.STREAM_CODEC, toServer(ServerRuntime::libraryWrite))
            .playToServer(LibraryShareRequest.TYPE, LibraryShareRequest.STREAM_CODEC, toServer(ServerRuntime::libraryShare))
            .playToServer(UploadStart.TYPE, UploadStart.STREAM_CODEC, toServer(ServerRuntime::uploadStart))
            .playToServer(UploadChunk.TYPE, UploadChunk.STREAM_CODEC, toServer(ServerRuntime::uploadChunk))
            .playToServer(UrlImport.TYPE, UrlImport.STREAM_CODEC, toServer(ServerRuntime::urlImport));
    }

    public static void installClientHandler(ClientUploadManager handler) { client = handler; }

    private static <T> BiConsumer<T, RegisterPayloadHandlersEvent.Context> toClient(BiConsumer<ClientUploadManager, T> action) {
        // A payload that arrives while no client handler is installed is ignored.
        return (payload, context) -> context.enqueueWork(() -> { if (client != null) action.accept(client, payload); });
    }

    private static <T> BiConsumer<T, RegisterPayloadHandlersEvent.Context> toServer(BiConsumer<ServerPlayer, T> action) {
        // Work is dropped when the context holds no ServerPlayer, for example when there is no
        // sender.
        return (payload, context) -> context.enqueueWork(() -> { if (context.player() instanceof ServerPlayer player) action.accept(player, payload); });
    }
}
