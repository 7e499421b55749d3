// Stand-in for the server SDK's (unidentified) enum whose Unknown constant ModelDefaultProvider's code 23 gives as a default.
package unnamed;

public enum MediaKind {
	Unknown
}
