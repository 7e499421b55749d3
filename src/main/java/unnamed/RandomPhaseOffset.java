/*
 * Places a popup relative to its anchor's top-left corner by adding a rounded offset from an
 * OffsetSource and an alignment shift from the Aligner. The last specified offset is kept, so an
 * unspecified reading reuses it.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class RandomPhaseOffset implements PositionProvider {
    public final Aligner fillMaxWidth;
    public final OffsetSource alignment;
    public long previousAlignment;

    public RandomPhaseOffset(Aligner aligner, OffsetSource source) {
        this.fillMaxWidth = aligner;
        this.alignment = source;
        this.previousAlignment = 0L;
    }

    @Override
    public final long calculatePosition(IntBounds anchorBounds, long windowSize, LayoutDirection layoutDirection,
            long popupContentSize) {
        long offset = this.alignment.current();
        // an unspecified offset falls back to the last known one
        if ((0x7fffffff7fffffffL & offset) == 9205357640488583168L) {
            offset = this.previousAlignment;
        }
        this.previousAlignment = offset;
        long aligned = this.fillMaxWidth.align(popupContentSize, 0L, layoutDirection);
        // The anchor's left goes into the high 32 bits and top into the low 32 bits, the packed
        // IntOffset layout.
        return IntOffsets.plus(IntOffsets.plus((long) anchorBounds.left << 32 | anchorBounds.top & 0xffffffffL,
                OffsetMath.round(offset)), aligned);
    }
}
