package unnamed

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.Modifier

/** The state of the lazy layout that a layout element reads: its scroll state. */
typealias LayoutState = ScrollableState

/** The lazy layout's item provider: the items it lays out. */
typealias LayoutProvider = () -> Any?

/** A modifier element that hands a lazy layout's state, item provider, axis and enabled flag to the layout. */
data class StateElement(val state: LayoutState, val provider: LayoutProvider, val axis: AxisSpec, val enabled: Boolean) : Modifier.Element
