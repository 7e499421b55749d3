// Stand-in for androidx.work (WorkManager): its database of work specs and their dependencies, the processor that
// runs workers, the schedulers, the logger, and Room's transaction helper. Held in memory.
package unnamed

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking
import java.util.WeakHashMap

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

/** WorkManager: its database, processor and schedulers, and the unique work by name. */
class WorkManagerHandle(val schedulers: List<WorkScheduler>) {
	val workDatabase = WorkDatabase()
	val processor = WorkProcessor()
	private var context: Context? = null

	/** Each unique work name with its request. */
	val uniqueWork = mutableMapOf<String, PeriodicWorkRequest>()

	/** Enqueues [request] under [name]; UPDATE keeps the id of the work already there and gives it the new spec. */
	fun enqueueUniquePeriodicWork(name: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest): Operation = synchronized(uniqueWork) {
		val id = uniqueWork[name]?.id ?: request.id
		uniqueWork[name] = PeriodicWorkRequest(id, request.workSpec)
		workDatabase.workSpecDao().states[id.toString()] = WorkState.ENQUEUED
		schedulers.forEach { it.scheduled += id.toString() }
		Operation()
	}

	/** Runs the work under [name] now, as its period would: a new worker of its class; periodic work is enqueued again after. */
	fun runUniqueWork(name: String): ListenableWorker.Result {
		val request = checkNotNull(uniqueWork[name]) { "No work named $name" }
		val id = request.id.toString()
		val states = workDatabase.workSpecDao().states
		states[id] = WorkState.RUNNING
		val worker = Class.forName(request.workSpec.workerClassName).getConstructor(Context::class.java, WorkerParameters::class.java)
			.newInstance(context, WorkerParameters(request.id)) as CoroutineWorker
		processor.workers[id] = WorkerWrapper()
		try {
			return runBlocking { worker.doWork() }
		} finally {
			processor.removeWorker(id)
			states[id] = WorkState.ENQUEUED
		}
	}

	companion object {
		private val instances = WeakHashMap<Context, WorkManagerHandle>()

		/** The application's WorkManager. */
		@JvmStatic
		fun getInstance(context: Context): WorkManagerHandle = synchronized(instances) {
			instances.getOrPut(context.applicationContext) {
				WorkManagerHandle(listOf(WorkScheduler())).also { it.context = context.applicationContext }
			}
		}
	}
}

/** WorkManager's logger, writing to the platform log. */
class WorkLogger {
	fun debug(tag: String, message: String) = Log.d(tag, message)

	companion object {
		private val logger = WorkLogger()
		@JvmStatic
		fun get() = logger
	}
}
