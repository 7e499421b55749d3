package unnamed

import android.os.Bundle

/** Moves the host activity from one screen to the next, keeping the first on the back stack. */
object Screens {
	@JvmStatic
	fun open(from: BaseFragment, to: BaseFragment, arguments: Bundle?) {
		to.arguments = arguments
		val registry = from.requireHostActivity().fragments
		PendingTransaction(registry).replace(registry.root.id, to, null).addToBackStack(null).commit()
	}

	/** The activity-scoped sign-in model that the sign-in screen of [fragment]'s activity shares. */
	@JvmStatic
	fun loginViewModel(fragment: BaseFragment): LoginViewModel {
		val activity = fragment.requireHostActivity()
		return CommonSingletons.resolveViewModel(ClassRefs.kotlinClass(LoginViewModel::class.java), activity.modelStore,
			activity.creationExtras, null, SharedSingletons.scopeOf(fragment), null)
	}

	/** Opens the sign-in screen for [server]. */
	@JvmStatic
	fun openLogin(from: BaseFragment, server: Server) {
		val viewModel = loginViewModel(from)
		viewModel.server = server
		viewModel.state.value = LoginState.Idle
		open(from, LoginCredentialsFragment(), null)
	}
}
