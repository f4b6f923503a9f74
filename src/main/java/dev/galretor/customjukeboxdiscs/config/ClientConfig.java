/*
 * Holds the client's headphone indicator flag, using ServerConfig's file helpers. The getter
 * rereads the file only when the resolved path differs from the last one loaded. The setter calls
 * the getter first, so that read cannot overwrite the new value, and then rewrites the whole file.
 */
package dev.galretor.customjukeboxdiscs.config;

import java.nio.file.Path;

/**
 * Client settings from config/customjukeboxdiscs-client.properties, read again when the config
 * folder changes; every change is saved at once.
 */
public final class ClientConfig {
    public static final ClientConfig INSTANCE = new ClientConfig();
    private static final String FILE = "customjukeboxdiscs-client.properties";
    private Path loaded;
    private boolean headphoneIndicator = true;

    public boolean headphoneIndicator() {
        Path file = ServerConfig.file(FILE);
        if (!file.equals(loaded)) {
            loaded = file;
            // Only the text false, in any case, turns the indicator off; a missing, blank or other
            // value leaves it on.
            headphoneIndicator = !"false".equalsIgnoreCase(ServerConfig.read(FILE, text(true)).getProperty("headphoneIndicator", "true").strip());
        }
        return headphoneIndicator;
    }

    public void setHeadphoneIndicator(boolean visible) {
        headphoneIndicator();
        headphoneIndicator = visible;
        ServerConfig.write(FILE, text(visible));
    }

    private static String text(boolean visible) {
        return "# Show the headphone indicator on the HUD while headphones are worn\nheadphoneIndicator=" + visible + "\n";
    }
}
