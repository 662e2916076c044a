/*
 * Empty holder: it has no constants, and its private constructor prevents instances.
 */
package com.yandex.plus.pay.ui.transactions.api;

public final class TransactionsApiResources {
    private TransactionsApiResources() {
    }
}
