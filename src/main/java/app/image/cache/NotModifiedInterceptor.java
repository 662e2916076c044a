package app.image.cache;

import coil3.network.n_2;
import coil3.network.o_2;
import coil3.network.q_2;

import kotlin.coroutines.Continuation;

public final class NotModifiedInterceptor implements coil3.network.b_2 {

    // Cached responses are always used as they are
    @Override
    public Object b(q_2 cacheResponse, o_2 request, p3.o_2 options, Continuation continuation) {
        return new coil3.network.b_2.b_3(cacheResponse);
    }

    @Override
    public Object a(q_2 cacheResponse, o_2 request, q_2 networkResponse, p3.o_2 options, Continuation continuation) {
        // A 304 carries no body, so the cached entry is kept and only its headers are refreshed;
        // without a cached response the network response passes through unchanged.
        if (networkResponse.d() == 304 && cacheResponse != null) {
            // Merge headers from the cached response with the new response
            n_2 mergedHeaders = AvailabilitySnippetAudioBookFragment.mergeHeaders(cacheResponse.e(), networkResponse.e());

            // Copy of the network response with the merged headers and no body
            q_2 proxyResponse = q_2.b(
                    networkResponse,
                    0, 0L, 0L,
                    mergedHeaders,
                    null, null,
                    39, null
            );

            return new coil3.network.b_2.c_2(proxyResponse);
        } else {
            return new coil3.network.b_2.c_2(networkResponse);
        }
    }

}
