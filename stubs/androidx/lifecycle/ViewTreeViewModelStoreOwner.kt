// Stand-in for lifecycle-viewmodel's ViewTreeViewModelStoreOwner (Android only): the view model store
// owner of a view tree, set on a view and found from it or its parents.
@file:JvmName("ViewTreeViewModelStoreOwner")
package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

private val owners = WeakHashMap<View, ViewModelStoreOwner>()

fun View.setViewTreeViewModelStoreOwner(owner: ViewModelStoreOwner?) {
	owners[this] = owner
}

fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? =
	generateSequence(this) { it.parent as? View }.firstNotNullOfOrNull { owners[it] }
