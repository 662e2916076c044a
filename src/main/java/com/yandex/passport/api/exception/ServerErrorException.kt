package com.yandex.passport.api.exception

/**
 * Thrown when the server refuses a sign-in request (here: by an authorization code).
 */
public class ServerErrorException : PassportException("The server rejected the request")
