/*
 * Robolectric tests that drive PlayerCallbackHandler directly. One test feeds a prepared
 * SessionConnectionState into a ControllerImpl and checks the controller's derived command set,
 * its layouts and the host's future. It then feeds a second state into the same controller. The
 * other test builds the handler over a StreamInfo and uses it as a SampleMapper. The connection
 * test shares one ControllerHost and ControllerHandle, so its second delivery shows what happens
 * to a controller that is already connected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PlayerCallbackHandler's media3 branches: a controller's connection result, and FLAC's time-to-sample mapping. */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionPartsTest {
    @Test
    public void aControllerTakesTheFirstConnectionResultOnly() {
        ControllerHost host = new ControllerHost();
        // The handle is set as the host's pending controller before any result arrives, so the
        // first accepted result can complete the host with it.
        ControllerHandle owner = new ControllerHandle(new Handler(Looper.getMainLooper()), null, host);
        host.pendingController = owner;
        ControllerImpl controller = new ControllerImpl(RuntimeEnvironment.getApplication(), new SessionTokenInfo(1000, 1, 1, "org.example", null, Bundle.EMPTY, null, 0), owner);
        SessionCommand like = new SessionCommand(0, "like");
        SessionCommand rate = new SessionCommand(0, "rate");
        CommandButton likeButton = new CommandButton(like, -1);
        CommandButton rateButton = new CommandButton(rate, -1);
        CommandButton playButton = new CommandButton(null, 1);
        CommandButton seekButton = new CommandButton(null, 5);
        Binder binder = new Binder();
        SessionConnectionState state = new SessionConnectionState();
        state.sessionBinder = () -> binder;
        state.sessionCommands = new CommandSet(Set.of(like, rate));
        state.sessionPlayerCommands = new CommandSet(Set.of(1, 5));
        state.playerCommands = new CommandSet(Set.of(1));
        // The layout and the preferences share only seekButton, whose player command 5 is missing
        // from the player's own set, so it is filtered out of both resolved layouts below.
        state.layout = new ArraySeq(new Object[] {likeButton, playButton, seekButton});
        state.buttonPreferences = new ArraySeq(new Object[] {rateButton, seekButton});
        state.commandButtons = new ArraySeq(new Object[] {likeButton, rateButton, playButton});
        state.interfaceVersion = 4;

        new PlayerCallbackHandler(state, (byte) 20).runOn(controller);
        assertTrue(controller.isConnected());
        // Only play is allowed by both the session and the player; the preferences win over the layout.
        assertEquals(Set.of(1), controller.intersectedCommands.commands);
        assertEquals(List.of(rateButton), controller.resolvedLayout);
        assertEquals(List.of(rateButton), controller.displayedLayout);
        // Only buttons that carry a session command are keyed by its action, so playButton is left
        // out.
        assertEquals(Map.of("like", likeButton, "rate", rateButton), controller.buttonsByAction);
        assertTrue(host.ready);
        assertSame(owner, host.getNow(null));

        // A second result with a new binder is refused: the owner is released, and the controller
        // disconnects while it keeps the first binder.
        SessionConnectionState again = new SessionConnectionState();
        again.sessionBinder = () -> new Binder();
        new PlayerCallbackHandler(again, (byte) 20).runOn(controller);
        assertTrue(owner.released);
        assertFalse(controller.isConnected());
        assertSame(state.sessionBinder, controller.sessionBinder);
    }

    @Test
    public void flacTimesMapToSamplesWithinTheStream() {
        SampleMapper mapper = new PlayerCallbackHandler(new StreamInfo(44100, 441000), (byte) 0);
        // Times are in microseconds: 500,000 × 44,100 / 1,000,000 = 22,050.
        assertEquals(22050, mapper.toSampleIndex(500_000));
        // Negative times clamp to sample 0, and 60 s (2,646,000 samples) clamps to 440,999, the
        // last of the 441,000 samples.
        assertEquals(0, mapper.toSampleIndex(-1_000_000));
        assertEquals(440_999, mapper.toSampleIndex(60_000_000));
    }
}
