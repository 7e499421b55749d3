package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** androidx.lifecycle's viewModelScope. */
public final class SharedSupport {
	/** The content that the app theme wraps: the app's background. */
	public static final Function2<Composer, Integer, Unit> themeContent = AppComposables.background;

	public static CoroutineScope viewModelScope(ViewModel viewModel) {
		return ViewModelKt.getViewModelScope(viewModel)::getCoroutineContext;
	}
}
