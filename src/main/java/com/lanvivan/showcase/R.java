package com.lanvivan.showcase;

public final class R {
    private R() {
    }
}
