package com.yandex.plus.acquisition.adapter.impl;

public final class R {
    private R() {
    }
}
