package unnamed;

/** Whether a semantics node id is among the current nodes. */
public interface IdFilter {
	boolean accepts(int id);
}
