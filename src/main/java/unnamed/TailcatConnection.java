package unnamed;

import org.jellyfin.tailcat.jftcmobile.Tunnel;

/**
 * The tailcat tunnel that reaches the server now, and whether its route goes through the relay.
 * Making a tunnel the active one starts its route monitor (TaskRunnable kind 14) on a thread of its
 * own; the monitor of the previous tunnel ends when it sees the change.
 */
public final class TailcatConnection {
    public static volatile Tunnel activeTunnel;
    public static volatile boolean relayed;
    /** How often the monitor asks the route, in ms: 30 s unless the setting tailcat.poll.ms says otherwise. */
    public static int pollMs = Integer.getInteger("tailcat.poll.ms", 30000);

    /** A new tunnel goes through the relay until its monitor finds a direct route. */
    public static Thread activate(Tunnel tunnel) {
        activeTunnel = tunnel;
        relayed = true;
        Thread monitor = new Thread(new TaskRunnable(tunnel, (byte) 14), "tailcat-path");
        monitor.setDaemon(true);
        monitor.start();
        return monitor;
    }
}
