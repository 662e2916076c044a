/*
 * Resolves a PassportUid from a numeric id and fetches account info for a uid through a
 * suspend-style Continuation parameter.
 */
package com.lanvivan.core.account.passport;

import com.yandex.passport.api.PassportUid;

import kotlin.coroutines.Continuation;

public interface PassportUidResolver {

    Object fetchAccountInfo(PassportUid passportUid, Continuation continuation);

    PassportUid findUidById(long id);
}
