/*
 * Lock-free lookup over a linked list of segments, using volatile reads and compare-and-swap on
 * each node's next field. findSegment returns the first live segment whose id is at least the
 * wanted id. It appends segments with consecutive ids when the list runs out, and returns the
 * CLOSED marker once it meets it in a next field.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class SegmentFinder {
   /**
    * Sentinel placed in a next field to mark the chain as closed; it is compared by identity.
    */
   public static final SegmentMarker CLOSED = new SegmentMarker("CLOSED", (byte) 11);

   // Walks the segment list from start, appending new segments until one with at least the wanted id is found.
   public static final Object findSegment(Segment start, long id, SegmentFactory factory) {
      while (true) {
         Segment current = start;
         while (true) {
            // Removed segments are passed over even when their id is high enough.
            if (current.id >= id && !current.isRemoved()) {
               return current;
            }
            Object next = UnsafeHolder.UNSAFE.getObjectVolatile(current, SegmentNode.NEXT_OFFSET);
            SegmentMarker closed = SegmentFinder.CLOSED;
            if (next == closed) {
               return closed;
            }
            // A non-null next restarts the outer loop from that node.
            start = (SegmentNode) next;
            if (start != null) {
               break;
            }
            Segment created = (Segment) factory.create(current.id + 1L, current);
            Unsafe unsafe;
            long offset;
            do {
               unsafe = UnsafeHolder.UNSAFE;
               offset = SegmentNode.NEXT_OFFSET;
               // Only one thread wins the swap. A loser rereads next and, once it is non-null,
               // stops retrying and continues from the current node.
               if (unsafe.compareAndSwapObject(current, offset, null, created)) {
                  // A segment marked removed before it had a successor has remove called again
                  // after the link is made.
                  if (current.isRemoved()) {
                     current.remove();
                  }
                  current = created;
                  break;
               }
            } while (unsafe.getObjectVolatile(current, offset) == null);
         }
      }
   }
}
