// Stand-in for appcompat's AppCompatTextView and its calls of the platform TextView's baseline setters.
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class TextDelegate extends TextView {
	public TextDelegate(Context context) {
		super(context);
	}

	public static void superSetFirstBaselineToTopHeight(TextDelegate view, int height) {
		view.setFirstBaselineToTopHeight(height);
	}

	public static void superSetLastBaselineToBottomHeight(TextDelegate view, int height) {
		view.setLastBaselineToBottomHeight(height);
	}
}
