// Stand-in for media3's AudioOffloadPreferences.
package unnamed;

public enum TransitionType {
	DEFAULT
}
