/*
 * Defines a fetcher that runs a get step and a map step through an HttpClient. The factory wraps
 * get in a handler tagged SourceError and map in one tagged MappingError, then forwards the
 * interceptor factories unchanged.
 */
package fetch

import auth.errors.AuthException
import http.HttpClient

public interface ApiFetcher {

    public companion object Factory {
        public fun create(
            client: HttpClient,
            vararg interceptorFactories: () -> Any?,
        ): InterceptedFetcher {
            // The returned object keeps no state of its own, and every fetch call delegates to the
            // client captured when create was called.
            return object : InterceptedFetcher {

                override fun fetch(
                    get: (Any?, Any?, Any?) -> Any?,
                    map: (Any?, Any?, Any?) -> Any?,
                ): FetchResult {
                    return client.fetch(
                        HttpClient.handler(AuthException.ErrorType.SourceError, get),
                        HttpClient.handler(AuthException.ErrorType.MappingError, map),
                        *interceptorFactories,
                    )
                }
            }
        }
    }

    public fun fetch(
        get: (Any?, Any?, Any?) -> Any?,
        map: (Any?, Any?, Any?) -> Any?,
    ): FetchResult

    public interface InterceptedFetcher : ApiFetcher
}
