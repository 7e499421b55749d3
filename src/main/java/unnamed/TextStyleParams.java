/*
 * Captures text, a time range, an enabled flag, a scale, a color value and a mode, and when
 * invoked as a composable lambda renders them through TextComposables.styledText with the given
 * Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleParams implements Function2<Object, Object, Object> {
    public final String text;
    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final float scale;
    public final int color;
    public final byte mode;

    public TextStyleParams(String text, long startTime, long endTime, boolean enabled, float scale, int color, int mode) {
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.scale = scale;
        this.color = color;
        this.mode = (byte) mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed mask comes from the stored color value with bit 0 forced on, passed through
        // ChangedFlags.update, so the caller's changed Integer plays no part; for example, 6
        // becomes update(7).
        int changed = ChangedFlags.update(this.color | 1);
        TextComposables.styledText(this.text, this.startTime, this.endTime, this.enabled, this.scale, composer, changed, this.mode);
        return Unit.INSTANCE;
    }
}
