package unnamed;

import androidx.compose.runtime.tooling.ComposeStackTrace;
import androidx.compose.runtime.tooling.ComposeStackTraceFrame;

import java.util.ArrayList;
import java.util.List;

/** A view of Compose runtime's ComposeStackTrace (internal): its frames and whether they carry source information. */
public final class DiagnosticsReport {
	final ComposeStackTrace trace;

	public DiagnosticsReport(ComposeStackTrace trace) {
		this.trace = trace;
	}

	public List<DiagnosticEntry> getEntries() {
		List<DiagnosticEntry> entries = new ArrayList<>();
		for (ComposeStackTraceFrame frame : trace.getFrames()) {
			entries.add(new DiagnosticEntry(frame));
		}
		return entries;
	}

	public boolean getMuted() {
		return trace.getHasSourceInformation();
	}
}
