package unnamed;

import kotlin.jvm.functions.Function0;

/** A kotlin Function0 whose invoke is named a. */
public interface ip1 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
