package unnamed;

import java.util.Iterator;
import java.util.function.Function;
import kotlin.sequences.Sequence;

/** Kotlin's TransformingSequence: each element of the source sequence through the transformer. */
public final class NodeHolder implements Sequence<Object> {
	public final Sequence<Object> source;
	public final Function<Object, Object> transformer;

	public NodeHolder(Sequence<Object> source, Function<Object, Object> transformer) {
		this.source = source;
		this.transformer = transformer;
	}

	@Override
	public Iterator<Object> iterator() {
		return new ModalIterator(this);
	}
}
