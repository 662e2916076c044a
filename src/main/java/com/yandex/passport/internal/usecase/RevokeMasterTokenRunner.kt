/*
 * Runs the master-token revocation use case from non-suspending code through
 * SuspendRunner.runSuspendCatching and returns nothing to the caller.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.util.SuspendRunner
import javax.inject.Inject

internal class RevokeMasterTokenRunner @Inject constructor(
    private val revokeMasterTokenUseCase: RevokeMasterTokenUseCase
){
   fun revokeMasterToken(params: RevokeMasterTokenUseCase.Params) {
    SuspendRunner.runSuspendCatching {
       revokeMasterTokenUseCase(params)
    }
    }


}
