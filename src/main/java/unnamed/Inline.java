package unnamed;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.CodeSpan;

/** Markwon's inline code span; the kind byte names the variant, and 0, the code span, is the one built. */
public final class Inline extends CodeSpan {
    public Inline(MarkwonTheme theme, byte kind) {
        super(theme);
    }
}
