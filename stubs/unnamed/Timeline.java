// Stand-in for media3's Timeline: the windows and periods of what a player plays.
package unnamed;

public abstract class Timeline {
}
