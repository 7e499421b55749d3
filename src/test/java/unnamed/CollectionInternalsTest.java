/*
 * Checks several of the app's collection and equality types directly, under Robolectric so real
 * Android views can be built. Each test builds its subject by hand and compares what it yields or
 * how it compares. The subjects are LongList, iterators over a MutableMapStore, a NodeHolder
 * sequence, a view tree, weak references and a persistent hash map builder, plus the equality of
 * transformations and wrappers. Keys and Blur supply the small concrete subclasses that the
 * abstract bases need for this.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ExtensionsKt;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder;

import java.util.Map;
import java.util.TreeMap;

import kotlin.Pair;

import kotlin.sequences.Sequence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LongList, the map, modal and persistent-map entry iterators, and the key-equality rules. */
@RunWith(RobolectricTestRunner.class)
public class CollectionInternalsTest {
	@Test
	public void longListAddsFindsAndRemoves() {
		// Capacity 2 is passed by the third add, so the list must grow and keep its order.
		LongList list = new LongList(2);
		list.add(5);
		list.add(7);
		// This list keeps duplicates, so 5 is held twice.
		list.add(5);
		list.addAll(new long[] {9, 11});
		assertEquals(5, list.size);
		assertTrue(list.contains(9));
		// Takes a value, not an index, and drops its first occurrence: 5, 7, 5, 9, 11 becomes 7,
		// 5, 9, 11.
		list.remove(5);
		assertEquals(7, list.get(0));
		assertEquals(5, list.get(1));
		assertFalse(list.contains(42));
		// Index 4 is one past the four values left.
		assertEquals("Invalid index 4, size is 4", assertThrows(IndexOutOfBoundsException.class, () -> list.get(4)).getMessage());
		// The list without a capacity keeps each value once; one of capacity 0 grows on its first add.
		LongList unique = new LongList();
		unique.add(3);
		// The second 3 is not added, so the size stays 2.
		unique.add(3);
		unique.add(4);
		assertEquals(2, unique.size);
		LongList empty = new LongList(0);
		empty.add(8);
		assertEquals(8, empty.get(0));
	}

	/** MapBuilder's key iterator, over BaseMapIterator. */
	static final class Keys extends BaseMapIterator implements Iterator<Object> {
		/**
		 * lastIndex -1 means nothing has been returned yet, so remove before next throws. The
		 * saved mod count lets next detect a later put. advanceToNext places index on the first
		 * live slot.
		 */
		Keys(MutableMapStore store) {
			map = store;
			lastIndex = -1;
			expectedModCount = store.modCount;
			advanceToNext();
		}

		@Override
		public Object next() {
			checkForComodification();
			// Records the returned slot for remove, then moves past it to the next live slot so
			// hasNext needs no scan.
			lastIndex = index++;
			advanceToNext();
			return ((MutableMapStore) map).keys[lastIndex];
		}
	}

	@Test
	public void mapIteratorWalksSkipsRemovedSlotsAndRemoves() {
		MutableMapStore store = new MutableMapStore();
		for (String key : new String[] {"a", "b", "c", "d"}) {
			store.put(key, key.toUpperCase());
		}
		// Removing slot 1 drops b and leaves a hole the walk must skip.
		store.removeAt(1);
		List<Object> keys = new ArrayList<>();
		Keys walk = new Keys(store);
		assertThrows(IllegalStateException.class, walk::remove);
		while (walk.hasNext()) {
			Object key = walk.next();
			keys.add(key);
			if (key.equals("c")) {
				// Removing the current key does not stop the walk from reaching d.
				walk.remove();
			}
		}
		assertEquals(Arrays.asList("a", "c", "d"), keys);
		keys.clear();
		new Keys(store).forEachRemaining(keys::add);
		assertEquals(Arrays.asList("a", "d"), keys);
		Keys stale = new Keys(store);
		// The put changes modCount after the iterator copied it, so its first next throws.
		store.put("e", "E");
		assertThrows(ConcurrentModificationException.class, stale::next);
	}

	@Test
	public void modalIteratorMapsWalksViewTreesAndSkipsClearedReferences() {
		// A lambda serves as the Sequence; the raw cast lets the Integer iterator pass as an
		// Object one.
		Sequence<Object> numbers = () -> (Iterator) Arrays.asList(1, 2, 3).iterator();
		List<Object> doubled = new ArrayList<>();
		new NodeHolder(numbers, n -> (Integer) n * 2).iterator().forEachRemaining(doubled::add);
		assertEquals(Arrays.asList(2, 4, 6), doubled);

		FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
		LinearLayout row = new LinearLayout(root.getContext());
		View first = new View(root.getContext());
		View second = new View(root.getContext());
		View last = new View(root.getContext());
		row.addView(first);
		row.addView(second);
		root.addView(row);
		root.addView(last);
		List<Object> views = new ArrayList<>();
		// With mode 1 the views come depth first, each group before its children, and the root
		// itself is left out.
		new ModalIterator(new ViewGroupIterator(root, (byte) 7), (byte) 1).forEachRemaining(views::add);
		assertEquals(Arrays.<Object>asList(row, first, second, last), views);

		List<WeakReference<Object>> references = Arrays.asList(new WeakReference<>("kept"), new WeakReference<>(null), new WeakReference<>("also"));
		List<Object> live = new ArrayList<>();
		// Mode 2 reads each reference and skips those whose referent is null.
		new ModalIterator(references.iterator(), (byte) 2).forEachRemaining(live::add);
		assertEquals(Arrays.asList("kept", "also"), live);
	}

	static final class Blur extends BitmapTransformation {
		final String key;

		Blur(String key) {
			this.key = key;
		}

		public Bitmap transform(Bitmap bitmap) {
			return bitmap;
		}

		public String cacheKey() {
			return key;
		}
	}

	@Test
	public void transformationsAndWrappersAreEqualByWhatTheyHold() {
		// Blur instances compare equal by cacheKey, and toString prints that key.
		assertEquals(new Blur("blur-4"), new Blur("blur-4"));
		assertFalse(new Blur("blur-4").equals(new Blur("blur-8")));
		assertEquals("Blur(cacheKey=blur-4)", new Blur("blur-4").toString());
		WrappedValue one = new WrappedValue() {
		};
		assertEquals(new EqualityWrapper(one), new EqualityWrapper(one));
		// The wrapper's hash is the wrapped object's hash times 31.
		assertEquals(one.hashCode() * 31, new EqualityWrapper(one).hashCode());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void entryIteratorWalksTheBuilderAndWritesThrough() {
		PersistentHashMapBuilder<String, Integer> builder = (PersistentHashMapBuilder<String, Integer>) ExtensionsKt
				.persistentHashMapOf(new Pair<>("a", 1), new Pair<>("b", 2), new Pair<>("c", 3)).builder();
		EntryIterator entries = new EntryIterator(builder);
		Map<String, Integer> seen = new TreeMap<>();
		while (entries.hasNext()) {
			// The builder's order follows hashing, so the entries are gathered in a TreeMap and
			// compared sorted.
			Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) entries.next();
			seen.put(entry.getKey(), entry.getValue());
			if (entry.getKey().equals("a")) {
				// Writes through to the builder, while the value already recorded here stays 1.
				entry.setValue(10);
			} else if (entry.getKey().equals("b")) {
				// Drops b from the builder without breaking the walk on to c.
				entries.remove();
			}
		}
		assertEquals("{a=1, b=2, c=3}", seen.toString());
		assertEquals("{a=10, c=3}", new TreeMap<>(builder).toString());
		// An EntryIterator over a ReadOnlyView of an empty list has no entries and refuses remove.
		Iterator<?> view = new EntryIterator(new ReadOnlyView(new ArrayList<>()));
		assertFalse(view.hasNext());
		assertThrows(UnsupportedOperationException.class, view::remove);
	}
}
