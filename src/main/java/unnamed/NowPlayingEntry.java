/*
 * Playing-state value that pairs a queue entry with the item it plays.
 */
package unnamed;

import org.jellyfin.sdk.model.api.BaseItemDto;

public final class NowPlayingEntry implements PlayingState {
    public final QueueEntry entry;
    public final BaseItemDto item;

    public NowPlayingEntry(QueueEntry queueEntry, BaseItemDto baseItemDto) {
        this.entry = queueEntry;
        this.item = baseItemDto;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NowPlayingEntry) {
                NowPlayingEntry nowPlayingEntry = (NowPlayingEntry) obj;
                // The queue entry is compared by reference and the item by equals, so two wrappers
                // are equal only when they share one entry object and hold equal items.
                if (this.entry != nowPlayingEntry.entry) {
                    return false;
                }
                return this.item.equals(nowPlayingEntry.item);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Entry hash times 31 plus item hash. This agrees with equals because equal wrappers share
        // the same entry object.
        return this.item.hashCode() + (this.entry.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NowPlaying(entry=" + this.entry + ", item=" + this.item + ")";
    }
}
