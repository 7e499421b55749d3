package unnamed;

/** kotlin.LazyThreadSafetyMode under the callers' name. */
public enum LazyMode {
	SYNCHRONIZED, PUBLICATION, NONE
}
