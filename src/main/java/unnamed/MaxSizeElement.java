/*
 * Modifier element that creates and updates a SizeNode set to IntrinsicSize.Max with enforcement
 * on.
 */
package unnamed;

import androidx.compose.ui.Modifier;

final class MaxSizeElement extends NodeElement {
    @Override
    public final boolean equals(Object obj) {
        // Every instance holds the same fixed settings, so any two are equal and hashCode is a
        // constant.
        if (this == obj) {
            return true;
        }
        return obj instanceof MaxSizeElement;
    }

    @Override
    public final int hashCode() {
        return androidx.compose.foundation.layout.IntrinsicSize.Max.hashCode() * 31 + Boolean.hashCode(true);
    }

    @Override
    public final Modifier.Node create() {
        SizeNode element = new SizeNode();
        element.mode = androidx.compose.foundation.layout.IntrinsicSize.Max;
        element.enforced = true;
        return element;
    }

    @Override
    public final void update(Modifier.Node node) {
        // Writes the same values as create, so a reused node ends up exactly like a fresh one.
        SizeNode element = (SizeNode) node;
        element.mode = androidx.compose.foundation.layout.IntrinsicSize.Max;
        element.enforced = true;
    }

    public MaxSizeElement() {
    }
}
