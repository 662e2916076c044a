/*
 * Groups three enums as a namespace; the class itself has no members or state.
 */
package com.yandex.plus.home.feature.webviews.internalapi.analytics.payment

public class PlusPaymentStat {
    public enum class Source {
        HOME, STORY
    }

    public enum class ButtonType {
        HOST, NATIVE, WEB
    }

    public enum class PurchaseType {
        HOST, NATIVE, WEB, INAPP
    }
}
