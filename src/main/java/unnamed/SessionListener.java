/*
 * Marker interface that declares no methods beyond those of ListenerBase.
 */
package unnamed;

public interface SessionListener extends ListenerBase {
}
