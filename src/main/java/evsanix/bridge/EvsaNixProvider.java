package evsanix.bridge;

import com.yandex.plus.evsanix.api.PlusEvsaNix;

import coroutines.CoroutineDispatcher;

import image.loader2.ImageLoader;

import app.log.LogSink;

public interface EvsaNixProvider {
    /**
     * Builds a PlusEvsaNix from the given image loader, dispatcher and log sink.
     */
    PlusEvsaNix create(ImageLoader imageLoader, CoroutineDispatcher coroutineDispatcher, LogSink logSink);
}
