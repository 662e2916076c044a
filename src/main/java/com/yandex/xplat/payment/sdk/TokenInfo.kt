package com.yandex.xplat.payment.sdk

/**
 * Token with extra parameters.
 *
 * @param tokenId token id.
 * @param extra extra parameters.
 */
class TokenInfo(val tokenId: String, val extra: String?) {
}
