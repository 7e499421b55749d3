/*
 * Function reference to ChannelSegments.createSegment, shared as the single CREATE_SEGMENT
 * instance. invoke builds a new SegmentNode with the given id, linked to the previous segment and
 * sharing its channel. The previous segment must be non-null and must have a channel, or a
 * NullPointerException is thrown.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {
   public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

   public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public Object invoke(Object id, Object previous) {
      long segmentId = ((Number)id).longValue();
      SegmentNode previousSegment = (SegmentNode)previous;
      // Read only so that the holder class is initialized.
      SegmentNode emptySegment = ChannelSegments.EMPTY_SEGMENT;
      return new SegmentNode(segmentId, previousSegment, Objects.requireNonNull(previousSegment.channel), 0);
   }
}
