/*
 * Two suspending calls, load and refresh, each taking an AdminsSearchManager as the user.
 */
package com.yandex.payment.evsanix.usecases;

import admins.AdminsSearchManager;

import kotlin.coroutines.Continuation;

public interface TokenUseCase {
    Object loadTokens(AdminsSearchManager user, Continuation $completion);

    Object refreshTokens(AdminsSearchManager user, Continuation $completion);
}
