/*
 * Holds Markwon's core render props as constants, so span factories read heading level, link
 * destination, list item type, bullet level and ordered number under these names.
 */
package unnamed;

import io.noties.markwon.Prop;
import io.noties.markwon.core.CoreProps;

/** Markwon's core render props under the span factories' names. */
public final class StyleKeys {
    public static final Prop<Integer> LEVEL = CoreProps.HEADING_LEVEL;
    public static final Prop<String> TEXT = CoreProps.LINK_DESTINATION;
    public static final Prop<CoreProps.ListItemType> KIND = CoreProps.LIST_ITEM_TYPE;
    public static final Prop<Integer> BULLET_LEVEL = CoreProps.BULLET_LIST_ITEM_LEVEL;
    public static final Prop<Integer> NUMBER = CoreProps.ORDERED_LIST_ITEM_NUMBER;

    /**
     * No instances; the class only carries its constants.
     */
    private StyleKeys() {
    }
}
