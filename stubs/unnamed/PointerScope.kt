// Stand-in for an unidentified pointer-input library (shaped like Compose's AwaitPointerEventScope): a scope that
// hands out input events, each with its type bits and its pointers' changes.
package unnamed

import kotlinx.coroutines.channels.Channel

/** One pointer's change in an event: accepted when it went down and nothing consumed it. */
class InputChange(val pressed: Boolean, consumed: Boolean) {
	var consumed = consumed
		private set

	fun consume() {
		consumed = true
	}
}

/** An input event: its type bits and its changes. */
class InputEvent(val type: Int, val changes: List<InputChange>)

object InputChecks {
	fun accepts(change: InputChange) = change.pressed && !change.consumed
}

/** Hands out the events sent to it, in order; a waiting caller suspends until the next one. */
class PointerScope {
	private val events = Channel<InputEvent>(Channel.UNLIMITED)

	fun send(event: InputEvent) = events.trySend(event)

	suspend fun awaitEvent(): InputEvent = events.receive()
}
