package com.yandex.passport.api.exception

/**
 * Thrown when the server refuses the token asked for an environment (its JWT).
 */
public class PassportEnvironmentException : PassportException("The environment's token was rejected by the server")
