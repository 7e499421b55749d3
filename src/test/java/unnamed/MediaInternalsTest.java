/*
 * Unit tests for five separate internals. FixedHeaderExtractor is sniffed and then read through
 * anonymous sinks that count samples. DrmSessionConfig is built from DrmSessionConfigBuilder and
 * compared by value. StyleBuilder collects effects, a name filter and included ids into a
 * StyleSnapshot. SegmentFinder walks and grows a chain of SegmentNodes. ArraySeq sub-lists are
 * views whose index ranges point into one array.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The extractor, DRM configuration, track-selection builder and segment-list internals. */
@RunWith(RobolectricTestRunner.class)
public class MediaInternalsTest {
	private static final byte[] PNG = {(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 1, 2, 3};
	private static final UUID WIDEVINE = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");

	@Test
	public void sniffsTheTwoByteSignatureAndEmitsTheStreamAsOneSample() throws IOException {
		// The test name describes the header it checks as two bytes long.
		FixedHeaderExtractor extractor = new FixedHeaderExtractor(0x8950, 2, "image/png");
		// The PNG array matches the header. The three-byte array starting 0xFF does not.
		assertTrue(extractor.sniff(new DefaultInputSource(PNG)));
		assertFalse(extractor.sniff(new DefaultInputSource(new byte[] {(byte) 0xFF, (byte) 0xD8, 0})));

		int[] sample = new int[2];
		String[] mime = new String[1];
		TrackSink track = new TrackSink() {
			public void format(MediaFormat format) {
				mime[0] = format.sampleMimeType;
			}

			// Reads at most length bytes into a scratch array and returns the count read.
			public int sampleData(InputSource input, int length, boolean allowEnd) throws IOException {
				return input.read(new byte[length], 0, length);
			}

			public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
				// Counts the samples and keeps the size of the last one.
				sample[0]++;
				sample[1] = size;
			}
		};
		extractor.init(new ExtractorSink() {
			public TrackSink track(int id, int type) {
				return track;
			}

			public void endTracks() {
			}

			public void seekMap(UnseekableMap map) {
			}
		});
		DefaultInputSource input = new DefaultInputSource(PNG);
		// Reading continues while read returns 0.
		while (extractor.read(input, new PositionHolder()) == 0) {
		}
		assertEquals("image/png", mime[0]);
		assertEquals(1, sample[0]);
		// One sample covers the whole 11-byte input.
		assertEquals(PNG.length, sample[1]);
	}

	private static DrmSessionConfigBuilder drm(boolean multiSession, byte[] keySetId) {
		DrmSessionConfigBuilder builder = new DrmSessionConfigBuilder(WIDEVINE);
		// Every builder from drm has a licence URI unless a test clears it.
		builder.licenseUri = Uri.parse("https://licence.example/widevine");
		builder.multiSession = multiSession;
		builder.keySetId = keySetId;
		return builder;
	}

	@Test
	public void drmConfigurationsAreBuiltAndComparedByValue() {
		byte[] keys = {1, 2, 3};
		DrmSessionConfigBuilder builder = drm(true, keys);
		DrmSessionConfig first = new DrmSessionConfig(builder);
		// Changing keys after first is built does not break its equality with a config built from
		// a fresh {1, 2, 3}.
		keys[0] = 9;
		DrmSessionConfig second = new DrmSessionConfig(drm(true, new byte[] {1, 2, 3}));
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
		// Configs that differ only in multiSession are not equal.
		assertNotEquals(first, new DrmSessionConfig(drm(false, new byte[] {1, 2, 3})));
	}

	@Test
	public void onlyAForcedDefaultLicenceNeedsALicenceUri() {
		DrmSessionConfigBuilder multi = drm(true, null);
		multi.licenseUri = null;
		// Without a licence URI the config still builds when sessions are not forced.
		assertTrue(new DrmSessionConfig(multi).multiSession);
		multi.forceSessionsForAudioAndVideoTracks = true;
		// Forcing sessions for audio and video tracks without a licence URI throws.
		assertThrows(IllegalStateException.class, () -> new DrmSessionConfig(multi));
	}

	@Test
	public void trackSelectionBuilderSetsAndBuildsItsParameters() {
		StyleBuilder builder = new StyleBuilder();
		EffectKey audio = new EffectKey(1, 2);
		builder.putEffect(new Effect(audio));
		builder.putEffect(new Effect(new EffectKey(1, 3)));
		Effect video = new Effect(new EffectKey(2, 1));
		builder.putEffect(video);
		Effect chosen = new Effect(new EffectKey(1, 4));
		// replaceEffect drops every effect whose key shares the chosen key's first number, so
		// (1,2) and (1,3) go, (2,1) stays, and 2 remain.
		builder.replaceEffect(chosen).setNameFilter("ENG_us", "fra").setIncludedId(3, true);
		StyleSnapshot built = builder.toSnapshot();
		assertEquals(2, built.effectsByKey.size());
		assertSame(chosen, built.effectsByKey.get(chosen.key));
		assertSame(video, built.effectsByKey.get(video.key));
		// Names are normalised: "ENG_us" becomes "en-us" and "fra" becomes "fr".
		assertEquals(Arrays.asList("en-us", "fr"), built.nameFilter);
		assertFalse(built.hasNameFilter);

		builder.setIncludedId(3, false).clearEffects();
		// Later builder changes do not reach the snapshot that was already built: id 3 and both
		// effects remain.
		assertTrue(built.includedIds.contains(3));
		assertEquals(2, built.effectsByKey.size());
		StyleBuilder copy = new StyleBuilder(0);
		copy.copyFrom(built);
		assertEquals(Integer.MAX_VALUE, copy.toSnapshot().delay);
		assertEquals(built.includedIds, copy.toSnapshot().includedIds);
	}

	@Test
	public void segmentListGrowsToTheWantedIdAndSkipsRemovedSegments() {
		SegmentNode head = new SegmentNode(0, null, "channel", 0);
		SegmentFactory factory = (id, previous) -> CreateSegmentFunction.CREATE_SEGMENT.invoke(id, previous);
		// Asking for id 3 from head 0 creates nodes 1, 2 and 3, each linked to its previous node
		// and given head's channel object.
		SegmentNode third = (SegmentNode) SegmentFinder.findSegment(head, 3, factory);
		assertEquals(3, third.id);
		assertEquals(2, third.previous.id);
		assertSame("channel", third.channel);
		third.previous.remove();
		// With node 2 removed, asking for 2 gives the next live node, 3.
		assertSame(third, SegmentFinder.findSegment(head, 2, factory));
		third.next = SegmentFinder.CLOSED;
		// Once a node's next is CLOSED, a search past it returns CLOSED instead of creating a
		// node.
		assertSame(SegmentFinder.CLOSED, SegmentFinder.findSegment(head, 4, factory));
	}

	@Test
	public void subListViewsShareTheBackingArray() {
		ArraySeq letters = new ArraySeq(new Object[] {"a", "b", "c", "d", "e", "f"});
		// Indexes 1 to 5, end exclusive, give b, c, d and e.
		ImmutableSeq middle = letters.subList(1, 5);
		ImmutableSeq inner = middle.subList(1, 3);
		assertEquals(Arrays.asList("c", "d"), inner);
		// The nested view refers to the original ArraySeq, not to middle.
		assertSame(letters, ((SubListView) inner).backing);
		// Offsets add up: arrayStart is 1 + 1 = 2 and arrayEnd is 1 + 3 = 4.
		assertEquals(2, inner.arrayStart());
		assertEquals(4, inner.arrayEnd());
		// middle holds 4 elements, so index 4 is out of range even though the array is longer.
		assertThrows(IndexOutOfBoundsException.class, () -> middle.get(4));
	}
}
