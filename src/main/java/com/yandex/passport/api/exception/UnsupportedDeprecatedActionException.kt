package com.yandex.passport.api.exception

/**
 * [PassportException] thrown when Action unsupported in deprecated api
 */
public class UnsupportedDeprecatedActionException(action: String)
    : PassportException("Action $action is not supported on deprecated api")
