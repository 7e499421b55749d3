package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow

/*
 * kotlinx.coroutines and androidx.lifecycle under the names ImageUtils.kt gives them: Flow,
 * MutableStateFlow and its read-only view, CoroutineContext, CoroutineStart, SharingStarted,
 * BufferOverflow, ChannelFlow (a buffered flow), LifecycleOwner and Lifecycle.State; stateIn's
 * sharing coroutine and its configuration; CoroutineScope(context) and flowWithLifecycle.
 */

/** ReadonlyStateFlow(state, job): the library's read-only view of the state (the job lives in its scope). */
fun ReadOnlyStateWrapper(state: MutableStateFlow<Any?>, job: kotlinx.coroutines.Job?): StateFlow<Any?> = state.asStateFlow()

object EmptyTaskContext {
	@JvmField
	val instance: CoroutineContext = EmptyCoroutineContext
}

object StartPolicies {
	@JvmField
	val eager = SharingStarted.Eagerly
}

object StateCells {
	@JvmStatic
	fun create(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}

/** Dispatchers.IO. */
object DispatcherSet {
	@JvmField
	val background = Dispatchers.IO
}

object CoroutineHelpers {
	@JvmStatic
	fun newScope(context: CoroutineContext) = CoroutineScope(context)

	@JvmStatic
	fun gateByLifecycle(flow: Flow<Any?>, owner: LifecycleOwner, state: Lifecycle.State) = flow.flowWithLifecycle(owner.lifecycle, state)
}

/** stateIn's SharingConfig: upstream, extra buffer capacity, overflow and context after fusing. */
class FusionResult(val bufferSize: Int, val overflow: BufferOverflow, val context: CoroutineContext, val upstream: Flow<Any?>)

/** ChannelFlow's capacity, overflow and upstream (dropChannelOperators). */
@OptIn(InternalCoroutinesApi::class)
val ChannelFlow<*>.overflow: BufferOverflow
	get() = onBufferOverflow

@OptIn(InternalCoroutinesApi::class)
val ChannelFlow<*>.bufferCapacity: Int
	get() = capacity

@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun ChannelFlow<*>.upstreamFlow(): Flow<Any?>? = dropChannelOperators()

/** The coroutine of stateIn/shareIn's launchSharing: collects upstream into the state as started commands. */
class SharingTask(
	private val started: SharingStarted,
	private val upstream: Flow<Any?>,
	private val shared: MutableSharedFlow<Any?>,
	private val initial: Any?,
	@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		when {
			started === SharingStarted.Eagerly -> upstream.collect(shared)
			started === SharingStarted.Lazily -> {
				shared.subscriptionCount.first { it > 0 }
				upstream.collect(shared)
			}
			else -> started.command(shared.subscriptionCount).distinctUntilChanged().collectLatest {
				when (it) {
					SharingCommand.START -> upstream.collect(shared)
					SharingCommand.STOP -> {}
					SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> shared.tryEmit(initial)
				}
			}
		}
	}
}
