package unnamed;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeViewHolder extends ItemViewHolder {
    public final StateHolder content = StateHolders.create(null);
    public final StateHolder focusState = StateHolders.create(Boolean.FALSE);

    public ComposeViewHolder(CardPresenter cardPresenter, ComposeView composeView) {
        super(composeView);
        ContentBlock block = new ContentBlock(this, cardPresenter, (byte) 8);
        composeView.setContent(new ComposableBlock(-704539029, true, block));
        // The focus state starts from the view's current focus, because the listener reports only
        // later changes.
        this.focusState.update(null, composeView.isFocused());
        composeView.setOnFocusChangeListener(new FocusWatcher(this, (byte) 2));
    }
}
