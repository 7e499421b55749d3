// Stand-in for the type of a local that ContinuationState's missing owner keeps across a suspension.
package unnamed;

public interface JobHandle {
}
