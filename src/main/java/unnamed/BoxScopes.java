package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** Compose foundation's BoxScopeInstance, its align called with the modifier first. */
public final class BoxScopes {
	public static final BoxScopes instance = new BoxScopes();

	public Modifier align(Modifier modifier, Alignment alignment) {
		return BoxScopeInstance.INSTANCE.align(modifier, alignment);
	}
}
