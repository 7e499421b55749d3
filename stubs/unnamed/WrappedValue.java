// Stand-in for the library value that EqualityWrapper wraps; its own equals and hashCode decide.
package unnamed;

public interface WrappedValue {
}
