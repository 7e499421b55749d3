/*
 * Joins the Subscribable and Reporter contracts into one type and adds no members of its own.
 */
package unnamed;

public interface Bindable extends Subscribable, Reporter {}
