/*
 * Lists two transaction screen values, SUCCESS and ERROR, with no data attached.
 */
package com.yandex.plus.pay.ui.api.feature.transactions

public enum class PlusTransactionScreen {
    SUCCESS, ERROR
}
