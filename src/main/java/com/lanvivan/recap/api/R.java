package com.lanvivan.recap.api;

public final class R {

    private R() {
    }
}
