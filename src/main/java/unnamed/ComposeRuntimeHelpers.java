/*
 * Holds three stateless steps that compiled composables call with their own Composer: a guarded
 * node-property update, the deactivated-node check run as an applier change, and collecting a Flow
 * into State.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * Compose runtime inlines: Updater.set (apply the setter when inserting or when the value
 * changed), Updater.reconcile with ComposeUiNode's deactivated-node assertion, and collectAsState.
 */
public final class ComposeRuntimeHelpers {
	public static void updateNode(Function2 setter, Composer composer, Object value) {
		// The remembered slot holds the last value applied, so setting 5 and then 5 again applies
		// the setter once; inserting always applies, since a new node has no earlier value.
		if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
			composer.updateRememberedValue(value);
			composer.apply(value, setter);
		}
	}

	public static void reconcileKeyHash(Composer composer) {
		Function1 assertion = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
		composer.apply(Unit.INSTANCE, (node, unit) -> {
			assertion.invoke(node);
			return Unit.INSTANCE;
		});
	}

	/**
	 * The coroutine context and equality policy are passed explicitly; the defaults mask goes
	 * through unchanged.
	 */
	public static State<Object> collectState(Flow<Object> flow, Object initial, Composer composer, int changed, int defaults) {
		return SnapshotStateKt.collectAsState(flow, initial, EmptyCoroutineContext.INSTANCE,
				SnapshotStateKt.structuralEqualityPolicy(), composer, changed, defaults);
	}
}
