/*
 * Calls PlatformApi's static helpers and the serializer factories on plain inputs. The night mode
 * test reads the static nightModeEffect field, so that effect is state shared between calls. The
 * serializer tests compare their results against kotlinx.serialization's own serializer lookup for
 * the same types.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.DynamicsProcessing;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;

import org.jellyfin.sdk.model.api.MediaStream;
import org.jellyfin.sdk.model.api.UserDto;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Night mode, codec names and the serializer internals brought in with PlatformApi. */
@RunWith(RobolectricTestRunner.class)
public class PlatformApiTest {
	@Test
	public void codecNamesPreferTheDeliveryUrlExtension() {
		// With no delivery URL, the name is the codec upper-cased.
		assertEquals("AC3", PlatformApi.getCodecName(new MediaStream(null, "ac3", null)));
		// A delivery URL's file extension overrides the codec, so a flac stream delivered as .aac
		// is named AAC.
		assertEquals("AAC", PlatformApi.getCodecName(new MediaStream(null, "flac", "http://127.0.0.1:8096/Audio/song/stream.aac")));
		assertEquals("SRT", PlatformApi.getCodecName(new MediaStream(null, "webvtt", "http://127.0.0.1:8096/Videos/ep/ep/Subtitles/2/0/Stream.srt")));
		// The vtt extension is spelled WebVTT rather than upper-cased.
		assertEquals("WebVTT", PlatformApi.getCodecName(new MediaStream(null, "webvtt", "http://127.0.0.1:8096/Videos/ep/ep/Subtitles/2/0/Stream.vtt")));
	}

	@Test
	public void nightModeReplacesItsEffect() {
		PlatformApi.enableNightMode(7);
		AudioEffect first = PlatformApi.nightModeEffect;
		assertTrue(first instanceof DynamicsProcessing);
		// Enabling again with the same value builds a new effect instead of reusing the first, and
		// the replacement is left enabled.
		PlatformApi.enableNightMode(7);
		assertNotSame(first, PlatformApi.nightModeEffect);
		assertTrue(PlatformApi.nightModeEffect.getEnabled());
	}

	@Test
	public void requestAndModelKindsGiveChildSerializers() {
		KSerializer<?> fields = (KSerializer<?>) new RequestFactory((byte) 9).invoke();
		assertEquals("kotlin.collections.ArrayList", fields.getDescriptor().getSerialName());
		assertEquals("org.jellyfin.sdk.model.api.ItemFields", fields.getDescriptor().getElementDescriptor(0).getSerialName());
		KSerializer<?> segmentType = (KSerializer<?>) new ModelDefaultProvider((byte) 1).produce();
		assertEquals("org.jellyfin.sdk.model.api.MediaSegmentType", segmentType.getDescriptor().getSerialName());
		// Each kind from 0 to 29 must yield a non-null result from both factories.
		for (int kind = 0; kind < 30; kind++) {
			assertNotNull(new RequestFactory((byte) kind).invoke());
			assertNotNull(new ModelDefaultProvider((byte) kind).produce());
		}
	}

	@Test
	public void serializerCachesGiveTheLibrarySerializers() {
		KSerializer<Object> expected = SerializersKt.serializer(Reflection.typeOf(UserDto.class));
		// The primary cache gives back the very instance the library looks up, and the secondary
		// gives its nullable form.
		assertSame(expected, CodecHolder.primaryCodec.get(Reflection.getOrCreateKotlinClass(UserDto.class)));
		assertTrue(CodecHolder.secondaryCodec.get(Reflection.getOrCreateKotlinClass(UserDto.class)).getDescriptor().isNullable());
		KSerializer<?> list = CodecHolder.primaryFactory.get(Reflection.getOrCreateKotlinClass(List.class), List.of(Reflection.typeOf(UserDto.class)));
		assertEquals("kotlin.collections.ArrayList", list.getDescriptor().getSerialName());
		// The list's element descriptor is the UserDto serializer's own, so list elements go
		// through that same serializer.
		assertSame(expected.getDescriptor(), list.getDescriptor().getElementDescriptor(0));
	}
}
