package unnamed;

import androidx.compose.runtime.tooling.ComposeStackTraceFrame;

/** A view of Compose runtime's ComposeStackTraceFrame (internal). */
public final class DiagnosticEntry {
	final ComposeStackTraceFrame frame;

	public DiagnosticEntry(ComposeStackTraceFrame frame) {
		this.frame = frame;
	}
}
