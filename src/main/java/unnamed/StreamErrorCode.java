package unnamed;

/** HTTP/2 error codes that close a connection and its streams. */
public enum StreamErrorCode {
	NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, CANCEL
}
