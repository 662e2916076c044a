package com.yandex.plus.acquisition.sdk.api;

public final class R {
    private R() {
    }
}
