// Stand-in for an unidentified Compose modifier element and the state that it carries.
package unnamed

import androidx.compose.ui.Modifier

/** The state that the modifier carries. */
class WrappedState

/** A modifier element that carries its state down the modifier chain. */
class StateWrapperModifier(val state: WrappedState) : Modifier.Element
