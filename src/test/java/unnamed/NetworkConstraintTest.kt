/*
 * Drives a NetworkConstraint subclass that applies only to the Sync worker. Its StateTracker reads
 * the mutable network field on each query. The tests simulate a network change by reassigning that
 * field and, for the flow, by calling changed() on the tracker.
 */
package unnamed

import androidx.work.WorkSpec
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** WorkManager's network constraint: when a work spec is held back, and the flow of its states. */
@RunWith(RobolectricTestRunner::class)
class NetworkConstraintTest {
	private var network = NetworkState(true, true, false)
	private val tracker = StateTracker { network }
	private val constraint = object : NetworkConstraint(tracker) {
		override fun appliesTo(workItem: WorkSpec) = workItem.workerClassName == "Sync"
	}

	@Test
	fun heldBackOnlyWhenItAppliesAndTheNetworkFails() {
		// Of the flag combinations checked here, only true, true, false leaves the constraint met.
		assertFalse(constraint.isConstrained(WorkSpec("Sync", 0)))
		network = NetworkState(true, false, false)
		assertTrue(constraint.isConstrained(WorkSpec("Sync", 0)))
		// A work spec the constraint does not apply to is not held back, whatever the network.
		assertFalse(constraint.isConstrained(WorkSpec("Other", 0)))
		network = NetworkState(true, true, true)
		assertTrue(constraint.isConstrained(WorkSpec("Sync", 0)))
		network = NetworkState(false, true, false)
		assertTrue(constraint.isConstrained(WorkSpec("Sync", 0)))
	}

	@Test
	fun trackingSendsTheStateThenEachChange() = runBlocking {
		// Starting undispatched runs the collector up to its first suspension at once, so it takes
		// the current state before the network changes; take(2) ends the flow after the change.
		val states = async(start = CoroutineStart.UNDISPATCHED) { constraint.track(ConstraintSet()).take(2).toList() }
		yield()
		network = NetworkState(true, true, true)
		tracker.changed()
		assertEquals(listOf(ConstraintsState.Met, ConstraintsState.NotMet(7)), states.await())
	}
}
