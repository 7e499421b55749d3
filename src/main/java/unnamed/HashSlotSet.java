package unnamed;

import androidx.collection.MutableScatterSet;

/** androidx.collection's MutableScatterSet with its slot tags and keys open to the walks that read them. */
public final class HashSlotSet {
    public final MutableScatterSet<Object> set = new MutableScatterSet<>();

    public long[] getTags() {
        return set.metadata;
    }

    public Object[] getKeys() {
        return set.elements;
    }

    public boolean add(Object key) {
        return set.add(key);
    }

    public void clear() {
        set.clear();
    }
}
