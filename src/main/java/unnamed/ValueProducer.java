package unnamed;

/** A no-argument factory of a value (a Kotlin Function0 under its own method name). */
public interface ValueProducer {
	Object produce();
}
