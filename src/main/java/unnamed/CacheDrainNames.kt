package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** A composition under the drain's name: its change, applied on a frame; release drops it, markDirty asks for it again. */
class CacheEntry(private val change: () -> Unit) {
	var applied = 0
		private set
	var released = false
		private set
	var dirty = false
		private set

	fun apply() {
		change()
		applied++
	}

	fun release() {
		released = true
	}

	fun markDirty() {
		dirty = true
	}
}

/** Content waiting to be put into its entry. */
class CachedItem(val entry: CacheEntry)

/** A record of what ran after a frame. */
data class PendingAction(val code: Int)

/** What happened since the last frame: the changes counted and the actions posted after each frame. */
class FrameState {
	@JvmField val counter = AtomicInteger()
	@JvmField val queue = ActionQueue()
}

class ActionQueue {
	val posted = ArrayList<Any>()

	fun post(action: Any) = synchronized(posted) { posted += action }
}

/** The Recomposer's state under the drain's names: the content waiting for a frame, its lock, and whether it is closed. */
class CacheStore {
	@JvmField val stateLock = Any()
	@JvmField val pendingItems = ArrayList<CachedItem>()
	val frameState = FrameState()
	val released = ArrayList<CacheEntry>()
	var framesApplied = 0
		private set
	private var closed = false
	private var waiter: CancellableContinuation<Unit>? = null

	/** Puts [item] into the next frame. */
	fun schedule(item: CachedItem) = synchronized(stateLock) {
		pendingItems += item
		frameState.counter.incrementAndGet()
		wake()
	}

	fun close() = synchronized(stateLock) {
		closed = true
		wake()
	}

	private fun wake() {
		waiter?.also { waiter = null }?.resume(Unit)
	}

	fun hasPendingWork() = synchronized(stateLock) { pendingItems.isNotEmpty() }

	/** Whether the drain goes on: until the store is closed and nothing is left. */
	fun keepsDraining() = synchronized(stateLock) { !closed || pendingItems.isNotEmpty() }

	/** Returns once there is work, or the store is closed. */
	suspend fun awaitWork() = suspendCancellableCoroutine { continuation ->
		synchronized(stateLock) {
			if (closed || pendingItems.isNotEmpty()) continuation.resume(Unit) else waiter = continuation
		}
	}

	fun onFrameApplied() {
		framesApplied++
	}

	/** A failed entry, dropped. */
	fun onReleased(entry: CacheEntry) = synchronized(released) { released += entry }
}

/** The set's keys as a MutableSet. */
class SetWrapper(set: HashSlotSet) : MutableSet<Any> by set.set.asMutableSet()

/** MonotonicFrameClock.withFrameNanos under the drain's name. */
suspend fun MonotonicFrameClock.awaitFrame(onFrame: (Long) -> Unit) = withFrameNanos(onFrame)

/**
 * One frame of the drain: the waiting content is taken, each entry it goes into is applied once, and all is cleared; a
 * failing entry releases every entry of the frame before the failure goes on.
 */
class FrameApplyCallback(
	private val cache: CacheStore,
	private val applied: HashSlotSet,
	private val changed: HashSlotSet,
	private val entries: ArrayList<CacheEntry>,
	private val items: ArrayList<CachedItem>,
	private val released: HashSlotSet,
	private val appliedEntries: ArrayList<CacheEntry>,
	private val dirty: HashSlotSet,
	private val appliedSet: SetWrapper,
) : (Long) -> Unit {
	override fun invoke(frameTime: Long) {
		try {
			CacheDrainCoroutine.drainPendingInto(items, cache)
			items.forEach { if (applied.add(it.entry)) entries += it.entry }
			entries.forEach {
				it.apply()
				appliedEntries += it
			}
			items.clear()
			entries.clear()
			appliedEntries.clear()
			appliedSet.clear()
		} catch (e: Exception) {
			appliedEntries.forEach { released.add(it) }
			appliedEntries.clear()
			CacheDrainCoroutine.releaseAll(cache, items, ArrayList(), entries, released, dirty, applied, changed)
			throw e
		}
	}
}
