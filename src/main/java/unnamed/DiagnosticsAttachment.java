package unnamed;

import androidx.compose.runtime.tooling.DiagnosticComposeException;

/** Compose runtime's DiagnosticComposeException (internal): the suppressed exception that carries a composition stack trace. */
public final class DiagnosticsAttachment {
	public static boolean isAttachment(Throwable error) {
		return error instanceof DiagnosticComposeException;
	}

	public static Throwable of(DiagnosticsReport report) {
		return new DiagnosticComposeException(report.trace);
	}
}
