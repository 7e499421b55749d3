// Stand-in for the server SDK's socket reconnect policy; the program keeps the SDK's default.
package unnamed;

public final class ClientConfig {
}
