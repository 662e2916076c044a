/*
 * Recognises WebP images and hands their extraction to a single-sample image extractor for MIME
 * type image/webp. sniff only peeks at the header and does not consume input. init, read and seek
 * forward directly to the wrapped extractor, which gets the output and does the actual reading, so
 * init must run before read.
 */
package app.media.webp;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

public final class WebpExtractor implements Extractor {
   private final ParsableByteArray scratch = new ParsableByteArray(4);
   private final SingleSampleExtractor imageExtractor = new SingleSampleExtractor(-1, -1, "image/webp");

   @Override
   public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
      return this.imageExtractor.read(input, seekPosition);
   }

   // Looks for the "RIFF" header followed by the "WEBP" form type.
   @Override
   public boolean sniff(ExtractorInput input) throws IOException {
      ParsableByteArray buffer = this.scratch;
      // reset(4) rewinds the scratch buffer to four readable bytes, so readUnsignedInt reads the
      // freshly peeked data as one big-endian value.
      buffer.reset(4);
      input.peekFully(buffer.getData(), 0, 4);
      boolean result;
      if (buffer.readUnsignedInt() != 1380533830L) {
         result = false;
      } else {
         // Skips the four bytes after the first tag, so the second comparison covers bytes 8 to 11
         // of the input.
         input.advancePeekPosition(4);
         buffer.reset(4);
         input.peekFully(buffer.getData(), 0, 4);
         if (buffer.readUnsignedInt() == 1464156752L) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public void init(ExtractorOutput output) {
      this.imageExtractor.init(output);
   }

   @Override
   public void release() {
   }

   @Override
   public void seek(long position, long timeUs) {
      this.imageExtractor.seek(position, timeUs);
   }
}
