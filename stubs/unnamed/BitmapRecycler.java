// Stand-in for media3's image decoder: takes back its output buffers.
package unnamed;

public interface BitmapRecycler {
	void release(BitmapEntry entry);
}
