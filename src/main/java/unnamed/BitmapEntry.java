/*
 * A pooled holder for one Bitmap: reset nulls the bitmap and zeroes the inherited sequence,
 * timestamp, size and dirty fields, and recycle passes the entry to its recycler.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapEntry extends PoolEntry {
   public final BitmapRecycler recycler;
   public Bitmap bitmap;

   public BitmapEntry(BitmapRecycler recycler) {
      this.recycler = recycler;
   }

   @Override
   public final void reset() {
      this.bitmap = null;
      this.sequence = 0;
      this.timestamp = 0L;
      this.size = 0;
      this.dirty = false;
   }

   @Override
   public final void recycle() {
      this.recycler.release(this);
   }
}
