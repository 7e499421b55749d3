/*
 * List item holder whose view is a ComposeView: the constructor installs composable content built
 * from the card presenter and keeps a focus flag in step with the view's focus.
 */
package unnamed;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeViewHolder extends ItemViewHolder {
    public final FlagState content = new FlagState(null);
    public final FlagState focusState = new FlagState(Boolean.FALSE);

    public ComposeViewHolder(CardPresenter cardPresenter, ComposeView composeView) {
        super(composeView);
        ContentBlock block = new ContentBlock(this, cardPresenter, (byte) 8);
        composeView.setContent((kotlin.jvm.functions.Function2) new ComposableBlock(block, (byte) 0));
        // Seeds the focus flag from the view's current focus before the listener is set, so the
        // flag is right even if focus never changes.
        this.focusState.update(null, composeView.isFocused());
        composeView.setOnFocusChangeListener(new FocusWatcher(this, (byte) 2));
    }
}
