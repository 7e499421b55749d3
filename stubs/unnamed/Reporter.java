// Stand-in for the library interface that reports to subscribers, which Bindable joins with Subscribable.
package unnamed;

public interface Reporter {
}
