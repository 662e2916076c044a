package com.yandex.rtc.common;

public final class R {
    private R() {
    }
}
