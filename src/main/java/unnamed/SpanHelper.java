/*
 * Keeps the text delegate it was built with and routes both baseline-height setters to
 * TextDelegate's static superSet helpers for that delegate. The byte 8 is passed unchanged to the
 * parent constructor.
 */
package unnamed;

public class SpanHelper extends ExploreHelper {
   public final TextDelegate textView;

   public SpanHelper(TextDelegate textView) {
      super(textView, (byte) 8);
      this.textView = textView;
   }

   @Override
   public final void setFirstBaselineToTopHeight(int height) {
      TextDelegate.superSetFirstBaselineToTopHeight(textView, height);
   }

   @Override
   public final void setLastBaselineToBottomHeight(int height) {
      TextDelegate.superSetLastBaselineToBottomHeight(textView, height);
   }
}
