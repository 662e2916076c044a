/*
 * Fetches a secret by key and requests a login code through AuthRestApi, the first as a suspend
 * call and the second as an RxJava Completable.
 */
package com.lanvivan.core.data.repository

import com.lanvivan.core.data.remote.rest.AuthRestApi
import extensions.unwrap
import rx.Completable

class AuthRepositoryImpl(
    private val authRestApi: AuthRestApi,
) : AuthRepository {

    override suspend fun fetchSecret(key: String): String {
        return authRestApi.getMetadataSecret(key).secret
    }

    override fun sendLoginCode(login: String): Completable {
        // The response value is dropped by toCompletable, so callers only learn whether the
        // request succeeded or failed.
        return authRestApi
            .joinByReferrer(login)
            .unwrap()
            .toCompletable()
    }
}
