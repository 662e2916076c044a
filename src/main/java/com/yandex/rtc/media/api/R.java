package com.yandex.rtc.media.api;

public final class R {
    private R() {
    }
}
