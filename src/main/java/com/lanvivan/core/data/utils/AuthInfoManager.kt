/*
 * Stores the token and secret suppliers given to setup and calls them on every read, failing when
 * either one returns null.
 */
package com.lanvivan.core.data.utils

object AuthInfoManager {

    private lateinit var getTokenFunc: () -> String?
    private lateinit var getSecretFunc: () -> String?

    fun setup(
        getTokenFunc: () -> String?,
        getSecretFunc: () -> String?
    ) {
        this.getTokenFunc = getTokenFunc
        this.getSecretFunc = getSecretFunc
    }

    /**
     * Calling this before setup makes the lateinit field throw
     * UninitializedPropertyAccessException.
     */
    fun getToken() = getTokenFunc() ?: error("open session before getting token")
    fun getSecret() = getSecretFunc() ?: error("open session before getting secret")
}
