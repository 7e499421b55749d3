package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The clipboard copier, the text view's baseline super calls and the saved list of classes to restart. */
@RunWith(RobolectricTestRunner.class)
public class PlatformPartsTest {
	@Test
	public void copierSetsThenClearsTheClipboard() {
		Context context = RuntimeEnvironment.getApplication();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipboardCopier copier = new ClipboardCopier(new ClipboardHost(context));
		copier.setClip(new ClipEntry(ClipData.newPlainText("title", "Undertow")));
		assertEquals("Undertow", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		copier.setClip(null);
		assertFalse(clipboard.hasPrimaryClip());
	}

	@Test
	public void baselineSettersReachThePlatformTextView() {
		TextDelegate view = new TextDelegate(RuntimeEnvironment.getApplication());
		SpanHelper helper = new SpanHelper(view);
		helper.setFirstBaselineToTopHeight(40);
		helper.setLastBaselineToBottomHeight(30);
		assertEquals(40, view.getFirstBaselineToTopHeight());
		assertEquals(30, view.getLastBaselineToBottomHeight());
	}

	@Test
	public void registrySavesTheClassesToRestoreInOrder() {
		StateProviderRegistry registry = new StateProviderRegistry();
		RestartableClassRegistry restarter = new RestartableClassRegistry(registry);
		restarter.restoredClasses.add("b.Second");
		restarter.restoredClasses.add("a.First");
		Bundle saved = registry.saveState().getBundle("androidx.savedstate.Restarter");
		assertEquals(Arrays.asList("b.Second", "a.First"), saved.getStringArrayList("classes_to_restore"));
		assertTrue(registry.saveState().containsKey("androidx.savedstate.Restarter"));
	}
}
