package com.lanvivan.core.data.repository

import com.lanvivan.core.data.remote.rest.AuthRestApi
import extensions.unwrap
import rx.Completable

class AuthRepositoryImpl(
    private val api: AuthRestApi,
) {

    /**
     * Suspends until the metadata secret for the key is fetched; failures propagate to the caller.
     */
    suspend fun fetchSecret(key: String): String {
        return api.getMetadataSecret(key).secret
    }

    /**
     * Only success or failure matters; the unwrapped response body is discarded.
     */
    fun sendLoginCode(login: String): Completable {
        return api
            .joinByReferrer(login)
            .unwrap()
            .toCompletable()
    }
}
