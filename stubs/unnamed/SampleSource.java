// Stand-in for the unidentified library type that tags the samples a TimeListener gets; only its identity is used.
package unnamed;

public interface SampleSource {
}
