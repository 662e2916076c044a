/*
 * Feeds image bytes held in a ByteBuffer to Coil as a source result. The factory casts the data to
 * ByteBuffer and keeps it with the request options. fetch copies the bytes into an okio Buffer,
 * rewinds the ByteBuffer and wraps the copy in an ImageSource tied to the request context.
 */
package app.image.fetch;

import coil.decode.ImageSources;
import coil.fetch.SourceResult;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.request.Options;

import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import okio.Buffer;

public final class ByteBufferFetcher implements Fetcher {
    private final ByteBuffer buffer;
    private final Options request;

    public static final class Factory2 implements Fetcher.Factory2 {
        @Override // app.image.fetch.Fetcher.Factory2
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            return createFor((ByteBuffer) data, options, imageLoader);
        }

        public Fetcher createFor(ByteBuffer data, Options options, ImageLoader imageLoader) {
            return new ByteBufferFetcher(data, options);
        }
    }

    public ByteBufferFetcher(ByteBuffer buffer, Options request) {
        this.buffer = buffer;
        this.request = request;
    }

    @Override // app.image.fetch.Fetcher
    public Object fetch(Continuation continuation) {
        try {
            Buffer sourceBuffer = new Buffer();
            // Writing drains the ByteBuffer from its position to its limit, which leaves the
            // position at the limit.
            sourceBuffer.write(this.buffer);
            // Rewinding lets the same ByteBuffer be read again from the start on a later fetch.
            this.buffer.position(0);
            // No MIME type is passed, and the data is tagged as coming from memory.
            SourceResult sourceResult = new SourceResult(ImageSources.create(sourceBuffer, this.request.getContext()), null, DataSource.MEMORY);
            return sourceResult;
        } catch (java.io.IOException e) {
            // An IOException is rewrapped as an unchecked exception after the same rewind.
            this.buffer.position(0);
            throw new java.io.UncheckedIOException(e);
        } catch (Throwable th) {
            // The buffer is always rewound, even when copying fails
            this.buffer.position(0);
            throw th;
        }
    }
}
