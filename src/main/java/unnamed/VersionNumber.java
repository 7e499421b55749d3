/*
 * A serializable version number with three integer parts and an optional build, offering ordering,
 * value equality and dotted text. partCount is set by the constructors and only decides how many
 * parts toString prints; equals and hashCode ignore it. The six-argument constructor builds an
 * instance from serial data: the seenFields mask tells it which fields were present, and it works
 * out the part count unless the data carried one.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable(with = VersionNumberSerializer.class)
public final class VersionNumber implements Comparable<VersionNumber> {
   public static final VersionNumberCompanion Companion = new VersionNumberCompanion();
   public static final Comparator COMPARATOR;
   public final int major;
   public final int minor;
   public final int patch;
   public final Integer build;
   public final int partCount;

   public VersionNumber(int major, int minor, int patch, Integer build) {
      super();
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      this.build = build;
      // From 12 on, a version without patch and build prints as major.minor.
      byte parts;
      // For example, 12.0.0 with no build prints as 12.0, while 11.0.0 and 12.0.1 keep three
      // parts, and any build gives four.
      if (major >= 12 && patch == 0 && build == null) {
         parts = 2;
      } else if (build == null) {
         parts = 3;
      } else {
         parts = 4;
      }

      this.partCount = parts;
   }

   @Override
   public int compareTo(VersionNumber other) {
      // The four PartComparator selectors in COMPARATOR are tried in order, and the first pair
      // that differs decides the result.
      return COMPARATOR.compare(this, other);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VersionNumber)) {
         return false;
      } else {
         VersionNumber that = (VersionNumber)other;
         if (this.major != that.major) {
            return false;
         } else if (this.minor != that.minor) {
            return false;
         } else if (this.patch != that.patch) {
            return false;
         } else {
            // build is compared null-aware, so a null build and a build of 0 are not equal.
            return Intrinsics.areEqual(this.build, that.build);
         }
      }
   }

   public int hashCode() {
      int result = this.major;
      // For 1.2.3 with a null build: ((1 * 31 + 2) * 31 + 3) * 31 + 0 = 31806.
      result = (result * 31 + this.minor) * 31 + this.patch;
      int buildHash = 0;
      result *= 31;
      Integer build = this.build;
      if (build != null) {
         buildHash = build.hashCode();
      }

      return result + buildHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      boolean inRange;
      // partCount can come straight from serial data when bit 16 is set, so it may fall outside 1
      // to 4. Then the error is reported and thrown.
      if (1 <= this.partCount && 4 >= this.partCount) {
         inRange = true;
      } else {
         inRange = false;
      }

      if (!inRange) {
         String message = "parts must be in range 1..4";
         ErrorReporter.report(message);
         throw new IllegalArgumentException(message);
      } else {
         // Parts are added in order up to partCount, so a count of 3 for 1.2.3 prints "1.2.3".
         Character separator = '.';
         builder.append(this.major);
         if (2 <= this.partCount) {
            Appenders.appendPart(builder, separator, this.minor);
         }

         if (this.partCount >= 3) {
            Appenders.appendPart(builder, separator, this.patch);
         }

         if (this.partCount >= 4) {
            int buildValue;
            // A null build prints as 0. This can only happen when partCount came from serial data,
            // because derived counts give four parts only when build is set.
            if (this.build != null) {
               buildValue = this.build;
            } else {
               buildValue = 0;
            }

            Appenders.appendPart(builder, separator, buildValue);
         }

         return builder.toString();
      }
   }

   static {
      Function1[] comparators = new Function1[]{new PartComparator((byte)10), new PartComparator((byte)11), new PartComparator((byte)12), new PartComparator((byte)13)};
      COMPARATOR = ComparisonsKt.compareBy(comparators);
   }

   /**
    * The copy goes through the main constructor, so partCount is worked out again rather than
    * copied. A source whose count came from serial data may therefore print differently from its
    * copy.
    */
   public static VersionNumber copy(VersionNumber source) {
      int major = source.major;
      int minor = source.minor;
      int patch = source.patch;
      source.getClass();
      return new VersionNumber(major, minor, patch, source.build);
   }

   public VersionNumber(int seenFields, int major, int minor, int patch, Integer build, int partCount) {
      // Bits 1, 2 and 4 mark major, minor and patch as present. If any is missing and
      // throwMissingField returns, throw null raises a NullPointerException, so construction
      // cannot finish without all three.
      if (7 != (seenFields & 7)) {
         Checks.throwMissingField(seenFields, 7, VersionNumberSerializer.INSTANCE.getDescriptor());
         throw null;
      }

      this.major = major;
      this.minor = minor;
      this.patch = patch;
      Integer buildValue;
      // Bit 8 marks build as present; without it, build is null even if a value was passed.
      if ((seenFields & 8) == 0) {
         buildValue = null;
      } else {
         buildValue = build;
      }

      this.build = buildValue;
      // Without bit 16 the count is derived as in the main constructor: seenFields 7 for 12.3.0
      // gives 2 parts, which print as 12.3.
      if ((seenFields & 16) == 0) {
         byte parts;
         if (major >= 12 && patch == 0 && buildValue == null) {
            parts = 2;
         } else if (buildValue == null) {
            parts = 3;
         } else {
            parts = 4;
         }

         this.partCount = parts;
      } else {
         this.partCount = partCount;
      }
   }
}
