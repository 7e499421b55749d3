package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.Modifier

/** A modifier element that hands a lazy layout's state, item provider, axis and enabled flag to the layout. */
data class StateElement(val state: ScrollableState, val provider: () -> Any?, val axis: Orientation, val enabled: Boolean) : Modifier.Element
