package org.jellyfin.androidtv

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.jellyfin.sdk.model.api.BaseItemDto
import org.koin.core.context.GlobalContext
import unnamed.HomeRowsFragment
import unnamed.HostActivity
import unnamed.ItemRepository
import unnamed.NavigationRepository
import unnamed.PendingTransaction
import unnamed.SelectServerFragment
import unnamed.SettingsFragment
import unnamed.TvHelper
import unnamed.UserRepository

/**
 * The start activity: shows server selection, then, once a user has signed in, the browse screen of the user's first library;
 * on a device with home-screen channels it schedules their refresh.
 */
class StartActivity : HostActivity(), LifecycleOwner {
	override val lifecycle = LifecycleRegistry(this)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		lifecycle.currentState = Lifecycle.State.CREATED
		GlobalContext.get().get<NavigationRepository>().host = this
		PendingTransaction(fragments).replace(fragments.root.id, SelectServerFragment(), null).commit()
		lifecycleScope.launch {
			GlobalContext.get().get<UserRepository>().currentUser.filterNotNull().first()
			// A signed-in user on a device with home-screen channels gets the hourly channel refresh.
			if (TvHelper.isLeanbackTv(this@StartActivity)) TvHelper(0).schedulePeriodicUpdate(WorkManager.getInstance(this@StartActivity))
			showLibrary(null)
		}
	}

	/** Shows the browse screen of the user's library named [name], or of the first library. */
	fun showLibrary(name: String?) {
		libraryJob?.cancel()
		libraryJob = lifecycleScope.launch { showLibraryNow(name) }
	}

	private var libraryJob: Job? = null

	private suspend fun showLibraryNow(name: String?) {
		val views = withContext(Dispatchers.IO) { GlobalContext.get().get<ItemRepository>().api.userViews().items }
		val library = views.firstOrNull { name == null || it.name.equals(name, true) } ?: return
		val home = HomeRowsFragment()
		home.arguments = Bundle().apply { putString("folder", Json.encodeToString(BaseItemDto.serializer(), library)) }
		// The home is the bottom of the stack: the sign-in screens before it are gone, and BACK on it leaves the app.
		fragments.popBackStack(null, 1)
		PendingTransaction(fragments).replace(fragments.root.id, home, null).commit()
	}

	/** A key goes first to the screen on show when it listens for keys (the browse screen's remote keys). */
	override fun dispatchKeyEvent(event: KeyEvent): Boolean {
		val screen = fragments.findById(fragments.root.id)
		val view = screen?.view
		if (screen is View.OnKeyListener && view != null && screen.onKey(view, event.keyCode, event)) return true
		return super.dispatchKeyEvent(event)
	}

	/** BACK in the settings goes to their previous route first. */
	override fun onBackPressed() {
		val screen = fragments.findById(fragments.root.id)
		if (screen is SettingsFragment && screen.navigator.back()) return
		super.onBackPressed()
	}

	override fun onDestroy() {
		lifecycle.currentState = Lifecycle.State.DESTROYED
		super.onDestroy()
	}
}
