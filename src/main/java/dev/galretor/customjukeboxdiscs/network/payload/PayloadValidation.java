/*
 * Accepts exactly 64 lowercase hexadecimal characters; null, uppercase letters or any other length
 * throw IllegalArgumentException.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

public final class PayloadValidation {
    public static void requireHash(String sha256) {
        if (sha256 == null || !sha256.matches("[0-9a-f]{64}")) throw new IllegalArgumentException("Invalid track hash");
    }
}
