/*
 * An immutable bundle of optional fade, slide, size-change and scale specs, a hold flag and an
 * effects map, compared and hashed by value. The masked constructor lets set bits replace
 * arguments with defaults: null for a spec and EmptyMaps.EMPTY for the map, while a clear bit 32
 * makes hold true. toString also prints a veil entry that is always null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionData {
   public final FadeSpec fade;
   public final SlideSpec slide;
   public final ChangeSizeSpec changeSize;
   public final ScaleSpec scale;
   public final boolean hold;
   public final Map effectsMap;

   public TransitionData(FadeSpec fade, SlideSpec slide, ChangeSizeSpec changeSize, ScaleSpec scale, LinkedHashMap effectsMap, int defaultsMask) {
      // Bits 1, 2, 4 and 8 null out fade, slide, changeSize and scale, and bit 64 swaps the map
      // for EmptyMaps.EMPTY. hold is true exactly when bit 32 is clear, and bit 16 is not read.
      // For example, mask 33 drops fade and sets hold to false, keeping the rest.
      this((defaultsMask & 1) != 0 ? null : fade, (defaultsMask & 2) != 0 ? null : slide, (defaultsMask & 4) != 0 ? null : changeSize, (defaultsMask & 8) != 0 ? null : scale, (defaultsMask & 32) == 0, (defaultsMask & 64) != 0 ? EmptyMaps.EMPTY : effectsMap);
   }

   /**
    * All six fields must match. The specs and the map are compared with null-aware equals.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TransitionData)) {
         return false;
      } else {
         TransitionData that = (TransitionData)other;
         if (!Intrinsics.areEqual(this.fade, that.fade)) {
            return false;
         } else if (!Intrinsics.areEqual(this.slide, that.slide)) {
            return false;
         } else if (!Intrinsics.areEqual(this.changeSize, that.changeSize)) {
            return false;
         } else if (!Intrinsics.areEqual(this.scale, that.scale)) {
            return false;
         } else if (this.hold != that.hold) {
            return false;
         } else {
            return Intrinsics.areEqual(this.effectsMap, that.effectsMap);
         }
      }
   }

   public int hashCode() {
      FadeSpec fade = this.fade;
      int nullHash = 0;
      int partHash;
      if (fade == null) {
         partHash = 0;
      } else {
         partHash = fade.hashCode();
      }

      // Each step multiplies by 31 and adds the next part, with null specs counting as 0, so equal
      // fields always give the same hash.
      int result = partHash * 31;
      SlideSpec slide = this.slide;
      if (slide == null) {
         partHash = 0;
      } else {
         partHash = slide.hashCode();
      }

      result = (result + partHash) * 31;
      ChangeSizeSpec changeSize = this.changeSize;
      if (changeSize == null) {
         partHash = 0;
      } else {
         partHash = changeSize.hashCode();
      }

      result = (result + partHash) * 31;
      ScaleSpec scale = this.scale;
      if (scale == null) {
         partHash = nullHash;
      } else {
         partHash = scale.hashCode();
      }

      // 961 = 31 * 31: the veil slot is always null and adds nothing
      result = ((result + partHash) * 961 + (this.hold ? 1231 : 1237)) * 31;
      // The map adds its own content hash, so equal maps give equal results, in line with equals.
      return this.effectsMap.hashCode() + result;
   }

   public String toString() {
      // veil is printed as a literal null.
      return "TransitionData(fade=" + this.fade + ", slide=" + this.slide + ", changeSize=" + this.changeSize + ", scale=" + this.scale + ", veil=" + null + ", hold=" + this.hold + ", effectsMap=" + this.effectsMap + ")";
   }

   public TransitionData(FadeSpec fade, SlideSpec slide, ChangeSizeSpec changeSize, ScaleSpec scale, boolean hold, Map effectsMap) {
      this.fade = fade;
      this.slide = slide;
      this.changeSize = changeSize;
      this.scale = scale;
      this.hold = hold;
      this.effectsMap = effectsMap;
   }
}
