package com.lanvivan.feature.main.api;

public final class R {
    private R() {}
}
