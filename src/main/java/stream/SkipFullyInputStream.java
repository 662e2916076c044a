/*
 * FilterInputStream whose skip keeps going until the requested count is reached or the stream
 * ends.
 */
package stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkipFullyInputStream extends FilterInputStream {
    public SkipFullyInputStream(InputStream stream) {
        super(stream);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = 0L;
        while (skipped < byteCount) {
            long part = in.skip(byteCount - skipped);
            if (part == 0L) {
                // When the underlying skip makes no progress, reading one byte tells end of stream
                // (-1, stop) from a stalled skip (count one byte).
                int b = read();
                if (b < 0) {
                    break;
                }
                part = 1L;
            }
            skipped += part;
        }
        return skipped;
    }
}
