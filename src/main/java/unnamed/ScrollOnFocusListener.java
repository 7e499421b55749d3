/*
 * Focus listener for a MusicPlayerModel that smooth-scrolls the owner's scroll view back to the
 * top when a view gains focus. Every mode, including the default, runs the same code, so the mode
 * byte has no effect on the result. Losing focus does nothing in any mode.
 */
package unnamed;

import android.view.View;

public final class ScrollOnFocusListener implements View.OnFocusChangeListener {
    /**
     * Chooses a switch case, but cases 0 to 4 and default behave the same.
     */
    public final byte mode;
    public final MusicPlayerModel owner;

    public ScrollOnFocusListener(MusicPlayerModel owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused) {
        MusicPlayerModel model = this.owner;
        switch (this.mode) {
            case 0:
                if (isFocused) {
                    // Animates the scroll to x 0, y 0, bringing the top of the content back into
                    // view.
                    model.scrollView.smoothScrollTo(0, 0);
                }
                return;
            case 1:
                if (isFocused) {
                    model.scrollView.smoothScrollTo(0, 0);
                    return;
                }
                return;
            case 2:
                if (isFocused) {
                    model.scrollView.smoothScrollTo(0, 0);
                    return;
                }
                return;
            case 3:
                if (isFocused) {
                    model.scrollView.smoothScrollTo(0, 0);
                    return;
                }
                return;
            case 4:
                if (isFocused) {
                    model.scrollView.smoothScrollTo(0, 0);
                    return;
                }
                return;
            default:
                if (isFocused) {
                    model.scrollView.smoothScrollTo(0, 0);
                    return;
                }
                return;
        }
    }
}
