/*
 * Declares passport account operations in the form Kotlin suspend functions take when seen from
 * Java: each takes a Continuation and returns Object. loginWithToken completes with Unit, while
 * refreshToken and updateAccount complete with a String.
 */
package com.lanvivan.core.account.passport;

import com.yandex.passport.api.PassportUid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PassportAccountService {

    Object loginWithToken(String token, Continuation<? super Unit> continuation);

    Object refreshToken(PassportUid passportUid, Continuation<? super String> continuation);

    Object updateAccount(PassportUid passportUid, String token, Continuation<? super String> continuation);
}
