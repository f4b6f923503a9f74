package dev.galretor.customjukeboxdiscs.network.payload;

public final class PayloadValidation {
    private PayloadValidation() {
    }

    /** A SHA-256 written as 64 lower-case hex characters, else IllegalArgumentException. */
    public static String requireHash(String sha256) {
        if (sha256 == null || !sha256.matches("[0-9a-f]{64}")) {
            throw new IllegalArgumentException("Invalid track hash");
        }
        return sha256;
    }
}
