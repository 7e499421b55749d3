/*
 * Each test here checks one wrapper through the platform object it writes to: the system
 * clipboard, the text view's getters, the registry's saved bundle, the span it returns, or the
 * view's scroll offset. Every test builds its own objects, so no test depends on state left by
 * another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.widget.NestedScrollView;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.HeadingSpan;
import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import io.noties.markwon.core.spans.ThematicBreakSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The clipboard copier, the text view's baseline super calls, the saved list of classes to restart, the markdown span
 * factory and the scroll view's accessibility scrolling.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformPartsTest {
	@Test
	public void copierSetsThenClearsTheClipboard() {
		Context context = RuntimeEnvironment.getApplication();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipboardCopier copier = new ClipboardCopier(new ClipboardHost(context));
		// ClipEntry wraps a plain-text ClipData whose first item carries the text that is read
		// back below.
		copier.setClip(new ClipEntry(ClipData.newPlainText("title", "Undertow")));
		assertEquals("Undertow", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// A null clip clears the clipboard rather than being ignored, so no primary clip remains.
		copier.setClip(null);
		assertFalse(clipboard.hasPrimaryClip());
	}

	@Test
	public void baselineSettersReachThePlatformTextView() {
		TextDelegate view = new TextDelegate(RuntimeEnvironment.getApplication());
		SpanHelper helper = new SpanHelper(view);
		helper.setFirstBaselineToTopHeight(40);
		helper.setLastBaselineToBottomHeight(30);
		// The values set through the helper come back unchanged from the view's own getters.
		assertEquals(40, view.getFirstBaselineToTopHeight());
		assertEquals(30, view.getLastBaselineToBottomHeight());
	}

	@Test
	public void registrySavesTheClassesToRestoreInOrder() {
		StateProviderRegistry registry = new StateProviderRegistry();
		RestartableClassRegistry restarter = new RestartableClassRegistry(registry);
		// The classes are added out of alphabetical order to show that the saved list keeps
		// insertion order.
		restarter.restoredClasses.add("b.Second");
		restarter.restoredClasses.add("a.First");
		// The restarter's entry is saved under this key, and its bundle holds the class names
		// under classes_to_restore.
		Bundle saved = registry.saveState().getBundle("androidx.savedstate.Restarter");
		assertEquals(Arrays.asList("b.Second", "a.First"), saved.getStringArrayList("classes_to_restore"));
		// Saving a second time still includes the restarter's entry, so a save does not consume
		// the registration.
		assertTrue(registry.saveState().containsKey("androidx.savedstate.Restarter"));
	}

	@Test
	public void spanFactoryBuildsEachNodesSpanFromTheProps() {
		List<String> opened = new ArrayList<>();
		LinkResolver resolver = (view, link) -> opened.add(link);
		MarkwonConfiguration configuration = MarkwonConfiguration.builder().linkResolver(resolver)
				.build(MarkwonTheme.create(RuntimeEnvironment.getApplication()), new MarkwonSpansFactory() {
					// The spans factory answers null for every node, so each span checked below is
					// built by ElementFactory itself.
					public <N extends org.commonmark.node.Node> SpanFactory get(Class<N> node) { return null; }
					public <N extends org.commonmark.node.Node> SpanFactory require(Class<N> node) { return null; }
				});
		ElementHost host = new ElementHost(configuration);
		Map<Prop<?>, Object> values = new HashMap<>();
		// A map-backed RenderProps lets the test set exactly the props each factory reads and
		// nothing else.
		RenderProps props = new RenderProps() {
			@SuppressWarnings("unchecked") public <T> T get(Prop<T> prop) { return (T) values.get(prop); }
			@SuppressWarnings("unchecked") public <T> T get(Prop<T> prop, T other) { return values.containsKey(prop) ? (T) values.get(prop) : other; }
			public <T> void set(Prop<T> prop, T value) { values.put(prop, value); }
			public <T> void clear(Prop<T> prop) { values.remove(prop); }
			public void clearAll() { values.clear(); }
		};
		CoreProps.HEADING_LEVEL.set(props, 2);
		CoreProps.LINK_DESTINATION.set(props, "https://example.org/guide");
		CoreProps.LIST_ITEM_TYPE.set(props, CoreProps.ListItemType.ORDERED);
		CoreProps.ORDERED_LIST_ITEM_NUMBER.set(props, 3);
		// Kind 4 reads the heading level prop, so the 2 set above gives a level 2 HeadingSpan.
		assertEquals(2, ((HeadingSpan) new ElementFactory((byte) 4).create(host, props)).getLevel());
		LinkSpan link = (LinkSpan) new ElementFactory((byte) 5).create(host, props);
		// Clicking the link span passes its destination prop to the configuration's link resolver,
		// which records it.
		link.onClick(new View(RuntimeEnvironment.getApplication()));
		assertEquals(Arrays.asList("https://example.org/guide"), opened);
		// Kind 6 picks its span by the list item type prop: ordered here, and bullet once the prop
		// changes below.
		assertTrue(new ElementFactory((byte) 6).create(host, props) instanceof OrderedListItemSpan);
		CoreProps.LIST_ITEM_TYPE.set(props, CoreProps.ListItemType.BULLET);
		CoreProps.BULLET_LIST_ITEM_LEVEL.set(props, 1);
		assertTrue(new ElementFactory((byte) 6).create(host, props) instanceof BulletListItemSpan);
		// Kinds 0 and 8 wrap their span in a Block, and kind 7 wraps it in a Spacer; the test
		// reads each wrapper's span field.
		assertTrue(((Block) new ElementFactory((byte) 0).create(host, props)).span instanceof BlockQuoteSpan);
		assertTrue(((Block) new ElementFactory((byte) 8).create(host, props)).span instanceof ThematicBreakSpan);
		assertTrue(((Spacer) new ElementFactory((byte) 7).create(host, props)).span instanceof StrongEmphasisSpan);
	}

	@Test
	public void nestedScrollViewScrollsOneViewportByAccessibility() {
		NestedScrollView view = new NestedScrollView(RuntimeEnvironment.getApplication());
		// Padding of 50 at top and bottom leaves a 900 px viewport in the 1000 px view over 3000
		// px of content, so the furthest scroll is 3000 − 900 = 2100.
		view.setPadding(0, 50, 0, 50);
		view.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.LayoutParams(-1, 3000));
		view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 500, 1000);
		AccessibilityNodeInfo info = view.createAccessibilityNodeInfo();
		assertEquals("android.widget.ScrollView", info.getClassName().toString());
		assertTrue(info.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD));
		// At scroll 0 nothing lies above, so only the forward action is offered.
		assertFalse(info.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD));
		// One forward step moves one viewport, 900 px.
		assertTrue(view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
		assertEquals(900, view.getScrollY());
		// Scroll down acts as forward: 900 + 900 = 1800.
		assertTrue(view.performAccessibilityAction(android.R.id.accessibilityActionScrollDown, null));
		assertEquals(1800, view.getScrollY());
		assertTrue(view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
		// The next step would reach 2700 and is clamped to 2100. At the end, a further forward
		// step reports false.
		assertEquals(2100, view.getScrollY());
		assertFalse(view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
		assertTrue(view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null));
		// Backward also moves a full viewport: 2100 − 900 = 1200.
		assertEquals(1200, view.getScrollY());
	}
}
