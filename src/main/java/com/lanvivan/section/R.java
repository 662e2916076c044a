package com.lanvivan.section;

public final class R {

    private R() {
    }
}
