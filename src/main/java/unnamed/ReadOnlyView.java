package unnamed;

import java.util.List;

/** A read-only view whose items an EntryIterator walks. */
public final class ReadOnlyView {
    public final List<ViewItem> items;

    public ReadOnlyView(List<ViewItem> items) {
        this.items = items;
    }
}
