package com.lanvivan.core.account.passport;

import com.yandex.passport.api.i0_2;

import kotlin.coroutines.Continuation;

public interface PassportAccountService {

    /**
     * Suspending call; result comes through the continuation.
     */
    Object loginWithToken(String token, Continuation continuation);

    Object refreshToken(i0_2 passportUid, Continuation continuation);

    /**
     * Updates stored data for the uid with a new token.
     */
    Object updateAccount(i0_2 passportUid, String token, Continuation continuation);
}
