/*
 * Response body wrapper that passes length and type through from the delegate. When the length is
 * known and positive, its source counts each read and hands the running total to a
 * ProgressThrottle, which calls the progress callback.
 */
package com.yandex.messaging.internal.net.file;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody delegate;
    private final ProgressCallback progressCallback;

    public ProgressResponseBody(ResponseBody responseBody, ProgressCallback callback) {
        this.delegate = responseBody;
        this.progressCallback = callback;
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        // Without a known length there is nothing to report progress against.
        if (contentLength() <= 0) {
            return delegate.source();
        }
        return Okio.buffer(new ProgressSource2(delegate.source()));
    }


    private class ProgressSource2 extends ForwardingSource {
        /**
         * Each call to source creates a new ProgressSource2 with its own throttle, so counting
         * starts from zero for every source.
         */
        private final ProgressThrottle throttle = new ProgressThrottle(progressCallback);

        public ProgressSource2(Source delegate) {
            super(delegate);
        }

        /**
         * At end of stream super.read returns -1, which is not added to the running total.
         */
        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            // contentLength is read from the delegate on every chunk and passed on as the total.
            long len = super.read(sink, byteCount);
            if (len != -1) {
                throttle.update(len, contentLength());
            }
            return len;
        }
    }
}
