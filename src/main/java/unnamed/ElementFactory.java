/*
 * Builds one Markwon span, or a span-like object, per call, and the kind byte fixed at
 * construction chooses which. The theme always comes from host.parent, cast to MarkwonTheme.
 * Per-node values such as the heading level, link text and list details are read from the render
 * props through StyleKeys.
 */
package unnamed;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.RenderProps;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.CodeBlockSpan;
import io.noties.markwon.core.spans.HeadingSpan;
import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;

public final class ElementFactory {
    public final byte kind;

    public ElementFactory(byte kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0 to 7 each have their own case. Any other byte, negative values included, falls to
     * default and builds Block with variant 1.
     */
    public final Object create(ElementHost host, RenderProps context) {
        switch (this.kind) {
            case 0: {
                return new Block((MarkwonTheme) host.parent, (byte) 0);
            }
            case 1: {
                return new CodeBlockSpan((MarkwonTheme) host.parent);
            }
            case 2: {
                return new Inline((MarkwonTheme) host.parent, (byte) 0);
            }
            case 3: {
                return new Spacer((byte) 0);
            }
            case 4: {
                // HeadingSpan takes an int, so a null level read from the props would fail when
                // unboxed.
                return new HeadingSpan((MarkwonTheme) host.parent, (Integer) StyleKeys.LEVEL.get(context));
            }
            case 5: {
                // The string stored under TEXT becomes the link target, and host.helper is cast to
                // the LinkResolver.
                return new LinkSpan((MarkwonTheme) host.parent, (String) StyleKeys.TEXT.get(context), (LinkResolver) host.helper);
            }
            case 6: {
                Object kind = StyleKeys.KIND.get(context);
                // This is a reference comparison, so only the BULLET constant picks the bullet
                // span, and any other value, null included, gives an ordered item.
                return CoreProps.ListItemType.BULLET == kind
                        ? new BulletListItemSpan((MarkwonTheme) host.parent, (Integer) StyleKeys.BULLET_LEVEL.get(context))
                        : new OrderedListItemSpan((MarkwonTheme) host.parent, StyleKeys.NUMBER.get(context) + ".\u00a0");
            }
            case 7: {
                return new Spacer((byte) 1);
            }
            default: {
                return new Block((MarkwonTheme) host.parent, (byte) 1);
            }
        }
    }
}
