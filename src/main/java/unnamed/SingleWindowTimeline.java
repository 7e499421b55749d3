/*
 * Timeline with exactly one window and one period, both built from a snapshot of a PlayerWrapper
 * taken in the constructor. Window and period share the single PERIOD_UID object. Every index
 * argument is ignored, because index 0 is the only one that exists.
 */
package unnamed;

import androidx.media3.common.MediaItem;

public final class SingleWindowTimeline extends Timeline {
   public static final Object PERIOD_UID = new Object();

   public final long durationUs;

   public final boolean isDynamic;
   public final boolean isSeekable;
   public final MediaItem mediaItem;
   public final LiveConfig manifest;

   public SingleWindowTimeline(PlayerWrapper player) {
      this.mediaItem = player.currentMediaEntry();
      // Player values are read once here, so later changes to the player do not show up in this
      // timeline.
      player.verifyThread();
      this.isSeekable = player.delegate.isCurrentEntrySeekable();
      player.verifyThread();
      this.isDynamic = player.delegate.isCurrentEntryDynamic();
      LiveConfig liveConfig;
      // Live entries get LiveConfig.UNSET as their manifest, and every other entry gets null.
      if (player.isCurrentEntryLive()) {
         liveConfig = LiveConfig.UNSET;
      } else {
         liveConfig = null;
      }

      this.manifest = liveConfig;
      this.durationUs = MediaUtil.msToUs(player.getDuration());
   }

   @Override
   public int getIndexOfPeriod(Object uid) {
      short index;
      // Compares by reference, so only the exact PERIOD_UID object maps to index 0, and any other
      // object gives -1.
      if (PERIOD_UID != uid) {
         index = -1;
      } else {
         index = 0;
      }

      return index;
   }

   @Override
   public Period getPeriod(int periodIndex, Period period, boolean setIds) {
      AdGroups adGroups = AdGroups.NONE;
      Object uid = PERIOD_UID;
      long durationUs = this.durationUs;
      // The same PERIOD_UID is passed as both identifiers, and the snapshotted duration is reused
      // unchanged.
      period.set(uid, uid, 0, durationUs, 0L, adGroups, false);
      return period;
   }

   @Override
   public int getPeriodCount() {
      return 1;
   }

   @Override
   public Object getUidOfPeriod(int periodIndex) {
      return PERIOD_UID;
   }

   @Override
   public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
      MediaItem mediaItem = this.mediaItem;
      Object uid = PERIOD_UID;
      window.set(uid, mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, this.isSeekable, this.isDynamic, this.manifest, 0L, this.durationUs, 0, 0, 0L);
      window.placeholder = false;
      return window;
   }

   @Override
   public int getWindowCount() {
      return 1;
   }
}
