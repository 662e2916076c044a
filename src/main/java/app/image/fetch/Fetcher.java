/*
 * Contract for producing an image result asynchronously, plus a factory that builds fetchers from
 * untyped data.
 */
package app.image.fetch;

import coil.ImageLoader;
import coil.request.Options;

import kotlin.coroutines.Continuation;

public interface Fetcher {

    public interface Factory2 {
        Fetcher create(Object data, Options options, ImageLoader imageLoader);
    }

    Object fetch(Continuation continuation);
}
