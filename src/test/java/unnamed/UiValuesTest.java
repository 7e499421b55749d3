/*
 * Checks small UI value types and state holders, each test building its own objects under
 * Robolectric so that real Android resources such as display density are available. The tests
 * cover equality, hash codes and printed form, what is copied and what is kept when one record is
 * assigned from another, and how elements write their values into new and reused nodes. They also
 * cover a position calculation traced with numbers, and actions that store constraints or results
 * and then notify.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Back events, permission states, chained records and the edge effect: equality, printing and state rules. */
@RunWith(RobolectricTestRunner.class)
public class UiValuesTest {
	@Test
	public void backEventComparesItsFiveFieldsAndPrintsAsNavigationEvent() {
		// The arguments map to swipeEdge 1, progress 0.5, touchX 10, touchY 20 and frameTimeMillis
		// 99, as the printed form below shows.
		BackEvent event = new BackEvent(1, 0.5f, 10f, 20f, 99L);
		assertEquals(event, new BackEvent(1, 0.5f, 10f, 20f, 99L));
		assertEquals(event.hashCode(), new BackEvent(1, 0.5f, 10f, 20f, 99L).hashCode());
		assertNotEquals(event, new BackEvent(0, 0.5f, 10f, 20f, 99L));
		assertNotEquals(event, new BackEvent(1, 0.5f, 10f, 20f, 100L));
		// Two events that both have NaN progress must be unequal, so progress is compared as a
		// float value and not by its bits.
		assertNotEquals(new BackEvent(1, Float.NaN, 0f, 0f, 0L), new BackEvent(1, Float.NaN, 0f, 0f, 0L));
		// The printed field order differs from the constructor order: touch coordinates come first
		// and the frame time comes last.
		assertEquals("NavigationEvent(touchX=10.0, touchY=20.0, progress=0.5, swipeEdge=1, frameTimeMillis=99)", event.toString());
	}

	@Test
	public void deniedPrintsItsRationaleFlag() {
		assertEquals("Denied(shouldShowRationale=true)", new Denied(true).toString());
		assertEquals(new Denied(false), new Denied(false));
		assertNotEquals(new Denied(false), new Denied(true));
	}

	@Test
	public void chainedRecordsCopyTheirItemButKeepTheirValue() {
		SimpleChainedValue first = new SimpleChainedValue(1);
		first.item = "text";
		// The new record has value 2; assigning from the first record must copy only the item
		// across.
		ChainedValue copy = first.create(2);
		copy.assign(first);
		assertEquals(2, copy.value);
		assertEquals("text", ((SimpleChainedValue) copy).item);
	}

	@Test
	public void edgeEffectPullsAndReleases() {
		ScaledEdgeEffect effect = new ScaledEdgeEffect(RuntimeEnvironment.getApplication());
		// The scale must equal the display density exactly, with a tolerance of zero.
		assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density, effect.scale, 0f);
		effect.setSize(100, 100);
		effect.pullDistance = 5f;
		// Once a size is set, a pull leaves pullDistance at zero even after it was set to 5 by
		// hand.
		effect.onPull(0.3f, 0.5f);
		assertEquals(0f, effect.pullDistance, 0f);
		effect.pullDistance = 5f;
		// A release likewise zeroes both the stored pull distance and the reported distance.
		effect.onRelease();
		assertEquals(0f, effect.pullDistance, 0f);
		assertEquals(0f, effect.getDistance(), 0f);
	}

	@Test
	public void overlayNodeIsItsOwnParentData() {
		ContentOverlay overlay = new ContentOverlay();
		// Whatever the density and the incoming parent data, the overlay returns itself as parent
		// data.
		assertSame(overlay, overlay.modifyParentData(androidx.compose.ui.unit.DensityKt.Density(2f, 1f), "parent"));
	}

	@Test
	public void semanticsCopyKeepsOnlyTheChildIdsStillPresent() {
		androidx.compose.ui.semantics.SemanticsConfiguration config = new androidx.compose.ui.semantics.SemanticsConfiguration();
		TreeNode root = new TreeNode(1, config);
		for (int id : new int[] {4, 7, 9}) {
			root.children.add(new TreeNode(id, new androidx.compose.ui.semantics.SemanticsConfiguration()));
		}
		// The predicate drops id 7, so the copy must keep ids 4 and 9 and reuse the root's
		// configuration instance.
		FilteredIdSet copy = new FilteredIdSet(root, id -> id != 7);
		assertSame(config, copy.source);
		assertEquals(2, copy.ids.getSize());
		assertTrue(copy.ids.contains(4) && copy.ids.contains(9) && !copy.ids.contains(7));
	}

	@Test
	public void elementsWriteTheirValuesIntoNewAndReusedNodes() {
		PointValue minSize = new PointValue(48f, 24f);
		assertEquals(minSize, new PointValue(48f, 24f));
		assertNotEquals(minSize, new PointValue(48f, 25f));
		// A node made from the element starts with the element's values; y is 24 here.
		PointNode made = (PointNode) minSize.create();
		assertEquals(24f, made.y, 0f);
		// Updating a node that already exists overwrites its fields in place, so x becomes 10.
		new PointValue(10f, 12f).update(made);
		assertEquals(10f, made.x, 0f);
		SizeNode size = (SizeNode) new MaxSizeElement().createState();
		assertSame(androidx.compose.foundation.layout.IntrinsicSize.Max, size.mode);
		assertTrue(size.enforced);
		assertEquals(new MaxSizeElement(), new MaxSizeElement());
	}

	@Test
	public void handlePositionAddsAnchorRoundedOffsetAndAlignment() {
		// The high 32 bits hold the raw bits of 10.6f and the low 32 bits hold those of 4.2f,
		// giving an offset of (10.6, 4.2).
		long[] offset = {Float.floatToRawIntBits(10.6f) * (1L << 32) | Float.floatToRawIntBits(4.2f)};
		RandomPhaseOffset handle = new RandomPhaseOffset(new Aligner(androidx.compose.ui.Alignment.Companion.getTopEnd()), () -> offset[0]);
		// the content 30x8 aligned top-end in none: x -30
		long position = handle.calculatePosition(new IntBounds(100, 50), 0L, androidx.compose.ui.unit.LayoutDirection.Ltr, 30L << 32 | 8);
		// The offset rounds to (11, 4). So x = 100 + 11 − 30 = 81 and y = 50 + 4 = 54, packed with
		// x in the high half.
		assertEquals((100 + 11 - 30L) << 32 | (50 + 4), position);
		// With the offset provider now returning this other value, the position must stay the one
		// computed before.
		offset[0] = 0x7FC000007FC00000L;
		assertEquals(position, handle.calculatePosition(new IntBounds(100, 50), 0L, androidx.compose.ui.unit.LayoutDirection.Ltr, 30L << 32 | 8));
	}

	@Test
	public void resizeStoresConstraintsThenTicks() {
		MeasureContext scope = new MeasureContext(new ResizeState());
		Object[] ticked = new Object[1];
		// The action runs at once through invoke and gets constraints 5 and 9 plus a timer whose
		// callback records what it receives.
		new ResizeAction(scope, 5L, 9L, new TimerHolder(new ResizeTimer(state -> ticked[0] = state))).invoke();
		// After the resize the state is no longer dirty and holds both constraints.
		assertEquals(false, scope.getState().dirty);
		assertEquals(5L, scope.getState().minConstraint);
		assertEquals(9L, scope.getState().maxConstraint);
		// The timer is handed the same state object that the scope holds.
		assertSame(scope.getState(), ticked[0]);
	}

	@Test
	public void updateStoresASnapshotAndTheError() {
		java.util.List<Object> items = new java.util.ArrayList<>(java.util.Arrays.asList("a", "b"));
		ResultHolder holder = new ResultHolder();
		Exception error = new Exception("offline");
		// The action must copy the list at invoke time, so adding "c" afterwards does not reach
		// the holder.
		new UpdateStateAction(new StateSource(items), error, (byte) 1).invoke(holder);
		items.add("c");
		assertEquals(java.util.Arrays.asList("a", "b"), holder.value);
		assertSame(error, holder.error);
	}
}
