package com.yandex.passport.api.exception

/**
 * Thrown when the user backed out of the login flow.
 */
public class LoginCancelledException : PassportException("Login was cancelled")
