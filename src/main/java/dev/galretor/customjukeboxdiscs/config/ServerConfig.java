/*
 * Holds three server settings, plus the file helpers that ClientConfig shares. load reads the
 * properties file, writing the default text first when the file is missing. It parses
 * personalLibrary as a boolean and the two range values as clamped integers. Until load runs, the
 * fields keep false, 64 and 16.
 */
package dev.galretor.customjukeboxdiscs.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.util.Mth;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.LoggerFactory;

/**
 * Server settings from config/customjukeboxdiscs-server.properties, written with the defaults when
 * absent. A value that is missing or not a number keeps its default; numbers are kept in range.
 */
public final class ServerConfig {
    public static final ServerConfig INSTANCE = new ServerConfig();
    private boolean personalLibrary;
    private int jukeboxDefaultRange = 64;
    private int jukeboxRedstoneRangeMultiplier = 16;

    public void load() {
        Properties values = read("customjukeboxdiscs-server.properties", "# Hide other players' private uploads from everyone but operators\npersonalLibrary=false\n"
                + "# Jukebox range in blocks without redstone (1-1024)\njukeboxDefaultRange=64\n"
                + "# Blocks of range per redstone signal level (1-68; 15 x 68 stays within 1024)\njukeboxRedstoneRangeMultiplier=16\n");
        // Only the text true, in any case, enables it; anything else leaves it false.
        personalLibrary = Boolean.parseBoolean(values.getProperty("personalLibrary", "false").strip());
        jukeboxDefaultRange = number(values, "jukeboxDefaultRange", 64, 1, 1024);
        // The cap of 68 keeps a full signal of 15 at 1020 blocks, within the 1024 range limit.
        jukeboxRedstoneRangeMultiplier = number(values, "jukeboxRedstoneRangeMultiplier", 16, 1, 68);
    }

    public boolean personalLibrary() {
        return personalLibrary;
    }

    public int jukeboxDefaultRange() {
        return jukeboxDefaultRange;
    }

    public int jukeboxRedstoneRangeMultiplier() {
        return jukeboxRedstoneRangeMultiplier;
    }

    /**
     * Resolved against the loader's config directory on every call.
     */
    static Path file(String name) {
        return FMLPaths.CONFIGDIR.get().resolve(name);
    }

    // An unreadable file gives no values.
    static Properties read(String name, String defaults) {
        Properties values = new Properties();
        // If the file is absent, the defaults are written before reading; if that write fails, the
        // read fails too and an empty Properties is returned.
        if (Files.notExists(file(name))) write(name, defaults);
        try (Reader reader = Files.newBufferedReader(file(name))) {
            values.load(reader);
        } catch (IOException error) {
            LoggerFactory.getLogger("CustomJukeboxDiscs").warn("Cannot read config {}", name, error);
        }
        return values;
    }

    static void write(String name, String text) {
        try {
            Files.createDirectories(file(name).getParent());
            Files.writeString(file(name), text);
        } catch (IOException error) {
            LoggerFactory.getLogger("CustomJukeboxDiscs").warn("Cannot write config {}", name, error);
        }
    }

    private static int number(Properties values, String key, int fallback, int min, int max) {
        try {
            // Example: 2000 becomes 1024 and 0 becomes 1; empty or non-numeric text uses the
            // fallback.
            return Mth.m_14045_(Integer.parseInt(values.getProperty(key, "").strip()), min, max);
        } catch (NumberFormatException error) {
            return fallback;
        }
    }
}
