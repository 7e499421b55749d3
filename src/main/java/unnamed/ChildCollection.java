package unnamed;

import kotlin.sequences.Sequence;

/** Kotlin's Sequence under the callers' name. */
public interface ChildCollection extends Sequence<Object> {
}
