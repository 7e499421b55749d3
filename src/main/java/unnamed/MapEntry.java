/*
 * An immutable key–value pair used as a Map.Entry: equality, hashing and text all use both fields,
 * and setValue always throws.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MapEntry implements Map.Entry, KMappedMarker {
    public final Object key;
    public final Object value;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Only another MapEntry can be equal. Keys and values are compared with null-aware equals, so
     * two entries with null keys and equal values match.
     */
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof MapEntry)) {
            return false;
        } else {
            MapEntry other = (MapEntry) that;
            if (!Intrinsics.areEqual(this.key, other.key)) {
                return false;
            } else if (!Intrinsics.areEqual(this.value, other.value)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    public final int hashCode() {
        Object key = this.key;
        // Null parts count as 0. A key hash of 2 and a value hash of 5 give 2 * 31 + 5 = 67.
        int result = (key == null ? 0 : key.hashCode()) * 31;
        Object value = this.value;
        return result + (value == null ? 0 : value.hashCode());
    }

    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final String toString() {
        return "MapEntry(key=" + this.key + ", value=" + this.value + ")";
    }
}
