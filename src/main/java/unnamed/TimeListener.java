/*
 * Listener that can be reset and that receives timed samples from a SampleSource.
 */
package unnamed;

public interface TimeListener {
    void reset();

    void onSample(SampleSource source, long time);
}
