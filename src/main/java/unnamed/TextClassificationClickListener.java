/*
 * Handles a tap on a text-assist menu item by starting the activity that the text classification
 * supplies through the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

/** Compose foundation's click on the text-assist menu item: starts the classification's intent. */
public final class TextClassificationClickListener implements MenuItem.OnMenuItemClickListener {
	private final Context context;
	private final TextClassification classification;

	public TextClassificationClickListener(Context context, TextClassification classification) {
		this.context = context;
		this.classification = classification;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent intent = classification.getIntent();
		// A classification without an intent starts nothing.
		if (intent != null) {
			context.startActivity(intent);
		}
		// Reports the click as handled even when no activity was started.
		return true;
	}
}
