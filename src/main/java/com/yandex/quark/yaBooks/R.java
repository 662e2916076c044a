package com.yandex.quark.yaBooks;

public final class R {
    private R() {
    }
}
