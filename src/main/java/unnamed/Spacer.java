/*
 * Wraps one of Markwon's two emphasis spans and forwards both text-paint updates to it, so the
 * style it gives depends only on the kind chosen at construction.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import io.noties.markwon.core.spans.EmphasisSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;

/** Markwon's emphasis (kind 0) or strong emphasis (kind 1) span, one class for both. */
public final class Spacer extends MetricAffectingSpan {
    public final MetricAffectingSpan span;

    public Spacer(byte kind) {
        // Any kind other than 0 gives strong emphasis, so kind 2 also yields a StrongEmphasisSpan.
        this.span = kind == 0 ? new EmphasisSpan() : new StrongEmphasisSpan();
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        span.updateMeasureState(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        span.updateDrawState(paint);
    }
}
