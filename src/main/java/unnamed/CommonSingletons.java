/*
 * Gives Java callers three constant references to one divider object, plus a typed wrapper over
 * Koin's view model lookup.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

/** Koin's view model resolution against a view model store, with no key. */
public final class CommonSingletons {
	/** The dividers of NavActionListener's lists. */
	public static final Object firstItem = ListDividers.DIVIDER;
	/**
	 * Holds the same object as firstItem, so a reference comparison against any of the three finds
	 * the one divider.
	 */
	public static final Object secondItem = ListDividers.DIVIDER;
	public static final Object thirdItem = ListDividers.DIVIDER;

	public static <T extends ViewModel> T resolveViewModel(KClass<T> type, ViewModelStore store, CreationExtras extras,
			Qualifier qualifier, Scope scope, Function0 parameters) {
		// The null fills Koin's key argument. The cast to T is unchecked and relies on Koin
		// returning an instance of type.
		return (T) GetViewModelKt.resolveViewModel(type, store, null, extras, qualifier, scope, parameters);
	}
}
