// Stand-in for androidx.work (WorkManager): its database of work specs and their dependencies, the processor that
// runs workers, the schedulers, the logger, and Room's transaction helper. Held in memory.
package unnamed

import android.util.Log

/** The states of a unit of work. */
enum class WorkState { ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED }

/** The work specs: each id with its state. */
class WorkSpecDao(val database: WorkDatabase) {
	val states = mutableMapOf<String, WorkState>()

	fun getState(id: String) = states[id]
}

/** The dependencies: each id with the ids of the work that waits for it. */
class DependencyDao {
	val dependents = mutableMapOf<String, List<String>>()

	fun dependentIds(id: String) = dependents[id].orEmpty()
}

class WorkDatabase {
	private val specs = WorkSpecDao(this)
	private val dependencies = DependencyDao()

	fun workSpecDao() = specs
	fun dependencyDao() = dependencies
}

/** Room's DBUtil.performBlocking: runs the block on the database, in a transaction when asked. */
object DbTransactions {
	fun perform(db: WorkDatabase, readOnly: Boolean, inTransaction: Boolean, block: (WorkDatabase) -> Any) = synchronized(db) { block(db) }
}

/** WorkSpecDao's generated statements; mode 15 sets the work's state to CANCELLED and gives the rows changed. */
class CancelBlocks(private val id: String, private val mode: Byte) : (WorkDatabase) -> Any {
	override fun invoke(db: WorkDatabase): Any = if (db.workSpecDao().states.replace(id, WorkState.CANCELLED) != null) 1 else 0
}

/** A running worker, which stops when interrupted. */
class WorkerWrapper {
	var stopReason: Int? = null
}

/** The processor that runs workers. */
class WorkProcessor {
	val lock = Any()
	val cancelledIds = mutableSetOf<String>()
	val workers = mutableMapOf<String, WorkerWrapper>()

	fun removeWorker(id: String) = workers.remove(id)

	companion object {
		const val TAG = "Processor"

		/** Stops the worker, if one ran, with the reason. */
		fun interrupt(id: String, worker: WorkerWrapper?, reason: Int) {
			worker?.stopReason = reason
			WorkLogger.get().debug(TAG, "WorkerWrapper interrupted for $id")
		}
	}
}

/** A scheduler that can drop the work it scheduled. */
class WorkScheduler {
	val scheduled = mutableSetOf<String>()

	fun cancel(id: String) = scheduled.remove(id)
}

/** WorkManager: its database, processor and schedulers. */
class WorkManagerHandle(val schedulers: List<WorkScheduler>) {
	val workDatabase = WorkDatabase()
	val processor = WorkProcessor()
}

/** WorkManager's logger, writing to the platform log. */
class WorkLogger {
	fun debug(tag: String, message: String) = Log.d(tag, message)

	companion object {
		private val logger = WorkLogger()
		fun get() = logger
	}
}
