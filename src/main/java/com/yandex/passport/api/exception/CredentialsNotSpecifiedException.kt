package com.yandex.passport.api.exception

import com.yandex.passport.api.IntValue

/**
 * [PassportException] thrown when Credentials were not specified at initialization
 */
public class CredentialsNotSpecifiedException(environment: IntValue)
    : PassportException("Credentials were not specified at properties initialization for $environment")
