package unnamed;

import org.koin.core.qualifier.Qualifier;

/** A Koin Qualifier under the callers' name. */
public interface KoinQualifier extends Qualifier {
}
