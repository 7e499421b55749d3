/*
 * Turns ServerRepository.addServer into a flow body, so collectors see a progress state before the
 * network call and a result state after it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import org.jellyfin.sdk.api.client.exception.ApiClientException
import kotlin.coroutines.Continuation

/** The body of the add-server flow: emits Connecting, then Connected or Unavailable. */
class AddServerBlock(
	val address: String,
	val repository: ServerRepository,
	completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<Any?>) {
		collector.emit(ServerAdditionState.Connecting(address))
		collector.emit(
			try {
				ServerAdditionState.Connected(repository.addServer(address))
			} catch (e: ApiClientException) {
				ServerAdditionState.Unavailable(address, e.message)
			}
		)
	}
}
