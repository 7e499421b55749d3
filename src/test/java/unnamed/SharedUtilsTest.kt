/*
 * Draws SharedUtils' hosted message input and loading indicator into a 480×270 ComposeView under
 * Robolectric's native graphics, then counts pixels that are not transparent to tell whether
 * anything was drawn. Main-looper time is advanced by hand so messages show one at a time, are
 * dismissed and time out, while the indicator's fade also needs real time to pass. A separate test
 * sets a session id on LogSessionHolder twice.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.metrics.LogSessionId
import android.os.Looper
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** SharedUtils' composables drawn in the ComposeView stand-in, and LogSessionHolder's one-time session id. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharedUtilsTest {
	/**
	 * Moves the main looper's clock ahead by ms and runs every task that falls due.
	 */
	private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

	private fun inked(view: View): Int {
		val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
		view.draw(Canvas(bitmap))
		// Counts pixels other than 0, which is fully transparent black, so 0 means nothing was
		// drawn.
		return IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }.count { it != 0 }
	}

	@Test
	fun hostedMessagesShowOneAtATimeAndTheLoadingIndicatorFades() {
		val host = MessageHostImpl()
		val loading = mutableStateOf(false)
		val view = ComposeView(RuntimeEnvironment.getApplication())
		view.setContent {
			SharedUtils.renderHostedInput(Modifier, host, currentComposer, 0)
			SharedUtils.showLoadingIndicator(loading.value, currentComposer, 0)
		}
		// An exact measure and layout give the view a size; with 0 by 0, createBitmap would throw.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY))
		view.layout(0, 0, 480, 270)
		assertEquals(0, inked(view))
		host.source += listOf("Saved", "Deleted")
		advance(1000)
		// Only the first of the two queued messages is shown.
		assertEquals(listOf("Saved"), view.semanticsTexts())
		host.dismiss()
		advance(1000)
		assertEquals("Deleted", view.semanticsTexts().last())
		// A message is dismissed when its time is up.
		advance(5000)
		// 5000 ms more lets Deleted time out, which leaves the source empty.
		assertTrue(host.source.isEmpty())
		val empty = inked(view)
		loading.value = true
		// The fade runs on the scene's clock, which is the real one.
		val end = System.currentTimeMillis() + 3000
		// Each round advances the looper 100 ms and sleeps 100 ms of real time, for at most 3 s,
		// until more pixels are drawn than in the empty view.
		while (inked(view) <= empty && System.currentTimeMillis() < end) advance(100).also { Thread.sleep(100) }
		assertTrue(inked(view) > empty)
	}

	@Test
	fun theLogSessionIdIsSetOnce() {
		val holder = LogSessionHolder()
		val id = LogSessionId("session")
		holder.setSessionId(id)
		assertEquals(id, holder.logSessionId)
		// A second set throws, even with the same id.
		assertThrows(IllegalStateException::class.java) { holder.setSessionId(id) }
	}
}
