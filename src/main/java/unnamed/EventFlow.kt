package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/** kotlinx.coroutines' callbackFlow in its builder's constructor form: [block] sends into the flow, buffered by [capacity] and [overflow], in [context]. */
class EventFlow(block: suspend ProducerScope<Any?>.() -> Unit, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
	Flow<Any?> by callbackFlow(block).buffer(capacity, overflow).flowOn(context)
