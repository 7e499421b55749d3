// Stand-in for Room (androidx.room is not served): the database's open state, the coroutine scope
// its suspending calls run in, a transaction per thread, and the steps that run a block in it.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** RoomDatabase: open until closed; with a coroutine scope, its suspending calls run in that scope's context. */
open class DatabaseHost(@JvmField var coroutineScope: CoroutineScope?) {
	@JvmField val transactionRef = ThreadLocal<Any?>()
	private var open = true

	fun isOpen() = open

	fun close() {
		open = false
	}

	fun checkOpen() = check(open) { "Cannot access a closed database" }

	fun isCoroutineMode() = coroutineScope != null

	fun inTransaction() = transactionRef.get() != null

	/** Runs the step in the transaction that is open on this thread. */
	fun runInTransaction(readOnly: Boolean, step: TransactionStep, completion: Continuation<Any?>): Any? =
		step.body.run(this)

	companion object {
		/** The database a resumed continuation passes, whose saved state is all it reads. */
		@JvmField val RESUMED = DatabaseHost(null)
	}
}

/** The key of the transaction element a suspending transaction puts in its context. */
object TransactionElements {
	@JvmField val KEY = object : CoroutineContext.Key<CoroutineContext.Element> {}
}

/** A block run in the transaction already open. */
class TransactionStep(completion: Continuation<*>?, val db: DatabaseHost, val body: DbBlock, val readOnly: Boolean)

/** A block run in the database's context; a transactional one inside a transaction on its thread. */
class ContextStep(completion: Continuation<*>?, private val db: DatabaseHost, private val body: DbBlock, private val transactional: Boolean) :
	suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(scope: CoroutineScope): Any? {
		if (!transactional) return body.run(db)
		db.transactionRef.set(this)
		try {
			return body.run(db)
		} finally {
			db.transactionRef.remove()
		}
	}
}

/** A blocking call's suspending part: performSuspending with the block. */
class BlockingTransactionTask(completion: Continuation<*>?, private val block: Function1<Any?, Any?>, private val db: DatabaseHost, private val readOnly: Boolean,
	private val transactional: Boolean) : suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(scope: CoroutineScope): Any? = suspendCoroutineUninterceptedOrReturn { completion ->
		ComposeHelpers.performSuspending(db, transactional, DbBlock { block(it) }, completion)
	}
}
