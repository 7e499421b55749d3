package unnamed

// Merged lambda classes that the first commit names by their mode only, with no caller of their bodies yet.

/** SharedUtils' sentinel (mode 27). */
class Marker(val mode: Int)

/** SharedUtils' range sentinel (mode 25). */
class SharedBlocks(val mode: Int)

/** SharedUtils' timeout settings (mode 8). */
class TimeoutBlocks(val mode: Int)

/** The bodies of SharedUtils' composable singletons, by mode. */
class ComposableBlocks(val mode: Int)
class ContentBlocks(val mode: Int)
class SlotBlocks(val mode: Int)
class SectionBlocks(val mode: Int)
class PanelBlocks(val mode: Int)
