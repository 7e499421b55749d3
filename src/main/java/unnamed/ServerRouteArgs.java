package unnamed;

import java.util.UUID;

/** The server a route is opened for. */
public final class ServerRouteArgs {
	public final UUID serverId;

	public ServerRouteArgs(UUID serverId) {
		this.serverId = serverId;
	}
}
