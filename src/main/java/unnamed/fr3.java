package unnamed;

import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

/** Compose's ParentDataModifierNode, whose modifyParentData is called resolve. */
public interface fr3 extends ParentDataModifierNode {
	Object resolve(Object parentData);

	@Override
	default Object modifyParentData(Density density, Object parentData) {
		return resolve(parentData);
	}
}
