/*
 * Collects availability flags and a method list through chainable setters, each returning this
 * same builder. build then hands them to AvailableMethods in a fixed order: methods, applePay,
 * googlePay, sbpQr, newSbpToken, cash. Setters may be called in any order and repeated; the last
 * value wins.
 */
package com.yandex.xplat.payment.sdk

open class AvailableMethodsBuilder() {
    /**
     * Every flag starts false, so calling build before any setter gives all flags false and an
     * empty method list.
     */
    private var applePay = false
    private var googlePay = false
    private var sbpQr = false
    private var newSbpToken = false
    private var cash = false
    private var methods: kotlin.collections.List<android.os.Parcelable> = mutableListOf<android.os.Parcelable>()

    open fun build(): com.yandex.xplat.payment.sdk.AvailableMethods {
        return com.yandex.xplat.payment.sdk.AvailableMethods(
            methods,
            applePay,
            googlePay,
            sbpQr,
            newSbpToken,
            cash
        )
    }

    open fun applePay(value: kotlin.Boolean): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.applePay = value
        return this
    }

    open fun cash(value: kotlin.Boolean): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.cash = value
        return this
    }

    open fun googlePay(value: kotlin.Boolean): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.googlePay = value
        return this
    }

    open fun newSbpToken(value: kotlin.Boolean): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.newSbpToken = value
        return this
    }

    open fun sbpQr(value: kotlin.Boolean): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.sbpQr = value
        return this
    }

    open fun methods(value: kotlin.collections.List<android.os.Parcelable>): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        // The caller's list object itself is stored, not a copy, and build passes that same
        // reference on.
        this.methods = value
        return this
    }

}
