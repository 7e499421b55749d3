package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Kotlin's marker of a read-only collection type. */
public interface Traversable extends KMappedMarker {
}
