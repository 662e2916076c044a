/*
 * Plain holder of card details read back through getters.
 */
package com.yandex.xplat.payment.sdk

/**
 * The PAN and both expiration parts are required, while the holder name and CVN may be null.
 */
open class CardDetails(private val pan: String,
                  private val expirationMonth: String,
                  private val expirationYear: String,
                  private val holderName: String?,
                  private val cvn: String?) {

    fun getCvn(): String? {
        return cvn
    }

    fun getExpirationMonth(): String {
        return expirationMonth
    }

    fun getExpirationYear(): String {
        return expirationYear
    }

    fun getHolderName(): String? {
        return holderName
    }

    fun getPan(): String {
        return pan
    }
}
