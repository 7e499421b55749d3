/*
 * Base for values kept as a single byte. The constructor narrows its int, so 200 is stored as -56,
 * and getValue then returns -56.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractByteEnum implements Descriptive, Serializable {
   public final byte value;

   public AbstractByteEnum(int value) {
      this.value = (byte) value;
   }

   @Override
   public final int getValue() {
      return value;
   }

   @Override
   public final String toString() {
      Reflection.FACTORY.getClass();
      return LambdaRenderer.render(this);
   }
}
