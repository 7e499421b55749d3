/*
 * A Compose layout node that limits its child's height to bounds taken from a text style. onAttach
 * resolves the style and starts observing reads. minSize and maxSize are then worked out lazily
 * from a three-value text layout whenever needsMeasure is set, and measure, maxIntrinsicWidth and
 * maxIntrinsicHeight all pass through that recompute before clamping. markDirty, refreshStyle and
 * onObservedReadsChanged set needsMeasure and invalidate the node. clearLayout drops the style, so
 * any recompute fails until the style is set again.
 */
package unnamed;

public final class TextLayoutNode extends LayoutNodeBase
   implements ModifierNode, MeasureNode, DrawNode {
   public int dirty;
   public androidx.compose.runtime.State layoutResult;
   public TextStyleSpec resolvedStyle;
   public TextStyleSpec styleSource;
   public int maxLines;
   public int minSize;
   public int maxSize;
   /**
    * When true, the next measure or refreshSizeBounds recomputes minSize and maxSize before using
    * them.
    */
   public boolean needsMeasure;

   @Override
   public boolean isLookaheadEnabled() {
      return false;
   }

   @Override
   public int minIntrinsicWidth(TextMeasureContext context, cy2 measurable, int size) {
      return Errors.minIntrinsicWidth(this, context, measurable, size);
   }

   /**
    * Both bounds come from the same three h values. minSize passes the min line count dirty with 1
    * as the limit, and maxSize passes maxLines with Integer.MAX_VALUE as the limit.
    */
   public final void updateMeasuredSize(TextMeasureContext scope, TextStyleSpec style, nk1 resolver) {
      TextMeasurement measurement = TextLayouts.layout(style, scope, resolver, 3, true);
      kn5 layout = measurement.layout;
      float first = layout.h(0);
      float second = layout.h(1);
      float third = layout.h(2);
      this.minSize = ComposeHelpers.spacedOffset(first, second, third, this.dirty, 1);
      this.maxSize = ComposeHelpers.spacedOffset(first, second, third, this.maxLines, Integer.MAX_VALUE);
   }

   @Override
   public void onObservedReadsChanged() {
      // The observer is registered again only when onAttach has produced a layoutResult. After
      // clearLayout this step is skipped, but the node is still flagged and invalidated.
      if (this.layoutResult != null) {
         SnapshotObserver observer = new SnapshotObserver(this, (byte)1);
         ComposeHelpers.observeReads(this, observer);
      }

      this.needsMeasure = true;
      ImageUtils.invalidateNode(this);
   }

   @Override
   public hy2 measure(iy2 scope, cy2 measurable, long constraints) {
      if (this.needsMeasure) {
         TextStyleSpec style = this.getResolvedStyle();
         nk1 resolver = (nk1)Values.modifierLocal(this, LocalKeys.DENSITY);
         this.updateMeasuredSize(scope, style, resolver);
         this.needsMeasure = false;
      }

      int minSize = this.minSize;
      // A -1 bound leaves the range end as lj0.i or lj0.g gives it; otherwise coerceIn keeps the
      // bound within that range, so minSize 40 with 0 and 30 becomes 30. After refreshSizeBounds
      // has run, these fields no longer hold -1 until the next recompute.
      int lowerHeight = minSize != -1 ? Checks.coerceIn(minSize, lj0.i(constraints), lj0.g(constraints)) : lj0.i(constraints);
      int maxSize = this.maxSize;
      int upperHeight = maxSize != -1 ? Checks.coerceIn(maxSize, lj0.i(constraints), lj0.g(constraints)) : lj0.g(constraints);
      ju3 placeable = measurable.s(lj0.a(constraints, 0, 0, lowerHeight, upperHeight, 3));
      int width = placeable.q;
      int height = placeable.r;
      Placement placement = new Placement(placeable, (byte)3);
      return scope.E(width, height, EmptyMaps.EMPTY, placement);
   }

   @Override
   public int maxIntrinsicWidth(TextMeasureContext context, cy2 measurable, int size) {
      // The child is asked at the given height clamped into minSize to maxSize. For example, a
      // height of 50 with bounds 10 to 30 asks for the child's width at 30.
      this.refreshSizeBounds(context);
      int lower = this.minSize;
      int upper = this.maxSize;
      // When the bounds are equal, the given size is ignored.
      if (lower == upper) {
         return measurable.a(upper);
      } else {
         int height = size;
         lower = this.minSize;
         upper = this.maxSize;
         if (height < lower) {
            height = lower;
         }

         if (height > upper) {
            return measurable.a(upper);
         }

         return measurable.a(height);
      }
   }

   @Override
   public int maxIntrinsicHeight(TextMeasureContext context, cy2 measurable, int size) {
      // The child's height is clamped into minSize to maxSize, and equal bounds give that height.
      this.refreshSizeBounds(context);
      int lower = this.minSize;
      if (lower == this.maxSize) {
         return lower;
      } else {
         int height = measurable.L(size);
         lower = this.minSize;
         int upper = this.maxSize;
         if (height < lower) {
            height = lower;
         }

         if (height > upper) {
            return upper;
         }

         return height;
      }
   }

   @Override
   public int minIntrinsicHeight(TextMeasureContext context, cy2 measurable, int size) {
      return Errors.minIntrinsicHeight(this, context, measurable, size);
   }

   /**
    * Throws until onAttach or refreshStyle has set the style, and again after clearLayout.
    */
   public final TextStyleSpec getResolvedStyle() {
      TextStyleSpec style = this.resolvedStyle;
      if (style == null) {
         throw Errors.illegalState("Resolved style is not set.");
      }

      return style;
   }

   @Override
   public void markDirty() {
      // Unlike refreshStyle, this keeps the resolved style, and only the size bounds are
      // recomputed at the next measure.
      this.needsMeasure = true;
      ImageUtils.invalidateNode(this);
   }

   /**
    * Brings the bounds up to date and adjusts them for the intrinsic methods: a negative minSize
    * becomes 0 and a maxSize of -1 becomes Integer.MAX_VALUE. Bounds of -1 and -1 become 0 and
    * Integer.MAX_VALUE, so any height passes the clamp.
    */
   public final void refreshSizeBounds(TextMeasureContext context) {
      if (this.needsMeasure) {
         TextStyleSpec style = this.getResolvedStyle();
         nk1 resolver = (nk1)Values.modifierLocal(this, LocalKeys.DENSITY);
         this.updateMeasuredSize(context, style, resolver);
         this.needsMeasure = false;
      }

      int lower = this.minSize;
      if (lower < 0) {
         lower = 0;
      }

      // The adjusted values are written back, so a later measure sees 0 rather than -1 until the
      // bounds are recomputed.
      this.minSize = lower;
      int upper = this.maxSize;
      if (upper == -1) {
         upper = Integer.MAX_VALUE;
      }

      this.maxSize = upper;
   }

   @Override
   public void clearLayout() {
      // needsMeasure is cleared as well, so measure does not ask for the missing style and keeps
      // using the last bounds.
      this.resolvedStyle = null;
      this.layoutResult = null;
      this.needsMeasure = false;
   }

   @Override
   public void onAttach() {
      nk1 resolver = (nk1)Values.modifierLocal(this, LocalKeys.DENSITY);
      // The style is resolved before the first getResolvedStyle call below, which would otherwise
      // throw.
      this.resolvedStyle = TextStyles.resolve(this.styleSource, NodeUtils.owner(this).density);
      fi5 fontFamily = this.getResolvedStyle().spanStyle.fontFamily;
      ll1 fontWeight = this.getResolvedStyle().spanStyle.fontWeight;
      if (fontWeight == null) {
         // A null weight becomes ll1.u, a null font style gives 0, and null hyphens give 65535.
         fontWeight = ll1.u;
      }

      jl1 fontStyle = this.getResolvedStyle().spanStyle.fontStyle;
      int styleValue = 0;
      if (fontStyle != null) {
         styleValue = fontStyle.a;
      }

      kl1 hyphens = this.getResolvedStyle().spanStyle.hyphens;
      int hyphensValue;
      if (hyphens != null) {
         hyphensValue = hyphens.a;
      } else {
         hyphensValue = 65535;
      }

      // The DENSITY local is cast to FontResolver, so any other type would throw
      // ClassCastException. The result is kept as layoutResult, which onObservedReadsChanged
      // checks before registering its observer.
      this.layoutResult = ((FontResolver)resolver).resolve(fontFamily, fontWeight, styleValue, hyphensValue);
      SnapshotObserver observer = new SnapshotObserver(this, (byte)0);
      ComposeHelpers.observeReads(this, observer);
      // This only flags the bounds for a recompute; unlike refreshStyle, it does not invalidate
      // the node.
      this.needsMeasure = true;
   }

   /**
    * Unlike onAttach, this keeps the existing layoutResult and observer and re-resolves only
    * the style.
    */
   @Override
   public void refreshStyle() {
      this.resolvedStyle = TextStyles.resolve(this.styleSource, NodeUtils.owner(this).density);
      this.needsMeasure = true;
      ImageUtils.invalidateNode(this);
   }
}
