/*
 * Four connection states, in ordinal order from DEFAULT to ERROR.
 */
package unnamed;

public enum ConnectionState {
    DEFAULT,
    EDIT,
    CONNECTING,
    ERROR;

    ConnectionState() {
    }
}
