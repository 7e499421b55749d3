// Stand-in for Compose's Android-only androidx.compose.ui.platform.ViewCompositionStrategy
// (not in the Compose desktop jars): the strategies the code names; ComposeView disposes its
// composition on detach for both.
package androidx.compose.ui.platform

interface ViewCompositionStrategy {
  object DisposeOnDetachedFromWindow : ViewCompositionStrategy
  object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy
}
