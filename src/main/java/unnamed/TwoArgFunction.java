package unnamed;

import kotlin.jvm.functions.Function2;

/** A kotlin Function2 under the callers' name. */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
