package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** A kotlinx.coroutines CoroutineScope under the callers' name. */
public interface TaskScope extends CoroutineScope {
}
