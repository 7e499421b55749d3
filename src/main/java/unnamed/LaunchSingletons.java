package unnamed;

/** The dividers of NavActionListener's third list. */
public final class LaunchSingletons {
	public static final Object firstItem = ListDividers.DIVIDER;
	public static final Object secondItem = ListDividers.DIVIDER;
	public static final Object thirdItem = ListDividers.DIVIDER;
}
