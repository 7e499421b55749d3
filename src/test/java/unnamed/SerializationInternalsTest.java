/*
 * Checks JsonLiteralSerializer and VersionNumber through kotlinx.serialization's default Json.
 * Literals must decode and re-encode to the same text and keep whether they were strings. Versions
 * must compare, print, parse from dotted text and round-trip through VersionNumberSerializer, and
 * a value built with the six-argument constructor must fail to print.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonLiteral;

import org.junit.Test;

/** The JSON literal serializer and the version number with its comparator and serializer. */
public class SerializationInternalsTest {
	@Test
	public void jsonLiteralsRoundTripInTheirOwnKinds() {
		// The set includes 2^64−1, beyond Long's range, and a quoted number that must stay a
		// string rather than become 42.
		for (String text : new String[] {"42", "-7", "18446744073709551615", "1.5", "true", "\"text\"", "\"42\""}) {
			JsonLiteral literal = (JsonLiteral) Json.Default.decodeFromString(JsonLiteralSerializer.INSTANCE, text);
			// isString is true exactly for the quoted inputs.
			assertEquals(text.startsWith("\""), literal.isString());
			assertEquals(text, Json.Default.encodeToString(JsonLiteralSerializer.INSTANCE, literal));
		}
		// A JSON array is not a literal and is rejected.
		assertThrows(JsonDecodingException.class, () -> Json.Default.decodeFromString(JsonLiteralSerializer.INSTANCE, "[1]"));
	}

	@Test
	public void versionNumbersCompareAndPrint() {
		VersionNumber older = new VersionNumber(10, 8, 13, null);
		VersionNumber newer = new VersionNumber(10, 10, 0, null);
		assertTrue(older.compareTo(newer) < 0);
		assertTrue(new VersionNumber(10, 10, 0, 1).compareTo(newer) > 0);
		assertEquals("10.8.13", older.toString());
		assertEquals("10.10.0.1", new VersionNumber(10, 10, 0, 1).toString());
		// Parts 12, 0 and 0 with no fourth part print as 12.0.
		assertEquals("12.0", new VersionNumber(12, 0, 0, null).toString());
		assertEquals("10.10.0.7", VersionNumber.copy(new VersionNumber(10, 10, 0, 7)).toString());
		assertEquals(newer, VersionNumber.Companion.fromString("10.10.0"));
		assertEquals("12.1", VersionNumber.Companion.fromString("12.1").toString());
		// A non-numeric part makes parsing return null instead of throwing.
		assertNull(VersionNumber.Companion.fromString("10.x.1"));
	}

	@Test
	public void aVersionWithPartsOutOfRangeFailsToPrintInsteadOfGivingNull() {
		VersionNumber broken = new VersionNumber(31, 1, 2, 3, null, 7);
		assertThrows(IllegalArgumentException.class, broken::toString);
	}

	@Test
	public void versionNumbersAreSerializedAndNeedTheirFirstThreeParts() {
		String json = Json.Default.encodeToString(VersionNumberSerializer.INSTANCE, new VersionNumber(10, 9, 11, 2));
		VersionNumber read = Json.Default.decodeFromString(VersionNumberSerializer.INSTANCE, json);
		assertEquals(new VersionNumber(10, 9, 11, 2), read);
		// The decoded value reports four parts, as the encoded one had.
		assertEquals(4, read.partCount);
		assertFalse(json.isEmpty());
		// The minor part is missing here, and decoding needs major, minor and patch.
		assertThrows(MissingFieldException.class, () -> Json.Default.decodeFromString(VersionNumberSerializer.INSTANCE, "{\"major\":10,\"patch\":1}"));
	}
}
