/*
 * Value pair of an id string and a WorkState with structural equality, hashing and a readable
 * string form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IdAndState {
    public String id;
    public WorkState state;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndState)) {
            return false;
        }
        IdAndState idAndState = (IdAndState) obj;
        return Intrinsics.areEqual(this.id, idAndState.id) && this.state == idAndState.state;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * id hash + state hash, e.g. 31 * 7 + 3 = 220 for hashes 7 and 3; unlike
        // equals, this throws NullPointerException when id or state is null.
        int result = this.id.hashCode() * 31;
        return this.state.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ')';
    }
}
