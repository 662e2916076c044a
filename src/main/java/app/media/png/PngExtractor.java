/*
 * Extractor for image/png content that forwards output setup, reading, seeking and input checks to
 * a single L_2 instance. The L_2 instance is built with the signature prefix, the value 2 and the
 * MIME type. release does nothing of its own.
 */
package app.media.png;

import mediaerrors.AtomParser;
import mediaerrors.ContainerException;
import mediaerrors.ParserException;
import mediaerrors.SampleException;
import mediaerrors.TrackException;
import mediaerrors.UnsupportedFormatException;

import androidx.media3.extractor.I_2;
import androidx.media3.extractor.L_2;
import androidx.media3.extractor.p_2;
import androidx.media3.extractor.q_2;
import androidx.media3.extractor.r_2;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class PngExtractor implements p_2 {
    // 35152 is 0x8950, the two-byte prefix of the PNG signature.
    private final L_2 extractor = new L_2(35152, 2, "image/png");

    @Override
    public void e(r_2 output) {
        this.extractor.e(output);
    }

    /**
     * Returns the delegate's result code unchanged; the long throws list only passes on the
     * delegate's parse, end-of-input and interruption exceptions.
     */
    @Override
    public int c(q_2 input, I_2 holder) throws ParserException.ParserFormatException, ContainerException.ContainerFormatException, AtomParser.AtomFormatException, TrackException.TrackFormatException, UnsupportedFormatException, SampleException.SampleFormatException, EOFException, InterruptedIOException {
        return this.extractor.c(input, holder);
    }

    /**
     * Empty, so no call reaches the delegate on release.
     */
    @Override
    public void release() {
    }

    /**
     * Passes both the byte position and the time in microseconds through unchanged, so resetting
     * any read state is left to the delegate.
     */
    @Override
    public void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }

    /**
     * Reports the delegate's answer for this input unchanged.
     */
    @Override
    public boolean d(q_2 input) throws ParserException.ParserFormatException, ContainerException.ContainerFormatException, AtomParser.AtomFormatException, TrackException.TrackFormatException, UnsupportedFormatException, SampleException.SampleFormatException, EOFException, InterruptedIOException {
        return this.extractor.d(input);
    }
}
