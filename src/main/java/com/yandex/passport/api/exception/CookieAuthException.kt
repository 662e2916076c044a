package com.yandex.passport.api.exception

/**
 * Thrown when the server refuses to sign in with the given cookie.
 */
public class CookieAuthException : PassportException("Authorization by cookie failed: the server rejected the cookie")
