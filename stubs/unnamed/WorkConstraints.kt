// Stand-in for androidx.work's constraint tracking (not served): the constraint controller's interface, the tracker of a
// system state with its listeners, the network state, the constraints a request carries and the states a tracking flow gives.
package unnamed

import androidx.work.WorkSpec
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow

/** ConstraintController: whether a work spec has the constraint, whether it is held back now, and the flow of its states. */
interface ConstraintCheck {
	fun appliesTo(workItem: WorkSpec): Boolean
	fun isConstrained(workItem: WorkSpec): Boolean
	fun track(constraints: ConstraintSet): Flow<Any?>
}

/** ConstraintTracker: reads the system's state with [read] and tells it to each listener when added and on each [changed]. */
class StateTracker(private val read: () -> Any) {
	private val listeners = CopyOnWriteArrayList<(Any) -> Unit>()

	fun readState(): Any = read()

	fun addListener(listener: (Any) -> Unit) {
		listeners += listener
		listener(read())
	}

	fun removeListener(listener: (Any) -> Unit) {
		listeners -= listener
	}

	/** The system's state changed. */
	fun changed() {
		val state = read()
		listeners.forEach { it(state) }
	}
}

/** The network as the network tracker reads it. */
class NetworkState(@JvmField val connected: Boolean, @JvmField val validated: Boolean, @JvmField val metered: Boolean)

object NetworkTags {
	const val TAG = "NetworkMeteredCtrlr"
}

/** androidx.work.Constraints: what a request needs before it runs; tracking reads none of it. */
class ConstraintSet

/** What a tracking flow gives: met, or not met with the stop reason. */
sealed class ConstraintsState {
	data object Met : ConstraintsState()
	data class NotMet(val reason: Int) : ConstraintsState()
}

/** BaseConstraintController.track's callbackFlow body: sends the tracker's state, met or not, until the flow is closed. */
class ConstraintTrackBlock(private val controller: NetworkConstraint, completion: Continuation<*>?, private val mode: Byte) :
	suspend (ProducerScope<Any?>) -> Unit {
	override suspend fun invoke(scope: ProducerScope<Any?>) {
		val listener: (Any) -> Unit = { state ->
			scope.trySend(if (controller.isSatisfiedBy(state)) ConstraintsState.NotMet(controller.typeId) else ConstraintsState.Met)
		}
		controller.tracker.addListener(listener)
		scope.awaitClose { controller.tracker.removeListener(listener) }
	}
}
