// Stand-in for media3's Timeline: the windows and periods of what a player plays.
package unnamed;

public abstract class Timeline {
	public abstract int getWindowCount();

	abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

	public abstract int getPeriodCount();

	abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

	public abstract int getIndexOfPeriod(Object uid);

	public abstract Object getUidOfPeriod(int periodIndex);

	public boolean isEmpty() {
		return getWindowCount() == 0;
	}

	Period getPeriodByUid(Object uid, Period period) {
		return getPeriod(getIndexOfPeriod(uid), period, true);
	}
}
