package unnamed;

import androidx.lifecycle.ViewModel;

/** View model of a settings screen, resolved per fragment. */
public class ScreenViewModel extends ViewModel {
}
