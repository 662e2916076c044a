package com.yandex.passport.data.network.core

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.data.models.TokenResult

/**
 * The master token of a successful sign-in answer; a failed one is thrown as its error.
 */
fun parseMasterToken(result: NetworkResult<TokenResult, ErrorResponse.ErrorBody>): MasterToken = when (result) {
    is NetworkResult.Success -> MasterToken.create(result.value.token)
    is NetworkResult.Failure -> ErrorHandler.handle(result.value)
}
