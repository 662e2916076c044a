package extensions

import app.dictionary.DictionaryResponse
import rx.Single

/**
 * Passes a successful response on; an unsuccessful one fails the Single with its error.
 */
fun <T : DictionaryResponse> Single<T>.unwrap(): Single<T> =
    map { response ->
        check(response.isSuccessful) { "Unsuccessful response: ${response.error}" }
        response
    }
