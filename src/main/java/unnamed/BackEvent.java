/*
 * Immutable record of one swipe sample: the edge, progress, touch point and frame time. equals
 * compares all five fields exactly, and hashCode folds the same five together with the multiplier
 * 31, so equal events hash alike.
 */
package unnamed;

public final class BackEvent {
   public final int swipeEdge;
   public final float progress;
   public final float touchX;
   public final float touchY;
   public final long frameTimeMillis;

   public BackEvent(int swipeEdge, float progress, float touchX, float touchY, long frameTimeMillis) {
      this.swipeEdge = swipeEdge;
      this.progress = progress;
      this.touchX = touchX;
      this.touchY = touchY;
      this.frameTimeMillis = frameTimeMillis;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other != null) {
         Class otherClass = other.getClass();
         // Requires the exact class rather than instanceof, so equality stays symmetric.
         if (BackEvent.class == otherClass) {
            BackEvent event = (BackEvent) other;
            if (this.touchX == event.touchX && touchY == event.touchY && progress == event.progress) {
               if (swipeEdge != event.swipeEdge) {
                  return false;
               }
               return frameTimeMillis == event.frameTimeMillis;
            }
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Starts from the raw bits of touchX times 31. Each later step folds in the next field with
      // the same multiplier.
      int hash = Float.floatToIntBits(touchX) * 31;
      int withTouchY = FormatHelpers.mixFloat(touchY, hash, 31);
      int withSwipeEdge = (FormatHelpers.mixFloat(progress, withTouchY, 31) + swipeEdge) * 31;
      long frameTimeMillis = this.frameTimeMillis;
      // Folds the 64-bit time into an int by XORing its upper 32 bits onto its lower 32, as
      // Long.hashCode does.
      return withSwipeEdge + (int) (frameTimeMillis ^ frameTimeMillis >>> 32);
   }

   @Override
   public final String toString() {
      // Labels the text NavigationEvent rather than the class name, and lists the fields in a
      // different order than the constructor.
      return "NavigationEvent(touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge
            + ", frameTimeMillis=" + frameTimeMillis + ")";
   }
}
