// Stand-in for androidx.work's public API: WorkManager (the in-memory WorkManagerHandle), periodic work requests and their
// builder, the unique-work and back-off policies, the operation an enqueue gives, and CoroutineWorker with its parameters and result.
package androidx.work

import android.content.Context
import java.util.UUID
import java.util.concurrent.TimeUnit

typealias WorkManager = unnamed.WorkManagerHandle

enum class ExistingPeriodicWorkPolicy { UPDATE }

enum class BackoffPolicy { LINEAR }

/** What a request runs and when: its worker's class name, the repeat interval and the back-off, in milliseconds. */
class WorkSpec(val workerClassName: String, val intervalDuration: Long) {
	var backoffPolicy: BackoffPolicy? = null
	var backoffDelayDuration = 0L
}

class PeriodicWorkRequest(val id: UUID, val workSpec: WorkSpec) {
	class Builder(worker: Class<out ListenableWorker>, repeatInterval: Long, unit: TimeUnit) {
		private val spec = WorkSpec(worker.name, unit.toMillis(repeatInterval))

		fun setBackoffCriteria(policy: BackoffPolicy, delay: Long, unit: TimeUnit) =
			apply { spec.backoffPolicy = policy; spec.backoffDelayDuration = unit.toMillis(delay) }

		fun build() = PeriodicWorkRequest(UUID.randomUUID(), spec)
	}
}

inline fun <reified W : ListenableWorker> PeriodicWorkRequestBuilder(repeatInterval: Long, unit: TimeUnit) =
	PeriodicWorkRequest.Builder(W::class.java, repeatInterval, unit)

/** An enqueue that has been carried out. */
class Operation

suspend fun Operation.await() = this

class WorkerParameters(val id: UUID)

abstract class ListenableWorker(val applicationContext: Context, val workerParameters: WorkerParameters) {
	sealed class Result {
		data object Success : Result()
		data object Retry : Result()

		companion object {
			fun success(): Result = Success
			fun retry(): Result = Retry
		}
	}
}

abstract class CoroutineWorker(context: Context, parameters: WorkerParameters) : ListenableWorker(context, parameters) {
	abstract suspend fun doWork(): Result
}
