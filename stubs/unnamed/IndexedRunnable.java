// Stand-in for media3's merged Runnable lambdas; kind 19 is DefaultDrmSessionManager's release of a pre-acquired session.
package unnamed;

public final class IndexedRunnable implements Runnable {
	public final Object target;
	public final byte kind;

	public IndexedRunnable(Object target, byte kind) {
		this.target = target;
		this.kind = kind;
	}

	/** Kind 19: releases the session once and forgets the reference. */
	@Override
	public void run() {
		HandlerPost post = (HandlerPost) target;
		if (post.released) {
			return;
		}
		if (post.pendingToken != null) {
			post.pendingToken.release(post.source);
		}
		post.owner.references.remove(post);
		post.released = true;
	}
}
