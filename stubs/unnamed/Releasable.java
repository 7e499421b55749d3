// Stand-in for media3's DrmSessionReference: a pre-acquired DRM session that can be released.
package unnamed;

public interface Releasable {
	void release();
}
