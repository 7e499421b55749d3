package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** Compose's Box scope, which aligns a child in its box. */
public final class BoxScopeHolder {
	public static final BoxScopeHolder instance = new BoxScopeHolder();

	public Modifier align(Modifier modifier, Alignment alignment) {
		return BoxScopeInstance.INSTANCE.align(modifier, alignment);
	}
}
