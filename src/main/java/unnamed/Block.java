/*
 * Makes one LeadingMarginSpan type stand for two Markwon spans. The constructor picks the
 * block-quote span for kind 0 and the thematic-break span for any other kind, not only 1. Both
 * span methods pass their arguments unchanged to that inner span.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.ThematicBreakSpan;

/** Markwon's block quote (kind 0) or thematic break (kind 1) span, one class for both. */
public final class Block implements LeadingMarginSpan {
    public final LeadingMarginSpan span;

    public Block(MarkwonTheme theme, byte kind) {
        this.span = kind == 0 ? new BlockQuoteSpan(theme) : new ThematicBreakSpan(theme);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return span.getLeadingMargin(first);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
            CharSequence text, int start, int end, boolean first, Layout layout) {
        // Forwarding every argument lets the inner span draw its quote bar or rule exactly where
        // Markwon laid out the text.
        span.drawLeadingMargin(c, p, x, dir, top, baseline, bottom, text, start, end, first, layout);
    }
}
