package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/** Compose's collectAsState and the node updater's steps, which compiled composables inline. */
public final class ComposeOps {
	/** The defaults that the mask asks for (no context, structural equality) are given here. */
	public static State collectAsState(Flow flow, Object initial, Composer composer, int changed, int defaults) {
		return SnapshotStateKt.collectAsState(flow, initial, EmptyCoroutineContext.INSTANCE, SnapshotStateKt.structuralEqualityPolicy(), composer, changed, 0);
	}

	/** Updater.set: applies the value to the node when inserting or when it changed. */
	public static <V> void setNodeValue(Function2 setter, Composer composer, V value) {
		if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
			composer.updateRememberedValue(value);
			composer.apply(value, setter);
		}
	}

	/** Applies the layout node's check that it is not deactivated. */
	public static void finishKeyHash(Composer composer) {
		composer.apply(Unit.INSTANCE, (Object node, Object unit) -> ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion().invoke((ComposeUiNode) node));
	}
}
