package unnamed

import androidx.compose.animation.EnterExitState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.use
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's track-option row drawn through its restart callback, the enter/exit pivot by phase, and ComposeHelpersKt's context and decorated host. */
@RunWith(RobolectricTestRunner::class)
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

	/** ApplyContext binds the target to the app's context and the content; a click on Decorated sends the media's current route, through the focus callback, to the content. */
	@Test
	fun theDecoratedHostSendsItsRouteToTheBoundContent() {
		val content = ContentState()
		val target = ContextTarget()
		val focus = object : ActionCallback { override fun invoke(route: Any?) = "focus:$route" }
		ImageComposeScene(240, 120) {
			ComposeHelpersKt.ApplyContext(content, target, currentComposer, 0)
			ComposeHelpersKt.Decorated(content, MediaModel("Feature", listOf("first", "second")), focus, currentComposer, 0)
		}.use { scene ->
			scene.render(0)
			assertSame(RuntimeEnvironment.getApplication(), target.context)
			assertSame(content, target.content)
			scene.sendPointerEvent(androidx.compose.ui.input.pointer.PointerEventType.Press, androidx.compose.ui.geometry.Offset(10f, 10f))
			scene.sendPointerEvent(androidx.compose.ui.input.pointer.PointerEventType.Release, androidx.compose.ui.geometry.Offset(10f, 10f))
			assertEquals("focus:first", content.command)
		}
	}
}
