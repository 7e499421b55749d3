package unnamed;

/**
 * Gives access to a session's container and its scope handle.
 */
public interface SessionComponents {
    Container getContainer();

    ScopeHandle getScope();
}
