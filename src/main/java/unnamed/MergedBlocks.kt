package unnamed

// Merged lambda classes that the code names by their mode only, with no caller of their bodies yet.

/** SharedUtils' sentinel (mode 27). */
class Marker(val mode: Int)

/** SharedUtils' range sentinel (mode 25). */
class SharedBlocks(val mode: Int)

/** SharedUtils' timeout settings (mode 8). */
class TimeoutBlocks(val mode: Int)

/** The bodies of SharedUtils' composable singletons one and two (modes 10, 11). */
class ComposableBlocks(val mode: Int)


/** The body of its singleton five (mode 18). */
class SlotBlocks(val mode: Int)

/** The bodies of its singletons eight and nine (modes 19, 20). */
class SectionBlocks(val mode: Int)

/** The body of its singleton ten (mode 20). */
class PanelBlocks(val mode: Int)
