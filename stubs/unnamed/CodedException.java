// Stand-in for media3's DataSourceException: an I/O failure with a playback error code.
package unnamed;

import java.io.IOException;

public class CodedException extends IOException {
	public final int reason;

	public CodedException(Exception cause, int reason) {
		super(cause);
		this.reason = reason;
	}
}
