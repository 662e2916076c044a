/*
 * Wraps a sink so that IOExceptions from write, flush and close go to onException instead of the
 * caller. hasErrors is the only state, and any of the three methods can set it.
 */
package app.cache3;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/**
 * A sink that delegates to another sink and redirects IOExceptions to a callback instead of
 * throwing them. After the first error, further writes are discarded.
 */
public final class ErrorHandlingSink implements Sink {
    private boolean hasErrors;
    private final Sink delegate;
    private final Function1 onException;

    public ErrorHandlingSink(Sink delegate, Function1 onException) {
        this.delegate = delegate;
        this.onException = onException;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (hasErrors) {
            // Skipping still consumes byteCount bytes from source, so the caller sees the buffer
            // drained as if the write had succeeded.
            source.skip(byteCount);
            return;
        }
        try {
            delegate.write(source, byteCount);
        } catch (IOException e) {
            hasErrors = true;
            onException.invoke(e);
        }
    }

    @Override
    public void flush() {
        // flush and close do not check hasErrors, so onException can be invoked again after a
        // failed write.
        try {
            delegate.flush();
        } catch (IOException e) {
            hasErrors = true;
            onException.invoke(e);
        }
    }

    @Override
    public void close() {
        try {
            delegate.close();
        } catch (IOException e) {
            hasErrors = true;
            onException.invoke(e);
        }
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
