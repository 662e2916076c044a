/*
 * Holds a value with its creation time and lifetime, one day by default; get returns null once
 * that lifetime has passed.
 */
package com.lanvivan.core.data.utils

import java.io.Serializable
import java.util.concurrent.TimeUnit

data class ExpirableCache<T>(
    private val data: T,
    private val expirationTime: Long = DEFAULT_LIFETIME,
    private val creationTime: Long = System.currentTimeMillis(),
) : Serializable {

    fun get(): T? = if (isExpired()) null else data

    /**
     * The check is strictly greater: with a 1000 ms lifetime, an age of exactly 1000 ms still
     * counts as fresh.
     */
    fun isExpired(): Boolean = System.currentTimeMillis() - creationTime > expirationTime

    companion object {
        private val DEFAULT_LIFETIME = TimeUnit.DAYS.toMillis(1)
    }
}
