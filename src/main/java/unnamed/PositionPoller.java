/*
 * Watchdog for playback that stops moving while buffering. Each update samples the player. In the
 * watched state, a sample identical to the last one (same period, ad slot, position and buffered
 * amount) keeps the stall clock running. Any change restarts the clock and re-arms a delayed
 * message. Leaving the watched state cancels that message and clears the active flag.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class PositionPoller {
   public Object lastPeriodUid;
   public int lastAdGroupIndex;
   public int lastAdIndexInAdGroup;
   public long lastPosition;
   public long lastBufferedDuration;
   public boolean active;
   public long lastChangeTime;
   public final PlaybackSession session;

   public PositionPoller(PlaybackSession session) {
      this.session = session;
   }

   // Reports the player as stuck when nothing changed for ten minutes while buffering.
   public final void update() {
      PlaybackSession session = this.session;
      MessagePoller poller = (MessagePoller) session.handler;
      Player player = (Player) session.player;
      // Only a playback state of 2, with play requested and suppression reason 0, is watched.
      if (player.getPlaybackState() == 2 && player.getPlayWhenReady() && player.getPlaybackSuppressionReason() == 0) {
         Timeline timeline = player.getCurrentTimeline();
         Object periodUid;
         if (timeline.isEmpty()) {
            periodUid = null;
         } else {
            periodUid = timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
         }
         int adGroupIndex = player.getCurrentAdGroupIndex();
         int adIndexInAdGroup = player.getCurrentAdIndexInAdGroup();
         long position = player.getCurrentPosition();
         // The buffered amount is measured from the position minus the position offset, clamped at
         // zero. With buffered 9000, position 7000 and offset 1000, the start is 6000 and the
         // buffered amount is 3000.
         long offsetPosition = Math.max(0L, position - player.getPositionOffset());
         long bufferedDuration = Math.max(0L, player.getBufferedPosition() - offsetPosition);
         // Outside ads, the position is made relative to the period by subtracting the period's
         // start within the window, converted to milliseconds.
         if (periodUid != null && adGroupIndex == -1) {
            position -= MediaUtil.usToMs(timeline.getPeriodByUid(periodUid, (Period) session.period).positionInWindowUs);
         }
         ((Clock) session.clock).getClass();
         long now = SystemClock.elapsedRealtime();
         // The stall clock keeps running only while every sampled field matches the last sample;
         // any single change resets it.
         if (active && Objects.equals(periodUid, lastPeriodUid) && adGroupIndex == this.lastAdGroupIndex && adIndexInAdGroup == this.lastAdIndexInAdGroup && (position == this.lastPosition && bufferedDuration == lastBufferedDuration)) {
            // 600000 ms is ten minutes. lastChangeTime is not updated here, so once that limit is
            // reached, each further unchanged update reports the error again.
            if (now - this.lastChangeTime >= 600000L) {
               PlaybackHost host = (PlaybackHost) session.host;
               StuckStateException cause = new StuckStateException(1, 600000);
               host.owner.reportError(new PlaybackError(2, cause, 1003));
            }
            return;
         }
         active = true;
         this.lastChangeTime = now;
         lastPeriodUid = periodUid;
         this.lastAdGroupIndex = adGroupIndex;
         this.lastAdIndexInAdGroup = adIndexInAdGroup;
         this.lastPosition = position;
         lastBufferedDuration = bufferedDuration;
         // Cancels the pending message 1 before queuing a new one ten minutes out, so the timer
         // counts from this latest change.
         poller.removeMessages(1);
         poller.handler.sendEmptyMessageDelayed(1, 600000L);
         return;
      }
      // Only an active watch has a message queued to cancel.
      if (active) {
         poller.removeMessages(1);
      }
      active = false;
   }
}
