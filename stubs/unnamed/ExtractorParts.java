// Stand-ins for media3's extractor and track-selection internals: the FLAC seeker's time-to-sample converter and
// stream metadata, the SEI reader and its caption outputs (CeaUtil), track groups and DefaultTrackSelector's track
// infos with their factory, data source factories; Guava's ImmutableList.Builder; and an unidentified list merger.
package unnamed;

import java.util.ArrayList;
import java.util.List;

interface SampleMapper {
	long toSampleIndex(long timeUs);
}

/** FlacStreamMetadata: its sample rate and total sample count. */
final class StreamInfo {
	final long sampleRate;
	final long totalSamples;

	StreamInfo(long sampleRate, long totalSamples) {
		this.sampleRate = sampleRate;
		this.totalSamples = totalSamples;
	}
}

interface SeiReader {
	void consume(long timeUs, ParsableBytes bytes);
}

final class SeiHost {
	final TrackSink[] outputs;

	SeiHost(TrackSink[] outputs) {
		this.outputs = outputs;
	}
}

/** TrackGroup: its number of tracks. */
final class TrackSet {
	final int length;

	TrackSet(int length) {
		this.length = length;
	}
}

final class TrackParams {
}

/** One track of a group as the selector weighs it: renderer, group, index, parameters and support flags. */
final class TrackCandidate {
	final int rendererIndex;
	final TrackSet group;
	final int trackIndex;
	final TrackParams params;
	final int support;

	TrackCandidate(int rendererIndex, TrackSet group, int trackIndex, TrackParams params, int support) {
		this.rendererIndex = rendererIndex;
		this.group = group;
		this.trackIndex = trackIndex;
		this.params = params;
		this.support = support;
	}
}

/** TrackInfo.Factory: the track infos of a group. */
interface HelperCallback {
	ArraySeq createTracks(int rendererIndex, TrackSet group, int[] support);
}

/** DataSource.Factory. */
interface SourceFactory {
	DataReader create();
}

interface DataReader {
}

final class FactoryHolder {
	final Object delegate;

	FactoryHolder(Object delegate) {
		this.delegate = delegate;
	}
}

/** Guava's ImmutableList.Builder. */
final class SeqBuilder {
	private final List<Object> items = new ArrayList<>();

	SeqBuilder add(Object item) {
		items.add(item);
		return this;
	}

	ArraySeq build() {
		return new ArraySeq(items.toArray());
	}
}

interface PairFunction {
	Object combine(Object first, Object second);
}

interface Resolver {
	Object resolve(Object key, Object item);
}

final class ItemMerger {
	final Resolver resolver;

	ItemMerger(Resolver resolver) {
		this.resolver = resolver;
	}
}

/** One element's step: the resolver applied to the key and the element. */
final class ResolveStep {
	final Resolver resolver;
	final Object key;

	ResolveStep(Resolver resolver, Object key) {
		this.resolver = resolver;
		this.key = key;
	}
}

final class SeqOps {
	static List<Object> mapWith(Object step, List<?> list) {
		ResolveStep resolve = (ResolveStep) step;
		List<Object> mapped = new ArrayList<>(list.size());
		for (Object item : list) mapped.add(resolve.resolver.resolve(resolve.key, item));
		return mapped;
	}
}

/** CeaUtil.consume: each CEA-608 caption message of an SEI payload goes to every output as one key-frame sample. */
final class CaptionSei {
	static void consume(long timeUs, ParsableBytes sei, TrackSink[] outputs) {
		byte[] data = sei.data;
		while (data.length - sei.position > 1) {
			int type = readValue(sei);
			int size = readValue(sei);
			int start = sei.position;
			if (size < 0 || size > data.length - start) {
				sei.position = data.length;
				return;
			}
			// user_data_registered_itu_t_t35: USA (181), ATSC (49), "GA94", cc_data (3).
			if (type == 4 && size >= 10 && (data[start] & 0xFF) == 181 && ((data[start + 1] & 0xFF) << 8 | (data[start + 2] & 0xFF)) == 49
					&& (data[start + 3] & 0xFF) == 'G' && (data[start + 4] & 0xFF) == 'A' && (data[start + 5] & 0xFF) == '9' && (data[start + 6] & 0xFF) == '4'
					&& (data[start + 7] & 0xFF) == 3) {
				int length = Math.min((data[start + 8] & 0x1F) * 3, size - 10);
				for (TrackSink output : outputs) {
					try {
						output.sampleData(new DefaultInputSource(java.util.Arrays.copyOfRange(data, start + 10, start + 10 + length)), length, false);
					} catch (java.io.IOException e) {
						throw new java.io.UncheckedIOException(e);
					}
					output.sampleMetadata(timeUs, 1, length, 0, null);
				}
			}
			sei.position = start + size;
		}
	}

	/** A value coded as 255s followed by a last byte below 255; -1 when the bytes end first. */
	private static int readValue(ParsableBytes sei) {
		int value = 0;
		int b;
		do {
			if (sei.position == sei.data.length) return -1;
			b = sei.data[sei.position++] & 0xFF;
			value += b;
		} while (b == 255);
		return value;
	}
}
