/*
 * Holds three colours, and derives a lighter second colour from the first when both are passed the
 * same value.
 */
package unnamed;

import android.graphics.Color;

public final class ColorPalette {
    public final int primaryColor;

    public final int secondaryColor;
    public final int tertiaryColor;

    public ColorPalette(int primaryColor, int secondaryColor, int tertiaryColor) {
        this.primaryColor = primaryColor;
        // When both colours match, blend the second one 15% towards white
        if (secondaryColor == primaryColor) {
            // Each channel, alpha included, becomes c * 0.85 + 38.25, which adds 0.15 of 255. Red
            // 100 gives 123.25, cut to 123, and 255 stays 255, so opaque input stays opaque.
            secondaryColor = Color.argb((int) ((((float) Color.alpha(primaryColor)) * 0.85f) + 38.25f), (int) ((((float) Color.red(primaryColor)) * 0.85f) + 38.25f), (int) ((((float) Color.green(primaryColor)) * 0.85f) + 38.25f), (int) ((((float) Color.blue(primaryColor)) * 0.85f) + 38.25f));
        }
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
    }
}
