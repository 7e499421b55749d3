package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.Links;

/** A view of Compose runtime's bundled persistentOrderedSet.Links: the previous and next key. */
public final class LinkEntry {
	final Links links;

	LinkEntry(Links links) {
		this.links = links;
	}

	public LinkEntry(Object previous, Object next) {
		this(new Links(previous, next));
	}

	public Object getPrevious() {
		return links.getPrevious();
	}

	public Object getNext() {
		return links.getNext();
	}
}
