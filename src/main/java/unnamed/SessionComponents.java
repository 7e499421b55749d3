/*
 * Gives access to a Koin container and a Koin scope.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.scope.Scope;

public interface SessionComponents {
    Koin getContainer();

    Scope getScope();
}
