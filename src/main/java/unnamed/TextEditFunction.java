/*
 * Implements four text-editing callbacks over one EditorViewModel, chosen by the byte tag: 0
 * applies text from a result event, 1 collects the current layout, 2 applies inserted text, and
 * any other value inserts text at the selection. Each branch returns a boxed boolean that tells
 * whether it acted. The constructor that takes a TextEditContext ignores that context and always
 * selects the insertion branch.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class TextEditFunction implements Function1<Object, Object> {
    public final byte type;
    public final EditorViewModel viewModel;

    public TextEditFunction(EditorViewModel viewModel, TextEditContext context) {
        this.type = 3;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        byte type = this.type;
        EditorViewModel viewModel = this.viewModel;
        switch (type) {
            case 0:
                ResultEvent event = (ResultEvent) arg;
                // Both pending flags are raised before applyText runs, so they are already set
                // while the new text is applied.
                viewModel.state.pendingCommit.setValue(true);
                viewModel.state.pendingUpdate.setValue(true);
                EditorState state = viewModel.state;
                CharSequence eventText = ((CharSequenceProvider) event).getText();
                EditorViewModel.applyText(state, (String) eventText, viewModel.editable);
                return true;
            case 1:
                List list = (List) arg;
                // Returns false without touching the list when there is no snapshot; otherwise it
                // appends that snapshot's layout and returns true.
                if (viewModel.state.snapshot() != null) {
                    list.add(viewModel.state.snapshot().layout);
                    return true;
                }

                return false;
            case 2:
                EditorViewModel.applyText(viewModel.state, ((InsertedText) arg).text, viewModel.editable);
                return true;
            default:
                InsertedText insertion = (InsertedText) arg;
                // A model that is not editable rejects the insertion and reports false.
                if (viewModel.editable) {
                    TextEditor editor = viewModel.state.textEditor;
                    StringBuilder builder = null;
                    if (editor != null) {
                        // With an attached editor, the change goes through the processor as a
                        // finish-composing followed by an insert. The result is pushed to both the
                        // editor and the change listener.
                        List<?> operations = CollectionUtils.listOf(
                                new EditOperation[] {new SelectAllOperation(), new InsertOperation(insertion, 1)});
                        EditorState editorState = viewModel.state;
                        TextEditProcessor processor = editorState.processor;
                        ChangeListener listener = editorState.changeListener;
                        TextFieldValue newValue = processor.apply(operations);
                        editor.update(null, newValue);
                        listener.onChange(newValue);
                        return true;
                    }

                    // Without an attached editor, the text is spliced by hand and the result goes
                    // only to the change listener.
                    TextFieldValue current = viewModel.value;
                    CharSequence currentText = current.text.text;
                    long selection = current.selection;

                    // The selection packs its start in the upper and its end in the lower 32 bits.
                    final long mask = 0xFFFFFFFFL;
                    int start = (int) (selection >> 32);
                    int end = (int) (selection & mask);
                    // For the text "hello" with a selection start of 1 and an end of 3, the kept
                    // parts are "h" and "lo", so inserting "XY" gives "hXYlo".
                    if (end >= start) {
                        builder = new StringBuilder();
                        builder.append(currentText, 0, start);
                        builder.append(insertion);
                        builder.append(currentText, end, currentText.length());
                    } else {
                        Errors.fail(StringFormatter.join("End index (", end, ") is less than start index (", start,
                                ")."));
                    }

                    String newText = builder.toString();

                    // The caret lands just after the inserted text, at the selection start plus
                    // the insertion's length; in the example this is 1 + 2 = 3, packed as the
                    // collapsed range 3 to 3.
                    int cursorBase = (int) (viewModel.value.selection >> 32);
                    int cursor = insertion.text.length() + cursorBase;
                    long cursorRange = TextRangeFactory.pack(cursor, cursor);
                    viewModel.state.changeListener.onChange(new TextFieldValue(newText, cursorRange, 4));
                    return true;
                }

                return false;
        }
    }

    public TextEditFunction(EditorViewModel viewModel, byte type) {
        this.type = type;
        this.viewModel = viewModel;
    }
}
