// Stand-in for appcompat's AppCompatTextView.SuperCallerApi26: below API 28 the baseline setters do nothing.
package unnamed;

public class ExploreHelper {
	public ExploreHelper(TextDelegate view, byte variant) {
	}

	public void setFirstBaselineToTopHeight(int height) {
	}

	public void setLastBaselineToBottomHeight(int height) {
	}
}
