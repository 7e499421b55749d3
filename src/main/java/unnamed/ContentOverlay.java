/*
 * A Compose modifier node whose parent data is always the node itself, so the layout reads the
 * alignment and visible flag from it.
 */
package unnamed;

public final class ContentOverlay extends androidx.compose.ui.Modifier.Node implements androidx.compose.ui.node.ParentDataModifierNode {
    public androidx.compose.ui.Alignment content;
    public boolean visible;

    @Override
    public final Object modifyParentData(androidx.compose.ui.unit.Density density, Object parentData) {
        return this;
    }
}
