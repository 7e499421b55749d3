package unnamed

import android.view.View
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Compose text internals: the min/max-lines height node in a composed text, and the text field's edit actions. */
@RunWith(RobolectricTestRunner::class)
class TextInternalsTest {
	/** The element a text field puts its height-in-lines node with. */
	private data class LinesElement(val style: TextStyle, val minLines: Int, val maxLines: Int) : ModifierNodeElement<TextLayoutNode>() {
		override fun create() = TextLayoutNode().also { update(it) }
		override fun update(node: TextLayoutNode) {
			node.styleSource = TextStyleSpec(style)
			node.dirty = minLines
			node.maxLines = maxLines
			if (node.isAttached) node.refreshStyle()
		}
	}

	private fun measured(text: String, modifier: Modifier): View {
		val view = ComposeView(RuntimeEnvironment.getApplication())
		view.setContent { BasicText(text, modifier, style = TextStyle(fontSize = 20.sp)) }
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
		return view
	}

	private fun height(text: String, modifier: Modifier) = measured(text, modifier).measuredHeight

	@Test
	fun aComposedTextIsAtLeastMinLinesAndAtMostMaxLinesHigh() {
		val style = TextStyle(fontSize = 20.sp)
		val three = height("1\n2\n3", Modifier)
		val five = height("1\n2\n3\n4\n5", Modifier)
		assertTrue("$three $five", height("one", Modifier) < three && three < five)
		// One line of text grows to three lines; five lines shrink to two; lines within the bounds keep their height.
		assertEquals(three.toDouble(), height("one", Modifier.then(LinesElement(style, 3, 4))).toDouble(), 1.0)
		assertEquals(height("1\n2", Modifier).toDouble(), height("1\n2\n3\n4\n5", Modifier.then(LinesElement(style, 1, 2))).toDouble(), 1.0)
		assertEquals(five, height("1\n2\n3\n4\n5", Modifier.then(LinesElement(style, 2, 8))))
		// The bounds are heights: the text's max intrinsic width stays its own.
		val widest = Modifier.width(IntrinsicSize.Max)
		assertEquals(measured("one", widest).measuredWidth, measured("one", widest.then(LinesElement(style, 3, 4))).measuredWidth)
	}

	private val changes = mutableListOf<TextFieldValue>()

	private fun model(text: String, start: Int, end: Int, editable: Boolean = true): EditorViewModel {
		val value = TextFieldValue(text, TextRangeFactory.pack(start, end), 0)
		return EditorViewModel(EditorState(TextEditProcessor(value)) { changes += it }, value, editable)
	}

	@Test
	fun theEditActionsEditTheTextAtTheSelection() {
		// Insert at the cursor without an input session: the selection is replaced and the cursor follows the insertion.
		assertEquals(true, TextEditFunction(model("hello world", 6, 11), 3.toByte()).invoke(InsertedText("there")))
		assertEquals(TextFieldValue("hello there", TextRangeFactory.pack(11, 11), 0), changes.last())
		// With an input session the same edit runs through the processor's commands, and the session gets the value.
		val sessionValues = mutableListOf<androidx.compose.ui.text.input.TextFieldValue>()
		val platform = object : androidx.compose.ui.text.input.PlatformTextInputService {
			override fun startInput(value: androidx.compose.ui.text.input.TextFieldValue, imeOptions: androidx.compose.ui.text.input.ImeOptions,
				onEditCommand: (List<androidx.compose.ui.text.input.EditCommand>) -> Unit, onImeActionPerformed: (androidx.compose.ui.text.input.ImeAction) -> Unit) = Unit
			override fun stopInput() = Unit
			override fun showSoftwareKeyboard() = Unit
			override fun hideSoftwareKeyboard() = Unit
			override fun updateState(oldValue: androidx.compose.ui.text.input.TextFieldValue?, newValue: androidx.compose.ui.text.input.TextFieldValue) { sessionValues += newValue }
		}
		val withSession = model("ab", 1, 1)
		withSession.state.textEditor = TextEditor(androidx.compose.ui.text.input.TextInputService(platform)
			.startInput(withSession.value.toCompose(), androidx.compose.ui.text.input.ImeOptions.Default, {}, {}))
		assertEquals(true, TextEditFunction(withSession, TextEditContext()).invoke(InsertedText("XY")))
		assertEquals(TextFieldValue("aXYb", TextRangeFactory.pack(3, 3), 0), changes.last())
		assertEquals("aXYb", sessionValues.last().text)
		// Set text and autofill replace the whole text; autofill marks the field as filled.
		assertEquals(true, TextEditFunction(model("old", 0, 0), 2.toByte()).invoke(InsertedText("new")))
		assertEquals("new", changes.last().text.text)
		val filled = model("x", 0, 0)
		assertEquals(true, TextEditFunction(filled, 0.toByte()).invoke(ResultEvent("filled")))
		assertEquals("filled", changes.last().text.text)
		assertTrue(filled.state.pendingCommit.value && filled.state.pendingUpdate.value)
		// A read-only field takes no insertion, and no layout is given before the field is laid out.
		val count = changes.size
		assertEquals(false, TextEditFunction(model("ro", 0, 0, editable = false), 3.toByte()).invoke(InsertedText("z")))
		assertEquals(count, changes.size)
		assertEquals(false, TextEditFunction(filled, 1.toByte()).invoke(mutableListOf<Any>()))
		// A reversed selection is refused as the library refuses it.
		assertEquals(IndexOutOfBoundsException::class.java,
			runCatching { TextEditFunction(model("abc", 2, 1), 3.toByte()).invoke(InsertedText("z")) }.exceptionOrNull()?.javaClass)
	}

	@Test
	fun aCompositeOperationAppliesItsOperationsInOrder() {
		val processor = TextEditProcessor(TextFieldValue("abc", TextRangeFactory.pack(1, 1), 0))
		val composite = CompositeEditOperation(arrayOf(InsertOperation(InsertedText("1"), 1), InsertOperation(InsertedText("2"), 1), SelectAllOperation()))
		assertEquals(TextFieldValue("a12bc", TextRangeFactory.pack(3, 3), 0), processor.apply(listOf(composite)))
	}
}
