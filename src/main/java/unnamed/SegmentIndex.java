/*
 * Query contract for timed events: event times read by index, the next event index after a time,
 * and the cues active at a time.
 */
package unnamed;

import java.util.List;

public interface SegmentIndex {
   int getNextEventTimeIndex(long timeUs);

   long getEventTime(int index);

   List getCues(long timeUs);

   int getEventTimeCount();
}
