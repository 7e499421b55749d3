// Stand-in for Compose's Android-only androidx.compose.ui.platform.ComposeView (not in the
// Compose desktop jars): an Android View that composes its content with the real Compose runtime
// in an ImageComposeScene, draws the rendered pixels on its canvas and passes touches and keys on.
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection as ComposeFocusDirection
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.scene.ComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Runnable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo

@OptIn(InternalComposeUiApi::class)
class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  View(context, attrs) {
  private var content: (@Composable () -> Unit)? = null
  private var scene: ImageComposeScene? = null
  private var sceneW = 0
  private var sceneH = 0
  private var writes: ObserverHandle? = null
  private var rendering = false
  private var pixels: Bitmap? = null
  private val start = System.nanoTime()

  /** Runs the composition's effects (and their delays) on the main looper, as Android's Main does. */
  @OptIn(InternalCoroutinesApi::class)
  private val mainDispatcher = object : CoroutineDispatcher(), Delay {
    val handler = Handler(Looper.getMainLooper())
    override fun dispatch(context: CoroutineContext, block: Runnable) {
      handler.post(block)
    }
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
      val resume = Runnable { continuation.resume(Unit) }
      handler.postDelayed(resume, timeMillis)
      continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }
  }

  init {
    isFocusable = true
  }

  fun setContent(content: @Composable () -> Unit) {
    this.content = content
    scene?.setContent(withOwner(content))
    requestLayout()
    invalidate()
  }

  /**
   * The content under the view tree's view model store owner, as Android's ComposeView provides it; a D-pad
   * direction that no focused node takes moves the focus, as Android's focus owner does (the desktop one only tabs).
   */
  private fun withOwner(c: @Composable () -> Unit): @Composable () -> Unit {
    val owner = findViewTreeViewModelStoreOwner()
    val keyed: @Composable () -> Unit = {
      val focus = LocalFocusManager.current
      Box(Modifier.onKeyEvent { e -> e.type == KeyEventType.KeyDown && DIRECTIONS[e.key]?.let(focus::moveFocus) == true }) { c() }
    }
    return if (owner == null) keyed else ({ CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { keyed() } })
  }

  /** Both strategies the code uses end the composition on detach, as onDetachedFromWindow does. */
  fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) = Unit

  /** The texts of the composition's semantics nodes, in tree order. */
  fun semanticsTexts(): List<String> {
    val out = ArrayList<String>()
    fun walk(node: SemanticsNode) {
      node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
      node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
      node.children.forEach(::walk)
    }
    val s = sceneFor(width, height) ?: return out
    // Pending state changes are composed first, as the next frame would.
    Snapshot.sendApplyNotifications()
    if (s.hasInvalidations()) render(s).close()
    s.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
    return out
  }

  /** Clicks the clickable node that shows [text], or holds it as a button holds its label; false when there is none. */
  fun clickText(text: String): Boolean {
    val s = sceneFor(width, height) ?: return false
    Snapshot.sendApplyNotifications()
    if (s.hasInvalidations()) render(s).close()
    fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
      val holder = if (SemanticsActions.OnClick in node.config) node else clickable
      if (holder != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return holder
      return node.children.firstNotNullOfOrNull { find(it, holder) }
    }
    val target = s.semanticsOwners.firstNotNullOfOrNull { find(it.unmergedRootSemanticsNode, null) } ?: return false
    return target.config[SemanticsActions.OnClick].action?.invoke() ?: false
  }

  /** The scene at this size, made anew (composing the content again) when the size changed. */
  private fun sceneFor(w: Int, h: Int): ImageComposeScene? {
    val c = content
    if (c == null || w <= 0 || h <= 0) return null
    scene?.let { if (sceneW == w && sceneH == h) return it else it.close() }
    if (writes == null) writes = Snapshot.registerGlobalWriteObserver { if (!rendering) postInvalidate() }
    val density = Density(resources.displayMetrics.density, resources.configuration.fontScale)
    sceneW = w
    sceneH = h
    return ImageComposeScene(w, h, density, mainDispatcher, withOwner(c)).also { scene = it }
  }

  override fun onMeasure(widthSpec: Int, heightSpec: Int) {
    val metrics = resources.displayMetrics
    fun cap(spec: Int, fallback: Int) =
      if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) fallback else MeasureSpec.getSize(spec)
    val maxW = cap(widthSpec, metrics.widthPixels)
    val maxH = cap(heightSpec, metrics.heightPixels)
    var w = maxW
    var h = maxH
    val exact = MeasureSpec.EXACTLY
    if (MeasureSpec.getMode(widthSpec) != exact || MeasureSpec.getMode(heightSpec) != exact) {
      val s = sceneFor(if (sceneW > 0) sceneW else maxW, if (sceneH > 0) sceneH else maxH)
      if (s != null) {
        // The scene's own measure call, with the parent's limits (calculateContentSize has none).
        val size = inner(s).measureContent(Constraints(maxWidth = maxW, maxHeight = maxH))
        if (MeasureSpec.getMode(widthSpec) != exact) w = size.width.coerceAtMost(maxW)
        if (MeasureSpec.getMode(heightSpec) != exact) h = size.height.coerceAtMost(maxH)
      }
    }
    setMeasuredDimension(w, h)
  }

  private fun inner(s: ImageComposeScene) =
    ImageComposeScene::class.java.getDeclaredField("scene").apply { isAccessible = true }.get(s) as ComposeScene

  override fun onDraw(canvas: Canvas) {
    val s = sceneFor(width, height) ?: return
    val image = render(s)
    canvas.drawBitmap(toBitmap(image), 0f, 0f, null)
    image.close()
    if (s.hasInvalidations()) postInvalidateOnAnimation()
  }

  private fun render(s: ImageComposeScene): Image {
    rendering = true
    try {
      return s.render(System.nanoTime() - start)
    } finally {
      rendering = false
    }
  }

  /** Skia's BGRA bytes read as little-endian ints are Android's ARGB colours. */
  private fun toBitmap(image: Image): Bitmap {
    val sk = org.jetbrains.skia.Bitmap()
    sk.allocPixels(ImageInfo(image.width, image.height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL))
    image.readPixels(sk)
    val argb = IntArray(image.width * image.height)
    ByteBuffer.wrap(sk.readPixels()!!).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(argb)
    sk.close()
    val out = pixels?.takeIf { it.width == image.width && it.height == image.height }
      ?: Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888).also { pixels = it }
    out.setPixels(argb, 0, image.width, 0, 0, image.width, image.height)
    return out
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val s = scene ?: return super.onTouchEvent(event)
    val type = when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> PointerEventType.Press
      MotionEvent.ACTION_UP -> PointerEventType.Release
      MotionEvent.ACTION_MOVE -> PointerEventType.Move
      else -> return true
    }
    s.sendPointerEvent(type, Offset(event.x, event.y), timeMillis = event.eventTime, type = PointerType.Touch)
    invalidate()
    return true
  }

  override fun dispatchKeyEvent(event: android.view.KeyEvent): Boolean {
    val key = KEYS[event.keyCode]
    val s = sceneFor(width, height)
    if (key != null && s != null) {
      // A focused ComposeView on a TV holds a focused node before its first key, as Android's focus gain gives it.
      inner(s).focusManager.let { if (!it.hasFocus) it.takeFocus(ComposeFocusDirection.Down) }
      val type = if (event.action == android.view.KeyEvent.ACTION_DOWN) KeyEventType.KeyDown else KeyEventType.KeyUp
      if (s.sendKeyEvent(KeyEvent(key, type))) {
        invalidate()
        return true
      }
    }
    return super.dispatchKeyEvent(event)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // The content stays, so a view attached again composes it anew.
    scene?.close()
    scene = null
    sceneW = 0
    sceneH = 0
    writes?.dispose()
    writes = null
  }

  private companion object {
    val DIRECTIONS = mapOf(
      Key.DirectionUp to ComposeFocusDirection.Up,
      Key.DirectionDown to ComposeFocusDirection.Down,
      Key.DirectionLeft to ComposeFocusDirection.Left,
      Key.DirectionRight to ComposeFocusDirection.Right,
    )
    val KEYS = mapOf(
      android.view.KeyEvent.KEYCODE_DPAD_UP to Key.DirectionUp,
      android.view.KeyEvent.KEYCODE_DPAD_DOWN to Key.DirectionDown,
      android.view.KeyEvent.KEYCODE_DPAD_LEFT to Key.DirectionLeft,
      android.view.KeyEvent.KEYCODE_DPAD_RIGHT to Key.DirectionRight,
      android.view.KeyEvent.KEYCODE_DPAD_CENTER to Key.Enter,
      android.view.KeyEvent.KEYCODE_ENTER to Key.Enter,
      android.view.KeyEvent.KEYCODE_TAB to Key.Tab,
    )
  }
}
