/*
 * Gives Compose's SlotWriter the callers' method names, forwarding each call unchanged and keeping
 * no state besides the writer.
 */
package unnamed;

import androidx.compose.runtime.composer.gapbuffer.SlotWriter;

/** Compose's slot table writer, under the callers' names. */
public final class SlotCursor {
	private final SlotWriter writer;

	public SlotCursor(SlotWriter writer) {
		this.writer = writer;
	}

	public int getParent() {
		return writer.getParent();
	}

	public int getGroupEnd() {
		return writer.getCurrentGroupEnd();
	}

	/**
	 * Returns whatever the writer's skipGroup returns.
	 */
	public int skipGroup() {
		return writer.skipGroup();
	}

	public boolean isNode(int group) {
		return writer.isNode(group);
	}

	public int endGroup() {
		return writer.endGroup();
	}
}
