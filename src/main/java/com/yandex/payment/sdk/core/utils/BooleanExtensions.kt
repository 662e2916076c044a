package com.yandex.payment.sdk.core.utils

// Written from its callers: null counts as false.
fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.isTrue(): Boolean = this == true
