package com.yandex.passport.api.exception

/**
 * Thrown when the account asked for can't be used by this application right now: the login flow
 * was dismissed as not allowed, or the account has no token to act with.
 */
public class AccountUnavailableException : PassportException("The account is unavailable")
