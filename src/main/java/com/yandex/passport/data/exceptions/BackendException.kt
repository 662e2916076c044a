package com.yandex.passport.data.exceptions

/**
 * A back-end error, with the error code the back-end answered (a `BackendError` constant), for callers that act on
 * one code in particular.
 */
class BackendException(val backendError: String) : ApiException(backendError)
