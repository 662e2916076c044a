package com.yandex.passport.api.exception

/**
 * Thrown when the user closed an SDK screen before it finished.
 */
public class UserCancelledException : PassportException("Cancelled by the user")
