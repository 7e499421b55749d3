/*
 * Compose modifier element that holds an x, y pair. createState makes a PointNode carrying these
 * values, and copyInto writes them into an existing node instead of creating a new one.
 */
package unnamed;

import androidx.compose.ui.Modifier;

final class PointValue extends NodeElement {
   public final float x;
   public final float y;

   public PointValue(float x, float y) {
      this.x = x;
      this.y = y;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof PointValue) {
         PointValue point = (PointValue)other;
         if (Dimensions.areEqual(this.x, point.x) && Dimensions.areEqual(this.y, point.y)) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   @Override
   public int hashCode() {
      // Combines the raw bit patterns as bits(x) * 31 + bits(y).
      return Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y);
   }

   @Override
   public Modifier.Node createState() {
      PointNode node = new PointNode();
      node.x = this.x;
      node.y = this.y;
      return node;
   }

   @Override
   public void copyInto(Modifier.Node target) {
      PointNode node = (PointNode)target;
      node.x = this.x;
      node.y = this.y;
   }
}
