package com.yandex.plus.acquisition.adapter.api;

public final class R {
    private R() {
    }
}
