/*
 * Holds an immutable copy of a collection next to an int array of indices. The list is copied, but
 * the array is kept by reference, so later writes to it show through.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class IndexedSchedule {
   public final ImmutableList schedule;
   public final int[] indices;

   public IndexedSchedule(Collection source, int[] indices, byte variant) {
      // Both branches do the same work, so the variant byte does not change the result.
      switch (variant) {
         case 1:
            schedule = ImmutableList.copyOf(source);
            this.indices = indices;
            return;
         default:
            schedule = ImmutableList.copyOf(source);
            this.indices = indices;
            return;
      }
   }
}
