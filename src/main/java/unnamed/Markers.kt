package unnamed

/** Two unidentified library markers of ImageUtils.kt, in their plainest form: a keyed token and an on/off state. */
class KeyedToken(@JvmField val key: Int)

class ToggleState(@JvmField val enabled: Boolean)
