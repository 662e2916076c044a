package com.yandex.passport.api.exception

/**
 * The managing-devices screen's failure for a service or brand the back-end does not accept (its result 1111).
 */
public class PassportErrorException : PassportException("The service or brand is not accepted")
