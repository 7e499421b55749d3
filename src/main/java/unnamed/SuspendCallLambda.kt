package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs one of the root view's two bounds-update loops, picked by [variant].
internal class SuspendCallLambda(
  private val owner: CompositionWrapper,
  private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val rootView = owner.rootView
    when (variant) {
      // Variant 0 runs the accessibility delegate's loop; every other byte value runs the content
      // capture loop.
      0.toByte() -> rootView.accessibilityDelegate.boundsUpdatesEventLoop()
      else -> rootView.contentCaptureManager.boundsUpdatesEventLoop()
    }
  }
}
