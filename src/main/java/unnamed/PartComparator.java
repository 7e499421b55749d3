package unnamed;

import kotlin.jvm.functions.Function1;

/** The selectors of VersionNumber's comparator: mode 10 the major part, 11 minor, 12 patch, 13 build. */
public final class PartComparator implements Function1<Object, Object> {
	public final byte mode;

	public PartComparator(byte mode) {
		this.mode = mode;
	}

	@Override
	public Object invoke(Object value) {
		VersionNumber version = (VersionNumber) value;
		switch (mode) {
			case 10:
				return version.major;
			case 11:
				return version.minor;
			case 12:
				return version.patch;
			default:
				return version.build;
		}
	}
}
