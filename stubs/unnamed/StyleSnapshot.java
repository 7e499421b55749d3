// Stand-in for media3's TrackSelectionParameters: the built, read-only form of StyleBuilder's values;
// its map and its set are copies.
package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.HashMap;
import java.util.HashSet;

public final class StyleSnapshot {
	public final int startTime;
	public final int endTime;
	public final int baseline;
	public final int paddingTop;
	public final int minHeight;
	public final int maxHeight;
	public final int minWidth;
	public final int maxWidth;
	public final int paddingBottom;
	public final int paddingLeft;
	public final boolean visible;
	public final boolean enabled;
	public final ImmutableList secondaryColor;
	public final ImmutableList primaryColor;
	public final ImmutableList accentColor;
	public final int gravity;
	public final ImmutableList leftInset;
	public final int repeatCount;
	public final ImmutableList rightInset;
	public final int delay;
	public final int duration;
	public final ImmutableList interpolator;
	public final TransitionType mode;
	public final boolean reversed;
	public final ImmutableList nameFilter;
	public final int skipCount;
	public final boolean hasNameFilter;
	public final ImmutableList tagFilter;
	public final int transitionType;
	public final boolean locked;
	public final boolean sticky;
	public final boolean strict;
	public final boolean animated;
	public final HashSet includedIds;
	public final HashMap effectsByKey;

	public StyleSnapshot(StyleBuilder builder) {
		this.startTime = builder.startTime;
		this.endTime = builder.endTime;
		this.baseline = builder.baseline;
		this.paddingTop = builder.paddingTop;
		this.minHeight = builder.minHeight;
		this.maxHeight = builder.maxHeight;
		this.minWidth = builder.minWidth;
		this.maxWidth = builder.maxWidth;
		this.paddingBottom = builder.paddingBottom;
		this.paddingLeft = builder.paddingLeft;
		this.visible = builder.visible;
		this.enabled = builder.enabled;
		this.secondaryColor = builder.secondaryColor;
		this.primaryColor = builder.primaryColor;
		this.accentColor = builder.accentColor;
		this.gravity = builder.gravity;
		this.leftInset = builder.leftInset;
		this.repeatCount = builder.repeatCount;
		this.rightInset = builder.rightInset;
		this.delay = builder.delay;
		this.duration = builder.duration;
		this.interpolator = builder.interpolator;
		this.mode = builder.mode;
		this.reversed = builder.reversed;
		this.nameFilter = builder.nameFilter;
		this.skipCount = builder.skipCount;
		this.hasNameFilter = builder.hasNameFilter;
		this.tagFilter = builder.tagFilter;
		this.transitionType = builder.transitionType;
		this.locked = builder.locked;
		this.sticky = builder.sticky;
		this.strict = builder.strict;
		this.animated = builder.animated;
		// These copies are a mutable HashSet and HashMap, while TrackSelectionParameters holds its
		// disabled track types and overrides as Guava's ImmutableSet and ImmutableMap.
		this.includedIds = new HashSet(builder.includedIds);
		this.effectsByKey = new HashMap(builder.effectsByKey);
	}
}
