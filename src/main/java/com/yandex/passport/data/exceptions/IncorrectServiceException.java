/*
 * A PassportException whose message is always the fixed text "not correct service or brand".
 */
package com.yandex.passport.data.exceptions;

import com.yandex.passport.common.exception.PassportException;

public final class IncorrectServiceException extends PassportException {
    public IncorrectServiceException() {
        super("not correct service or brand");
    }
}
