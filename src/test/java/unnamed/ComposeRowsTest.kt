package unnamed

import androidx.compose.animation.EnterExitState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.use
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The app's track-option row drawn through its restart callback, and the enter/exit pivot by phase. */
class ComposeRowsTest {
	/** The restart callback of a track-option row draws that row again from what it captured: checked once its option is selected. */
	@Test
	fun aSwitchRowsCallbackRedrawsItFromItsSelection() {
		fun render(selected: Int) = ImageComposeScene(240, 60) {
			ComposableCallback(true, SelectionState(selected), TrackOption("English", 1), 0).invoke(currentComposer, 0)
		}.use { scene -> scene.render(0); scene.render(2_000_000_000).encodeToData()!!.bytes }
		val checked = render(1)
		java.io.File("target/switch-row.png").writeBytes(checked)
		assertNotEquals(render(0).toList(), checked.toList())
	}

	@Test
	fun enteringPivotsAtTheCentreAndExitingAtTheLayersOrigin() {
		val data = TransitionData(null, null, null, null, null, 127)
		val pivot = EnterExitOffsetLambda(VisibilityNode(VisibilityEdge(data), VisibilityEdge(data), LayerOrigin(42L)), 1)
		assertEquals(PivotPoint.DEFAULT, (pivot.invoke(EnterExitState.PreEnter) as PivotPoint).origin)
		assertEquals(PivotPoint.DEFAULT, (pivot.invoke(EnterExitState.Visible) as PivotPoint).origin)
		assertEquals(42L, (pivot.invoke(EnterExitState.PostExit) as PivotPoint).origin)
	}
}
