package unnamed;

import kotlin.jvm.functions.Function1;

/** A kotlin Function1 under the callers' name. */
public interface TimerCallback extends Function1<Object, Object> {
}
