/*
 * Applies one direction of the owner's curve with range clamping. Variant 0 runs the forward
 * function and clamps its output to min and max. Any other variant clamps the input first and then
 * runs the inverse.
 */
package unnamed;

public final class ScaledCurve implements UnaryCurve {
   public final byte variant;
   public final CurveOwner owner;

   public ScaledCurve(CurveOwner owner, byte variant) {
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final double apply(double value) {
      byte variant = this.variant;
      CurveOwner owner = this.owner;
      switch (variant) {
         case 0:
            return MathUtils.clamp(owner.forward.apply(value), owner.min, owner.max);
         default:
            return owner.inverse.apply(MathUtils.clamp(value, owner.min, owner.max));
      }
   }
}
