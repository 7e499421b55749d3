package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Outlined library calls: Compose's materializeModifier and Modifier.clip, and the creation
 * extras that Koin's view model lookup takes from a store owner (its defaultExtras).
 */
object MixedUiHelpers {
	/** The app's label row: icon, label and badge in [style]. */
	@JvmStatic
	@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
	fun labeledRow(modifier: Modifier?, label: Any, content: Any?, icon: Any?, badge: Any?, background: Any?, iconColor: Any?, style: androidx.compose.ui.text.TextStyle, composer: Composer, changed: Int, defaults: Int) =
		(AppComposables.labeledRow as (Any?, Any?, Any?, Any?, Composer, Int) -> Unit)(label, icon, badge, style, composer, 1)

	@JvmStatic
	fun materialize(composer: Composer, modifier: Modifier) = composer.materialize(modifier)

	@JvmStatic
	fun clip(modifier: Modifier, shape: Shape) = modifier.clip(shape)

	@JvmStatic
	fun creationExtrasOf(owner: ViewModelStoreOwner): CreationExtras =
		if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
}

/** ViewModelStoreOwner.viewModelStore. */
fun ViewModelStoreOwner.store() = viewModelStore
