// Stand-in for the type of a local that CachedContinuation's missing owner keeps across a suspension.
package unnamed;

public interface CacheKey {
}
