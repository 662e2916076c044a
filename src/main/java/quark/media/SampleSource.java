/*
 * Reads samples into a caller-supplied ByteBuffer and reports the current sample time in
 * microseconds.
 */
package quark.media;

import java.nio.ByteBuffer;

public interface SampleSource {
    long getSampleTimeUs();

    int readSample(ByteBuffer buffer);
}
