/*
 * InputStream wrapper that forwards every read, skip, mark, reset and close call to the wrapped
 * stream unchanged; its only behaviour of its own is available, which always reports the limit
 * given at construction.
 */
package stream;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

    private final int limit;
    private final InputStream wrapped;

    public LimitedInputStream(InputStream wrapped, int limit) {
        this.wrapped = wrapped;
        this.limit = limit;
    }

    @Override
    public int read() throws IOException {
        return wrapped.read();
    }

    @Override
    public int available() {
        // Returns the constructor value no matter how many bytes have been consumed, so repeated
        // calls give the same number.
        return limit;
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return wrapped.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return wrapped.read(buffer, offset, count);
    }

    @Override
    public void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return wrapped.skip(byteCount);
    }
}
