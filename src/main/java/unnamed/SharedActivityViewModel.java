package unnamed;

import androidx.lifecycle.ViewModel;

/** View model shared by the fragments of one activity. */
public class SharedActivityViewModel extends ViewModel {
}
