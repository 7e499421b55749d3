package unnamed;

import androidx.compose.ui.focus.FocusOwner;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.node.OwnerSnapshotObserver;

/** The Compose owner's snapshot observer and focus owner, which Compose keeps module-internal. */
final class OwnerAccess {
	static OwnerSnapshotObserver snapshotObserver(Owner owner) {
		return owner.getSnapshotObserver();
	}

	static FocusOwner focusOwner(Owner owner) {
		return owner.getFocusOwner();
	}
}
