package unnamed

/** The owner of a layout's shared size state, which a resize fills in. */
class MeasureContext(val state: ResizeState)

/** The constraints of the last resize, and whether a new one is due. */
class ResizeState {
	@JvmField var dirty = true
	@JvmField var minConstraint = 0L
	@JvmField var maxConstraint = 0L
}

/** Holds the timer whose callback hears of each resize. */
class TimerHolder(@JvmField val timer: ResizeTimer)

class ResizeTimer(val timer: TickCallback?)

/** Hears the state after a resize. */
fun interface TickCallback {
	fun onTick(state: Any)
}
