/*
 * Adds nothing to PlaceholderBase and gives it a concrete final type.
 */
package unnamed;

public final class PlaceholderFragment extends PlaceholderBase {
}
