/*
 * BinaryOperator that returns the smaller of two integers as a boxed Integer, exposed through the
 * shared MIN instance as a Kotlin function reference to ComposeHelpers.min.
 */
package unnamed;

import java.util.function.BinaryOperator;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MinIntOperator extends FunctionReferenceImpl implements BinaryOperator {
    public static final MinIntOperator MIN = new MinIntOperator(2, ComposeHelpers.class, "min", "min(II)I", 1);

    public MinIntOperator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Both arguments are read through Number.intValue, so longs or doubles are cut to int
        // before they are compared.
        return Integer.valueOf(Math.min(((Number) obj).intValue(), ((Number) obj2).intValue()));
    }
}
