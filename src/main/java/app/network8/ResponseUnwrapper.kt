package app.network8

import app.dictionary.DictionaryResponse
import app.error2.HttpErrorException
import rx.Single

// Fails the single when the emitted response is missing or not successful.
fun Single<DictionaryResponse>.checkOnSuccess(): Single<DictionaryResponse> {
    // A throw inside doOnSuccess reaches subscribers as onError.
    return doOnSuccess { response ->
        if (response == null || !response.isSuccessful) throw HttpErrorException(response)
    }
}

/**
 * Returns the same response, so calls can chain.
 */
fun DictionaryResponse.requireSuccessful(): DictionaryResponse = apply {
    if (!isSuccessful) throw HttpErrorException(this)
}
