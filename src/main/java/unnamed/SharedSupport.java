package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

/** androidx.lifecycle's viewModelScope. */
public final class SharedSupport {
	public static TaskScope viewModelScope(ViewModel viewModel) {
		return ViewModelKt.getViewModelScope(viewModel)::getCoroutineContext;
	}
}
