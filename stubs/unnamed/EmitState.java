// Stand-in for the type of a local that ResultContinuation2's missing owner keeps across a suspension.
package unnamed;

public interface EmitState {
}
