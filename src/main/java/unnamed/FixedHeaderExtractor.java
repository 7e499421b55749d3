/*
 * Media extractor for a stream that is recognised by a two-byte signature at its start and whose
 * whole body is emitted as one sample of the configured MIME type. sniff peeks the header and
 * compares it with the signature. init creates a single track, publishes its format and an
 * unseekable map, and moves to the reading state. read then copies data in chunks of up to 1024
 * bytes until input ends, then writes one sample covering every byte and moves to the ended state.
 * A seek to the start, or any seek while reading, restarts the byte count.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class FixedHeaderExtractor implements StreamExtractor {
    public final int headerLength;
    public final String mimeType;
    public ExtractorSink output;
    /**
     * Bytes handed to the track so far; becomes the size of the single sample.
     */
    public int position;
    public final int signature;
    /**
     * 0 before init, 1 while copying sample data, 2 after the sample metadata has been written.
     */
    public byte state;
    public TrackSink trackOutput;

    public FixedHeaderExtractor(int signature, int headerLength, String mimeType) {
        this.signature = signature;
        this.headerLength = headerLength;
        this.mimeType = mimeType;
    }

    @Override
    public final void release() {
    }

    @Override
    public final StreamExtractor getDelegate() {
        return this;
    }

    @Override
    public final int read(InputSource input, PositionHolder holder) throws IOException {
        byte current = this.state;
        if (current == 1) {
            TrackSink sink = this.trackOutput;
            sink.getClass();
            // Copies up to 1024 bytes per call; -1 means the input has ended.
            int bytesRead = sink.sampleData(input, 1024, true);
            if (bytesRead != -1) {
                this.position += bytesRead;
                return 0;
            }
            this.state = (byte) 2;
            // Writes one sample at time 0 with flag 1 and a size equal to all bytes read, so the
            // whole stream becomes one sample.
            this.trackOutput.sampleMetadata(0L, 1, this.position, 0, null);
            this.position = 0;
            return 0;
        }
        if (current == 2) {
            return -1;
        }
        // Reached only in state 0, that is, when read is called before init.
        Failures.illegalState();
        return 0;
    }

    @Override
    public final boolean sniff(InputSource input) throws IOException {
        int length = this.headerLength;
        int expected = this.signature;
        // Both the signature and the header length must be set (not -1) before sniffing.
        Checks.check((expected == -1 || length == -1) ? false : true);
        ParsableBytes bytes = new ParsableBytes(length);
        DefaultInputSource source = (DefaultInputSource) input;
        source.peekFully(bytes.data, 0, this.headerLength, false);
        // readUnsignedShort compares the first two peeked bytes with the signature.
        return bytes.readUnsignedShort() == expected;
    }

    @Override
    public final void seek(long offset, long timeUs) {
        // A seek to offset 0, or any seek while reading, resets the count. A seek to a non-zero
        // offset after the sample is written leaves the extractor ended.
        if (offset == 0 || this.state == 1) {
            this.state = (byte) 1;
            this.position = 0;
        }
    }

    @Override
    public final List getSniffFailures() {
        return ArraySeq.EMPTY;
    }

    @Override
    public final void init(ExtractorSink sink) {
        this.output = sink;
        TrackSink track = sink.track(1024, 4);
        this.trackOutput = track;
        FormatBuilder builder = new FormatBuilder();
        String str = this.mimeType;
        builder.containerMimeType = MimeUtils.normalize(str);
        builder.sampleMimeType = MimeUtils.normalize(str);
        FormatHelpers.applyFormat(builder, track);
        this.output.endTracks();
        this.output.seekMap(new UnseekableMap());
        this.state = (byte) 1;
    }
}
