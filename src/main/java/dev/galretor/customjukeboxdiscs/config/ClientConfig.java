package dev.galretor.customjukeboxdiscs.config;

import java.io.IOException;
import java.nio.file.Path;

import org.slf4j.LoggerFactory;

/**
 * Client settings from config/customjukeboxdiscs-client.properties. Read on first use, and again
 * when the config folder changes; every change is saved at once.
 */
public final class ClientConfig {
    public static final ClientConfig INSTANCE = new ClientConfig();
    private static final String FILE = "customjukeboxdiscs-client.properties";
    private Path loaded;
    private boolean headphoneIndicator = true;

    public boolean headphoneIndicator() {
        load();
        return headphoneIndicator;
    }

    public void setHeadphoneIndicator(boolean visible) {
        load();
        headphoneIndicator = visible;
        try {
            ServerConfig.write(FILE, text());
        } catch (IOException error) {
            LoggerFactory.getLogger("CustomJukeboxDiscs").warn("Cannot save config {}", FILE, error);
        }
    }

    private void load() {
        if (ServerConfig.file(FILE).equals(loaded)) return;
        loaded = ServerConfig.file(FILE);
        headphoneIndicator = true;
        headphoneIndicator = !"false".equalsIgnoreCase(ServerConfig.read(FILE, text()).getProperty("headphoneIndicator", "true").strip());
    }

    private String text() {
        return "# Show the headphone indicator on the HUD while headphones are worn\nheadphoneIndicator=" + headphoneIndicator + "\n";
    }
}
