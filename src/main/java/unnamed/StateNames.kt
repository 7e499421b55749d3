package unnamed

/** A list whose items an update copies out. */
class StateSource(@JvmField val items: MutableList<Any?>)

/** A value and the error that came with it. */
class ResultHolder {
	@JvmField var value: Any? = null
	@JvmField var error: Exception? = null
}

object Ops {
	/** The source's items as they are now; later changes to the source don't reach it. */
	@JvmStatic
	fun snapshot(source: StateSource): List<Any?> = source.items.toList()
}
