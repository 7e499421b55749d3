/*
 * Runs a drain loop over a CacheStore that is paced by frames. While the store keeps draining,
 * each pass that has pending work hands a FrameApplyCallback to the frame clock. That callback is
 * built over buffers allocated once per run. After the frame, the loop notifies the store, resets
 * the frame counter and posts an action, then waits for more work. The companion helpers run under
 * the store's stateLock. One moves pending items into a caller's buffer. The other empties every
 * buffer and set it is given, releasing or marking the entries they hold.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

/**
 * Runs until the store is closed and drained; each pass waits for pending work, applies it on the next frame, then waits
 * again.
 */
class CacheDrainCoroutine(
    val cache: CacheStore
) : suspend (CoroutineScope, MonotonicFrameClock) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, frameClock: MonotonicFrameClock) {
        // These collections are created once per invoke and passed to every FrameApplyCallback, so
        // all frames of a run share the same instances instead of allocating new ones.
        val entries = ArrayList<CacheEntry>()
        val items = ArrayList<CachedItem>()
        val appliedEntries = ArrayList<CacheEntry>()
        val releasedSet = HashSlotSet()
        val dirtySet = HashSlotSet()
        val trackedSet = HashSlotSet()
        val trackedWrapper = SetWrapper(trackedSet)
        val changedSet = HashSlotSet()

        // Briefly takes the state lock before waiting for work.
        synchronized(cache.stateLock) {}
        cache.awaitWork()

        while (cache.keepsDraining()) {
            if (cache.hasPendingWork()) {
                // Suspends on the frame clock with the callback, and the follow-up steps below run
                // only once this call returns.
                frameClock.awaitFrame(
                    FrameApplyCallback(
                        cache,
                        trackedSet,
                        changedSet,
                        entries,
                        items,
                        releasedSet,
                        appliedEntries,
                        dirtySet,
                        trackedWrapper
                    )
                )
                // The store is notified first, then the counter is zeroed and a PendingAction is
                // queued; this happens only on passes that found pending work.
                cache.onFrameApplied()
                val state = cache.frameState
                state.counter.set(0)
                state.queue.post(PendingAction(19))
            }

            // This repeats the lock handshake and the wait before the loop re-checks
            // keepsDraining.
            synchronized(cache.stateLock) {}
            cache.awaitWork()
        }
    }

    companion object {
        @JvmStatic
        fun drainPendingInto(items: ArrayList<CachedItem>, cache: CacheStore) {
            // The target is cleared first, so it ends up holding only this drain's items. Copying
            // and clearing pendingItems both happen under stateLock, so writers that also take
            // that lock cannot slip an item in between the two steps.
            items.clear()

            synchronized(cache.stateLock) {

                var i = 0
                val size = cache.pendingItems.size

                while (i < size) {
                    val item = cache.pendingItems[i]
                    items.add(item)
                    i++
                }

                cache.pendingItems.clear()
            }
        }

        @JvmStatic
        fun releaseAll(
            cache: CacheStore,
            drainedItems: ArrayList<CachedItem>,
            queuedItems: ArrayList<CachedItem>,
            entries: ArrayList<CacheEntry>,
            releasedSet: HashSlotSet,
            dirtySet: HashSlotSet,
            clearedSet: HashSlotSet,
            disposedSet: HashSlotSet
        ) {
            // Everything happens under one hold of stateLock. Each entry is released and reported
            // through onReleased before the list is cleared. Released and disposed set members get
            // the same treatment, dirty members are only marked dirty, and clearedSet is emptied
            // without touching its members.
            synchronized(cache.stateLock) {
                drainedItems.clear()
                queuedItems.clear()

                var i = 0
                val size = entries.size

                while (i < size) {
                    val entry = entries[i]
                    entry.release()
                    cache.onReleased(entry)
                    i++
                }

                entries.clear()
                releaseSlots(releasedSet, cache)
                releaseSlotsDirty(dirtySet)
                clearedSet.clear()
                releaseSlots(disposedSet, cache)
            }
        }

        // Walks the set's tag words; a tag byte below 0x80 marks an occupied slot.
        private fun releaseSlots(
            set: HashSlotSet,
            cache: CacheStore,
        ) {
            val tags = set.tags
            val keys = set.keys
            var i = 0

            // Only words 0 through tags.size - 2 are visited; with fewer than two tag words the
            // walk is skipped and the set is just cleared.
            if (tags.size - 2 >= 0) {
                while (true) {
                    val word = tags[i]
                    // A word that passes this mask test is skipped without reading keys, but
                    // reaching the last visited word still ends the loop.
                    if (word.inv() shl 7 and word and -9187201950435737472L == -9187201950435737472L) {
                        if (tags.size - 2 == i) break
                    } else {
                        // This gives 8 slots for each word except the last visited one, which gets
                        // 7. With tags.size 4, i = 0 yields 8 - (1 ushr 31) = 8, while i = 2
                        // yields 8 - (-1 ushr 31) = 7.
                        val slots = 8 - (i - (tags.size - 2)).inv().ushr(31)
                        var flags = word

                        for (j in 0 until slots) {
                            // The low byte is the current slot's tag; the shift below moves the
                            // next slot's tag into place.
                            if ((flags and 255L) < 128L) {
                                // The slot index is the word index times 8 plus the byte position,
                                // so i = 1, j = 3 reads keys[11]. A key that is not a CacheEntry
                                // throws ClassCastException here.
                                val entry = keys[(i shl 3) + j] as CacheEntry
                                entry.release()
                                cache.onReleased(entry)
                            }

                            flags = flags shr 8
                        }

                        // A short slot count means the last visited word has just been handled.
                        if (slots != 8) break

                        if (tags.size - 2 == i) break
                    }

                    i++
                }
            }

            // The set is cleared after all releases, and also when the walk was skipped.
            set.clear()
        }

        /**
         * This uses the same tag walk as releaseSlots, but each occupied entry is only marked
         * dirty; it is neither released nor reported to the store.
         */
        private fun releaseSlotsDirty(
            set: HashSlotSet
        ) {
            val tags = set.tags
            val keys = set.keys
            var i = 0

            if (tags.size - 2 >= 0) {
                while (true) {
                    val word = tags[i]
                    if (word.inv() shl 7 and word and -9187201950435737472L == -9187201950435737472L) {
                        if (tags.size - 2 == i) break
                    } else {
                        val slots = 8 - (i - (tags.size - 2)).inv().ushr(31)
                        var flags = word

                        for (j in 0 until slots) {
                            if ((flags and 255L) < 128L) {
                                val entry = keys[(i shl 3) + j] as CacheEntry
                                entry.markDirty()
                            }

                            flags = flags shr 8
                        }

                        if (slots != 8) break

                        if (tags.size - 2 == i) break
                    }

                    i++
                }
            }

            set.clear()
        }
    }
}
