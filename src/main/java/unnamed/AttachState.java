/*
 * Declares three attach states: uninitialized, detached and attached, in that order.
 */
package unnamed;

public enum AttachState {
	Uninitialized,
	Detached,
	Attached
}
