/*
 * Contract for importers that turn a supported URI into an asynchronous track import result.
 */
package dev.galretor.customjukeboxdiscs.api.url;

import java.net.URI;
import java.util.concurrent.CompletableFuture;

public interface UrlTrackImporter {
    String id();

    boolean supports(URI source);

    CompletableFuture<UrlImportResult> importTrack(UrlImportRequest request);
}
