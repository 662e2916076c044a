package com.yandex.payment.sdk.bank;

public final class R {
    private R() {
    }
}
