/*
 * Sequence of objects that can also return a child sequence for a given index.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface IndexedChildProvider extends Sequence<Object> {
    Sequence<Object> getChild(int i);
}
