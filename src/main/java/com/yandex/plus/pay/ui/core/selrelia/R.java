package com.yandex.plus.pay.ui.core.selrelia;

public final class R {
    private R() {
    }
}
