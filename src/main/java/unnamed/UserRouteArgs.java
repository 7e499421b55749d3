package unnamed;

import java.util.UUID;

/** The server and user a route is opened for. */
public final class UserRouteArgs {
	public final UUID serverId;
	public final UUID userId;

	public UserRouteArgs(UUID serverId, UUID userId) {
		this.serverId = serverId;
		this.userId = userId;
	}
}
