package unnamed;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.core.MarkwonTheme;

/** A Markwon configuration's theme and link resolver, as the span factories read them. */
public final class ElementHost {
    public final MarkwonTheme parent;
    public final LinkResolver helper;

    public ElementHost(MarkwonConfiguration configuration) {
        this.parent = configuration.theme();
        this.helper = configuration.linkResolver();
    }
}
