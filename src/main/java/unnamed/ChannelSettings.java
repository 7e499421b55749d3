/*
 * Holds the library's default channel buffer size, read once when the class is initialised.
 */
package unnamed;

import kotlinx.coroutines.channels.Channel;

/** kotlinx.coroutines' Channel.CHANNEL_DEFAULT_CAPACITY. */
public final class ChannelSettings {
	public static final int defaultBufferSize = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();
}
