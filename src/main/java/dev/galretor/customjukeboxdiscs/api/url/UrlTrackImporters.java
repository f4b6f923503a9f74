package dev.galretor.customjukeboxdiscs.api.url;

import java.net.URI;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where other mods register their importers; the first one that supports a link imports it. */
public final class UrlTrackImporters {
    private static final List<UrlTrackImporter> IMPORTERS = new CopyOnWriteArrayList<>();

    public static void register(UrlTrackImporter importer) { IMPORTERS.add(importer); }
    public static Optional<UrlTrackImporter> find(URI source) { return IMPORTERS.stream().filter(importer -> importer.supports(source)).findFirst(); }
}
