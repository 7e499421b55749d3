package unnamed;

import java.util.Iterator;
import java.util.function.Function;

/** Kotlin's TransformingSequence: each element of the source sequence through the transformer. */
public final class NodeHolder implements ChildCollection {
	public final ChildCollection source;
	public final Function<Object, Object> transformer;

	public NodeHolder(ChildCollection source, Function<Object, Object> transformer) {
		this.source = source;
		this.transformer = transformer;
	}

	@Override
	public Iterator<Object> iterator() {
		return new ModalIterator(this);
	}
}
