package com.yandex.messaging.internal.auth

/** A listener that takes every state change in one method (SharingBrick's base). */
abstract class AuthorizationStateListener : AuthorizationListener {
    abstract override fun onAuthStateChanged(state: AuthorizationObservable.AuthState)
}
