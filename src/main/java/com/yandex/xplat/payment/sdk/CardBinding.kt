/*
 * Holds a card id together with an optional extra string.
 */
package com.yandex.xplat.payment.sdk

internal class CardBinding(val cardId: String, val extra: String?)
