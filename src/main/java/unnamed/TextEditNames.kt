package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.EditingBuffer
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextInputSession

// Compose's legacy text-field editing parts under the names TextEditFunction (the semantics
// actions: autofill, get layout, set text, insert at cursor) and CompositeEditOperation give them.

/** Plain text of an edit, as Compose's AnnotatedString without spans. */
class InsertedText(@JvmField val text: String) : CharSequence by text {
	override fun toString() = text
}

/** Compose's TextFieldValue: text and selection (start in the upper, end in the lower 32 bits). */
class TextFieldValue(@JvmField val text: InsertedText, @JvmField val selection: Long) {
	/** The default-mask form: the composition (mask 4) is left out. */
	constructor(text: String, selection: Long, mask: Int) : this(InsertedText(text), selection)

	fun toCompose() = androidx.compose.ui.text.input.TextFieldValue(text.text, TextRange((selection shr 32).toInt(), selection.toInt()))

	override fun equals(other: Any?) = other is TextFieldValue && other.text.text == text.text && other.selection == selection
	override fun hashCode() = text.text.hashCode() * 31 + selection.hashCode()
	override fun toString() = "TextFieldValue(text='${text.text}', selection=${TextRangeFactory.unpack(selection)})"

	companion object {
		fun of(value: androidx.compose.ui.text.input.TextFieldValue) =
			TextFieldValue(InsertedText(value.text), TextRangeFactory.pack(value.selection.start, value.selection.end))
	}
}

object TextRangeFactory {
	@JvmStatic fun pack(start: Int, end: Int) = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
	fun unpack(range: Long) = TextRange((range shr 32).toInt(), range.toInt())
}

/** Compose's EditCommand in the form Java implements: apply edits the editor's buffer. */
interface EditOperation : EditCommand {
	fun apply(editor: Editor)
	override fun applyTo(buffer: EditingBuffer) = apply(Editor(buffer))
}

/** The editing buffer that edit operations change. */
class Editor(@JvmField val buffer: EditingBuffer)

/** Compose's FinishComposingTextCommand: the composition is committed as it stands. */
class SelectAllOperation : EditOperation {
	override fun apply(editor: Editor) = FinishComposingTextCommand().applyTo(editor.buffer)
}

/** Compose's CommitTextCommand: the text replaces the composition or selection, the cursor placed by newCursorPosition. */
class InsertOperation(@JvmField val text: InsertedText, @JvmField val newCursorPosition: Int) : EditOperation {
	override fun apply(editor: Editor) = CommitTextCommand(text.text, newCursorPosition).applyTo(editor.buffer)
}

/** Compose's EditProcessor: applies edit operations to the value it was reset to and gives the new value. */
class TextEditProcessor(initial: TextFieldValue) {
	private val processor = EditProcessor().apply { reset(initial.toCompose(), null) }

	fun apply(operations: List<*>) = TextFieldValue.of(processor.apply(operations.map { it as EditCommand }))
}

/** The text field's onValueChange. */
fun interface ChangeListener {
	fun onChange(value: TextFieldValue)
}

/** The text field's input session: update sends the new value to the platform's text input. */
class TextEditor(@JvmField val session: TextInputSession) {
	fun update(oldValue: Any?, newValue: TextFieldValue) = session.updateState((oldValue as TextFieldValue?)?.toCompose(), newValue.toCompose())
}

/** The text field's last layout. */
class LayoutSnapshot(@JvmField val layout: TextLayoutResult)

/** Compose's legacy text-field state: the autofill flags, the layout, the input session, the processor and onValueChange. */
class EditorState(@JvmField val processor: TextEditProcessor, @JvmField val changeListener: ChangeListener) {
	@JvmField val pendingCommit = mutableStateOf(false)
	@JvmField val pendingUpdate = mutableStateOf(false)
	@JvmField var textEditor: TextEditor? = null
	@JvmField var layout: LayoutSnapshot? = null

	fun snapshot() = layout
}

/** What a text field's semantics actions capture: its state, value, and whether it is enabled and not read-only. */
class EditorViewModel(@JvmField val state: EditorState, @JvmField val value: TextFieldValue, @JvmField val editable: Boolean) {
	companion object {
		/** Replaces the whole text, when editable, through the processor; the new value goes to the session and the listener. */
		@JvmStatic fun applyText(state: EditorState, text: String, editable: Boolean) {
			if (!editable) return
			val newValue = state.processor.apply(listOf(DeleteAllCommand(), CommitTextCommand(text, 1)))
			state.textEditor?.update(null, newValue)
			state.changeListener.onChange(newValue)
		}
	}
}

class TextEditContext

interface CharSequenceProvider {
	fun getText(): CharSequence
}

/** An autofill value: its text. */
class ResultEvent(private val text: CharSequence) : CharSequenceProvider {
	override fun getText() = text
}

object CollectionUtils {
	@JvmStatic fun listOf(items: Array<out Any?>): List<Any?> = items.asList()
}
