/*
 * Composes NavActionListener's lazy list rows inside a ComposeView and lays the view out large
 * enough that every row is composed. It then reads the rows' texts and clicks one of them.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.ComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** NavActionListener's lists: the owner's entry, then each list's duration options, the chosen one stored in the state. */
@RunWith(RobolectricTestRunner::class)
class NavListTest {
	@Test
	fun eachListShowsItsOptionsAndStoresTheClickedOne() {
		val state = SnapshotStateHolder(60_000L)
		val view = ComposeView(RuntimeEnvironment.getApplication())
		view.setContent { LazyColumn(content = NavActionListener(ListOwner("Screensaver"), state, 60_000L, 1.toByte()) as (androidx.compose.foundation.lazy.LazyListScope) -> Unit) }
		// A 2000 px height keeps all six rows on screen, since a lazy column composes only visible
		// rows.
		view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
		view.layout(0, 0, 600, 2000)
		assertEquals(listOf("Screensaver", "1:00", "2:00", "3:00", "4:00", "5:00"), view.semanticsTexts())
		assertTrue(view.clickText("3:00"))
		// The 3:00 option stores three minutes in milliseconds: 3 × 60,000.
		assertEquals(180_000L, state.value)
	}
}
