package unnamed;

public interface IndexedChildProvider extends ChildCollection {
    /**
     * Returns the child collection at index i.
     */
    ChildCollection getChild(int i);
}
