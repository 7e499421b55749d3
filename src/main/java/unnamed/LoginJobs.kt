/*
 * Two coroutine bodies for the credentials screen. One collects the view model's sign-in state and
 * writes a matching message into the error text view. The other reads the username and password
 * fields and starts a sign-in with them. Both read the fragment's binding and do nothing with it
 * when it is null.
 */
package unnamed

import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import org.jellyfin.androidtv.tailcat.R
import kotlin.coroutines.Continuation

/** Mode 3: shows the sign-in state on the sign-in screen while its view lives. */
class ViewCreatedJob(val fragment: LoginCredentialsFragment, completion: Continuation<*>?, val mode: Byte) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val viewModel = fragment.viewModel.value as LoginViewModel
		viewModel.state.collect { state ->
			val error = fragment.binding?.error as? TextView ?: return@collect
			error.text = when (state) {
				LoginState.Idle, LoginState.Authenticated -> ""
				LoginState.Authenticating -> fragment.getString(R.string.login_authenticating)
				LoginState.InvalidCredentials -> fragment.getString(R.string.login_invalid_credentials)
				is LoginState.ServerUnavailable -> fragment.requireContext().getString(R.string.login_server_unavailable, state.message.orEmpty())
			}
		}
	}
}

/** Mode 10: signs in with the username and password the screen holds. */
class SubmitLoginJob(val fragment: LoginCredentialsFragment, completion: Continuation<*>?, val mode: Byte) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val binding = fragment.binding ?: return
		(fragment.viewModel.value as LoginViewModel).login(
			(binding.username as EditText).text.toString(),
			(binding.password as EditText).text.toString(),
		)
	}
}
