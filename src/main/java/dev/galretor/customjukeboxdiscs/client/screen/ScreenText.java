/*
 * Shortens text to a pixel width measured by a caller-supplied function and adds an ellipsis when
 * it cuts.
 */
package dev.galretor.customjukeboxdiscs.client.screen;

import java.util.function.ToIntFunction;

public final class ScreenText {
    private ScreenText() {
    }

    public static String fit(String text, int width, ToIntFunction<String> measure) {
        if (measure.applyAsInt(text) <= width) {
            return text;
        }

        String ellipsis = "…";
        // When even the ellipsis alone is too wide, the result is empty rather than too wide.
        if (measure.applyAsInt(ellipsis) > width) {
            return "";
        }

        // Drop whole code points from the end until the text plus ellipsis fits.
        int end = text.length();
        while (end > 0 && measure.applyAsInt(text.substring(0, end) + ellipsis) > width) {
            end = text.offsetByCodePoints(end, -1);
        }

        return text.substring(0, end) + ellipsis;
    }
}
