package unnamed;

import kotlin.jvm.functions.Function2;

/** A kotlin Function2 under the callers' name. */
public interface Callback2 extends Function2 {
}
