package com.lanvivan.core.account.passport;

import com.yandex.passport.api.i0_2;

import kotlin.coroutines.Continuation;

public interface PassportUidResolver {

    /**
     * Result is delivered through the coroutine continuation.
     */
    Object fetchAccountInfo(i0_2 passportUid, Continuation continuation);

    /**
     * Looks the uid up from a numeric id.
     */
    i0_2 findUidById(long id);
}
