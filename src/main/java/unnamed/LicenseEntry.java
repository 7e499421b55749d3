package unnamed;

/** A library named on the licenses screen. */
public interface LicenseEntry {
	String artifactId();
}
