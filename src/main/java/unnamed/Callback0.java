package unnamed;

import kotlin.jvm.functions.Function0;

/** A kotlin Function0 under the callers' name. */
public interface Callback0 extends Function0<Object> {
}
