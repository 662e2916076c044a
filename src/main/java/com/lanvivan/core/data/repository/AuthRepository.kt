package com.lanvivan.core.data.repository

import rx.Completable

/**
 * Sign-in calls of the app's own back-end.
 */
interface AuthRepository {

    suspend fun fetchSecret(key: String): String

    fun sendLoginCode(login: String): Completable
}
