// Stand-in for the library key type that EqualityWrapper implements.
package unnamed;

public interface IdentityKey {
}
