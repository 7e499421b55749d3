package unnamed

import kotlin.coroutines.Continuation

/**
 * Flow value handlers, by mode: 23 shows the add-server state on its screen (and opens the
 * sign-in once the server is added), 24 keeps an addition result in the add-server model.
 */
class FlowCollectorLambda(val owner: Any, completion: Continuation<*>?, val mode: Byte) : suspend (Any?) -> Unit {
	override suspend fun invoke(value: Any?) {
		if (mode.toInt() == 24) {
			(owner as ServerAddViewModel).state.value = value
			return
		}
		val fragment = owner as ServerAddFragment
		val error = fragment.binding?.error as? android.widget.TextView ?: return
		when (value) {
			is ServerAdditionState.Connecting -> error.text = fragment.requireContext().getString(org.jellyfin.androidtv.tailcat.R.string.server_connecting, value.address)
			is ServerAdditionState.Unavailable -> error.text = fragment.requireContext().getString(org.jellyfin.androidtv.tailcat.R.string.server_connection_failed, value.message ?: value.address)
			is ServerAdditionState.Connected -> {
				(fragment.`viewModel$delegate`.value as ServerAddViewModel).state.value = null
				// A discovered server's add screen submits as it shows, so the sign-in takes its place and BACK leads to the selection.
				val registry = fragment.requireHostActivity().fragments
				if (fragment.arguments?.getString("server_address") != null && registry.popBackStack()) Screens.openLogin(registry.findById(registry.root.id), value.server)
				else Screens.openLogin(fragment, value.server)
			}
		}
	}
}
