package graphql

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Operation

/** Header under which Apollo's HTTP cache takes the cache key of a request. */
private const val CACHE_KEY_HEADER = "X-APOLLO-CACHE-KEY"

/** This call with the given key as its cache key; without a key the call is left as it is. */
fun <D : Operation.Data> ApolloCall<D>.withCacheKey(key: String?): ApolloCall<D> =
    key?.let { addHttpHeader(CACHE_KEY_HEADER, it) } ?: this
