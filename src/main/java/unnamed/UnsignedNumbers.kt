package unnamed

/** kotlin.text's toULongOrNull, the value's bits held in a long. */
object UnsignedNumbers {
	@JvmStatic
	fun toULongOrNull(text: String): UnsignedLong? = text.toULongOrNull()?.let { UnsignedLong(it.toLong()) }
}
