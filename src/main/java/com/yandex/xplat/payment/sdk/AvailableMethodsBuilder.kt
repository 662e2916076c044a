package com.yandex.xplat.payment.sdk

/**
 * Every wallet flag defaults to false and methods defaults to an empty list, so build() works
 * without any setter being called.
 */
open class AvailableMethodsBuilder() {
    private var applePay = false
    private var tinkoffPay = false
    private var googlePay = false
    private var samsungPay = false
    private var yandexPay = false
    private var methods: kotlin.collections.List<kotlin.Any> = mutableListOf<kotlin.Any>()

    open fun build(): com.yandex.xplat.payment.sdk.AvailableMethods {
        return com.yandex.xplat.payment.sdk.AvailableMethods(
            methods,
            applePay,
            tinkoffPay,
            googlePay,
            samsungPay,
            yandexPay
        )
    }

    open fun applePay(value: kotlin.Boolean): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.applePay = value
        return this
    }

    open fun yandexPay(value: kotlin.Boolean): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.yandexPay = value
        return this
    }

    open fun tinkoffPay(value: kotlin.Boolean): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.tinkoffPay = value
        return this
    }

    open fun samsungPay(value: kotlin.Boolean): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.samsungPay = value
        return this
    }

    open fun googlePay(value: kotlin.Boolean): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.googlePay = value
        return this
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list show
     * up in any AvailableMethods built afterwards.
     */
    open fun methods(value: kotlin.collections.List<kotlin.Any>): com.yandex.xplat.payment.sdk.AvailableMethodsBuilder {
        this.methods = value
        return this
    }

}
