// Stand-in for the library interface that can be subscribed to, which Bindable joins with Reporter.
package unnamed;

public interface Subscribable {
}
