package org.jellyfin.androidtv

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import unnamed.HostActivity
import unnamed.PendingTransaction
import unnamed.SelectServerFragment
import unnamed.UserRepository

/** The start activity: shows server selection, and is done once a user has signed in. */
class StartActivity : HostActivity(), LifecycleOwner {
	override val lifecycle = LifecycleRegistry(this)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		lifecycle.currentState = Lifecycle.State.CREATED
		PendingTransaction(fragments).replace(fragments.root.id, SelectServerFragment(), null).commit()
		lifecycleScope.launch {
			GlobalContext.get().get<UserRepository>().currentUser.filterNotNull().first()
			finish()
		}
	}

	override fun onDestroy() {
		lifecycle.currentState = Lifecycle.State.DESTROYED
		super.onDestroy()
	}
}
