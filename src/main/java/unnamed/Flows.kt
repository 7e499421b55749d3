package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' flow { block }. */
class BlockFlow(block: suspend FlowCollector<Any?>.() -> Unit) : Flow<Any?> by flow(block)

/** kotlinx.coroutines' flowOn result. */
class ContextFlow(flow: Flow<Any?>, context: CoroutineContext) : Flow<Any?> by flow.flowOn(context)

/** kotlinx.coroutines' onEach: runs action on each value before passing it on. */
class OnEachFlow(flow: Flow<Any?>, action: suspend (Any?) -> Unit, val mode: Byte) : Flow<Any?> by flow.onEach(action)

object FlowOps {
	@JvmStatic
	fun flowOn(flow: Flow<Any?>, context: CoroutineContext) = ContextFlow(flow, context)
}

object CommonKt {
	@JvmStatic
	fun launchIn(flow: Flow<Any?>, scope: CoroutineScope) = flow.launchIn(scope)
}
