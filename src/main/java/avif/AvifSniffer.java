/*
 * Media3 extractor that recognises AVIF images by their header and passes the rest of the work to
 * an internal reader. d peeks at the header without consuming any input. e, c and seek forward
 * straight to imageReader, so output wiring, reading and seeking follow that reader's behaviour.
 * scratch is a single four-byte buffer reused by every brand check.
 */
package avif;

import getUiState.AtomParser.AtomFormatException;
import getUiState.ContainerException.ContainerFormatException;
import getUiState.ParserException.ParserFormatException;
import getUiState.SampleException.SampleFormatException;
import getUiState.TrackException.TrackFormatException;
import getUiState.UnsupportedFormatException;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.I_2;
import androidx.media3.extractor.L_2;
import androidx.media3.extractor.r_2;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class AvifSniffer implements Extractor {
  private final ParsableByteArray scratch = new ParsableByteArray(4);
  private final L_2 imageReader = new L_2(-1, -1, "image/avif");

  @Override
  public boolean d(ExtractorInput input) throws ParserFormatException, ContainerFormatException, AtomFormatException, TrackFormatException,
      UnsupportedFormatException, SampleFormatException, EOFException, InterruptedIOException {
    input.advancePeekPosition(4); // Skip the box size.

    // peekFully moves the peek position forward, so the first check reads bytes 4 to 7 and the
    // second reads bytes 8 to 11. When the first brand differs, && skips the second peek and d
    // returns false after looking at only eight bytes.
    return checkBrand(input, 0x66747970) // ftyp
        && checkBrand(input, 0x61766966); // avif
  }

  @Override
  public void e(r_2 output) {
    imageReader.e(output);
  }

  @Override
  public int c(ExtractorInput input, I_2 seekMap) throws ParserFormatException, ContainerFormatException, AtomFormatException,
      TrackFormatException, UnsupportedFormatException, SampleFormatException, EOFException, InterruptedIOException {
    return imageReader.c(input, seekMap);
  }

  @Override
  public void seek(long position, long timeUs) {
    imageReader.seek(position, timeUs);
  }

  @Override
  public void release() {
    // Do nothing.
  }

  private boolean checkBrand(ExtractorInput input, int expectedBrand) throws ParserFormatException, ContainerFormatException, AtomFormatException,
      TrackFormatException, UnsupportedFormatException, SampleFormatException, EOFException, InterruptedIOException {
    scratch.S(4);
    input.peekFully(scratch.e(), 0, 4);
    return scratch.J() == expectedBrand;
  }
}
